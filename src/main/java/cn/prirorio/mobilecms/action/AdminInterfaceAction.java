/*
 * Maps the admin pages for the interface tables InterType, InterItem and InterInput;
 * table_listaction resolves a table class from the className parameter and renders the shared
 * admin/table_list view.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.pub.inter.InterInput;
import cn.prirorio.mobilecms.bean.pub.inter.InterItem;
import cn.prirorio.mobilecms.bean.pub.inter.InterType;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AdminInterfaceAction extends BaseAction{
	enum action{add,edit,delete};
	/**
	 * 接口类型
	 * @param request
	 * @param response
	 * @param modelMap
	 * @param className
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/inter/table_list.action", method = { RequestMethod.GET })
	public String table_listaction(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String className)throws Exception{
		// The three checks run in sequence: a null className selects InterType and is replaced by
		// its fully qualified name, so the later checks against short names no longer match it;
		// "InterItem" or "InterInput" pick those classes, and any other value leaves currentclass
		// null.
		Class currentclass=null;
		if(className==null || className.equals("InterType")){
			currentclass=InterType.class;
			className=InterType.class.getName();
		}
		if(className==null || className.equals("InterItem")){
			currentclass=InterItem.class;
			className=InterItem.class.getName();
		}
		if(className==null || className.equals("InterInput")){
			currentclass=InterInput.class;
			className=InterInput.class.getName();
		}
		

		
		return "admin/table_list";
	}
	
	@RequestMapping("/inter/table_ajax_do.action")
	public void table_ajax_doaction(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,  String action, String className, Integer id)throws Exception{
		
	}
}
