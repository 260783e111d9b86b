/*
 * Handles developer sign-in. A GET shows the "developer/login" form, and login_do checks the
 * submitted username and password against the stored developer record. On success the session is
 * marked as logged in through MobileSessionUtil. Every outcome ends in a redirect to the referring
 * page, or to the context root when no referer header is present.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class DeveloperAction extends BaseAction {
	@RequestMapping(value = "/developer/login.action", method = RequestMethod.GET)
	public String developer(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,Developer developer, Integer p)
			throws Exception {

		return "developer/login";

	}
	
	@RequestMapping(value = "/developer/login_do.action")
	public void developer_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,Developer developer, 
			String action) throws Exception {
		
		String username=developer.getUsername();
		String password=developer.getPassword();
		// Null credentials become empty strings, so the lookup and the hash below never receive
		// null.
		if(username==null)
			username="";
		if(password==null)
			password="";
 
		Developer developer_search=new Developer();
		developer_search.setUsername(username);
		// The developer is looked up by username alone; the password is checked afterwards.
		List<Developer> listDeveloper= developerAdminService.getListDeveloper(developer_search, null);
		
		try {
			if(listDeveloper==null||listDeveloper.size()==0){
				request.setAttribute("error", "no-user");
				throw new Exception("nouser");
			}
			// Only the first match is checked.
			Developer dev=listDeveloper.get(0);
			if(!dev.getPublish()){
				request.setAttribute("error", "user-no-publish");
				throw new Exception("user-no-publish");
			}
			// Stored passwords are compared as the MD5 of the submitted password.
			if(!dev.getPassword().equals(FormatText.Md5(password))){
				request.setAttribute("error", "password-error");
				throw new Exception("password-error");
			}
				MobileSessionUtil.loginDeveloper(developer_search,request);
			

		} catch (Exception e) {
			// Each failure throws to reach this catch, which skips the login and falls through to
			// the same redirect as a success.
			e.printStackTrace();
		}
			// The referer header is sent by the client and may be absent.
			String referer = request.getHeader("referer");
			if (referer == null)
				referer = request.getContextPath() + "/";
		      response.sendRedirect(referer);
		
		
	}
}
