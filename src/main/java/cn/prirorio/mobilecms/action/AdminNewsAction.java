/*
 * Spring MVC controller for the admin news pages. It lists news a page at a time with path data
 * set on each item. It prepares the create and edit forms with versions, apps, adapters and app
 * character options. Add and edit are saved together with uploaded home and detail thumbnails;
 * delete is done through a GET link, and publish, unpublish and bulk delete go through an AJAX
 * post that answers with JSON. Reads fill the ModelMap for a named admin view, writes end with a
 * redirect to news.action, and adapterAdminService is used only for the edit form's adapter list.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Adapter;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.AppChar;
import cn.prirorio.mobilecms.bean.News;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.ResponseMessage;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.JSONWriter;

import java.io.File;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

@Controller
public class AdminNewsAction extends BaseAction {

	@RequestMapping(value = "/admin/news.action", method = RequestMethod.GET)
	public String news(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, News news)
			throws Exception {
		// Bound request parameters make the News a search filter; a fresh one is used when none
		// binds.
		if (news == null)
			news = new News();
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<News> listnews = newsAdminService.getListNews(news, page);
		// This runs after the query, so the listed items carry the request's context path and the
		// configured news image folder when the view renders them.
		News.setPathToListV2(listnews, request.getContextPath(),
				Config.getMessage("img.path.news"), config.getNewsHomeImg());
		modelMap.put("news", news);
		modelMap.put("listnews", listnews);
		modelMap.put("page", page);
		return "admin/news";
	}

	@RequestMapping(value = "/admin/news_new.action", method = RequestMethod.GET)
	public String news_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap) throws Exception {
		News news = new News();
		modelMap.put("news", news);
		Adapter adapter = new Adapter();
		// Null ids are passed because no news exists yet; news_edit passes the loaded id instead.
		List<Version> listversion = newsAdminService.getListVersion(null);
		List<App> listapp = newsAdminService.getListApp(null);
		modelMap.put("listversion", listversion);
		modelMap.put("listapp", listapp);
		adapter = null;
		return "admin/news_new";
	}

	@RequestMapping(value = "/admin/news_edit.action", method = RequestMethod.GET)
	public String news_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// With no id there is nothing to load, so the admin error view is returned.
		if (id == null)
			return PAGE_ERROR_ADMIN;
		News news = newsAdminService.getNews(id);
		// The edit form's news is given the same context path and image folder that the list
		// applies to each item.
		news.setContextpath(request.getContextPath());
		news.setFilepath(Config.getMessage("img.path.news"));
		modelMap.put("news", news);
		Adapter adapter = new Adapter();
		// An empty Adapter is the filter and no Page is given when fetching adapters for the form.
		List<Adapter> listadapter = adapterAdminService.getListAdapter(adapter,
				null);
		modelMap.put("listadapter", listadapter);
		// The character options are built from the ids already stored on the news.
		modelMap.put("listappChar", AppChar.listAll(news.getAppCharIds()));
		adapter = null;
		List<Version> listversion = newsAdminService.getListVersion(news
				.getId());
		modelMap.put("listversion", listversion);
		List<App> listapp = newsAdminService.getListApp(news.getId());
		modelMap.put("listapp", listapp);
		return "admin/news_edit";
	}

	@RequestMapping(value = "/admin/news_do.action", method = RequestMethod.POST)
	public void news_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			@RequestParam MultipartFile filethumbhome,
			@RequestParam MultipartFile filethumbdetail, News news,
			String action, Integer[] versionIds) throws Exception {
		// Selected version ids are copied onto the news before validation, so save and update both
		// see them.
		news.setVersionIds(versionIds);
		if (action == null)
			throw new Exception("action is null");
		// Title and publish are required for every action except delete; a missing or empty value
		// throws before any upload happens.
		if (!action.equals("delete")) {
			if (news.getTitle() == null || news.getTitle().equals(""))
				throw new Exception("not find title");
			if (news.getPublish() == null || news.getPublish().equals(""))
				throw new Exception("not find publish");
		}

		int status = 0;
		// The same Date is passed to upload and to getPathFromDate, so the stored path and the
		// upload come from one timestamp.
		Date srcdate = new Date();
		File f = upload(request, filethumbhome,
				Config.getMessage("img.path.news"), srcdate);
		// When upload returns null, the thumbnail field keeps whatever value was bound from the
		// form.
		if (f != null)
			news.setThumbHome(FormatText.getPathFromDate(srcdate)
					+ f.getName());
		// The detail image takes a fresh Date rather than reusing the one from the home image.
		srcdate = new Date();
		f = upload(request, filethumbdetail, Config.getMessage("img.path.news"),
				srcdate);
		if (f != null)
			news.setThumbDetail(FormatText.getPathFromDate(srcdate)
					+ f.getName());

		f = null;
		// Only edit and add write here; delete and unknown actions store nothing, and deletion is
		// handled by news_do_get and the AJAX endpoint.
		if (action.equals("edit")) {
			status = newsAdminService.updateNews(news);
		} else if (action.equals("add")) {
			status = newsAdminService.saveNews(news);
		}
		System.out.println("status :" + status);
		response.sendRedirect("news.action");
	}

	@RequestMapping(value = "/admin/news_do_get.action", method = RequestMethod.GET)
	public void news_do_get(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, News news,
			String action, Integer[] versionIds) throws Exception {
		news.setVersionIds(versionIds);
		if (action == null)
			throw new Exception("action is null");
		// Title and publish are still required for any non-delete action, even though only delete
		// reaches the service here.
		if (!action.equals("delete")) {
			if (news.getTitle() == null || news.getTitle().equals(""))
				throw new Exception("not find title");
			if (news.getPublish() == null || news.getPublish().equals(""))
				throw new Exception("not find publish");
		}

		int status = 0;
		if (action.equals("delete")) {
			status = newsAdminService.deleteNews(news.getId());
		}
		response.sendRedirect("news.action");
	}

	@RequestMapping(value = "/admin/news_do_ajax.action", method = RequestMethod.POST)
	public void app_do_ajax(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, App app,
			String action, String passwordedit, Integer[] ids) throws Exception {
		if (action == null)
			throw new Exception("action is null");
		if (app == null)
			throw new Exception("app is null");
		// Publish and unpublish use the single id bound into App, while delete takes the whole ids
		// array.
		if (action.equals("publish")) {
			newsAdminService.publish(app.getId());
		} else if (action.equals("unpublish")) {
			newsAdminService.unpublish(app.getId());
		} else if (action.equals("delete")) {
			newsAdminService.deleteNews(ids);
		}
		// Success JSON is written every time the branch completes without throwing.
		ResponseMessage resp = new ResponseMessage();
		resp.setStatus(200);
		resp.setSuccess(true);
		response.getWriter().write(new JSONWriter().write(resp));
	}
}
