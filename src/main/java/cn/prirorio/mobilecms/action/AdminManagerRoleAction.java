/*
 * Admin pages for manager roles: a paged list, a blank new form, an edit form loaded by id, and
 * manager_role_do, which adds or updates a role and returns to the list.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.ManagerRole;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.util.Config;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AdminManagerRoleAction extends BaseAction {

	@RequestMapping(value = "/admin/manager_role.action", method = { RequestMethod.GET })
	public String manager(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, ManagerRole managerRole,Integer p)
			throws Exception {
		
		// Page size comes from the pagelength setting; managerRole, bound from request parameters,
		// is passed on unchanged as the filter, even when null.
		Page page=new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<ManagerRole> listmanager =managerAdminService.getListManagerRole(managerRole,page);
		modelMap.put("listManagerRole", listmanager);
		modelMap.put("page", page);
		return "admin/manager_role";
	}

	@RequestMapping(value = "/admin/manager_role_edit.action", method = { RequestMethod.GET })
	public String manager_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,Integer id)throws Exception {
		// id is passed on as given, including null, and the view receives whatever getManagerRole
		// returns.
		ManagerRole role=managerAdminService.getManagerRole(id);
		modelMap.put("role", role);

		return "admin/manager_role_edit";
	}
	
	@RequestMapping(value = "/admin/manager_role_do.action", method = { RequestMethod.POST })
	public void manager_role_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String action, ManagerRole role)throws Exception {
		// action must be non-null, because equals is called on it; values other than edit and add
		// save nothing and only redirect.
		if(action.equals("edit")){
			managerAdminService.updateManagerRole(role);
		}else if(action.equals("add")){
			managerAdminService.saveManagerRole(role);
		}
		response.sendRedirect("manager_role.action");
	}
	
	@RequestMapping(value = "/admin/manager_role_new.action", method = { RequestMethod.GET })
	public String manager_role_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap)throws Exception {
		return "admin/manager_role_new";
	}
}
