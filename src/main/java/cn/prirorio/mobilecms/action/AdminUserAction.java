/*
 * Admin pages for user accounts: a paged list, edit and new forms, and a POST submit that edits or
 * adds a user through userAdminService from BaseAction and then redirects to the list. On both the
 * add and edit paths, any new password goes through FormatText.Md5 before it reaches the service.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;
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
public class AdminUserAction extends BaseAction {

	@RequestMapping(value = { "/admin/user.action" }, method = { RequestMethod.GET })
	public String user(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, User user,
			Integer p) throws Exception {
		if(user==null){
			user=new User();
		}
		// The Page is built from the request with the configured "pagelength" and shared between
		// the query and the view.
		Page page=new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));				
		List<User> listuser=userAdminService.getListUser(user, page);
		modelMap.put("listuser", listuser);
		modelMap.put("page", page);
		user=null;
		return "admin/user";
	}
	
	@RequestMapping(value = { "/admin/user_edit.action" }, method = { RequestMethod.GET })
	public String user_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,Integer id) throws Exception {
		// The id goes to the service as given, including when it is absent.
		User user=userAdminService.getUser(id);
		modelMap.put("user", user);
		return "admin/user_edit";
	}
	
	@RequestMapping(value = { "/admin/user_do.action" }, method = { RequestMethod.POST })
	public void user_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,User user,String action,String passwordedit) throws Exception {
		if (action == null) {
			throw new Exception("action is null");
		}
		if (user == null) {
			throw new Exception("user is null");
		}
		// A username is required for every action except delete.
		if (!action.equals("delete")) {
			if (user.getUsername() == null || user.getUsername().equals("")) {
				throw new Exception("not find username");
			}
			
		}
		if(action.equals("edit")){
			// On edit, the bound password is replaced only when a non-empty passwordedit was sent.
			// Otherwise the password value that came with the form reaches updateUser unchanged.
			if(passwordedit!=null&&!"".equals(passwordedit))
				user.setPassword(FormatText.Md5(passwordedit));
			userAdminService.updateUser(user);
		}else if(action.equals("add")){
			// On add, the password field of the form itself is hashed, because passwordedit is
			// read only on the edit path.
			user.setPassword(FormatText.Md5(user.getPassword()));
			userAdminService.saveUser(user);
		}
		
		response.sendRedirect("user.action");
	}
	
	@RequestMapping(value = { "/admin/user_new.action" }, method = { RequestMethod.GET })
	public String user_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,Integer id) throws Exception {
		return "admin/user_new";
	}
}
