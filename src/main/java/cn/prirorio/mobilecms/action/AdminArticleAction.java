/*
 * Serves the admin pages for articles. These are a paged list that marks articles having a zip
 * file, new and edit forms with tags and apps, a fee page, a form post that adds or edits, a GET
 * delete, an ajax endpoint for order and publish state, and endpoints for a cover image and a zip.
 * After a change, the user returns to the referer if isSameSiteUrl accepts it, and otherwise to
 * the list for the article's menu. Saved articles get the username from the Spring Security
 * context.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Fee;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.ResponseMessage;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.resp.ErrorResponse;
import cn.prirorio.mobilecms.util.AppStoreCover;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.JSONWriter;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

/**
 * @category article Action
 * 
 */

@Controller
public class AdminArticleAction extends BaseAction {

	// article列表
	@RequestMapping(value = "/admin/article.action", method = RequestMethod.GET)
	public String article(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Article article,
			Integer p) throws Exception {

		// The page length comes from the pagelength config key before getListArticle reads the
		// page.
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<Article> listarticle = articleAdminService.getListArticle(article,
				page);
		// Sets path fields on every listed article from the context path, the article image folder
		// and config.getArticleCover().
		Article.setPathToListV2(listarticle, request.getContextPath(),
				Config.getMessage("img.path.article"), config.getArticleCover());

		// Each listed article needs one zipFileGet lookup, and hasZip is set only when that file
		// exists on disk.
		for (Article articlefile : listarticle) {
			File file = articleAdminService.zipFileGet(articlefile.getId(),
					request);
			if (file.exists()) {
				articlefile.setHasZip(true);
			}
		}

		modelMap.put("listarticle", listarticle);
		modelMap.put("page", page);
		modelMap.put("article", article);
		article = null;
		List<Tag> listtag = articleAdminService.getListTag();
		modelMap.put("listtag", listtag);
		return "admin/article";
	}

