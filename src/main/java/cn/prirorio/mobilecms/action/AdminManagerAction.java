/*
 * Admin pages for back-office users. manager lists users a page at a time, and manager_new and
 * manager_edit load the role list each form needs. Both forms post to manager_do, which saves or
 * updates through managerAdminService and redirects back to the list.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Manager;
import cn.prirorio.mobilecms.bean.ManagerRole;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AdminManagerAction extends BaseAction {

	@RequestMapping(value = "/admin/manager.action", method = { RequestMethod.GET })
	public String manager(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Manager manager,Integer p)
			throws Exception {

		if(manager==null){
			manager=new Manager();
		}
		// Page reads its position from the request and takes its size from the pagelength setting;
		// an unbound manager becomes an empty Manager so the service always gets a non-null
		// filter.
		Page page=new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<Manager> listmanager =managerAdminService.getListManager(manager,page);
		modelMap.put("listmanager", listmanager);
		modelMap.put("page", page);
		manager=null;
		return "admin/manager";
	}
	
	/**
	 * 后台用户的编辑
	 * @param request
	 * @param response
	 * @param modelMap
	 * @param id 
	 * @return
	 * @throws Exception 
	 */
	@RequestMapping(value = "/admin/manager_edit.action", method = { RequestMethod.GET })
	public String manager_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,Integer id)throws Exception {
		// Without an id there is no user to edit, so the request goes to the shared admin error
		// page.
		if(id==null){
			return PAGE_ERROR_ADMIN;
		}
		List<ManagerRole> listRole=managerAdminService.getListManagerRoleAndSetSelect(id,null);
		modelMap.put("listRole", listRole);
		Manager manager=managerAdminService.getManager(id);
		modelMap.put("manager", manager);
		
		return "admin/manager_edit";
	}
	
	/**
	 * 添加或编辑
	 * @param request
	 * @param response
	 * @param modelMap
	 * @param manager 
	 * @param action 
	 * @throws Exception 
	 */
	@RequestMapping(value = "/admin/manager_do.action", method = { RequestMethod.POST })
	public void manager_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Manager manager, String action,String passwordedit)throws Exception {
		// A missing action, manager or username aborts with an exception before anything is saved.
		if(action==null){
			throw new Exception("action is null");
		}
		if(manager==null){
			throw new Exception("manager is null");
		}
		if(manager.getUsername()==null || manager.getUsername().equals("")){
			throw new Exception("not find username");
		}
		
		// On edit, a non-empty passwordedit is MD5-hashed into the password, an empty one sets the
		// password to null before updateManager, and an absent one leaves whatever password the
		// form bound. On add, the submitted password itself is hashed. Any other action saves
		// nothing and just redirects.
		if(action.equals("edit")){
			if(passwordedit!=null && !"".equals(passwordedit)){
				manager.setPassword(FormatText.Md5(passwordedit));
			}else{
				if(passwordedit!=null && "".equals(passwordedit)){
					manager.setPassword(null);
				}
			}
			managerAdminService.updateManager(manager);
		}else if(action.equals("add")){
			manager.setPassword(FormatText.Md5(manager.getPassword()));
			managerAdminService.saveManager(manager);
		}
		
		response.sendRedirect("manager.action");
	}
	
	@RequestMapping(value = "/admin/manager_new.action", method = { RequestMethod.GET })
	public String manager_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)throws Exception {
		List listRole=managerAdminService.getListManagerRole(new ManagerRole(),null);
		modelMap.put("listRole", listRole);
		return "admin/manager_new";
	}
}
