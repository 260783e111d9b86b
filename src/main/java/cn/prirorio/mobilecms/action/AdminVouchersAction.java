/*
 * Spring MVC controller for the admin screens that list, view, create, change and delete voucher
 * records, using services reached through BaseAction. The GET handlers fill the ModelMap and
 * return a view name under admin/. vouchers_do takes the POSTed form with an action value of add,
 * edit or delete, writes through vouchersAdminService and redirects to the list. vouchers_applist
 * answers with the app list as JSON instead of a view.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Vouchers;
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
public class AdminVouchersAction extends BaseAction {

	/**
	 * The bound Vouchers is the query filter. The same Page object goes to the query and into the
	 * model, so any paging state the service records on it reaches the view; its length comes from
	 * the pagelength config key.
	 */
	@RequestMapping(value = "/admin/vouchers.action", method=RequestMethod.GET)
	public String vouchers(
			HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,
			Vouchers vouchers,Integer p) throws Exception {

		if(vouchers==null)vouchers=new Vouchers();
		Page page=new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));

		List<Vouchers> listvouchers=vouchersAdminService.getListVouchers(vouchers, page);

		modelMap.put("listvouchers", listvouchers);
		modelMap.put("page", page);
		
		vouchers=null;
		return "admin/vouchers";
	}

	/**
	 * 返回所有应用，输出json
	 * @param request
	 * @param response
	 * @param modelMap
	 * @param vouchers
	 * @throws Exception
	 */
	@RequestMapping(value = "/admin/vouchers_applist.action", method=RequestMethod.GET)
	public void vouchers_applist(
			HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,Vouchers vouchers,App app) throws Exception {
		// The App bound from request parameters is handed over with a null page argument, and the
		// result is printed straight to the response as JSON.
		List<App>listapp=appAdminService.getListApp(app,null);

		response.getWriter().print(new JSONWriter().write(listapp));
	}	

	@RequestMapping(value = "/admin/vouchers_edit.action", method=RequestMethod.GET)
	public String vouchers_edit(
			HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,Integer id) throws Exception {
		Vouchers vouchers=vouchersAdminService.getVouchers(id);
		modelMap.put("vouchers", vouchers);
		return "admin/vouchers_edit";
	}	

	/**
	 * action:add/edit/delete
	 * @param request
	 * @param response
	 * @param modelMap
	 * @param vouchers
	 * @param action
	 * @param passwordedit
	 * @throws Exception
	 */
	@RequestMapping(value = "/admin/vouchers_do.action", method=RequestMethod.POST)
	public void vouchers_do(
			HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,Vouchers vouchers,String action,String passwordedit) throws Exception {
		if(action==null)throw new Exception("action is null");
		if(vouchers==null)throw new Exception("vouchers is null");
		// Only delete skips these checks. Add, edit and any other action need a non-null, non-zero
		// count and price, so a form with count 0 fails with "not find count=0" before anything is
		// written.
		if(!action.equals("delete")){
			if(vouchers.getCount()==null||vouchers.getCount()==0)throw new Exception("not find count=0");
			if(vouchers.getPrice()==null||vouchers.getPrice()==0)throw new Exception("not find price=0");
		}
		// An action other than add, edit or delete passes the checks, writes nothing and still
		// redirects.
		if(action.equals("edit")){
			vouchersAdminService.updateVouchers(vouchers);
		}else if (action.equals("add")){
			// The creation time is set on the server and only for add, so an edit passes on
			// whatever createtime the form binds.
			vouchers.setCreatetime(new Date());
			vouchersAdminService.saveVouchers(vouchers);
		}else if(action.equals("delete")){
			vouchersAdminService.deleteVouchers(vouchers.getId());
		}
		response.sendRedirect("vouchers.action");
	}	

	@RequestMapping(value = "/admin/vouchers_new.action", method=RequestMethod.GET)
	public String vouchers_new(
			HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,Integer id) throws Exception {
		
		// The new-voucher form gets the developers returned for an empty Developer filter with a
		// null page argument.
		List<Developer> listdeveloper=developerAdminService.getListDeveloper(new Developer(), null);
		modelMap.put("listdeveloper",listdeveloper);
		
		return "admin/vouchers_new";
	}
	
}
