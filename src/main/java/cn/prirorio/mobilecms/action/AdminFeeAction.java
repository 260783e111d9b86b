/*
 * Admin pages for fee items: a paged list with counts, new and edit forms, a form endpoint that
 * adds, edits or deletes a fee, and three JSON lookups for articles, chapters and details. On add
 * with type 1, the linked article is loaded and saved again through articleAdminService. After a
 * write, the redirect goes to the r parameter only when isLocalPath accepts it, and otherwise back
 * to the list page.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.api.ApiFieldAdmin;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Fee;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.util.JSONWriter;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller 
public class AdminFeeAction extends BaseAction {

	// 收费项的管理
	@RequestMapping(value = "/admin/fee.action", method = RequestMethod.GET)
	public String fee(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Fee fee, Integer p)
			throws Exception {
		if (fee == null) {
			fee = new Fee();
		}
		Page page = new Page(request);
		// Page length here is fixed at 2 rather than read from the Config pagelength key used by
		// the other admin lists.
		page.setPagelength(2);
		List<Fee> listfee = feeAdminService.getListFee(fee,
				page);
		modelMap.put("listfee", listfee);
		modelMap.put("page", page);
		// The totals are separate service calls: all fees, then the service's article, chapter and
		// detail counts.
		modelMap.put("count", feeAdminService.getCount());
		modelMap.put("countarticle", feeAdminService.getCountArticle());
		modelMap.put("countchapter", feeAdminService.getCountChapter());
		modelMap.put("countdetail", feeAdminService.getCountDetail());
		fee = null;
		return "admin/fee";
	}
 

	@RequestMapping(value = "/admin/fee_edit.action", method = RequestMethod.GET)
	public String fee_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// Without an id the shared admin error view is returned instead of loading a fee.
		if (id == null) {
			return PAGE_ERROR_ADMIN;
		}

		Fee fee = feeAdminService.getFee(id);

		modelMap.put("fee", fee);
 		return "admin/fee_edit";
	}

	@RequestMapping(value = "/admin/fee_do.action")
	public void fee_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Fee fee,
			String action,String passwordedit, Page page,String r) throws Exception {

		if (action == null) {
			throw new Exception("action is null");
		}

		if (fee == null) {
			throw new Exception("fee is null");
		}
		// An unset publish flag defaults to true before the checks below.
		if (fee.getPublish() == null) {
			fee.setPublish(true);
		}  		

		 
		// Delete needs only the id; for the other actions type and title must be present, or an
		// exception stops the request before any write.
		if (!action.equals("delete")) {  

			if (fee.getType() == null || fee.getType().equals("")) {
				throw new Exception("not find typeid");
			}
			if (fee.getPublish() == null || fee.getPublish().equals("")) {
				throw new Exception("not find publish");
			}
			if (fee.getTitle() == null || fee.getTitle().equals("")) {
				throw new Exception("not find title");
			}
		}

		if (action.equals("edit")) {
			feeAdminService.updateFee(fee);
		} else if (action.equals("add")) {
				 int feeid=feeAdminService.saveFee(fee);
					// saveFee returns the new id; when it is positive and the fee type is 1, the
					// article named by articleId is loaded and passed straight back to
					// updateArticle with no change made here.
					if (feeid>0&&fee.getType()==1) {
						Article article=articleAdminService.getArticle(fee.getArticleId());
						articleAdminService.updateArticle(article);
					}	 
		} else if (action.equals("delete")) {
			feeAdminService.deleteFee(fee.getId());
		}
		// r is followed only when isLocalPath accepts it; otherwise the list reopens at the bound
		// page number, so pagenow 3 gives fee.action?p=3.
		if (r!=null && isLocalPath(r)) {
			response.sendRedirect(r);
		}else{
			response.sendRedirect("fee.action?p="+page.getPagenow());
		}
	}

	/**
	 * Accepts only references with neither a scheme nor an authority. Text starting with //, a
	 * backslash or /\ is refused before parsing. Otherwise java.net.URI decides: fee.action?p=2
	 * passes, a value beginning with https: has a scheme and fails, and text that cannot be parsed
	 * returns false.
	 */
	private static boolean isLocalPath(String url) {
		if (url.startsWith("//") || url.startsWith("\\") || url.startsWith("/\\")) {
			return false;
		}
		try {
			URI uri = new URI(url);
			return uri.getScheme() == null && uri.getRawAuthority() == null;
		} catch (URISyntaxException e) {
			return false;
		}
	}

	@RequestMapping(value = "/admin/fee_new.action", method = RequestMethod.GET)
	public String fee_new(HttpServletRequest request,
                          HttpServletResponse response, ModelMap modelMap, Integer id) throws Exception  {
 		 
		return "admin/fee_new";
	}
	
	@RequestMapping(value = "/admin/fee_articlelist.action", method = RequestMethod.GET)
	public void fee_articlelist(HttpServletRequest request,
                           HttpServletResponse response, ModelMap modelMap, Article article, Integer type) throws Exception  {
 			// No page is passed, so the service gets only the bound Article as filter; the result
 			// is written with a JSONWriter built on ApiFieldAdmin.
 			List<Article> listarticle=articleAdminService.getListArticle(article, null);
  			response.getWriter().print(new JSONWriter(ApiFieldAdmin.class).write(listarticle));

	}
	
	@RequestMapping(value = "/admin/fee_chapterlist.action", method = RequestMethod.GET)
	public void fee_chapterlist(HttpServletRequest request,
							  HttpServletResponse response, ModelMap modelMap, Chapter chapter, Integer type) throws Exception  {
		// Same pattern as the article lookup, using the bound Chapter as the filter.
		List<Chapter> listchapter=chapterAdminService.getListChapter(chapter, null);
		response.getWriter().print(new JSONWriter(ApiFieldAdmin.class).write(listchapter));

	}
	
	@RequestMapping(value = "/admin/fee_detaillist.action", method = RequestMethod.GET)
	public void fee_detaillist(HttpServletRequest request,
							HttpServletResponse response, ModelMap modelMap, Detail detail, Integer type) throws Exception  {
		// Same pattern as the article lookup, using the bound Detail as the filter.
		List<Detail> listdetail=detailAdminService.getListDetail(detail, null);
		response.getWriter().print(new JSONWriter(ApiFieldAdmin.class).write(listdetail));

	}


}
