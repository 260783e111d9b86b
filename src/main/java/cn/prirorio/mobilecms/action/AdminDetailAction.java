/*
 * Serves the admin screens for detail records: the paged listing, the ordering screen, edit and
 * new forms, the fee form, saving with image uploads, single and ajax actions, and the editor's
 * image upload. Save handlers check their input, store uploaded files in a date-based folder
 * through the upload helper, read image size with ImageIO, call detailAdminService, then redirect
 * to the listing built by getBackUrl. View handlers fill the ModelMap with the record and its
 * lookup lists and return a view name. Image paths are attached to records from configured folders
 * through Detail.setPathToListV2 and setPathToObjV2.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Adapter;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.DetailThumb;
import cn.prirorio.mobilecms.bean.Fee;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.ResponseMessage;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.JSONWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.IIOException;
import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

@Controller
public class AdminDetailAction extends BaseAction {
	/**
	 * Lists details one page at a time, with the page length read from the "pagelength" config
	 * key. A tagId narrows the filter to that single tag, and images resolve with the detail icon
	 * setting.
	 */
	@RequestMapping(value = "/admin/detail.action", method = RequestMethod.GET)
	public String Detail(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Detail detail,
			Integer p, Integer tagId) throws Exception {
		if (detail == null) {
			detail = new Detail();
		}
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		if (tagId != null){
			detail.setTags(new Integer[]{tagId});
		}
		List<Detail> listdetail = detailAdminService
				.getListDetail(detail, page);
		Detail.setPathToListV2(listdetail, request.getContextPath(),
				Config.getMessage("img.path.detail"),config.getDetailIcon());
		modelMap.put("listdetail", listdetail);
		modelMap.put("page", page);
		modelMap.put("detail", detail);

		// Clears the page held by the adapter service's DAO before the tag list is loaded.
		adapterAdminService.getSuperdao().setPage(null);
		List<Tag> listtag = null;
		listtag = detailAdminService.getListTag(null);
		modelMap.put("listtag", listtag);
		return "admin/detail";
	}

	/**
	 * Uses the same filter as the listing, but with a page length of 999 so nearly every match
	 * shows on one ordering screen. Images resolve with the description image setting instead of
	 * the icon.
	 */
	@RequestMapping(value = "/admin/detail_index.action", method = RequestMethod.GET)
	public String detail_index(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Detail detail,
			Integer p, Integer tagId) throws Exception {
		if (detail == null) {
			detail = new Detail();
		}
		Page page = new Page(request);
		page.setPagelength(999);
		if (tagId != null){
			detail.setTags(new Integer[]{tagId});
		}
		List<Detail> listdetail = detailAdminService
				.getListDetail(detail, page);
		Detail.setPathToListV2(listdetail, request.getContextPath(),
				Config.getMessage("img.path.detail"),config.getDetailDescImg());
		modelMap.put("listdetail", listdetail);
		modelMap.put("page", page);
		modelMap.put("detail", detail);
		return "admin/detail_index";
	}

	/**
	 * Stores the submitted ordering for detailIds, then sends the browser back to the page it came
	 * from. If the referer is missing or names another host, no redirect is sent and the response
	 * stays empty.
	 */
	@RequestMapping(value = "/admin/detail_index_do.action", method = RequestMethod.POST)
	public void detail_index_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Detail detail,
			Integer p, Integer[] detailIds) throws Exception {
		detailAdminService.updateIndex(detailIds);
		String referer = request.getHeader("referer");
		if (referer != null && isLocalReferer(request, referer)) {
			response.sendRedirect(referer);
		}
		return;
	}

	/**
	 * Accepts a relative referer, meaning one with no scheme and no authority, or an absolute one
	 * whose host equals the request's server name, ignoring case and port. For example
	 * "/admin/detail_index.action" has no host, scheme or authority and passes. A referer naming
	 * another host fails, as does any string URI cannot parse.
	 */
	private boolean isLocalReferer(HttpServletRequest request, String referer) {
		try {
			URI uri = new URI(referer);
			String host = uri.getHost();
			if (host == null) {
				return uri.getScheme() == null && uri.getRawAuthority() == null;
			}
			return host.equalsIgnoreCase(request.getServerName());
		} catch (URISyntaxException e) {
			return false;
		}
	}

	/**
	 * Fills the edit form with the detail, the articles, the adapters, the tags for its tag ids,
	 * its thumbnails and its apps. Thumbnail paths use the "contextpath.interface" config value
	 * instead of the request context path.
	 */
	@RequestMapping(value = "/admin/detail_edit.action", method = RequestMethod.GET)
	public String Detail_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id,
			Integer menuId) throws Exception {
		if (id == null) {
			return PAGE_ERROR_ADMIN;
		}
		
		List<Article> listarticle = detailAdminService.getListArticle();
		modelMap.put("listarticle", listarticle);

		Detail detail = detailAdminService.getDetail(id);
		Detail.setPathToObjV2(detail, request.getContextPath(),
				Config.getMessage("img.path.detail"),config.getDetailDescImg());
		modelMap.put("detail", detail);
		modelMap.put("menuId", menuId);

		Adapter adapter = new Adapter();
		List<Adapter> listadapter = adapterAdminService.getListAdapter(adapter,
				null);
		modelMap.put("listadapter", listadapter);

		List<Tag> listtag = detailAdminService.getListTag(detail.getTags());
		modelMap.put("listtag", listtag);

		DetailThumb detailthumb = new DetailThumb();
		detailthumb.setDetailId(id);
		List<DetailThumb> listthumb = detailThumbAdminService
				.getListDetailThumb(detailthumb, null);
		DetailThumb.setPathToListV2(listthumb, Config.getMessage("contextpath.interface"),
				Config.getMessage("img.path.detail"),config.getDetailDescImg());
		modelMap.put("listthumb", listthumb);
		
		List<App> listapp = detailAdminService.getListApp(detail.getId());
		modelMap.put("listapp", listapp);
		
		adapter = null;

		return "admin/detail_edit";
	}

	/**
	 * detail保存更新
	 */
	@RequestMapping(value = "/admin/detail_do.action", method = RequestMethod.POST)
	public void Detail_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			@RequestParam MultipartFile[] filethumb, Detail detail,
			String action, Integer defaultthumb,Integer[] appIds) throws Exception {
		// Both checks run before the upload, so a request missing either stores no files.
		if (action == null) {
			throw new Exception("action is null");
		}
		if (detail == null) {
			throw new Exception("Detail is null");
		}
		
		
		detail.setAppId(appIds);
		if (detail.getMenuId() == null || detail.getMenuId().equals("")) {
			throw new Exception("not find menuid");
		} else {
			// An unset publish flag and an unset isfree flag both default to true.
			if (detail.getPublish() == null || detail.getPublish().equals("")) {
				detail.setPublish(true);
			}
			if(detail.getIsfree() == null){
				detail.setIsfree(true);
			}
			int status = 0;
			// The same date chooses the upload folder and, through FormatText.getPathFromDate, the
			// stored thumb path, so the two agree.
			Date date = new Date();
			// 获取欲上传的文件
			File[] files = upload(request, filethumb, Config
					.getMessage("img.path.detail"), date);

			if (defaultthumb == null) {
				defaultthumb = 0;
			}

			// In edit mode only the first uploaded file is examined, and its thumb, size,
			// dimensions and extension go onto the detail. Without a file, updateDetail is called
			// with no image fields set here.
			if (action.equals("edit")) {
				if (files != null) {
					File f = files[0];
					if (f != null) {
						BufferedImage fi = ImageIO.read(f);
						// ImageIO.read returns null when no registered reader can decode the file,
						// so a non-image stops the request with message m001 before the update.
						if (fi == null) {
							setErrmsg("m001");
							response.sendRedirect("../error/message.action?m=" + getErrmsg());
							return;
						}
						detail.setImgHeight(fi.getHeight());
						detail.setImgWidth(fi.getWidth());
						detail.setImgExt(FormatText.getExt(filethumb[0]
								.getOriginalFilename()));
						detail.setImgSize(f.length());
						// The thumb is stored relative to the image folder, as the date-derived
						// subpath followed by the saved file name.
						detail.setThumb(FormatText.getPathFromDate(date)
								+ f.getName());
						
						f = null;
						fi.flush();
						fi = null;
					}

				}

				status = detailAdminService.updateDetail(detail);
				
				if(detail.getIsfree() == null){
					detail.setIsfree(true);
				}

			} else if (action.equals("add")) {

				// Add mode calls saveDetail once per uploaded file, reusing the same Detail object
				// and overwriting its image fields each time.
				boolean titleFlag = false;
				try{
				if (files != null) {
					for (int i = 0; i < filethumb.length; i++) {
						File f = files[i];
						if (f != null) {
							BufferedImage fi = ImageIO.read(f);
							if (fi == null) {
								throw new IIOException("Unsupported Image Type");
							}
							detail.setImgHeight(fi.getHeight());
							detail.setImgWidth(fi.getWidth());
							detail.setImgExt(FormatText.getExt(filethumb[i]
									.getOriginalFilename()));
							detail.setImgSize(f.length());
							detail.setThumb(FormatText.getPathFromDate(date)
									+ f.getName());

							// A blank title sets titleFlag for the rest of the loop, so each file
							// then uses its own original name. With a blank title and files a.jpg
							// and b.jpg, the first save is titled a.jpg and the second b.jpg.
							if (detail.getTitle() == null
									|| detail.getTitle().equals(""))
								titleFlag = true;

							if (titleFlag){
								detail.setTitle(filethumb[i]
									.getOriginalFilename());
							}
							f = null;
							fi.flush();
							fi = null;
						}
						detail.setIndex(0);
						detail.setCommentCount(0);
						detail.setPointNumber(0);
						detail.setPoint(0f);
						
						
						
						status = detailAdminService.saveDetail(detail);
					}
					
				}
				}catch(IIOException e){
					// An unsupported image becomes an error redirect with message m001, and files
					// earlier in the loop have already been saved.
					if(e.getMessage().equals("Unsupported Image Type")){
						System.out.println("不支持这个格式的图片");
					}
					e.printStackTrace();
					setErrmsg("m001");
					response.sendRedirect("../error/message.action?m=" + getErrmsg());
					return;
				}

			}

			System.out.println("status :" + status);
			response.sendRedirect(getBackUrl(detail));
			return;
		}
	}

	/**
	 * Builds a redirect, relative to the current admin path, back to the listing. For menuId 3,
	 * articleId 7 and no chapter, the result is detail.action?menuId=3&articleId=7.
	 */
	private String getBackUrl(Detail detail) {
		String url = "detail.action?menuId=" + detail.getMenuId();
		if (detail.getArticleId() != null) {
			url += "&articleId=" + detail.getArticleId();
		}
		if (detail.getChapterId() != null) {
			url += "&chapterId=" + detail.getChapterId();
		}
		return url;
	}

	/**
	 * Handles delete and index change over GET, and an action matching neither only redirects. It
	 * then returns to the listing for the detail's menu, article and chapter.
	 */
	@RequestMapping("/admin/detail_do_get.action")
	public void Detail_do_get(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Detail detail,
			String action) throws Exception {
		int status = 0;

		if (action.equals("delete")) {
			status = detailAdminService.deleteDetail(detail.getId());
		}
		if (action.equals("indexedit")) {
			status = detailAdminService.indexEdit(detail.getId(), detail.getIndex());
		}

		System.out.println("status :" + status);
		response.sendRedirect(getBackUrl(detail));
		return;

	}

	/**
	 * detail编辑修改
	 */
	@RequestMapping("/admin/detail_do_ajax.action")
	public void Detail_do_ajax(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Detail detail,
			String action, Integer id, Integer index, Integer[] ids)
			throws Exception {
		// Delete works on the ids array, while the other actions take one id. The reply always
		// reports status 200 and success, whichever action ran, or if none did.
		if (action.equals("indexedit")) {
			detailAdminService.indexEdit(id, index);
		} else if (action.equals("publish")) {
			detailAdminService.publish(id);
		} else if (action.equals("unpublish")) {
			detailAdminService.unpublish(id);
		} else if (action.equals("delete")) {
			detailAdminService.deleteDetails(ids);
		}

		ResponseMessage resp = new ResponseMessage();
		resp.setStatus(200);
		resp.setSuccess(true);
		response.getWriter().write(new JSONWriter().write(resp));

		return;
	}

	/**
	 * Echoes the menu, article and chapter ids so the new form can preselect them. It loads tags
	 * and apps passing null where the edit form passes the record's own values.
	 */
	@RequestMapping(value = "/admin/detail_new.action", method = RequestMethod.GET)
	public String detail_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id,
			Integer menuId,Integer articleId,Integer chapterId,Integer[] appIds) throws Exception {
		modelMap.put("menuId", menuId);
		modelMap.put("articleId", articleId);
		modelMap.put("chapterId", chapterId);

		// 默认tag的选择
		List<Tag> listtag = detailAdminService.getListTag(null);
		modelMap.put("listtag", listtag);
		
		List<Article> listarticle = detailAdminService.getListArticle();
		modelMap.put("listarticle", listarticle);
		
		List<App> listapp = detailAdminService.getListApp(null);
		modelMap.put("listapp", listapp);
		

		return "admin/detail_new";
	}

	/**
	 * Only the first matching fee is put in the model, and when none exists there is no "fee"
	 * entry. The file path uses the article image folder.
	 */
	@RequestMapping(value = "/admin/detail_fee.action", method = RequestMethod.GET)
	public String detail_fee(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id,
			Integer menuId) throws Exception {

		if (id == null) {
			return PAGE_ERROR_ADMIN;
		}

		Detail detail = detailAdminService.getDetail(id);
		detail.setContextpath(request.getContextPath());
		detail.setFilepath(Config.getMessage("img.path.article"));
		// 查找收费
		Fee fee = new Fee();
		fee.setDetailId(id);
		List<Fee> listfee = feeAdminService.getListFee(fee, null);
		if (listfee.size() > 0) {
			modelMap.put("fee", listfee.get(0));
		}
		modelMap.put("detail", detail);
		modelMap.put("menuId", menuId);
		modelMap.put("now", new Date());
		return "admin/detail_fee_new";
	}

	@RequestMapping(value = "/admin/detail_up.action", method = RequestMethod.POST)
	public void detail_up(HttpServletRequest request,
			HttpServletResponse response, @RequestParam MultipartFile picdata,
			String pictitle, ModelMap modelMap) throws Exception {
		String title = pictitle;
		String fileName = "";
		String state = "SUCCESS";
		Date now = new Date();

		// Matches only a trailing extension in lower case, or JPG and PNG in upper case.
		// "shot.PNG" passes, while "shot.GIF" and "shot.JPEG" are rejected with a state message.
		Pattern reg = Pattern.compile("[.](jpg|png|jpeg|gif|JPG|PNG)$");
		// 创建 Matcher 对象
		Matcher matcher = reg.matcher(picdata.getOriginalFilename());
		if (matcher.find()) {
			File f = upload(request, picdata, Config
					.getMessage("img.path.detail"), now);
			DetailThumb thumb = new DetailThumb();
			thumb.setTitle(pictitle);
			thumb.setThumb(f.getName());
			thumb.setSize(f.length());
			fileName = f.getName();

			detailAdminService.detailUp(thumb);

			// The ampersand is replaced first, so the entities added after it are not escaped a
			// second time.
			title = title.replace("&", "&amp;").replace("'", "&apos;")
					.replace("\"", "&quot;").replace("<", "&lt;").replace(
							">", "&gt;");
		} else {
			state = "文件类型不允许！";
		}

		// The url is the context path, the configured image folder, the date subpath and then the
		// file name, which stays empty when the file was rejected.
		String filePath = request.getContextPath()
				+ Config.getMessage("img.path.detail")
				+ FormatText.getPathFromDate(now);

		// The reply is assembled by hand with single quotes, not through JSONWriter.
		String reJson = "{'url':'" + filePath + "/" + fileName + "','title':'"
				+ title + "','state':'" + state + "'}";
		response.getWriter().print(reJson);
	}
}
