/*
 * Serves the admin pages for adapters. These are a paged list, blank and loaded forms, a form post
 * that adds, edits or deletes one adapter, and an ajax endpoint for publish, unpublish and bulk
 * delete. All work goes through adapterAdminService from BaseAction. The pages fill the ModelMap
 * and return a view name, while the posts check their input and then redirect or reply with JSON.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Adapter;
import cn.prirorio.mobilecms.bean.App;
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

@Controller
public class AdminAdapterAction extends BaseAction {

	@RequestMapping(value = "/admin/adapter.action", method = RequestMethod.GET)
	public String adapter(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Adapter adapter)
			throws Exception {
		// Makes sure getListAdapter receives a filter object even when nothing was bound.
		if (adapter == null) {
			adapter = new Adapter();
		}

		// The page length comes from the pagelength config key and overrides whatever Page read
		// from the request.
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<Adapter> listadapter = adapterAdminService
				.getListAdapter(adapter, page);

		modelMap.put("adapter", adapter);
		modelMap.put("listadapter", listadapter);
		modelMap.put("page", page);

		return "admin/adapter";
	}

	// 新建adapter
	@RequestMapping(value = "/admin/adapter_new.action", method = RequestMethod.GET)
	public String adapter_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap) throws Exception {
		// A blank Adapter is put in the model so the new-adapter view always has an adapter
		// object.
		Adapter adapter = new Adapter();

		modelMap.put("adapter", adapter);
		return "admin/adapter_new";
	}

	// 编辑adapter
	@RequestMapping(value = "/admin/adapter_edit.action", method = RequestMethod.GET)
	public String adapter_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// Loads the adapter by its class and the given id and passes it to the edit view
		// unchanged.
		Adapter adapter = adapterAdminService.getAdapter(Adapter.class, id);

		modelMap.put("adapter", adapter);
		return "admin/adapter_edit";
	}

	// adapter的增加修改删除操作
	@RequestMapping(value = "/admin/adapter_do.action", method = RequestMethod.POST)
	public void adapter_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Adapter adapter,
			String action) throws Exception {
		// Both action and the bound adapter must be present, or the handler throws before any
		// service call.
		if (action == null) {
			throw new Exception("action is null");
		}
		if (adapter == null) {
			throw new Exception("adapter is null");
		}

		int status = 0;

		// adapterCode, publish and name are required for every action except delete. For example,
		// action=edit with an empty adapterCode fails with "not find adaptercode" even when name
		// is set.
		if (action.equals("delete") == false) {
			if (adapter.getAdapterCode() == null
					|| adapter.getAdapterCode().equals("")) {
				throw new Exception("not find adaptercode");
			}
			if (adapter.getPublish() == null
					|| adapter.getPublish().equals("")) {
				throw new Exception("not find publish");
			}
			if (adapter.getName() == null || adapter.getName().equals("")) {
				throw new Exception("not find name");
			}
		}

		// The status the service returns is only printed, and every path ends in a redirect to the
		// unfiltered list.
		if (action.equals("edit")) {
			status = adapterAdminService.updateAdapter(adapter);
		} else if (action.equals("add")) {
			status = adapterAdminService.saveAdapter(adapter);
		} else if (action.equals("delete")) {
			status = adapterAdminService.deleteAdapter(adapter.getId());
		}

		System.out.println("status :" + status);
		response.sendRedirect("adapter.action");
	}

	// ajax 上架，下架，删除
	@RequestMapping(value = "/admin/adapter_do_ajax.action", method = RequestMethod.POST)
	public void app_do_ajax(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, App app,
			String action, String passwordedit, Integer[] ids)
			throws Exception {
		if (action == null) {
			throw new Exception("action is null");
		}
		if (app == null) {
			throw new Exception("app is null");
		}

		// The request is bound to an App, and that App's id selects the adapter to publish or
		// unpublish.
		if (action.equals("publish")) {
			adapterAdminService.publish(app.getId());
		} else if (action.equals("unpublish")) {
			adapterAdminService.unpublish(app.getId());
		} else if (action.equals("delete")) {
			// Bulk delete takes the ids array instead of the bound id.
			adapterAdminService.deleteAdapters(ids);
		}

		// Every call that gets this far is answered with status 200 and success true.
		ResponseMessage resp = new ResponseMessage();
		resp.setStatus(200);
		resp.setSuccess(true);
		response.getWriter().write(new JSONWriter().write(resp));
	}
}
