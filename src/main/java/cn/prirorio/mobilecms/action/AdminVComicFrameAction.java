/*
 * Drives admin editing of frames on comic pages and of animated GIFs on views. detailframe lists a
 * page's frames and, at view level, also loads the current and next page. frame_jsonget feeds the
 * editor view-level frames plus effects, switchers and media groups as one JSON object.
 * detailframe_do saves a whole submitted frame table, and the two GIF handlers show and store a
 * view's GIF. Saving handlers redirect to the referer, falling back to the comic list.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Effect;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.FrameJson;
import cn.prirorio.mobilecms.bean.MediaGroup;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Switcher;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.VComicFrameTable;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicView;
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
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

@Controller
public class AdminVComicFrameAction  extends BaseAction{

	@RequestMapping(value = "/admin/vcomic_frame.action", method = RequestMethod.GET)
	public String detailframe(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,VComicFrame vComicFrame) throws Exception {
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));

		List<VComicFrame> listVComicFrame = vComicAdminService.getListVComicFrame(vComicFrame, page);
		modelMap.put("page", page);
		modelMap.put("listframeView", listVComicFrame);
		// Only view-level listings need page images, so the page with this pageId and the one
		// after it are fetched for the editor.
		if(vComicFrame.getLevel() == Frame.LEVEL_VIEW){
			VComicPages pages = vComicAdminService.getVComicPages(vComicFrame.getPageId(), request);
			VComicPages pagesNext = vComicAdminService.getVComicPagesNext(vComicFrame.getPageId(), request);
			modelMap.put("vpage", pages);
			modelMap.put("vpageNext", pagesNext);
		}
		return "admin/vcomic_frame";
	}

	//以JSON返回框架、特效、切换方式和媒体分组
	@RequestMapping(value = "/admin/vcomicframe_jsonget.action", method = RequestMethod.GET)
	public void frame_jsonget(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,Frame frame) throws Exception {
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		// The level is forced to view whatever the request sent, so the JSON only offers
		// view-level frames.
		frame.setLevel(Frame.LEVEL_VIEW);
		List<Frame> listFrame = frameAdminService.getListFrame(frame, page);
		List<Effect> listeffect =  viewAdminService.getListEffect();
		List<Switcher> listSwitcher = viewAdminService.getListSwitcher();
		List<MediaGroup> listgroup = viewAdminService.getListMediaGroup();
		FrameJson json = new FrameJson();
		JSONWriter jw = new JSONWriter();
		json.setListFrameView(listFrame);
		json.setListEffect(listeffect);
		json.setListMediaGroup(listgroup);
		json.setListSwitcher(listSwitcher);
		response.getWriter().print(jw.write(json));
	}

	//框框修改
	@RequestMapping(value = "/admin/vcomicframe_do.action")
	public void detailframe_do(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,VComicFrameTable table,String action) throws Exception {
		if(table != null){
			// VComicFrameTable turns the posted table into frame rows, and saveAndUpdateFrame
			// receives them all at once. A null table skips saving but still redirects.
			List<VComicFrame> listframe = table.toList();
			vComicAdminService.saveAndUpdateFrame(listframe);
			System.out.println(table.toList().size());
		}
		String ref = request.getHeader("REFERER");
		response.sendRedirect(ref != null ? ref : "vcomic.action");
	}

	//动态图编辑
	@RequestMapping(value = "/admin/vcomic_view_gif.action", method = RequestMethod.GET)
	public String vcomic_view_gif(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap, VComicView view) throws Exception {
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		view = vComicAdminService.getSuperdao().get(VComicView.class, view.getId());
		if(view.getIsGif()){
			// The stored GIF value is a relative path. It is prefixed with the context path and
			// GIF directory here for display only, and the view is not saved.
			view.setImgGif(request.getContextPath() + Config.getMessage("img.path.gif") + view.getImgGif());
		}
		modelMap.put("view", view);
		return "admin/vcomic_view_gif";
	}

	@RequestMapping(value = "/admin/vcomic_view_gif_do.action", method = RequestMethod.POST)
	public void vcomic_view_gif_do(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,VComicView view, @RequestParam MultipartFile filegif) throws Exception {
			Page page = new Page(request);
			page.setPagelength(Config.getMessageInt("pagelength"));
			
			// isGif must be read from the bound form before the reload below replaces view with
			// the stored row, which would drop the submitted choice.
			Boolean isGif = view.getIsGif();
			view = vComicAdminService.getSuperdao().get(VComicView.class, view.getId());
			if(isGif != null && isGif){
				Date d = new Date();
				File f = this.upload(request, filegif, Config.getMessage("img.path.gif") , d);
				// Only the date-based folder plus the file name is stored, so vcomic_view_gif can
				// prepend the context path and GIF directory when showing it.
				view.setImgGif(FormatText.getPathFromDate(d) + f.getName());
				view.setIsGif(true);
			}else{
				// Turning GIF off clears both the stored path and the flag.
				view.setImgGif(null);
				view.setIsGif(false);
			}
			vComicAdminService.getSuperdao().update(view);
			String referer = request.getHeader("referer");
			response.sendRedirect(referer != null ? referer : "vcomic.action");
		}
}
