/*
 * Admin pages for an app's thumbnail settings. thumnbaction loads the thumbs for one appId, gives
 * recognised keys a display title and renders the list. thumb_edit and thumb_do load and change
 * single thumbs through thumbAdminService, then redirect to the list for the same app. thumb_new
 * and thumb_do_ajax work on developer and app data through developerAdminService and
 * appAdminService, all inherited from BaseAction.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.ResponseMessage;
import cn.prirorio.mobilecms.bean.Thumb;
import cn.prirorio.mobilecms.bean.enu.ThumbKey;
import cn.prirorio.mobilecms.util.JSONWriter;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AdminThumbAction extends BaseAction {

	@RequestMapping(value = { "/admin/thumb.action" })
	public String thumnbaction(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, App app,
			Integer appId) throws Exception {
		ThumbKey[] thumbKeys = ThumbKey.values();

		// Thumbs are looked up by the appId request parameter.
		List<Thumb> list = thumbAdminService.getListThumb(appId);
		// give each known thumb key a display title
		for (int i = 0; i < list.size(); i++) {
			// Each key is tested with its own if statement; since the keys are distinct strings, a
			// thumb matches at most one of them. A key not listed here keeps the title the service
			// returned.
			if (list.get(i).getKey().equals("trend")) {
				list.get(i).setTitle("微博话题");
			}
			if (list.get(i).getKey().equals("news")) {
				list.get(i).setTitle("新闻横图");
			}
			if (list.get(i).getKey().equals("news2")) {
				list.get(i).setTitle("新闻内容图");
			}
			if (list.get(i).getKey().equals("article")) {
				list.get(i).setTitle("杂志封面");
			}
			if (list.get(i).getKey().equals("loading")) {
				list.get(i).setTitle("Loading");
			}
			if (list.get(i).getKey().equals("appicon")) {
				list.get(i).setTitle("应用图标");
			}
			if (list.get(i).getKey().equals("mag")) {
				list.get(i).setTitle("杂志封面");
			}
			if (list.get(i).getKey().equals("comic")) {
				// For comic and coolthumb the title is the ThumbKey constant's name, which is the
				// identifier itself, e.g. "comic".
				list.get(i).setTitle(ThumbKey.comic.name());
			}
			if (list.get(i).getKey().equals("coolimg")) {
				list.get(i).setTitle("酷图");
			}
			if (list.get(i).getKey().equals("coolthumb")) {
				list.get(i).setTitle(ThumbKey.coolthumb.name());
			}
			if (list.get(i).getKey().equals("magdetail")) {
				list.get(i).setTitle("杂志内容图");
			}
			if (list.get(i).getKey().equals("magdetailicon")) {
				list.get(i).setTitle("杂志内容缩略图");
			}
			if (list.get(i).getKey().equals("comicdetail")) {
				list.get(i).setTitle("漫画内容图");
			}
			if (list.get(i).getKey().equals("special1")) {
				list.get(i).setTitle("专题列表图");
			}
			if (list.get(i).getKey().equals("special2")) {
				list.get(i).setTitle("专题内容页图");
			}
			if (list.get(i).getKey().equals("d2mag")) {
				list.get(i).setTitle("二维码杂志");
			}
			if (list.get(i).getKey().equals("d2chapter")) {
				list.get(i).setTitle("二维码章节");
			}
			if (list.get(i).getKey().equals("d2channel")) {
				list.get(i).setTitle("二维码渠道");
			}
			if (list.get(i).getKey().equals("adwallpaper")) {
				list.get(i).setTitle("壁纸推广");
			}
		}
		modelMap.put("listthumb", list);
		return "admin/thumb";
	}

	@RequestMapping(value = { "/admin/thumb_edit.action" }, method = { RequestMethod.GET })
	public String thumb_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Thumb thumb)
			throws Exception {
		// With an id, the stored thumb replaces the bound one. Without an id, the bound Thumb,
		// filled from request parameters, goes to the form as it is, so the same view also serves
		// new entries.
		if (thumb.getId() != null) {
			thumb = thumbAdminService.getThumb(thumb.getId());
		}
		modelMap.put("thumb", thumb);
		return "admin/thumb_edit";
	}

	@RequestMapping(value = { "/admin/thumb_do.action" }, method = { RequestMethod.POST })
	public void thumb_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Thumb thumb,
			String action) throws Exception {

		// The action string chooses update, save, or delete by id.
		if (action.equals("edit")) {
			thumbAdminService.updateThumb(thumb);
		} else if (action.equals("add")) {
			thumbAdminService.saveThumb(thumb);
		} else if (action.equals("delete")) {
			thumbAdminService.deleteThumb(thumb.getId());
		}
		// MobileSessionUtil.setReleaseSystemTime runs after every branch, so an unrecognised
		// action also reaches it before the redirect.
		MobileSessionUtil.setReleaseSystemTime(request);
		// The appId query parameter returns the browser to the list for the same app, because
		// thumnbaction queries by appId.
		response.sendRedirect("thumb.action?appId=" + thumb.getAppId());
	}

	@RequestMapping(value = { "/admin/thumb_new.action" }, method = { RequestMethod.GET })
	public String thumb_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {

		// Loads developers with an empty Developer filter and no Page, then renders the app_new
		// view.
		List<Developer> listdeveloper = developerAdminService
				.getListDeveloper(new Developer(), null);
		modelMap.put("listdeveloper", listdeveloper);
		return "admin/app_new";
	}

	@RequestMapping(value = { "/admin/thumb_do_ajax.action" }, method = { RequestMethod.POST })
	public void thumb_do_ajax(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, App app,
			String action, String passwordedit, Integer[] ids) throws Exception {
		if (action == null) {
			throw new Exception("action is null");
		}
		if (app == null) {
			throw new Exception("app is null");
		}
		// This endpoint acts on App records through appAdminService. Publish and unpublish use the
		// bound app id, and delete uses the ids array.
		if (action.equals("publish")) {
			appAdminService.publish(app.getId());
		} else if (action.equals("unpublish")) {
			appAdminService.unpublish(app.getId());
		} else if (action.equals("delete")) {
			appAdminService.deleteApps(ids);
		}
		// A success reply with status 200 is written after any branch. An exception from the
		// service stops the request before it.
		ResponseMessage resp = new ResponseMessage();
		resp.setStatus(200);
		resp.setSuccess(true);
		response.getWriter().write(new JSONWriter().write(resp));
	}
}
