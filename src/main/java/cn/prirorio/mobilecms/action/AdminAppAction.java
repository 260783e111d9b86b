/*
 * Serves the admin pages for apps. These are a paged list with counts by publish state, new and
 * edit forms that each load the developer list, a form endpoint that adds, edits or deletes one
 * app, and an ajax endpoint for publish, unpublish and bulk delete. appAdminService and
 * developerAdminService come from BaseAction. Views get their data through the ModelMap, and the
 * actions end in a redirect or a JSON ResponseMessage.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.ResponseMessage;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.JSONWriter;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * app Action
 */

@Controller
public class AdminAppAction extends BaseAction {

	// app列表
	@RequestMapping("/admin/app.action")
	public String app(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, App app, Integer p)
			throws Exception {
		// Makes sure getListApp receives a filter object even when nothing was bound.
		if (app == null) {
			app = new App();
		}

		// The page length comes from the pagelength config key before the list query reads the
		// page.
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));

		List<App> listapp = appAdminService.getListApp(app, page);

		modelMap.put("listapp", listapp);
		modelMap.put("page", page);
		// The filter is dropped after the query and is never added to the model.
		app = null;
		// The three count calls take no arguments, so they do not depend on the filter used for
		// the list.
		modelMap.put("count", appAdminService.getCount());
		modelMap.put("countpublish", appAdminService.getCountPublish());
		modelMap.put("countunpublish", appAdminService.getCountUnPublish());
		// 搜索开发者
		List<Developer> listdeveloper = developerAdminService
				.getListDeveloper(new Developer(), null);
		// The developer list is queried with an empty Developer and a null page, the same call
		// that app_edit and app_new make.
		modelMap.put("listdeveloper", listdeveloper);

		return "admin/app";
	}

	// 编辑
	@RequestMapping(value = "/admin/app_edit.action", method = RequestMethod.GET)
	public String app_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// Loads the app by id and passes it to the edit view unchanged.
		App app = appAdminService.getApp(id);
		modelMap.put("app", app);

		// 搜索开发者
		List<Developer> listdeveloper = developerAdminService
				.getListDeveloper(new Developer(), null);
		modelMap.put("listdeveloper", listdeveloper);

		return "admin/app_edit";
	}

	// app的增加修改删除操作
	@RequestMapping(value = "/admin/app_do.action")
	public void app_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, App app,
			String action, String app_comicFilter) throws Exception {

		// The mapping names no HTTP method, so both GET and POST reach this handler, and both
		// action and app must be present.
		if (action == null) {
			throw new Exception("action is null");
		}
		if (app == null) {
			throw new Exception("app is null");
		}

		// name, appCode and publish are required for add and edit, and a delete request skips
		// these checks.
		if (action.equals("delete") == false) {
			if (app.getName() == null || app.getName().equals("")) {
				throw new Exception("not find name");
			}
			if (app.getAppCode() == null || app.getAppCode().equals("")) {
				throw new Exception("not find appCode");
			}
			if (app.getPublish() == null || app.getPublish().equals("")) {
				throw new Exception("not find publish");
			}
		}

		// The service results are not used, and every action redirects back to the list.
		if (action.equals("edit")) {
			appAdminService.updateApp(app);
		} else if (action.equals("add")) {
			appAdminService.saveApp(app);
		} else if (action.equals("delete")) {
			appAdminService.deleteApp(app.getId());
		}

		response.sendRedirect("app.action");
	}

	// 添加
	@RequestMapping(value = "/admin/app_new.action", method = RequestMethod.GET)
	public String app_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// 搜索开发者
		List<Developer> listdeveloper = developerAdminService
				.getListDeveloper(new Developer(), null);
		modelMap.put("listdeveloper", listdeveloper);

		return "admin/app_new";
	}

	// ajax 上架，下架，删除
	@RequestMapping(value = "/admin/app_do_ajax.action", method = RequestMethod.POST)
	public void app_do_ajax(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, App app,
			String action, String passwordedit, Integer[] ids)
			throws Exception {
		// action and the bound app must be present before the app's id or the ids array is used.
		if (action == null) {
			throw new Exception("action is null");
		}
		if (app == null) {
			throw new Exception("app is null");
		}
		if (action.equals("publish")) {
			appAdminService.publish(app.getId());
		} else if (action.equals("unpublish")) {
			appAdminService.unpublish(app.getId());
		} else if (action.equals("delete")) {
			// Bulk delete takes the ids array, while publish and unpublish use the bound app id.
			appAdminService.deleteApps(ids);
		}

		// Every call that gets this far is answered with status 200 and success true.
		ResponseMessage resp = new ResponseMessage();
		resp.setStatus(200);
		resp.setSuccess(true);
		response.getWriter().write(new JSONWriter().write(resp));
	}
}
