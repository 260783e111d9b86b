/*
 * Spring MVC controller for admin payment records. It serves a paged list, a JSON app list, an
 * edit form by id, and a new form given the developer list from an empty filter. A POST endpoint
 * checks its input and then redirects to payment.action. Reads go through payMentAdminService,
 * appAdminService and developerAdminService and render named admin views from the ModelMap.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.PayMent;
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
public class AdminPayMentAction extends BaseAction {
	@RequestMapping(value = "/admin/payment.action", method = RequestMethod.GET)
	public String payment(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, PayMent payment,
			Integer p) throws Exception {
		// A bound PayMent acts as the list filter; an empty one is used when none binds.
		if (payment == null)
			payment = new PayMent();
		Page page = new Page(request);
		// The page length comes from the shared pagelength config key.
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<PayMent> listpayment = payMentAdminService.getListPayMent(payment, page);
		modelMap.put("listpayment", listpayment);
		modelMap.put("page", page);
		payment = null;
		return "admin/payment";
	}

	@RequestMapping(value = "/admin/payment_applist.action", method = RequestMethod.GET)
	public void payment_applist(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, PayMent payment,
			App app) throws Exception {
		// The App bound from query parameters filters the list, which is written straight to the
		// response as JSON.
		List<App> listapp = appAdminService.getListApp(app, null);
		response.getWriter().print(new JSONWriter().write(listapp));
	}

	@RequestMapping(value = "/admin/payment_edit.action", method = RequestMethod.GET)
	public String payment_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// The record is looked up by the id parameter and placed in the model for the edit view.
		PayMent payment = payMentAdminService.getPayMent(id);
		modelMap.put("payment", payment);
		return "admin/payment_edit";
	}

	@RequestMapping(value = "/admin/payment_do.action", method = RequestMethod.POST)
	public void payment_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, PayMent payment,
			String action, String username,
			String code) throws Exception {
		if (action == null)
			throw new Exception("action is null");
		if (payment == null)
			throw new Exception("payment is null");
		// User id and price are required unless the action is delete; a missing or empty value
		// throws before the redirect.
		if (!action.equals("delete")) {
			if (payment.getUserId() == null || payment.getUserId().equals(""))
				throw new Exception("not find userid");
			if (payment.getPrice() == null || payment.getPrice().equals(""))
				throw new Exception("not find price");
		}

		action.equals("rechange");
		response.sendRedirect("payment.action");
	}

	@RequestMapping(value = "/admin/payment_new.action", method = RequestMethod.GET)
	public String payment_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// An empty Developer is the filter and no Page is given, so the developer list is not
		// paged.
		List<Developer> listdeveloper = developerAdminService.getListDeveloper(
				new Developer(), null);
		modelMap.put("listdeveloper", listdeveloper);
		return "admin/payment_new";
	}
}
