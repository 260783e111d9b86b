/*
 * Spring MVC controller for the admin screens over voucher codes, built the same way as the
 * voucher screens. GET handlers load data into the ModelMap and name a view under admin/.
 * voucherscode_do applies a POSTed add, edit or delete through vouchersCodeAdminService and
 * redirects to the list, and voucherscode_applist prints the app list as JSON.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VouchersCode;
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
public class AdminVouchersCodeAction extends BaseAction {

	@RequestMapping(value = "/admin/voucherscode.action", method=RequestMethod.GET)
	public String voucherscode(
			HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,
			VouchersCode voucherscode,Integer p) throws Exception {

		// The bound VouchersCode acts as the query filter. The Page is built from the request,
		// sized by the pagelength config key, then passed to the service and put in the model as
		// the same object.
		if(voucherscode==null)voucherscode=new VouchersCode();
		Page page=new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));

		List<VouchersCode> listvoucherscode=vouchersCodeAdminService.getListVouchersCode(voucherscode, page);

		modelMap.put("listvoucherscode", listvoucherscode);
		modelMap.put("page", page);
		
		voucherscode=null;
		return "admin/voucherscode";
	}

	/**
	 * 返回所有应用，输出json
	 * @param request
	 * @param response
	 * @param modelMap
	 * @param voucherscode
	 * @throws Exception
	 */
	@RequestMapping(value = "/admin/voucherscode_applist.action", method=RequestMethod.GET)
	public void voucherscode_applist(
			HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,VouchersCode voucherscode,App app) throws Exception {
		// Passes the App bound from the request and a null page, printing the result through
		// JSONWriter rather than returning a view.
		List<App>listapp=appAdminService.getListApp(app,null);

		response.getWriter().print(new JSONWriter().write(listapp));
	}	

	@RequestMapping(value = "/admin/voucherscode_edit.action", method=RequestMethod.GET)
	public String voucherscode_edit(
			HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,Integer id) throws Exception {
		
		// Without an id, the admin error view from BaseAction is returned and no lookup is made.
		if(id==null)return PAGE_ERROR_ADMIN;
		VouchersCode voucherscode=vouchersCodeAdminService.getVouchersCode(id);
		modelMap.put("voucherscode", voucherscode);
		return "admin/voucherscode_edit";
	}	

	/**
	 * action:add/edit/delete
	 * @param request
	 * @param response
	 * @param modelMap
	 * @param voucherscode
	 * @param action
	 * @param passwordedit
	 * @throws Exception
	 */
	@RequestMapping(value = "/admin/voucherscode_do.action", method=RequestMethod.POST)
	public void voucherscode_do(
			HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,VouchersCode voucherscode,String action,String passwordedit) throws Exception {
		if(action==null)throw new Exception("action is null");
		if(voucherscode==null)throw new Exception("voucherscode is null");
		// No count or price check is made here, so each action goes straight to the service. An
		// unknown action writes nothing and only redirects.
		if(action.equals("edit")){
			vouchersCodeAdminService.updateVouchersCode(voucherscode);
		}else if (action.equals("add")){
			// The creation time is set on the server and only for add, so an edit passes on
			// whatever createtime the form binds.
			voucherscode.setCreatetime(new Date());
			vouchersCodeAdminService.saveVouchersCode(voucherscode);
		}else if(action.equals("delete")){
			vouchersCodeAdminService.deleteVouchersCode(voucherscode.getId());
		}
		response.sendRedirect("voucherscode.action");
	}	

	@RequestMapping(value = "/admin/voucherscode_new.action", method=RequestMethod.GET)
	public String voucherscode_new(
			HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,Integer id) throws Exception {
		
		// The new-code form gets the developers returned for an empty Developer filter with a null
		// page argument.
		List<Developer> listdeveloper=developerAdminService.getListDeveloper(new Developer(), null);
		modelMap.put("listdeveloper",listdeveloper);
		
		return "admin/voucherscode_new";
	}
	
}
