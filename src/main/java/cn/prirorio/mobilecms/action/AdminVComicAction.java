package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicChapterPlus;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicCreation;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.VComicUser;
import cn.prirorio.mobilecms.util.AppStoreCover;
import cn.prirorio.mobilecms.util.Config;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 管理员控制页面
 *
 */
@Controller
public class AdminVComicAction extends BaseAction{

	/**
	 * Lists comics one page at a time: Page reads paging state from the request and takes its
	 * length from the pagelength setting. vComic, isImport and editorGroupId are passed on as
	 * filters, and the same Page object goes into the model for the pager.
	 */
	@RequestMapping(value = "/admin/vcomic.action", method = RequestMethod.GET)
	public String article(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,VComicComics vComic,Integer p, Boolean isImport, Integer editorGroupId) throws Exception {
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<VComicComics> listvc = vComicAdminService.getListVComic(vComic,page,isImport, editorGroupId);
		modelMap.put("listvc", listvc);
		modelMap.put("page", page);
		return "admin/vcomic";
	}

	//批量导入
	@RequestMapping(value = "/admin/vcomic_import.action", method = RequestMethod.GET)
	public String vcomic_import(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,VComicComics vComic, Integer p, Integer[] ids) throws Exception {
		// Loads only the comics whose ids were ticked in the list, as the form for entering their
		// import settings.
		List<VComicComics> listcomics = vComicAdminService.getListVComicByIds(ids, request);
		modelMap.put("listvc", listcomics);
		return "admin/vcomic_import";
	}
	//批量导入
	@RequestMapping(value = "/admin/vcomic_import_do.action", method = RequestMethod.POST)
	public void vcomic_import_do(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,Integer[] ids, Integer[] index, Integer[] free_chapter
			, String[] iapid, Boolean[] publish, Date[] pubTime) throws Exception {
		// The arrays are parallel: entry i of index, free_chapter, iapid and pubTime belongs to
		// ids[i]. ids sets the loop length, so a shorter array throws
		// ArrayIndexOutOfBoundsException; three ids with two index values fail at i = 2.
		List<VComicPlus> listplus = new ArrayList<VComicPlus>();
		for (int i = 0; i < ids.length; i++) {
			VComicPlus vp = new VComicPlus();
			vp.setComicId(ids[i]);
			vp.setIndex(index[i]);
			vp.setFreeChapter(free_chapter[i]);
			vp.setIapid(iapid[i]);
			// Every imported entry starts at the default publish status; publishing is a separate
			// step through vcomic_do_ajax.
			vp.setPublish(VComicPlus.PUBLISH_STATUS_DEFAULT);
			vp.setPubTime(pubTime[i]);	
			listplus.add(vp);
		}
		System.out.println(">>开始保存数据");
		vComicAdminService.saveComicPlusList(listplus, request);
		response.sendRedirect("vcomic.action");
	}
	//复制漫画图片
	@RequestMapping(value = "/admin/vcomic_img_import.action", method = RequestMethod.POST)
	public void vcomic_img_import(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,Integer[] id, Integer[] index, Integer[] free_chapter
			, String[] iapid, Boolean[] publish) throws Exception {
		System.out.println(">>开始复制图片");
		// Hands the selected ids to the service to copy the comics' images; the other form arrays
		// are accepted but not read.
		vComicAdminService.copyImgs(id, request);
		response.sendRedirect("vcomic.action");
	}
	
	@RequestMapping(value = "/admin/vcomic_edit.action", method = RequestMethod.GET)
	public String vcomic_edit(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,Integer id) throws Exception {
		VComicPlus vcomicp = vComicAdminService.getVComicPlus(id, request);
		// An unset check status (a fresh import) shows as not checked, so saving keeps it so.
		if (vcomicp != null && vcomicp.getCheck() == null) {
			vcomicp.setCheck(VComicPlus.CHECK_STATUS_DEFAULT);
		}
		// The extra record and the base comic are loaded for the same id so the form can show
		// both.
		VComicComics vc = vComicAdminService.getVComicComics(id, request);
		modelMap.put("vcp", vcomicp);
		modelMap.put("vc", vc);
		List<App> listapp = vComicAdminService.getListApp(id);
		// The referer goes into the model because vcomic_edit_do takes a referer parameter and
		// returns there only when isLocalUrl accepts it, otherwise to the list.
		modelMap.put("referer", request.getHeader("referer"));
		modelMap.put("listapp", listapp);		
		return "admin/vcomic_edit";
	}
	
