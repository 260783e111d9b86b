/*
 * Admin views for frames. The first gives a list of frames matching the bound Frame, the second a
 * JSON feed with one page of view-level frames plus the effect, switcher and media-group lists. A
 * save endpoint stores a whole FrameTable and returns to the referring page. Storage runs through
 * frameAdminService, with detail data from detailAdminService and view lists from
 * viewAdminService.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Effect;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.FrameJson;
import cn.prirorio.mobilecms.bean.FrameTable;
import cn.prirorio.mobilecms.bean.MediaGroup;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Switcher;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.JSONWriter;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller 
public class AdminFrameAction extends BaseAction {
	@RequestMapping(value = "/admin/frame.action", method = RequestMethod.GET)
	public String detailframe(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Frame frame)
			throws Exception {

		Page page=new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
 		// The list is fetched with a null page, so the page built above only reaches the model and
 		// does not limit this query.
 		List<Frame> listframeView = frameAdminService.getListFrame(
				frame, null);
		modelMap.put("page", page);
		modelMap.put("listframeView", listframeView);
		// At the view level the current and next details are also loaded; the current one is read
		// directly through the generic dao and given its image path and context path.
		if (frame.getLevel()==Frame.LEVEL_VIEW) {
			Detail detail=frameAdminService.getSuperdao().get(Detail.class, frame.getDetailId());
			Detail detailNext=detailAdminService.getDetailNext(frame.getDetailId());
			 
			detail.setFilepath(Config.getMessage("img.path.detail"));
			detail.setContextpath(request.getContextPath());
			modelMap.put("detail", detail); 
			modelMap.put("detailNext", detailNext);
		}
	
		return "admin/frame";
	}
 

	@RequestMapping(value = "/admin/frame_jsonget.action", method = RequestMethod.GET)
	public void frame_jsonget(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Frame frame)
			throws Exception {
		Page page=new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		
		 // The level is set to LEVEL_VIEW whatever the request bound, so this feed pages only
		 // view-level frames.
		 frame.setLevel(Frame.LEVEL_VIEW);
		List<Frame> listFrame = frameAdminService.getListFrame(frame, page);
 
		
		List<Effect> listeffect = viewAdminService.getListEffect();
  		List<Switcher> listSwitcher =viewAdminService.getListSwitcher();
  		List<MediaGroup> listgroup = viewAdminService.getListMediaGroup();
		// All four lists are bundled into one FrameJson object and written as a single JSON
		// document.
		FrameJson json=new FrameJson();
		JSONWriter jw=new JSONWriter();  
		
 		json.setListFrameView(listFrame);
		json.setListEffect(listeffect); 
		json.setListMediaGroup(listgroup); 
		json.setListSwitcher(listSwitcher); 
		response.getWriter().print(jw.write(json));
	} 

	@RequestMapping(value="/admin/frame_do.action")
	public void detailframe_do(HttpServletRequest request, HttpServletResponse response ,
			ModelMap modelMap, FrameTable table,String action) throws Exception
		{  
		if (table!=null) {
			// FrameTable turns the submitted rows into Frame objects, and saveAndUpdateFrame takes
			// the whole list in one call; the printed size comes from a second toList call.
			List<Frame> listframe = table.toList();
			frameAdminService.saveAndUpdateFrame(listframe);
			System.out.println(table.toList().size());
		}
		
		// The Referer header sends the user back to the submitting page; without it, the admin
		// index under the context path is used.
		String ref=request.getHeader("REFERER");
		if (ref==null) {
			ref=request.getContextPath()+"/admin/index.action";
		}
	
		
		response.sendRedirect(ref);
	} 
 
}
