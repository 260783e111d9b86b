/*
 * Admin handlers for the thumbnails attached to a detail: a listing view, edit and fee forms,
 * multi-file upload, a new-thumbnail form, and delete and reorder by GET or ajax. Uploads go
 * through the upload helper into the detail image folder. Each saved thumbnail copies its menu,
 * article, chapter and detail ids from the parent detail. Form handlers redirect back to the
 * parent's edit page through getBackUrl.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Adapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.DetailThumb;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.ResponseMessage;
import cn.prirorio.mobilecms.util.Config;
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
public class AdminDetailThumbAction extends BaseAction {

	/**
	 * Builds a page from the request but puts nothing in the model, so the view receives no list.
	 */
	@RequestMapping(value = "/admin/detailthumb_img.action", method = RequestMethod.GET)
	public String DetailThumb(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			DetailThumb detailthumb, Integer p, Integer tagId) throws Exception {
		if (detailthumb == null) {
			detailthumb = new DetailThumb();
		}
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));

		return "admin/DetailThumb";
	}

	/**
	 * Loads the thumbnail for editing, with paths from "img.path.DetailThumb", along with all
	 * adapters. A missing id returns the admin error page.
	 */
	@RequestMapping(value = "/admin/detailthumb_edit.action", method = RequestMethod.GET)
	public String DetailThumb_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id,
			Integer menuId) throws Exception {
		if (id == null) {
			return PAGE_ERROR_ADMIN;
		}
		DetailThumb detailThumb = detailThumbAdminService.getDetailThumb(id);
		detailThumb.setContextpath(request.getContextPath());
		detailThumb.setFilepath(Config.getMessage("img.path.DetailThumb"));
		modelMap.put("DetailThumb", detailThumb);
		modelMap.put("menuId", menuId);

		Adapter adapter = new Adapter();
		List<Adapter> listadapter = adapterAdminService.getListAdapter(adapter,
				null);
		modelMap.put("listadapter", listadapter);

		adapter = null;

		return "admin/DetailThumb_edit";
	}

	/**
	 * DetailThumb保存更新
	 */
	@RequestMapping(value = "/admin/detailthumb_do.action", method = RequestMethod.POST)
	public void DetailThumb_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			@RequestParam MultipartFile[] filethumbs, DetailThumb thumbForm,
			String action) throws Exception {
		// A missing action or missing form data stops the request before the parent lookup and the
		// upload.
		if (action == null) {
			throw new Exception("action is null");
		}
		if (thumbForm == null) {
			throw new Exception("DetailThumb is null");
		}
		Date date = new Date();

		// The parent detail is looked up from the form's detailId before uploading, and it
		// supplies the ids copied to each new thumbnail.
		Detail detailsrc = detailThumbAdminService.getDetail(thumbForm
				.getDetailId());

		// 获取欲上传的文件
		File[] files = upload(request, filethumbs, Config
				.getMessage("img.path.detail"), date);

		DetailThumb detailthumb = null;
		// Each non-null uploaded file becomes a published thumbnail at index 0. Its thumb and
		// title are the stored file name, and its size is the file's byte length.
		if (action.equals("addthumb")) {
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					File f = files[i];
					if (f != null) {
						detailthumb = new DetailThumb();
						detailthumb.setThumb(f.getName());
						detailthumb.setCreatetime(date);
						detailthumb.setArticleId(detailsrc.getArticleId());
						detailthumb.setChapterId(detailsrc.getChapterId());
						detailthumb.setDetailId(detailsrc.getId());
						detailthumb.setIndex(0);
						detailthumb.setMenuId(detailsrc.getMenuId());
						detailthumb.setPublish(true);
						detailthumb.setSize(f.length());
						detailthumb.setTitle(f.getName());
						detailThumbAdminService.saveDetailThumb(detailthumb);

						f = null;
					}
				}

			}
		}

		// When nothing was saved, a bare thumbnail carrying the parent's ids still gives
		// getBackUrl its target. Otherwise the last saved thumbnail is used.
		if (detailthumb == null) {
			detailthumb = new DetailThumb();
			detailthumb.setArticleId(detailsrc.getArticleId());
			detailthumb.setChapterId(detailsrc.getChapterId());
			detailthumb.setDetailId(detailsrc.getId());
			detailthumb.setMenuId(detailsrc.getMenuId());
		}
		response.sendRedirect(getBackUrl(detailthumb));
	}

	/**
	 * For menuId 3, no article or chapter, and detailId 12, the result is
	 * detail_edit.action?menuId=3&id=12, which returns to the parent detail's edit form.
	 */
	private String getBackUrl(DetailThumb detailthumb) {
		String url = "detail_edit.action?menuId=" + detailthumb.getMenuId();
		if (detailthumb.getArticleId() != null) {
			url += "&articleId=" + detailthumb.getArticleId();
		}
		if (detailthumb.getChapterId() != null) {
			url += "&chapterId=" + detailthumb.getChapterId();
		}
		if (detailthumb.getDetailId() != null) {
			url += "&id=" + detailthumb.getDetailId();
		}
		return url;
	}

	@RequestMapping("/admin/detailthumb_do_get.action")
	public void DetailThumb_do_get(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			DetailThumb detailthumb, String action) throws Exception {
		int status = 0;
		// The thumbnail is read before the action runs, so its ids are still available for the
		// redirect after a delete.
		DetailThumb thumb = detailThumbAdminService.getDetailThumb(detailthumb
				.getId());
		if (action.equals("delete")) {
			status = detailThumbAdminService.deleteDetailThumb(detailthumb
					.getId());
		}
		if (action.equals("indexedit")) {
			status = detailThumbAdminService.indexEdit(detailthumb.getId(),
					detailthumb.getIndex());
		}

		System.out.println("status :" + status);
		response.sendRedirect(getBackUrl(thumb));
		return;
	}

	/**
	 * DetailThumb编辑修改
	 */
	@RequestMapping("/admin/detailthumb_do_ajax.action")
	public void DetailThumb_do_ajax(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			DetailThumb DetailThumb, String action, Integer id, Integer index,
			Integer[] ids) throws Exception {
		// Only indexedit stores a status, and that status is not sent back. The reply is always
		// status 200 with success.
		int status = 0;
		new JSONWriter();
		if (action.equals("indexedit")) {
			status = detailThumbAdminService.indexEdit(id, index);
		} else if (action.equals("publish")) {
			detailThumbAdminService.publish(id);
		} else if (action.equals("unpublish")) {
			detailThumbAdminService.unpublish(id);
		} else if (action.equals("delete")) {
			detailThumbAdminService.deleteDetailThumbs(ids);
		}

		ResponseMessage resp = new ResponseMessage();
		resp.setStatus(200);
		resp.setSuccess(true);
		response.getWriter().write(new JSONWriter().write(resp));

		return;
	}

	/**
	 * Echoes the menu, article and chapter ids to the new-thumbnail form.
	 */
	@RequestMapping(value = "/admin/DetailThumb_new.action", method = RequestMethod.GET)
	public String DetailThumb_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id,
			Integer menuId,Integer articleId,Integer chapterId) throws Exception {
		modelMap.put("menuId", menuId);
		modelMap.put("articleId", articleId);
		modelMap.put("chapterId", chapterId);

		return "admin/DetailThumb_new";
	}

	/**
	 * Fee form for a thumbnail, using the article image folder as its file path and the current
	 * time as "now".
	 */
	@RequestMapping(value = "/admin/DetailThumb_fee.action", method = RequestMethod.GET)
	public String DetailThumb_fee(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id,
			Integer menuId) throws Exception {

		if (id == null) {
			return PAGE_ERROR_ADMIN;
		}

		DetailThumb detailThumb = detailThumbAdminService.getDetailThumb(id);
		detailThumb.setContextpath(request.getContextPath());
		detailThumb.setFilepath(Config.getMessage("img.path.article"));
		modelMap.put("DetailThumb", detailThumb);
		modelMap.put("menuId", menuId);
		modelMap.put("now", new Date());
		return "admin/DetailThumb_fee_new";
	}

}
