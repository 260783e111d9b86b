/*
 * Serves the admin pages for ads. These are a paged list, the new and edit forms, and endpoints
 * that change ads through adAdminService, a field that comes from BaseAction because it is not
 * declared here. The list and form handlers fill the ModelMap and return a view name. The action
 * handlers check request fields, call the service, and then either redirect to the list or write a
 * JSON ResponseMessage. Before the list and edit views render, their ads get path fields from the
 * context path and the configured ad image folder.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.ResponseMessage;
import cn.prirorio.mobilecms.bean.Version;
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
public class AdminAdAction extends BaseAction {

	// 广告列表
	@RequestMapping(value = "/admin/ad.action", method = RequestMethod.GET)
	public String ad(HttpServletRequest request, HttpServletResponse response,
			ModelMap modelMap, Ad ad) throws Exception {
		// Makes sure getListAd receives a filter object even when nothing was bound from the
		// request.
		if (ad == null) {
			ad = new Ad();
		}

		// Paging state is read from the request, and the page length then comes from the
		// pagelength config key before the query uses it.
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<Ad> listad = adAdminService.getListAd(ad, page);

		// Sets path fields on every listed ad from the context path, the ad image folder and
		// config.getAdAppImg(), for the view to build image paths.
		Ad.setPathToListV2(listad, request.getContextPath(),
				Config.getMessage("img.path.ad"), config.getAdAppImg());
		modelMap.put("ad", ad);
		modelMap.put("listad", listad);
		modelMap.put("page", page);

		return "admin/ad";
	}

	// 添加广告
	@RequestMapping(value = "/admin/ad_new.action", method = RequestMethod.GET)
	public String ad_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Ad ad)
			throws Exception {
		modelMap.put("ad", ad);

		// Passes null as the ad id, where ad_edit passes the loaded ad's id to the same service
		// calls.
		List<Version> listversion = adAdminService.getListVersion(null);
		modelMap.put("listversion", listversion);

		List<App> listapp = adAdminService.getListApp(null);
		modelMap.put("listapp", listapp);

		return "admin/ad_new";
	}

	// 编辑广告
	@RequestMapping(value = "/admin/ad_edit.action", method = RequestMethod.GET)
	public String ad_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// Without an id there is nothing to load, so the admin error page is returned instead.
		if (id == null) {
			return PAGE_ERROR_ADMIN;
		}
		Ad ad = adAdminService.getAd(id);
		// Context path and image folder are set on the loaded ad so the edit view can build the
		// current image's path.
		ad.setContextpath(request.getContextPath());
		ad.setFilepath(Config.getMessage("img.path.ad"));
		modelMap.put("ad", ad);

		List<Version> listversion = adAdminService.getListVersion(ad.getId());
		modelMap.put("listversion", listversion);

		List<App> listapp = adAdminService.getListApp(ad.getId());
		modelMap.put("listapp", listapp);

		return "admin/ad_edit";
	}

	// 广告的增加修改操作
	@RequestMapping(value = "/admin/ad_do.action", method = RequestMethod.POST)
	public void ad_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			@RequestParam MultipartFile filethumb, Ad ad, String action,
			Integer[] versionIds, Integer[] appIds) throws Exception {
		// The selected version and app ids arrive as repeated request parameters and are attached
		// before the service sees the ad.
		ad.setVersionIds(versionIds);
		ad.setAppIds(appIds);
		if (action == null) {
			throw new Exception("action is null");
		}
		// Publish and title are required only when the action is not delete. For example,
		// action=add with an empty title throws "not find title" before any upload happens.
		if (action.equals("delete") == false) {
			if (ad.getPublish() == null || ad.getPublish().equals("")) {
				throw new Exception("not find publish");
			}
			if (ad.getTitle() == null || ad.getTitle().equals("")) {
				throw new Exception("not find title");
			}
		}

		int status = 0;
		Date date = new Date();
		// The one Date is shared by upload and getPathFromDate, so the stored thumb path and the
		// upload are derived from the same moment.
		File f = upload(request, filethumb, Config.getMessage("img.path.ad"),
				date);
		// A null f leaves thumb as it was bound from the request.
		if (f != null) {
			ad.setThumb(FormatText.getPathFromDate(date) + f.getName());
		}
		if (action.equals("edit")) {
			status = adAdminService.updateAd(ad);
		} else if (action.equals("add")) {
			status = adAdminService.saveAd(ad);
		}

		System.out.println("status :" + status);
		// Returns to the list with the ad's type as the type parameter.
		response.sendRedirect("ad.action?type=" + ad.getType());
	}

	// 广告的删除操作
	@RequestMapping(value = "/admin/ad_do_get.action", method = RequestMethod.GET)
	public void ad_do_get(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Ad ad,
			String action, Integer[] versionIds) throws Exception {
		ad.setVersionIds(versionIds);
		if (action == null) {
			throw new Exception("action is null");
		}
		if (action.equals("delete") == false) {
			if (ad.getPublish() == null || ad.getPublish().equals("")) {
				throw new Exception("not find publish");
			}
			if (ad.getTitle() == null || ad.getTitle().equals("")) {
				throw new Exception("not find title");
			}
		}

		// adtype stays 0 unless the action is delete, so other actions redirect with type=0.
		int adtype = 0;
		if (action.equals("delete")) {
			// The ad is reloaded before deletion because its type is needed for the redirect after
			// the row is gone.
			ad = adAdminService.getAd(ad.getId());
			adtype = ad.getType();
			adAdminService.deleteAd(ad.getId());
		}

		response.sendRedirect("ad.action?type=" + adtype);
	}

	// ajax 排序，上架，下架，删除
	@RequestMapping(value = "/admin/ad_do_ajax.action", method = RequestMethod.POST)
	public void app_do_ajax(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Ad ad,
			String action, String passwordedit, Integer[] ids, Integer index)
			throws Exception {
		if (action == null) {
			throw new Exception("action is null");
		}
		// Each action uses the single ad id bound from the request, except delete, which takes the
		// ids array.
		if (action.equals("indexedit")) {
			adAdminService.indexEdit(ad.getId(), index);
		} else if (action.equals("publish")) {
			adAdminService.publish(ad.getId());
		} else if (action.equals("unpublish")) {
			adAdminService.unpublish(ad.getId());
		} else if (action.equals("delete")) {
			adAdminService.deleteAd(ids);
		}

		// The reply always reports status 200 and success, because any failure has already thrown
		// before this point.
		ResponseMessage resp = new ResponseMessage();
		resp.setStatus(200);
		resp.setSuccess(true);
		response.getWriter().write(new JSONWriter().write(resp));
	}

}
