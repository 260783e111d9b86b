/*
 * Spring MVC controller for admin order management. It serves a paged order list, a JSON app list,
 * an edit form loaded by id, and a new form given the developer list from an empty filter. One
 * POST endpoint adds, edits or deletes an order and then redirects back to order.action. The list
 * and forms render named admin views from the ModelMap, with data access through
 * orderAdminService, appAdminService and developerAdminService.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.Order;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.JSONWriter;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AdminOrderAction extends BaseAction {
	@RequestMapping(value = "/admin/order.action", method = RequestMethod.GET)
	public String order(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Order order,
			Integer p) throws Exception {
		// A bound Order acts as the filter; an empty one is used when none binds.
		if (order == null)
			order = new Order();
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<Order> listorder = orderAdminService.getListOrder(order, page);
		modelMap.put("listorder", listorder);
		modelMap.put("page", page);
		order = null;
		return "admin/order";
	}

	@RequestMapping(value = "/admin/order_applist.action", method = RequestMethod.GET)
	public void order_applist(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Order order,
			App app) throws Exception {
		// The App bound from query parameters is the filter, and the matching apps are written
		// straight to the response as JSON instead of a view.
		List<App> listapp = appAdminService.getListApp(app, null);
		response.getWriter().print(new JSONWriter().write(listapp));
	}

	@RequestMapping(value = "/admin/order_edit.action", method = RequestMethod.GET)
	public String order_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		Order order = orderAdminService.getOrder(id);
		modelMap.put("order", order);
		return "admin/order_edit";
	}

	@RequestMapping(value = "/admin/order_do.action", method = RequestMethod.POST)
	public void order_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Order order,
			String action, String passwordedit) throws Exception {
		if (action == null)
			throw new Exception("action is null");
		if (order == null)
			throw new Exception("order is null");
		// Type and fee id are required for every action except delete; a missing or empty value
		// throws before any write.
		if (!action.equals("delete")) {
			if (order.getType() == null || order.getType().equals(""))
				throw new Exception("not find type");
			if (order.getFeeId() == null || order.getFeeId().equals(""))
				throw new Exception("not find feeid");
		}

		if (action.equals("edit")) {
			orderAdminService.updateOrder(order);
		} else if (action.equals("add")) {
			// Creation time is stamped on the server only for add; edit leaves the bound
			// createtime as it is.
			order.setCreatetime(new Date());
			orderAdminService.saveOrder(order);
		} else if (action.equals("delete")) {
			orderAdminService.deleteOrder(order.getId());
		}
		response.sendRedirect("order.action");
	}

	@RequestMapping(value = "/admin/order_new.action", method = RequestMethod.GET)
	public String order_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// An empty Developer is the filter and no Page is given, so the list is not paged.
		List<Developer> listdeveloper = developerAdminService.getListDeveloper(
				new Developer(), null);
		modelMap.put("listdeveloper", listdeveloper);
		return "admin/order_new";
	}
}