	//保存编辑
	@RequestMapping(value = "/admin/vcomic_edit_do.action", method = RequestMethod.POST)
	public void vcomic_edit_do(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,VComicPlus vComicPlus, String referer) throws Exception {
		System.out.println(">>开始保存数据");
		vComicAdminService.updateComicPlus(vComicPlus, request);
		if(isLocalUrl(request, referer)){
			response.sendRedirect(referer);
		}else{
			response.sendRedirect("vcomic.action");
		}
	}

	/**
	 * Accepts a relative reference or an absolute http/https URL whose host is this request's
	 * server name. "/admin/vcomic.action" has no authority and no scheme, so it returns true.
	 * "//other.host/x" has an authority but no http scheme, so it returns false. An opaque
	 * "mailto:a" has a scheme but no authority, so it returns false. Null, empty or unparsable
	 * text also returns false.
	 */
	private static boolean isLocalUrl(HttpServletRequest request, String url) {
		if(url == null || url.length() == 0){
			return false;
		}
		try {
			URI uri = new URI(url);
			if(uri.getRawAuthority() == null){
				return uri.getScheme() == null;
			}
			String scheme = uri.getScheme();
			// The host must be non-null and match getServerName ignoring case; the port is not
			// compared.
			return uri.getHost() != null
					&& ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
					&& uri.getHost().equalsIgnoreCase(request.getServerName());
		} catch (URISyntaxException e) {
			return false;
		}
	}
	
	//修改发布、审核状态及排序
	@RequestMapping(value = "/admin/vcomic_do_ajax.action", method = RequestMethod.POST)
	public void vcomic_do_ajax(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,String action,Integer id, Integer index) throws Exception {
		// publish and check only carry the value for their own branch. A null action throws
		// NullPointerException at the first equals. An unrecognised action changes nothing yet
		// still gets the success reply.
		Integer publish = VComicPlus.PUBLISH_STATUS_DEFAULT;
		Integer check = VComicPlus.CHECK_STATUS_DEFAULT;
		if(action.equals("publish")){
			publish = VComicPlus.PUBLISH_STATUS_TRUE;
			vComicAdminService.publishComicPlus(id, publish);
		}else if(action.equals("unpublish")){
			publish = VComicPlus.PUBLISH_STATUS_FALSE;
			vComicAdminService.publishComicPlus(id, publish);
		}else if(action.equals("check")){
			//审核通过
			check = VComicPlus.CHECK_STATUS_TRUE;
			vComicAdminService.checkComicPlus(id, check);
		}else if(action.equals("uncheck")){
			//审核未通过
			check = VComicPlus.CHECK_STATUS_FALSE;
			vComicAdminService.checkComicPlus(id, check);
		}else if (action.equals("indexedit")) {
			//修改排序
			vComicAdminService.editIndex(id,index);
		}
		// Every action gets the same fixed reply, so the client cannot tell from it which branch
		// ran.
		response.getWriter().print("{\"status\":200,\"success\":true}");
	}
	
