/*
 * Admin pages for focus images tied to a menu and, optionally, to an article, chapter or detail.
 * They cover a filtered paged list, edit and new forms, a POST that adds or edits, and a GET that
 * deletes. Both write endpoints rebuild the list URL from menuId plus whichever of articleId,
 * chapterId and detailId are present. The forms also get the full adapter list and the detail,
 * with its file path set from the Config key img.path.detail and the request context path.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Adapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Focus;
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
public class AdminFocusAction   extends BaseAction{  
	
	//焦点图
	@RequestMapping(value = "/admin/focus.action", method = RequestMethod.GET)
	public String Focus(HttpServletRequest request, HttpServletResponse response,
			ModelMap modelMap, Focus focus, Integer p) throws Exception {
 		if (focus == null) {
			focus = new Focus();
		}
		Page page=new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<Focus> listfocus = focusAdminService.getListFocus(focus, page);
		modelMap.put("listfocus", listfocus);
		modelMap.put("page", page);
		// The filter goes back to the view, and each parent record whose id was given is loaded
		// into the model; absent ids add nothing.
		modelMap.put("focus", focus);
 		if (focus.getDetailId()!=null) {
 			modelMap.put("detail", detailAdminService.getDetail(focus.getDetailId()));
		}
 		if (focus.getChapterId()!=null) {
  			modelMap.put("chapter", chapterAdminService.getChapter(focus.getChapterId()));
 		}
 		if (focus.getArticleId()!=null) {
  			modelMap.put("article", articleAdminService.getArticle(focus.getArticleId()));
 		}
		return "admin/focus";
	} 
	
	@RequestMapping(value = "/admin/focus_edit.action", method = RequestMethod.GET)
	public String Focus_edit(HttpServletRequest request, HttpServletResponse response,
			ModelMap modelMap, Integer id,Integer menuId) throws Exception {
		if (id == null) {
			return PAGE_ERROR_ADMIN;
		}
 		Focus focus = focusAdminService.getFocus(id);
 		 modelMap.put("focus", focus);
		 modelMap.put("menuId", menuId);   
		Adapter adapter=new Adapter();
		// A blank Adapter and a null page are passed to fetch the adapter list for the form.
		List<Adapter> listadapter = adapterAdminService .getListAdapter(adapter, null);
		modelMap.put("listadapter", listadapter); 
		// The focus's detailId selects the detail, which gets its context path and img.path.detail
		// file path before it reaches the view.
		Detail detail=detailAdminService.getDetail(focus.getDetailId());
		detail.setContextpath(request.getContextPath());
		detail.setFilepath(Config.getMessage("img.path.detail"));
		 modelMap.put("detail", detail);   
		
 		adapter=null; 
		return "admin/focus_edit";
	}

	//焦点图的保存
	@RequestMapping(value = "/admin/focus_do.action", method = RequestMethod.POST)
	public void Focus_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Focus focus,String action) throws Exception {
		if (action == null) {
			throw new Exception("action is null");
		}
		
		if (focus == null) {
			throw new Exception("Focus is null");
		}
		
		String filename=null;
		int status=0;
		// x, y and desc are required for every action, so a request missing any of them fails
		// before the service is called.
		if (focus.getX()==null||focus.getX().equals("")) {
			throw new Exception("not find x");
		}
		if (focus.getY()==null||focus.getY().equals("")) {
			throw new Exception("not find y");
		}
		if (focus.getDesc()==null||focus.getDesc().equals("")) {
			throw new Exception("not find desc");
		}
		// Only edit and add write anything; any other action leaves status at 0, and status is
		// only printed.
		if (action.equals("edit")) { 
			status= focusAdminService.updateFocus(focus);
			
		} else if (action.equals("add")) { 
			 status=focusAdminService.saveFocus(focus);
			  
		} 
		System.out.println("status :"+status);
		 
		// For example, menuId 4 with articleId 9 and no other ids gives
		// focus.action?menuId=4&articleId=9.
		String url="focus.action?menuId="+focus.getMenuId();	
		 if (focus.getArticleId()!=null) {
		  		url+="&articleId="+focus.getArticleId();	
			}
		 if (focus.getChapterId()!=null) {
 		  		url+="&chapterId="+focus.getChapterId();	
		}
		 if (focus.getDetailId()!=null) {
		  		url+="&detailId="+focus.getDetailId();	
		} 
 		response.sendRedirect(url);	
	} 

	//焦点图的删除
	@RequestMapping(value = "/admin/focus_do_get.action", method = RequestMethod.GET)
	public void Focus_do_get(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id, Integer menuId, Integer articleId, Integer chapterId, 
    		Integer detailId, String action) throws Exception {
 		int status=0;
		// Only the action delete removes the focus with the given id; any other action just
		// redirects.
		if (action.equals("delete")) {
			 status=focusAdminService.deleteFocus(id);	 
		} 
		System.out.println("status :"+status);	
		// Only the ids given are passed on; a missing one would otherwise read "null".
		String url="focus.action?menuId="+(menuId==null?"":menuId);
		if (articleId!=null) {
			url+="&articleId="+articleId;
		}
		if (chapterId!=null) {
			url+="&chapterId="+chapterId;
		}
		if (detailId!=null) {
			url+="&detailId="+detailId;
		}
		response.sendRedirect(url);
 		  
	}
	

	@RequestMapping(value = "/admin/focus_new.action", method = RequestMethod.GET)
	public String focus_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id,Integer menuId, Integer articleId, Integer chapterId, 
    		Integer detailId) throws Exception
		{ 
			// The parent ids are passed to the view unchanged, null ones included.
			modelMap.put("menuId", menuId);  
			modelMap.put("articleId", articleId); 
			modelMap.put("chapterId", chapterId); 
			modelMap.put("detailId", detailId); 
			Adapter adapter=new Adapter();
			List<Adapter> listadapter = adapterAdminService .getListAdapter(adapter, null);
			modelMap.put("listadapter", listadapter); 
			adapter=null; 
			
			// The detail is loaded from detailId and given the same context path and image path as
			// in the edit form.
			Detail detail=detailAdminService.getDetail(detailId);
			
			detail.setContextpath(request.getContextPath());
			detail.setFilepath(Config.getMessage("img.path.detail"));
			 modelMap.put("detail", detail); 
			 
			return "admin/focus_new";
		}
	

 
}