	// 编辑
	@RequestMapping(value = "/admin/article_edit.action", method = RequestMethod.GET)
	public String article_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id,
			Integer menuId) throws Exception {
		Article article = articleAdminService.getArticle(id);
		article.setContextpath(request.getContextPath());
		article.setFilepath(Config.getMessage("img.path.article"));

		List<Tag> listtag = articleAdminService.getListTag();
		// 标记文章已有的标签
		for (int i = 0; i < listtag.size(); i++) {
			// Marks each tag whose id appears in the article's tags, and an article with no tags
			// marks none. For example, tags [3, 7] mark the tags with ids 3 and 7, and break stops
			// the inner scan at the first match.
			if (article.getTags() == null) {
				continue;
			}
			for (int j = 0; j < article.getTags().length; j++) {
				if (listtag.get(i).getId() == article.getTags()[j]) {
					listtag.get(i).setSelected(true);
					break;
				}
			}
		}
		modelMap.put("article", article);
		modelMap.put("menuId", menuId);
		modelMap.put("listtag", listtag);
		// A missing referer header becomes an empty string, and article_do later redirects to a
		// submitted referer only if isSameSiteUrl accepts it.
		String referer = request.getHeader("referer") == null ? ""
				: request.getHeader("referer");
		modelMap.put("referer", referer);

		// The app list is keyed by the article id, where article_new passes null.
		List<App> listapp = articleAdminService.getListApp(article.getId());
		modelMap.put("listapp", listapp);
		return "admin/article_edit";
	}

	// 编辑计费
	@RequestMapping(value = "/admin/article_fee.action", method = RequestMethod.GET)
	public String article_fee(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id,
			Integer menuId) throws Exception {
		Article article = articleAdminService.getArticle(id);
		article.setContextpath(request.getContextPath());
		article.setFilepath(Config.getMessage("img.path.article"));

		// Fees are looked up by article id with no paging. Only the first match goes into the
		// model, and with no match there is no fee entry at all.
		Fee fee = new Fee();
		fee.setArticleId(id);
		List<Fee> listfee = feeAdminService.getListFee(fee, null);
		if (listfee.size() > 0) {
			modelMap.put("fee", listfee.get(0));
		}
		modelMap.put("article", article);
		modelMap.put("menuId", menuId);
		// The current time is passed in for the fee view.
		modelMap.put("now", new Date());
		return "admin/article_fee_new";
	}

	// article的增加修改操作
	@RequestMapping(value = "/admin/article_do.action", method = RequestMethod.POST)
	public void article_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			@RequestParam MultipartFile filethumb, Article article,
			String action, String referer, Integer[] appIds) throws Exception {

		if (action == null) {
			throw new Exception("action is null");
		}
		if (article == null) {
			throw new Exception("article is null");
		}
		// App ids are attached before the checks, so they are set even if a check then throws.
		article.setAppIds(appIds);
		// menuId, publish and title are required for both add and edit, and isfree defaults to
		// true when it was not sent.
		if (article.getMenuId() == null || article.getMenuId().equals("")) {
			throw new Exception("not find menuid");
		}
		if (article.getPublish() == null || article.getPublish().equals("")) {
			throw new Exception("not find publish");
		}
		if (article.getTitle() == null || article.getTitle().equals("")) {
			throw new Exception("not find name");
		}
		if (article.getIsfree() == null) {
			article.setIsfree(true);
		}

		String filename = null;

		int status = 0;
		Date date = new Date();
		// The upload runs once before the branch, and the same date builds the thumb path in
		// either case.
		File f = upload(request, filethumb,
				Config.getMessage("img.path.article"), date);
		if (action.equals("edit")) {
			if (f != null) {
				article.setThumb(FormatText.getPathFromDate(date) + f.getName());
			}

			// The logged-in user's name from Spring Security is stored on the article on edit as
			// well as on add.
			Authentication auth = SecurityContextHolder.getContext()
					.getAuthentication();
			article.setUsername(auth.getName());
			status = articleAdminService.updateArticle(article);
		} else if (action.equals("add")) {
			if (f != null) {
				article.setThumb(FormatText.getPathFromDate(date) + f.getName());
			}
			// init() is called only for new articles, after the thumb is set and before the
			// username is stored.
			article.init();

			Authentication auth = SecurityContextHolder.getContext()
					.getAuthentication();
			article.setUsername(auth.getName());

			status = articleAdminService.saveArticle(article);
		}

		// Redirects to the submitted referer only when it is non-empty and isSameSiteUrl accepts
		// it, and otherwise to the list for the article's menuId.
		if (referer != null && referer.equals("") == false
				&& isSameSiteUrl(request, referer)) {
			System.out.println("referer:" + referer);
			response.sendRedirect(referer);
		} else {
			response.sendRedirect("article.action?menuId="
					+ article.getMenuId());
		}
	}

	// article的删除
	@RequestMapping(value = "/admin/article_do_get.action", method = RequestMethod.GET)
	public void article_do_get(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Article article,
			String action, Integer menuId) throws Exception {
		int status = 0;
		// Only the delete action removes an article, and both outcomes then redirect.
		if (action.equals("delete")) {
			status = articleAdminService.deleteArticle(article.getId());
		}
		// The referer header is used only when isSameSiteUrl accepts it, and otherwise the user
		// goes to the menu's list.
		if (request.getHeader("referer") != null
				&& isSameSiteUrl(request, request.getHeader("referer"))) {
			response.sendRedirect(request.getHeader("referer"));
		} else {
			response.sendRedirect("article.action?menuId=" + menuId);
		}
	}

	// 添加
	@RequestMapping(value = "/admin/article_new.action", method = RequestMethod.GET)
	public String article_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id,
			Integer menuId) throws Exception {

		modelMap.put("menuId", menuId);

		// 标签
		List<Tag> listtag = articleAdminService.getListTag();
		modelMap.put("listtag", listtag);
		List<App> listapp = articleAdminService.getListApp(null);
		modelMap.put("listapp", listapp);
		return "admin/article_new";
	}

	// ajax 排序，上架，下架
	@RequestMapping("/admin/article_do_ajax.action")
	public void article_do_ajax(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Detail detail,
			String action, Integer id, Integer index) throws Exception {
		int status = 0;
		ErrorResponse error = null;
		JSONWriter<Object> jsData = new JSONWriter<Object>();
		// Each action works on the id parameter, and any other action does nothing but still gets
		// the success reply.
		if (action.equals("indexedit")) {
			status = articleAdminService.indexEdit(id, index);
			error = new ErrorResponse();
		} else if (action.equals("publish")) {
			articleAdminService.publish(id);
		} else if (action.equals("unpublish")) {
			articleAdminService.unpublish(id);
		}

		ResponseMessage resp = new ResponseMessage();
		resp.setStatus(200);
		resp.setSuccess(true);
		response.getWriter().write(new JSONWriter().write(resp));
	}

	@RequestMapping("/admin/article_appstore_cover.action")
	public void article_appstore_cover(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id,
			Integer index) throws Exception {
		// Without an id the handler returns and writes nothing to the response.
		if (id == null) {
			return;
		}
		Article article = articleAdminService.getArticle(id);
		// AppStoreCover is built from the loaded article and the request and writes its output
		// directly to the response.
		AppStoreCover cover = new AppStoreCover(article, request);
		cover.getToResponse(response);
	}

	@RequestMapping(value = "/admin/article_zip.action")
	public void article_zip(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// Hands the id and request to articleAdminService.zip, and this handler writes no body
		// itself.
		articleAdminService.zip(id, request);
	}

	/**
	 * Accepts relative URLs, and absolute http or https URLs whose host equals the request's
	 * server name, ignoring case. Strings starting with "//" or a backslash are rejected first,
	 * because URI would parse "//name" as having an authority. For example,
	 * "/admin/article.action" has no host, scheme or authority and passes, an https URL for
	 * another host fails the host test, and a malformed string throws URISyntaxException and
	 * returns false.
	 */
	private static boolean isSameSiteUrl(HttpServletRequest request, String url) {
		if (url.startsWith("//") || url.startsWith("\\")) {
			return false;
		}
		try {
			URI uri = new URI(url);
			// With no host parsed, the URL passes only if it also lacks a scheme and an authority,
			// so an opaque URI such as "mailto:x" fails.
			if (uri.getHost() == null) {
				return uri.getScheme() == null && uri.getAuthority() == null;
			}
			String scheme = uri.getScheme();
			return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
					&& uri.getHost().equalsIgnoreCase(request.getServerName());
		} catch (URISyntaxException e) {
			return false;
		}
	}
}
