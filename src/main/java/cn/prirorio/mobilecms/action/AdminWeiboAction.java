/*
 * Admin screens and AJAX endpoints for Weibo users and Weibo trends. Each has a list page, a
 * new-record form, a form handler keyed by action and an AJAX handler for ordering and publishing.
 * Form handlers write through weiboAdminService or its dao and then redirect to the matching list
 * page. The AJAX handlers answer with a ResponseMessage serialised by JSONWriter. The trend form
 * also takes an uploaded image whose stored path is built from the upload time.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.ResponseMessage;
import cn.prirorio.mobilecms.bean.WeiboTrend;
import cn.prirorio.mobilecms.bean.WeiboUser;
import cn.prirorio.mobilecms.bean.resp.ErrorResponse;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.JSONWriter;

import java.io.File;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

@Controller
public class AdminWeiboAction extends BaseAction{
	
	/**
	 * weibo用户
	 */
	@RequestMapping("/admin/weibo_user.action")
	public String thumnbaction(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap)throws Exception{
		// An empty WeiboUser is passed as the filter to the dao's getList, with no Page set here.
		WeiboUser wbuser=new WeiboUser();		
		List list=weiboAdminService.getSuperdao().getList(wbuser);
		modelMap.put("listWeiboUser", list);
		return "admin/weibo_user";
	}

	@RequestMapping("/admin/weibo_user_new.action")
	public String weibo_user_add(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap) throws Exception {		
		return "admin/weibo_user_new";
	}
	
	@RequestMapping("/admin/weibo_user_do.action")
	public void thumb_do(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap,WeiboUser weiboUser,String action)throws Exception{
			 // A null action throws NullPointerException. add is tested on its own, so after the
			 // insert the edit/delete chain below is still evaluated and matches nothing; any
			 // other action only redirects.
			 if(action.equals("add")){
				 weiboAdminService.getSuperdao().insert(weiboUser);
			 }
			 if(action.equals("edit")){
				 weiboAdminService.updateWeiboUser(weiboUser);
			 }else if(action.equals("delete")){
				 weiboAdminService.getSuperdao().delete(WeiboUser.class, weiboUser.getId());
			 }	
			 response.sendRedirect("weibo_user.action");
	}
	
	/**
	 * 排序/发布操作，返回json
	 */
	@RequestMapping("/admin/weibo_user_do_ajax.action")
	public void article_do_ajax(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap,String action,Long id,Integer index) throws Exception{
		int status=0; 
		JSONWriter writer=new JSONWriter();//json格式输出
		// The reply built below does not depend on status or on which branch ran: every action,
		// including an unknown one, gets success with status 200.
		if (action.equals("indexedit")) {//推荐排序
		status=weiboAdminService.indexEditWeiboUser(id, index);					
			ErrorResponse error=new ErrorResponse();
		}else if (action.equals("publish")) {
			weiboAdminService.publishWeiboUser(id);
		}else if (action.equals("unpublish")) {
			weiboAdminService.unpublishWeiboUser(id);
		}
		ResponseMessage resp = new ResponseMessage();
		resp.setStatus(HttpServletResponse.SC_OK);
		resp.setSuccess(true);
		response.getWriter().write(new JSONWriter().write(resp));
	}
	

	@RequestMapping("/admin/weibo_trend.action")
	public String weibo_trend(
			HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,WeiboTrend weiboTrend) throws Exception {

		WeiboUser wbuser=new WeiboUser();
		Page page=new Page(request);				
		// getListWeiboTrend receives the bound WeiboTrend and a null page argument.
		List list=weiboAdminService.getListWeiboTrend(weiboTrend, null);
		modelMap.put("listWeiboTrend", list);
		return "admin/weibo_trend";				
	}	
	
	@RequestMapping("/admin/weibo_trend_new.action")
	public String weibo_trend_new(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap) throws Exception {		
		return "admin/weibo_trend_new";
	}
	
	@RequestMapping("/admin/weibo_trend_edit.action")
	public String weibo_trend_edit(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap,Integer id) throws Exception {			
		
		WeiboTrend weiboTrend=weiboAdminService.getSuperdao().get(WeiboTrend.class, id);			
		modelMap.put("weiboTrend", weiboTrend); 
		return "admin/weibo_trend_edit"; 
	}
	
	@RequestMapping("/admin/weibo_trend_do.action")
	public void weibo_trend_do(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap,WeiboTrend weiboTrend,String action,@RequestParam MultipartFile imgFile)throws Exception{
	
			// The upload runs before the action is looked at, so it happens for add, edit and
			// delete alike. The same now is given to upload and to getPathFromDate, so both use
			// one instant.
			Date now=new Date();		
			File f=upload(request, imgFile, Config.getMessage("img.path.ad"), now);
			// img is replaced only when upload returns a file, so an edit without a new image
			// keeps the img value bound from the form.
			if(f!=null)weiboTrend.setImg(FormatText.getPathFromDate(now)+f.getName());		
			if(action.equals("add")){
				weiboAdminService.getSuperdao().insert(weiboTrend);
			}
			if(action.equals("edit")){			
				weiboAdminService.updateWeiboTrend(weiboTrend);
			}else if(action.equals("delete")){
				weiboAdminService.getSuperdao().delete(WeiboTrend.class, weiboTrend.getId());
			}
			response.sendRedirect("weibo_trend.action");
	}

	@RequestMapping("/admin/weibo_trend_do_ajax.action")
	public void weibo_trend_do_ajax(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap,Detail detail,String action,Integer id,Integer index) throws Exception{
				int status=0; 
				JSONWriter writer=new JSONWriter();//json格式输出
				// This follows the same pattern as the user AJAX handler: id and index go to
				// indexEditWeiboTrend, publish and unpublish take only id, and a missing action
				// throws NullPointerException.
				if (action.equals("indexedit")) {//推荐排序
				status=weiboAdminService.indexEditWeiboTrend(id, index);					
					ErrorResponse error=new ErrorResponse();
				}else if (action.equals("publish")) {
					weiboAdminService.publishWeiboTrend(id);
				}else if (action.equals("unpublish")) {
					weiboAdminService.unpublishWeiboTrend(id);
				}
				ResponseMessage resp = new ResponseMessage();
				resp.setStatus(HttpServletResponse.SC_OK);
				resp.setSuccess(true);
				response.getWriter().write(new JSONWriter().write(resp));
	}		
}