	//章节列表
	@RequestMapping(value = "/admin/vcomic_chapter.action", method = RequestMethod.GET)
	public String vcomic_chapter(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,VComicChapter vComicPage, Integer p, Boolean shotStatus) throws Exception {
		// Same paging setup as the comic list; shotStatus is accepted but not passed to the
		// service.
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<VComicChapter> listvc = vComicAdminService.getListVComicChapter(vComicPage, page);
		modelMap.put("listvc", listvc);
		modelMap.put("page", page);
		return "admin/vcomic_chapter";
	}
	//修改章节截图、审核、版权状态
	@RequestMapping(value = "/admin/vcomic_chapter_do_ajax.action", method = RequestMethod.POST)
	public void vcomic_chapter_do_ajax(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,String action,Integer id) throws Exception {
		Integer shot = VComicChapterPlus.SHOT_STATUS_DEFAULT;
		Integer check = VComicChapterPlus.CHECK_STATUS_DEFAULT;
		if(action.equals("shot")){
			shot = VComicChapterPlus.SHOT_STATUS_TRUE;
			vComicAdminService.shotComicChapterPlus(id, shot);
		}else if(action.equals("unshot")){
			shot = VComicChapterPlus.SHOT_STATUS_FALSE;
			vComicAdminService.shotComicChapterPlus(id, shot);
		}else if(action.equals("check")){
			//审核通过
			check = VComicChapterPlus.CHECK_STATUS_TRUE;
			vComicAdminService.checkComicChapterPlus(id, check);
		}else if(action.equals("uncheck")){
			//审核未通过
			check = VComicChapterPlus.CHECK_STATUS_FALSE;
			vComicAdminService.checkComicChapterPlus(id, check);
		}else if(action.equals("recheck")){
			//重新审核
			check = VComicChapterPlus.CHECK_STATUS_RECHECK;
			vComicAdminService.checkComicChapterPlus(id, check);
		}else if(action.equals("copyright")){
			//有版权
			check = VComicChapterPlus.COPY_STATUS_TRUE;
			vComicAdminService.copyRightChapterPlus(id, check);
		}else if(action.equals("uncopyright")){
			//无版权
			check = VComicChapterPlus.COPY_STATUS_FALSE;
			vComicAdminService.copyRightChapterPlus(id, check);
		}
		response.getWriter().print("{\"status\":200,\"success\":true}");
	}
	
	//切图应用商店主图
	@RequestMapping(value = "/admin/vcomic_appstore_cover.action")
	public void vcomic_appstore_cover(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,Integer id, Integer index) throws Exception {
		// Without an id nothing is written, leaving an empty response.
		if(id==null){
			return;
		}
		VComicUser user = null;
		VComicComics comic = vComicAdminService.getVComicComics(id, request);
		// The creation record is looked up by the loaded comic's id, so a missing comic throws
		// NullPointerException here. The user is attached only when both the creation and its user
		// exist, so the cover may be built without creator data.
		VComicCreation vcc = vComicAdminService.getSuperdao().get(VComicCreation.class, comic.getId());
		if(vcc != null && vcc.getUserId() != null ){
			user = vComicAdminService.getSuperdao().get(VComicUser.class, vcc.getUserId());
		}
		if(user != null){
			vcc.setUser(user);
			comic.setCreation(vcc);
		}
		Page p = new Page();
		// Page length 3 is passed with the pages query for this comic, and the resulting list goes
		// to AppStoreCover together with the comic.
		p.setPagelength(3);
		
		VComicPages vpage = new VComicPages();
		vpage.setComicId(id);
		List<VComicPages> listpage =  vComicAdminService.getListVComicPages(vpage, p, null);
		AppStoreCover cover = new AppStoreCover(comic, listpage, request);
		cover.getToResponse(response);
	}
	
	@RequestMapping(value = "/admin/vcomic_thumb_remove.action")
	public void vcomic_thumb_remove(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,Integer id, Integer pageId, Integer comicId) throws Exception {
		// comicId and pageId are independent, so either removal, both or neither can run. Each is
		// given the web app's real root path to locate files on disk.
		if(comicId!= null) {
			vComicAdminService.removeThumbAtVComic(comicId,  request.getSession().getServletContext().getRealPath("/"));
		}
		if(pageId != null) {
			vComicAdminService.removeThumbAtVComicPage(pageId, request.getSession().getServletContext().getRealPath("/"));
		}
		String referer = request.getHeader("referer");
		// The list page is the fallback only when the referer header is absent.
		response.sendRedirect(referer != null ? referer : "vcomic.action");
	
	}
}
