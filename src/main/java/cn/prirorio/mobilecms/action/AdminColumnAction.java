/*
 * Serves the admin pages for columns: a paged list with total, published and unpublished counts,
 * edit and new forms, a form post that adds, updates or deletes one column, an AJAX post for
 * publish toggles and bulk delete, and a JSON list of apps. Form posts end with a redirect to
 * column.action so the list reloads, while AJAX calls get a JSON ResponseMessage. The list and
 * edit pages set the request context path and the img.path.detail setting on each column for the
 * view.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Column;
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
public class AdminColumnAction extends BaseAction {

	/**
	 * Page reads its position from the request and its length from pagelength. The three counts
	 * take no filter, so they do not follow the column fields bound to this request.
	 */
	@RequestMapping(value = "/admin/column.action")
	public String column(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Column column,
			Integer p) throws Exception {
		List<Column> listcolumn;
		if (column == null) {
			column = new Column();
		}
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		listcolumn = columnAdminService.getListColumn(column, page);
		// Each listed column gets the same context path and image folder setting.
		for (Column col : listcolumn) {
			col.setContextpath(request.getContextPath());
			col.setFilepath(Config.getMessage("img.path.detail"));
		}
		modelMap.put("listcolumn", listcolumn);
		modelMap.put("page", page);
		column = null;
		modelMap.put("count", columnAdminService.getCount());
		modelMap.put("countpublish", columnAdminService.getCountPublish());
		modelMap.put("countunpublish", columnAdminService.getCountUnPublish());
		return "admin/column";
	}

	/**
	 * Returns the apps matching the bound App fields as JSON, passing null in place of a Page.
	 */
	@RequestMapping(value = "/admin/column_applist.action", method = RequestMethod.GET)
	public void column_applist(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Column column,App app)
			throws Exception {
	    List<App> listapp = appAdminService.getListApp(app, null);
	    response.getWriter().print(new JSONWriter().write(listapp));
	}

	@RequestMapping(value = "/admin/column_edit.action", method = RequestMethod.GET)
	public String column_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		if (id == null) {
			return PAGE_ERROR_ADMIN;
		}
		// Gets the same paths as in the list so the edit view can show the column's image.
		Column column = columnAdminService.getColumn(id);
		column.setContextpath(request.getContextPath());
		column.setFilepath(Config.getMessage("img.path.detail"));
		modelMap.put("column", column);
		return "admin/column_edit";
	}

	/**
	 * A missing action or column throws before any change. An unknown action changes nothing but
	 * still redirects to the list.
	 */
	@RequestMapping(value = "/admin/column_do.action", method = RequestMethod.POST)
	public void column_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Column column,
			String action) throws Exception {
		if (action == null) {
			throw new Exception("action is null");
		}
		if (column == null) {
			throw new Exception("column is null");
		}
		if (action.equals("edit")) {
			columnAdminService.updateColumn(column);
		} else if (action.equals("add")) {
			columnAdminService.saveColumn(column);
		} else if (action.equals("delete")) {
			columnAdminService.deleteColumn(column.getId());
		}
		response.sendRedirect("column.action");
	}

	@RequestMapping(value = "/admin/column_new.action", method = RequestMethod.GET)
	public String column_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		return "admin/column_new";
	}

	/**
	 * publish and unpublish use the bound column's id, while delete uses the separate ids array so
	 * several columns go in one call. Each action that does not throw gets the same success JSON.
	 */
	@RequestMapping(value = "/admin/column_do_ajax.action", method = RequestMethod.POST)
	public void column_do_ajax(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Column column,
			String action,Integer[] ids) throws Exception {
		if (action == null) {
			throw new Exception("action is null");
		}
		if (column == null) {
			throw new Exception("column is null");
		}
		if (action.equals("publish")) {
			columnAdminService.publish(column.getId());
		}else if (action.equals("unpublish")) {
			columnAdminService.unpublish(column.getId());
		}else if (action.equals("delete")) {
			columnAdminService.deleteColumns(ids);
		}
		ResponseMessage resp=new ResponseMessage();
		resp.setStatus(200);
		resp.setSuccess(true);
    	response.getWriter().write(new JSONWriter().write(resp));
	}

}
