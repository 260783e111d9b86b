/*
 * Spring MVC controller for admin payment log records. It serves a paged list, a JSON app list, an
 * edit form by id and an empty new form. A POST endpoint adds, edits or deletes a log entry
 * through payMentLogAdminService and then redirects to paymentlog.action.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.PayMentLog;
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
public class AdminPayMentLogAction extends BaseAction {
	@RequestMapping(value = "/admin/paymentlog.action", method = RequestMethod.GET)
	public String paymentlog(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			PayMentLog paymentlog, Integer p) throws Exception {
		// A bound PayMentLog acts as the list filter; an empty one is used when none binds.
		if (paymentlog == null)
			paymentlog = new PayMentLog();
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<PayMentLog> listpaymentlog = payMentLogAdminService.getListPayMentLog(paymentlog, page);
		modelMap.put("listpaymentlog", listpaymentlog);
		modelMap.put("page", page);
		paymentlog = null;
		return "admin/paymentlog";
	}

	@RequestMapping(value = "/admin/paymentlog_applist.action", method = RequestMethod.GET)
	public void paymentlog_applist(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			PayMentLog paymentlog, App app) throws Exception {
		// The App bound from query parameters filters the list, which is written straight to the
		// response as JSON.
		List<App> listapp = appAdminService.getListApp(app, null);
		response.getWriter().print(new JSONWriter().write(listapp));
	}

	@RequestMapping(value = "/admin/paymentlog_edit.action", method = RequestMethod.GET)
	public String paymentlog_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		PayMentLog paymentlog = payMentLogAdminService.getPayMentLog(id);
		modelMap.put("paymentlog", paymentlog);
		return "admin/paymentlog_edit";
	}

	@RequestMapping(value = "/admin/paymentlog_do.action", method = RequestMethod.POST)
	public void paymentlog_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			PayMentLog paymentlog, String action, String passwordedit)
			throws Exception {
		if (action == null)
			throw new Exception("action is null");
		if (paymentlog == null)
			throw new Exception("paymentlog is null");
		// No field checks run before writing; the action and the bound object only have to be
		// non-null.
		if (action.equals("edit")) {
			payMentLogAdminService.updatePayMentLog(paymentlog);
		} else if (action.equals("add")) {
			// Creation time is stamped on the server only for add.
			paymentlog.setCreatetime(new Date());
			payMentLogAdminService.savePayMentLog(paymentlog);
		} else if (action.equals("delete")) {
			// Delete uses just the bound id; any unknown action writes nothing and still
			// redirects.
			payMentLogAdminService.deletePayMentLog(paymentlog.getId());
		}
		response.sendRedirect("paymentlog.action");
	}

	@RequestMapping(value = "/admin/paymentlog_new.action", method = RequestMethod.GET)
	public String paymentlog_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// The new form needs no model data.
		return "admin/paymentlog_new";
	}
}
