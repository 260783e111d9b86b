/*
 * Admin pages for media groups: a paged list, a blank new form, an edit form loaded by id, and
 * mediagroup_doaction. mediagroup_doaction adds, updates or deletes a group and then redirects to
 * the list.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Media;
import cn.prirorio.mobilecms.bean.MediaGroup;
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
public class AdminMediaGroupAction extends BaseAction{
	

	@RequestMapping(value = "/admin/mediagroup.action", method = { RequestMethod.GET })
	public String media(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,MediaGroup mediagroup)
			throws Exception {
		Page page=new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		// A missing filter becomes an empty MediaGroup so getListMediaGroup always receives an
		// example object; the page size comes from pagelength.
		if(mediagroup==null){
			mediagroup=new MediaGroup();
		}
		List<MediaGroup> listmediagroup=mediaAdminService.getListMediaGroup(mediagroup, page);
		modelMap.put("listmediagroup", listmediagroup);
		modelMap.put("page",page);
		return "admin/mediagroup";
	}
	
	@RequestMapping(value = "/admin/mediagroup_new.action", method = { RequestMethod.GET })
	public String media_newaction(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,Media media)throws Exception{
		return "admin/mediagroup_new";
	}
	
	@RequestMapping(value = "/admin/mediagroup_edit.action", method = { RequestMethod.GET })
	public String sound_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,Integer id)
			throws Exception {
		// A request without an id is sent to the shared admin error page.
		if(id==null){
			return PAGE_ERROR_ADMIN;
		}
		MediaGroup mediagroup=mediaAdminService.getMediaGroup(id);
		modelMap.put("mediagroup", mediagroup);
		return "admin/mediagroup_edit";
	}
	
	/**
	 * With no method given, this mapping accepts GET as well as POST, so a link can trigger a
	 * delete.
	 */
	@RequestMapping(value = "/admin/mediagroup_do.action")
	public void mediagroup_doaction(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,MediaGroup mediaGroup, String action)throws Exception {
		// action must be non-null. Delete uses only the bound id and ignores the other fields, and
		// any value other than edit, add or delete just redirects.
		if(action.equals("edit")){
			mediaAdminService.updateMediaGroup(mediaGroup);
		}else if(action.equals("add")){
			mediaAdminService.addMediaGroup(mediaGroup);
		}else if(action.equals("delete")){
			mediaAdminService.deleteMediaGroup(mediaGroup.getId());
		}
		response.sendRedirect("mediagroup.action");
	}
}
