/*
 * Spring MVC admin controller for a QR-code section: it lists, creates, edits and deletes mags,
 * chapters, channels and links through the d2AdminService inherited from BaseAction, and renders
 * QR images pointing at a mag or chapter scan URL. Each list view builds a Page from the request,
 * sizes it from the pagelength setting and passes the form-bound bean to the service as its
 * filter. Create and edit forms keep the Referer as r; the POST handlers save or update, then call
 * redirectBack, which follows r only when isLocalTarget accepts it and otherwise goes to the
 * section's list page. Delete handlers run over GET and redirect using the Referer header
 * directly.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.D2Channel;
import cn.prirorio.mobilecms.bean.D2Chapter;
import cn.prirorio.mobilecms.bean.D2Link;
import cn.prirorio.mobilecms.bean.D2Mag;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.JSONWriter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Hashtable;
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
public class Admin2DAction extends BaseAction {

	/**
	 * Standalone entry point, not called by the request handlers: it encodes a fixed URL as a
	 * 370x370 QR PNG and writes it to a local file.
	 */
	public static void main(String args[]) {
		String text = "http://wap.dm.10086.cn/portalone/u.do?id=433395";
		try {
			int width = 370;
			int height = 370;
			String format = "png";

			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

			BitMatrix bitMatrix = new MultiFormatWriter()
					.encode(text, BarcodeFormat.QR_CODE, width, height, hints);// 生成矩形
			File outputFile = new File("e:/new.png");
			FileOutputStream out = new FileOutputStream(outputFile);
			try {
				MatrixToImageWriter.writeToStream(bitMatrix, format, out);
			} finally {
				// Closing in finally releases the file handle even when writing the image throws.
				out.close();
			}
			bitMatrix.clear();
			bitMatrix = null;
			hints.clear();
			hints = null;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Paged mag list; isDel is forced to 0 on the bound filter bean, overriding any isDel value
	 * sent with the request.
	 */
	@RequestMapping(value = "/admin/2d_mag.action", method = RequestMethod.GET)
	public String d2_mag(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, D2Mag d2mag,
			Integer p) throws Exception {
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		d2mag.setIsDel(0);
		List<D2Mag> listmag = d2AdminService.getList2DMag(d2mag, page);
		modelMap.put("listmag", listmag);
		modelMap.put("page", page);

		return "admin/2d_mag";
	}

	@RequestMapping(value = "/admin/2d_mag_new.action", method = RequestMethod.GET)
	public String d2_mag_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap) throws Exception {
		// The Referer is handed to the form as r so the save handler can return the user to the
		// page they came from.
		modelMap.put("r", request.getHeader("referer"));
		return "admin/2d_mag_new";
	}

	@RequestMapping(value = "/admin/2d_mag_edit.action", method = RequestMethod.GET)
	public String d2_mag_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		modelMap.put("mag", d2AdminService.get2DMag(id));
		modelMap.put("r", request.getHeader("referer"));
		return "admin/2d_mag_edit";
	}

	@RequestMapping(value = "/admin/2d_mag_do.action", method = RequestMethod.POST)
	public void d2_mag_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String action,
			D2Mag d2mag, String r, @RequestParam MultipartFile cover_file)
			throws Exception {
		Date now = new Date();
		// When upload returns null, no cover path is set here and the cover field stays as bound
		// from the form.
		File f_cover = super.upload(request, cover_file,
				Config.getMessage("img.path.2d"), now);
		if (f_cover != null) {
			// The stored value is the date-based path prefix for now joined with the saved file's
			// name, so it is relative to the img.path.2d folder.
			d2mag.setCover(FormatText.getPathFromDate(now) + f_cover.getName());
		}

		// Action values other than add and edit write nothing but still redirect.
		if (action.equals("add")) {
			d2mag.setCreatetime(now);
			d2mag.setIsDel(0);
			d2mag.setViewCount(0);
			d2AdminService.save2DMag(d2mag);
		} else if (action.equals("edit")) {
			// Edit also overwrites createtime with now and resets isDel to 0; viewCount is set
			// only on add.
			d2mag.setCreatetime(now);
			d2mag.setIsDel(0);
			d2AdminService.update2DMag(d2mag);
		}
		redirectBack(request, response, r, "2d_mag.action");
	}

	/**
	 * Deletion runs over GET; the redirect uses the Referer header rather than r, still checked by
	 * redirectBack.
	 */
	@RequestMapping(value = "/admin/2d_mag_do_get.action", method = RequestMethod.GET)
	public void d2_mag_doget(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String action,
			D2Mag d2mag, String r) throws Exception {
		if (action.equals("delete")) {
			d2AdminService.delete2DMag(d2mag.getId());
		}
		redirectBack(request, response, request.getHeader("referer"),
				"2d_mag.action");
	}

	/**
	 * Same paging and isDel filter as the mag list, plus the parent mag looked up by magId for
	 * display.
	 */
	@RequestMapping(value = "/admin/2d_chapter.action", method = RequestMethod.GET)
	public String d2_chapter(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			D2Chapter d2chapter, Integer p, Integer magId) throws Exception {
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		d2chapter.setIsDel(0);
		List<D2Chapter> listchapter = d2AdminService.getList2DChapter(
				d2chapter, page);
		modelMap.put("mag", d2AdminService.get2DMag(magId));
		modelMap.put("listchapter", listchapter);
		modelMap.put("page", page);

		return "admin/2d_chapter";
	}

	@RequestMapping(value = "/admin/2d_chapter_new.action", method = RequestMethod.GET)
	public String d2_chapter_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer magId)
			throws Exception {
		modelMap.put("mag", d2AdminService.get2DMag(magId));
		modelMap.put("r", request.getHeader("referer"));
		return "admin/2d_chapter_new";
	}

	@RequestMapping(value = "/admin/2d_chapter_edit.action", method = RequestMethod.GET)
	public String d2_chapter_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		D2Chapter chapter = null;
		// The chapter is fetched first because its magId selects the mag shown with it.
		modelMap.put("chapter", chapter = d2AdminService.get2DChapter(id));
		modelMap.put("mag", d2AdminService.get2DMag(chapter.getMagId()));
		modelMap.put("r", request.getHeader("referer"));
		return "admin/2d_chapter_edit";
	}

	@RequestMapping(value = "/admin/2d_chapter_do.action", method = RequestMethod.POST)
	public void d2_chapter_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String action,
			D2Chapter d2chapter, String r, @RequestParam MultipartFile img_file)
			throws Exception {
		Date now = new Date();
		File f_img = super.upload(request, img_file,
				Config.getMessage("img.path.2d"), now);
		if (f_img != null) {
			d2chapter.setImg(FormatText.getPathFromDate(now) + f_img.getName());
		}

		if (action.equals("add")) {
			d2chapter.setCreatetime(now);
			d2chapter.setIsDel(0);
			d2chapter.setViewCount(0);
			d2AdminService.save2DChapter(d2chapter);
		} else if (action.equals("edit")) {
			d2chapter.setCreatetime(now);
			d2chapter.setIsDel(0);
			d2AdminService.update2DChapter(d2chapter);
		}
		// The fallback here is the mag list, not a chapter list.
		redirectBack(request, response, r, "2d_mag.action");
	}

	@RequestMapping(value = "/admin/2d_chapter_do_get.action", method = RequestMethod.GET)
	public void d2_chapter_doget(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String action,
			D2Chapter d2chapter, String r) throws Exception {
		if (action.equals("delete")) {
			d2AdminService.delete2DChapter(d2chapter.getId());
		}
		redirectBack(request, response, request.getHeader("referer"),
				"2d_mag.action");
	}

	/**
	 * Unlike mags and chapters, the channel filter bean is passed through without forcing isDel.
	 */
	@RequestMapping(value = "/admin/2d_channel.action", method = RequestMethod.GET)
	public String d2_channel(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			D2Channel d2channel, Integer p, Integer magId) throws Exception {
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));

		List<D2Channel> listchannel = d2AdminService.getList2DChannel(
				d2channel, page);
		modelMap.put("listchannel", listchannel);
		modelMap.put("page", page);

		return "admin/2d_channel";
	}

	@RequestMapping(value = "/admin/2d_channel_new.action", method = RequestMethod.GET)
	public String d2_channel_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer magId)
			throws Exception {
		modelMap.put("r", request.getHeader("referer"));
		return "admin/2d_channel_new";
	}

	@RequestMapping(value = "/admin/2d_channel_edit.action", method = RequestMethod.GET)
	public String d2_channel_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		modelMap.put("channel", d2AdminService.get2DChannel(id));
		modelMap.put("r", request.getHeader("referer"));
		return "admin/2d_channel_edit";
	}

	@RequestMapping(value = "/admin/2d_channel_do.action", method = RequestMethod.POST)
	public void d2_channel_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String action,
			D2Channel d2channel, String r, @RequestParam MultipartFile icon_file)
			throws Exception {
		Date now = new Date();
		File f_icon = super.upload(request, icon_file,
				Config.getMessage("img.path.2d"), now);
		if (f_icon != null) {
			d2channel.setIcon(FormatText.getPathFromDate(now)
					+ f_icon.getName());
		}

		// Channels get no createtime, isDel or viewCount values here; only the icon path is added
		// before saving.
		if (action.equals("add")) {
			d2AdminService.save2DChannel(d2channel);
		} else if (action.equals("edit")) {
			d2AdminService.update2DChannel(d2channel);
		}
		redirectBack(request, response, r, "2d_channel.action");
	}

	@RequestMapping(value = "/admin/2d_channel_do_get.action", method = RequestMethod.GET)
	public void d2_channel_doget(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String action,
			D2Channel d2channel, String r) throws Exception {
		if (action.equals("delete")) {
			d2AdminService.delete2DChannel(d2channel.getId());
		}
		redirectBack(request, response, request.getHeader("referer"),
				"2d_channel.action");
	}

	/**
	 * Mag and chapter are looked up only when their ids are given, so the view can show which
	 * target the links belong to.
	 */
	@RequestMapping(value = "/admin/2d_link.action", method = RequestMethod.GET)
	public String d2_link(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, D2Link d2link,
			Integer p, Integer magId) throws Exception {
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));

		List<D2Link> listlink = d2AdminService.getList2DLink(d2link, page);
		if (magId != null) {
			modelMap.put("mag", d2AdminService.get2DMag(magId));
		}
		if (d2link.getChapterId() != null) {
			modelMap.put("chapter",
					d2AdminService.get2DChapter(d2link.getChapterId()));
		}
		modelMap.put("listlink", listlink);
		modelMap.put("page", page);

		return "admin/2d_link";
	}

	/**
	 * Builds the new-link form, offering only channels that have no link yet for the same type,
	 * magId and chapterId.
	 */
	@RequestMapping(value = "/admin/2d_link_new.action", method = RequestMethod.GET)
	public String d2_link_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer magId,
			Integer chapterId, Integer type) throws Exception {
		if (magId != null) {
			modelMap.put("mag", d2AdminService.get2DMag(magId));
		}
		if (chapterId != null) {
			modelMap.put("chapter", d2AdminService.get2DChapter(chapterId));
		}
		// Passing null instead of a Page asks for channels without the paging the list views use.
		List<D2Channel> listchannel = d2AdminService.getList2DChannel(
				new D2Channel(), null);

		D2Link link = new D2Link();
		link.setType(type);
		link.setMagId(magId);
		link.setChapterId(chapterId);
		// A D2Link built from type, magId and chapterId serves as the filter for the links already
		// made for this target.
		List<D2Link> listlink = d2AdminService.getList2DLink(link, null);

		// drop channels that already have a link for this target
		for (int i = 0; i < listchannel.size(); i++) {
			for (int j = 0; j < listlink.size(); j++) {
				// Ids are compared with intValue so two equal Integer objects match even when they
				// are different instances.
				if (listchannel.get(i).getId().intValue() == listlink.get(j)
						.getChannelId().intValue()) {
					listchannel.remove(i);
					// Stepping i back keeps the index on the element that shifted down: with
					// channels 1, 2, 3 and a link on channel 2, index 1 is removed, i returns to
					// 0, the loop moves to 1, and channel 3 is checked next.
					i--;
					break;
				}
			}
		}

		modelMap.put("channels", listchannel);
		modelMap.put("r", request.getHeader("referer"));

		return "admin/2d_link_new";
	}

	@RequestMapping(value = "/admin/2d_link_edit.action", method = RequestMethod.GET)
	public String d2_link_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		D2Link link = null;
		// The link is fetched first because its channelId, magId and chapterId drive the lookups
		// below.
		modelMap.put("link", link = d2AdminService.get2DLink(id));
		if (link.getChannelId() != null) {
			modelMap.put("channel",
					d2AdminService.get2DChannel(link.getChannelId()));
		}
		if (link.getMagId() != null) {
			modelMap.put("mag", d2AdminService.get2DMag(link.getMagId()));
		}
		if (link.getChapterId() != null) {
			modelMap.put("chapter",
					d2AdminService.get2DChapter(link.getChapterId()));
		}
		// The edit form lists every channel without the filtering done for new links, so the
		// link's current channel stays in the list.
		modelMap.put("channels",
				d2AdminService.getList2DChannel(new D2Channel(), null));
		modelMap.put("r", request.getHeader("referer"));
		return "admin/2d_link_edit";
	}

	@RequestMapping(value = "/admin/2d_link_do.action", method = RequestMethod.POST)
	public void d2_link_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String action,
			D2Link d2link, String r) throws Exception {
		// A link without a channelId is not saved; the user is just sent back.
		if (d2link.getChannelId() == null) {
			redirectBack(request, response, r, "2d_link.action");
			return;
		}
		// createtime is stamped with the current time on both add and edit.
		d2link.setCreatetime(new Date());

		if (action.equals("add")) {
			d2AdminService.save2DLink(d2link);
		} else if (action.equals("edit")) {
			d2AdminService.update2DLink(d2link);
		}
		redirectBack(request, response, r, "2d_link.action");
	}

	@RequestMapping(value = "/admin/2d_link_do_get.action", method = RequestMethod.GET)
	public void d2_link_doget(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String action,
			D2Link d2link, String r) throws Exception {
		if (action.equals("delete")) {
			d2AdminService.delete2DLink(d2link.getId());
		}
		redirectBack(request, response, request.getHeader("referer"),
				"2d_link.action");
	}

	/**
	 * Streams a QR code PNG for a mag or chapter scan URL; same Java name as the link list handler
	 * but a different signature and route.
	 */
	@RequestMapping(value = "/admin/2d_img.action", method = RequestMethod.GET)
	public void d2_link(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String action,
			Integer magId, Integer chapterId, Integer type) throws Exception {
		String text = "";
		// Type 0 encodes the mag id and type 1 the chapter id, e.g. type 0 with magId 42 gives a
		// URL ending in "?m=42"; other types leave text empty.
		if (type == 0) {
			text = "http://2d.comics.example/scan.action?m=" + magId;
		} else if (type == 1) {
			text = "http://2d.comics.example/scan.action?c=" + chapterId;
		}
		// The content type is set before any bytes are written to the response.
		response.setContentType("image/png");
		int width = 370;
		int height = 370;
		String format = "png";

		Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

		BitMatrix bitMatrix = new MultiFormatWriter().encode(text,
				BarcodeFormat.QR_CODE, width, height, hints);// 生成矩形
		// The PNG is written straight into the response body with no file on disk.
		MatrixToImageWriter.writeToStream(bitMatrix, format, response.getOutputStream());
		bitMatrix.clear();
		bitMatrix = null;
		// flushBuffer sends the buffered image bytes and commits the response.
		response.flushBuffer();
		hints.clear();
		hints = null;

	}

	/**
	 * Returns comics whose title matches as JSON text printed directly to the response, with no
	 * view; the chapter search below works the same way.
	 */
	@RequestMapping(value = "/admin/2d_link_search_mag.action", method = RequestMethod.GET)
	public void d2_link_search_mag(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String title)
			throws Exception {
		List<VComicComics> list = d2AdminService.getComicByTitle(title);
		response.getWriter().print(new JSONWriter().write(list));
	}

	@RequestMapping(value = "/admin/2d_link_search_chapter.action", method = RequestMethod.GET)
	public void d2_link_search_chapter(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String title)
			throws Exception {
		List<VComicChapter> list = d2AdminService.getChapterByTitle(title);
		response.getWriter().print(new JSONWriter().write(list));
	}

	private void redirectBack(HttpServletRequest request,
			HttpServletResponse response, String target, String fallback)
			throws Exception {
		if (isLocalTarget(request, target)) {
			response.sendRedirect(target);
		} else {
			response.sendRedirect(fallback);
		}
	}

	private boolean isLocalTarget(HttpServletRequest request, String target) {
		// A target starting with "//" names another host while keeping the current scheme, so it
		// is turned down with null and empty targets.
		if (target == null || target.length() == 0 || target.startsWith("//")) {
			return false;
		}
		try {
			URI uri = new URI(target);
			// With no scheme, only a plain relative or absolute path with no authority part is
			// accepted.
			if (uri.getScheme() == null) {
				return uri.getRawAuthority() == null;
			}
			// The scheme is lowercased so "HTTP" and "HTTPS" pass too; any other scheme, such as
			// mailto, is refused.
			String scheme = uri.getScheme().toLowerCase();
			if (!scheme.equals("http") && !scheme.equals("https")) {
				return false;
			}
			return uri.getHost() != null
					&& uri.getHost().equalsIgnoreCase(request.getServerName());
		} catch (URISyntaxException e) {
			return false;
		}
	}

}
