/*
 * Spring MVC controller for comic specials, which are named groups of comics with images and link
 * text, built on the inherited vComicAdminService. GET screens list specials, show one special
 * with its linked comics, or show its image form. The edit form searches comics through an AJAX
 * endpoint that returns JSON. Form posts then add or remove special–comic links or upload the two
 * images, and each post redirects back to the referring page. A separate AJAX post switches a
 * special's publish flag and answers with a fixed JSON status.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.LinkSpecialComic;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicSpecial;
import cn.prirorio.mobilecms.bean.VComicSpecialPlus;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.JSONWriter;

import java.io.File;
import java.util.ArrayList;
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

/**
 * comic action
 * */
@Controller
public class AdminVComicSpecialAction extends BaseAction {
	/**
	 * Lists specials that match the bound VComicSpecial filter, using a Page sized by the
	 * "pagelength" config key.
	 */
	@RequestMapping(value = "/admin/vcomic_special.action", method = RequestMethod.GET)
	public String article(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			VComicSpecial vComicSpecial, Integer p, Boolean hasShot)
			throws Exception {
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<VComicSpecial> listvcs = vComicAdminService.getListVComicSpecial(
				vComicSpecial, page);

		modelMap.put("listvcs", listvcs);
		modelMap.put("page", page);
		return "admin/vcomic_special";
	}

	/**
	 * Loads the special and the comics currently linked to it, so the edit page can show both.
	 */
	@RequestMapping(value = "/admin/vcomic_special_edit.action", method = RequestMethod.GET)
	public String vcomic_special_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));

		VComicSpecial vcs = vComicAdminService.getVComicSpecial(id, request);

		List<VComicComics > listcomic = vComicAdminService.getComicsFrompecial(id);
		modelMap.put("vcs", vcs);
		modelMap.put("page", page);
		modelMap.put("listcomic", listcomic);
		return "admin/vcomic_special_edit";
	}

	/**
	 * Loads the special whose images and link fields the vcomic_special_edit_img form edits.
	 */
	@RequestMapping(value = "/admin/vcomic_special_edit_img.action", method = RequestMethod.GET)
	public String vcomic_special_edit_img(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));

		VComicSpecial vcs = vComicAdminService.getVComicSpecial(id, request);

		vComicAdminService.getComicsFrompecial(id);
		modelMap.put("vcs", vcs);
		modelMap.put("page", page);
		return "admin/vcomic_special_edit_img";
	}

	/**
	 * 对专题添加漫画,ajax输出
	 * */
	@RequestMapping(value = "/admin/vcomic_special_searchcomic_ajax.action", method = RequestMethod.GET)
	public void vcomic_special_searchcomic_ajax(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String name,
			Page page) throws Exception {

		// Search results are capped at 20 per page here, overriding any length bound from the
		// request.
		page.setPagelength(20);
		// The search text goes into a blank VComicComics that serves as the filter; the two
		// trailing nulls are passed through to the service unchanged.
		VComicComics comic = new VComicComics();
		comic.setName(name);
		List<VComicComics> listcomic = vComicAdminService
				.getListVComicForCheck(comic, page, null, null);
		// The comic list is written straight to the response as JSON, with no view name returned.
		response.getWriter().print(new JSONWriter().write(listcomic));

	}

	/**
	 * 漫画专题-漫画-编辑
	 * */
	@RequestMapping(value = "/admin/vcomic_special_edit_do.action")
	public void vcomic_special_edit_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer[] comicIds,
			Integer specialId, String action, Integer comicId)
			throws Exception {

		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		// action must be present, because a missing one makes equals throw NullPointerException;
		// "edit" links every id in comicIds to specialId through the service.
		if (action.equals("edit")) {
			vComicAdminService.saveLinkSpecial(comicIds, specialId);
		}
		// "delete" removes one link, found by the specialId and comicId pair, through the
		// service's generic dao delete.
		if (action.equals("delete")) {
			LinkSpecialComic link = new LinkSpecialComic();
			link.setSpecialId(specialId);
			link.setComicId(comicId);
			vComicAdminService.getSuperdao().delete(link);
		}
		// The client is sent back to the page it came from, or to the specials list when no
		// Referer header was sent.
		String referer = request.getHeader("referer");
		response.sendRedirect(referer != null ? referer : "vcomic_special.action");

	}

	/**
	 * 发布漫画专题
	 * */
	@RequestMapping(value = "/admin/vcomic_special_do_ajax.action", method = RequestMethod.POST)
	public void vcomic_do_ajax(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String action,
			Integer id) throws Exception {
		List<Integer> ids = new ArrayList<Integer>();
		// Any action other than "publish" leaves publish false, so action "foo" still calls
		// publishComicSpecial(id, false) and unpublishes.
		Boolean publish = false;
		if (action.equals("publish")) {
			publish = true;
		} else if (action.equals("unpublish")) {
			publish = false;
		}
		vComicAdminService.publishComicSpecial(id, publish);
		// The success JSON is written by hand and sent whatever the service call did, as long as
		// it threw nothing.
		response.getWriter().print("{\"status\":200,\"success\":true}");
	}

	@RequestMapping(value = "/admin/vcomic_special_edit_img_do.action", method = RequestMethod.POST)
	public void vcomic_special_edit_img_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer specialId,
			@RequestParam MultipartFile img1_file,
			@RequestParam MultipartFile img2_file, String img, String img2,
			String linkName, String linkUrl, String intro) throws Exception {

		// Both images are uploaded into the "img.path.special" folder, each with its own
		// timestamp.
		Date date = new Date();
		File f = upload(request, img1_file,
				Config.getMessage("img.path.special"), date);
		// The second timestamp is one millisecond later, so the two upload calls get different
		// dates; date2 is reused below to build img2's stored path.
		Date date2 = new Date(date.getTime() + 1L);
		File f2 = upload(request, img2_file,
				Config.getMessage("img.path.special"), date2);

		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));

		// The posted text fields are copied over the loaded special first, so a blank form field
		// clears the stored value.
		VComicSpecialPlus vcs = vComicAdminService.getVComicSpecialPlus(
				specialId, request);
		vcs.setImg(img);
		vcs.setImg2(img2);
		vcs.setLinkName(linkName);
		vcs.setLinkUrl(linkUrl);
		vcs.setIntro(intro);

		// When an upload produced a file, its stored path replaces the posted img string; the path
		// is the date-derived folder from FormatText.getPathFromDate followed by the saved file
		// name. When upload yields null, the posted img string stays.
		if (f != null) {
			vcs.setImg(FormatText.getPathFromDate(date) + f.getName());
		}
		if (f2 != null) {
			vcs.setImg2(FormatText.getPathFromDate(date2) + f2.getName());
		}
		// One update persists the text fields and both image paths together.
		vComicAdminService.updateVComicSpecialPlus(vcs, request);



		String referer = request.getHeader("referer");
		response.sendRedirect(referer != null ? referer : "vcomic_special.action");
	}

}
