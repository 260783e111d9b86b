/*
 * Spring MVC controller for the admin screens that list comic pages and edit the views placed on
 * each page, all through the inherited vComicAdminService. The two GET screens put the selected
 * page, the page after it and its owning comic into the model and differ only in template. The
 * JSON pair works as a round trip: vcomicview_jsonget sends a page's view list wrapped with its
 * pageId, and vcomicview_add takes the same shape back as a string, parses it and saves the list.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicView;
import cn.prirorio.mobilecms.bean.VComicViewJson;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.JSON2Object;
import cn.prirorio.mobilecms.util.JSONWriter;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * comic action
 * */
@Controller
public class AdminVComicPageAction extends BaseAction {
	/**
	 * Page is built from the request and its length comes from the "pagelength" config key; the
	 * service fills the result list from the bound VComicPages filter, that Page and the hasShot
	 * flag.
	 */
	@RequestMapping(value = "/admin/vcomic_page.action", method = RequestMethod.GET)
	public String article(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			VComicPages vComicPages, Integer p, Boolean hasShot)
			throws Exception {
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<VComicPages> listvcp = vComicAdminService.getListVComicPages(
				vComicPages, page, hasShot);

		// The comic header is only fetched when the filter carries a comicId, so the template must
		// cope with "vc" being absent from the model.
		if (vComicPages.getComicId() != null) {
			VComicComics vc = vComicAdminService.getVComicComics(
					vComicPages.getComicId(), request);
			modelMap.put("vc", vc);
		}
		modelMap.put("listvcp", listvcp);
		modelMap.put("page", page);
		return "admin/vcomic_page";
	}

	/**
	 * Overload of article for one page; pageId comes from the bound VComicView and is used for
	 * both the page and the next-page lookup.
	 */
	@RequestMapping(value = "/admin/vcomic_view.action", method = RequestMethod.GET)
	public String article(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, VComicView view,
			Integer p) throws Exception {

		VComicPages page = vComicAdminService.getVComicPages(view.getPageId(),
				request);
		VComicPages pageNext = vComicAdminService.getVComicPagesNext(
				view.getPageId(), request);

		// The comic is found through the loaded page's own comicId, not through a request
		// parameter.
		VComicComics vc = vComicAdminService.getVComicComics(page.getComicId(),
				request);
		modelMap.put("vc", vc);
		modelMap.put("page", page);
		modelMap.put("pageNext", pageNext);
		return "admin/vcomic_view";
	}

	@RequestMapping("/admin/vcomicview_jsonget.action")
	public void detailview_addaction(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer pageId)
			throws Exception {
		// Content type is set before getWriter is called, as the servlet API needs for it to apply
		// to the writer.
		response.setContentType("application/json");

		VComicView vcview = new VComicView();
		vcview.setPageId(pageId);
		// The service is given null instead of a Page, and the whole result is serialized.
		@SuppressWarnings("unchecked")
		List<VComicView> listview = vComicAdminService.getListVComicView(vcview,
				null);
		@SuppressWarnings("rawtypes")
		JSONWriter jw = new JSONWriter();
		// The list is wrapped with its pageId so the client gets back the same shape that
		// vcomicview_add expects.
		VComicViewJson json = new VComicViewJson();
		json.setPageId(pageId);
		json.setListView(listview);
		response.getWriter().print(jw.write(json));
	}

	/**
	 * The target pageId is read from inside the parsed payload, not from a request parameter, and
	 * nothing is written to the response body.
	 */
	@RequestMapping("/admin/vcomicview_add.action")
	public void detailview_addaction(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String json_view)
			throws Exception {
		System.out.println(json_view);
		VComicViewJson json = JSON2Object.json2VComicViewList(json_view);

		vComicAdminService.saveListView(json.getListView(), json.getPageId());
	}

	/**
	 * Same three lookups as vcomic_view, rendered with the vcomic_view_show template instead.
	 */
	@RequestMapping(value = "/admin/vcomic_view_show.action", method = RequestMethod.GET)
	public String vcomic_view_show(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, VComicView view,
			Integer p) throws Exception {

		VComicPages page = vComicAdminService.getVComicPages(view.getPageId(),
				request);
		VComicPages pageNext = vComicAdminService.getVComicPagesNext(
				view.getPageId(), request);

		VComicComics vc = vComicAdminService.getVComicComics(page.getComicId(),
				request);
		modelMap.put("vc", vc);
		modelMap.put("page", page);
		modelMap.put("pageNext", pageNext);
		return "admin/vcomic_view_show";
	}
	/**
	 * No service call: the bound VComicView is echoed into the model as "view" for the template.
	 */
	@RequestMapping(value = "/admin/vcomic_view_show_plus.action", method = RequestMethod.GET)
	public String vcomic_view_show_plus(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, VComicView view,
			Integer p) throws Exception {

		modelMap.put("view", view);
		return "admin/vcomic_view_show_plus";
	}

}
