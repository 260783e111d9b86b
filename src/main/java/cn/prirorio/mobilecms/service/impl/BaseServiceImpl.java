/*
 * Provides the shared base for service implementations: two injected SuperDao fields, with
 * superdao used by every helper here, plus helpers that validate a client code against developer,
 * app and version records, build the full per-app thumbnail list, rewrite image tags in detail
 * descriptions into linked thumbnails, and set chapter prices, free flags and cover images.
 * checkCode stores a successful lookup in the session, so a later call with the same code returns
 * without querying.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Adapter;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Thumb;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.enu.ThumbKey;
import cn.prirorio.mobilecms.bean.pub.ConfigInterface;
import cn.prirorio.mobilecms.bean.pub.Size;
import cn.prirorio.mobilecms.dao.SuperDao;
import cn.prirorio.mobilecms.service.BaseService;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.HtmlFilter;
import cn.prirorio.mobilecms.util.ImageUtil;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

public class BaseServiceImpl implements BaseService {
	@Autowired
	SuperDao superdao;
	
	/**
	 * Reachable only through its getter and setter; none of the helpers below use it.
	 */
	@Autowired
	SuperDao superdaoFh;
	
	

	@Override
	public SuperDao getSuperdao() {
		return superdao;
	}

	@Override
	public void setSuperdao(SuperDao superdao) {
		this.superdao = superdao;
	}

	
	@Override
	public SuperDao getSuperdaoFh() {
		return superdaoFh;
	}

	@Override
	public void setSuperdaoFh(SuperDao superdaoFh) {
		this.superdaoFh = superdaoFh;
	}

	public Date now() {
		Date now = new Date();
		return now;
	}

	/**
	 * Returns 200 when the code matches the session or resolves to published records, 211 for a
	 * null or empty code, 212 when shorter than nine characters, 213, 214 or 215 when no published
	 * developer, app or version matches, and 300 on any exception.
	 */
	public int checkCode(String code, HttpServletRequest request) {
		try {
			String codesrc = MobileSessionUtil.getSessionCode(request);
			if (codesrc != null && code != null && codesrc.equals(code)) {
				codesrc = null;
				return 200;
			} else {
				// 如果code为空或 长度不对
				if (code == null || code.equals("")) {
					return 211;
				}
				if (code.length() < 9) {
					return 212;
				}
				// 否则 查询 其对应的app
				String developerCode = code.substring(0, 3);
				String appCode = code.substring(3, 6);
				String versionCode = code.substring(6, 9);
				String adpaterCode = code.substring(9, code.length());
				Developer developer = new Developer();
				developer.setPublish(true);
				developer.setCompanyCode(developerCode);
				int count = 0;
				List<Developer> listdeveloper = this.getSuperdao().getList(
						developer);
				count = listdeveloper.size();

				if (count == 0) {
					return 213;
				} else {
					// When several rows match, the first one returned is used; the same holds for
					// the app and version lookups.
					developer = listdeveloper.get(0);
				}

				App app = new App();
				app.setAppCode(appCode);
				app.setPublish(true);
				app.setDeveloperId(developer.getId());
				List<App> listapp = this.getSuperdao().getList(app);
				count = listapp.size();
				if (count == 0) {
					return 214;
				} else {
					app = listapp.get(0);
				}
				Version version = new Version();
				version.setVersionCode(versionCode);
				version.setPublish(true);
				version.setAppId(app.getId());
				version.setDeveloperId(developer.getId());
				List<Version> listversion = this.getSuperdao().getList(version);
				count = listversion.size();
				if (count == 0) {
					return 215;
				} else {
					version = listversion.get(0);
					// 加载thumb
					List<Thumb> listthumb = getListThumb(version.getAppId());
					Map thumbMap = new HashMap();
					for (Thumb t : listthumb) {
						thumbMap.put(t.getKey(), t);
					}
					version.setThumbMap(thumbMap);

				}

				// 如果app存在，version存在，session中保存
				MobileSessionUtil.setSessionCode(request, code);
				// Storing the code lets the next call with the same code take the session match at
				// the top.
				MobileSessionUtil.setSessionVersion(request, version);
				return 200;

			}

		} catch (Exception e) {
			e.printStackTrace();
			return 300;
		} finally {
			Adapter adapter = null;
			App app = null;
			Developer developer = null;
		}
	}

	/**
	 * Returns exactly one Thumb per ThumbKey in enum order; a key with a stored row copies its
	 * height, width, cut flag and id, otherwise only appId and key are set, so the result lists
	 * every key even for an app with no stored sizes.
	 */
	private List<Thumb> getListThumb(Integer appId) {
		Thumb thumb = new Thumb();
		thumb.setAppId(appId);
		List<Thumb> listthumb = superdao.getList(thumb);
		List<Thumb> result = new ArrayList<Thumb>();

		ThumbKey[] tkeys = ThumbKey.values();
		for (int i = 0; i < tkeys.length; i++) {
			thumb = new Thumb();
			thumb.setAppId(appId);
			thumb.setKey(tkeys[i].toString());

			for (int j = 0; j < listthumb.size(); j++) {
				if (thumb.getKey().equals(listthumb.get(j).getKey())) {
					thumb.setHeight(listthumb.get(j).getHeight());
					thumb.setWidth(listthumb.get(j).getWidth());
					thumb.setIsCut(listthumb.get(j).getIsCut());
					thumb.setId(listthumb.get(j).getId());

					break;
				}

			}

			result.add(thumb);
		}

		return result;
	}

	/**
	 * Rewrites each detail's description in place.
	 */
	public void resizeListDetailImage(List<Detail> listdetail, Size size) {

		for (int i = 0; i < listdetail.size(); i++) {
			resizeListDetailImage(listdetail.get(i), size);
		}

	}

	/**
	 * 把描述中的图片换成缩略图，并链接到原图
	 */
	public void resizeListDetailImage(Detail detail, Size size) {
		String descnew = "";
		List<String> listsrc = new ArrayList<String>();
		String desc = detail.getDesc();
		if (desc == null) {

			return;
		}
		List<String> listimg = HtmlFilter.getFilter(
				"<\\s*img\\s+([^>]*)\\s*>", desc);

		String[] arrp = desc.split("<\\s*img\\s+([^>]*)\\s*>", -1);
		// A limit of -1 keeps trailing empty strings, so a desc ending in an img tag still has
		// one more part than it has images.
		if (listimg.size() == arrp.length - 1) {
			for (int j = 0; j < listimg.size(); j++) {
				List<String> listtmp = HtmlFilter.getFilter("src=\"([^\"]+)\"",
						listimg.get(j));
				if (listtmp.size() != 0) {
					String src = listtmp.get(0);
					// Drops the first five characters and the last one, so a match of src="a.jpg"
					// yields a.jpg.
					src = src.substring(5, src.length() - 1);
					listsrc.add(src);

				}
			}
		}

		// Each text part is followed by the link and thumbnail for the image at the same position;
		// if the counts differed no src was collected and the result keeps only the text around
		// the tags.
		descnew = "";
		for (int j = 0; j < arrp.length; j++) {
			descnew += arrp[j];
			if (listsrc.size() > j) {
				descnew += "<a alt=\"查看大图\" href=\"" + listsrc.get(j) + "\">"
						+ "<img src=\""
						+ ImageUtil.src2thumb(listsrc.get(j), size) + "\"/>"
						+ "</a>";
			}
		}
		detail.setDesc(descnew);

	}

	/**
	 * Changes chapters only for paid articles in the comic or article menu. The first freeChapter
	 * chapters in list order become free: with freeChapter 2 and five chapters, indices 0 and 1
	 * are free and 2-4 are paid. Comics also get prices, 0 for free chapters and priceChapter
	 * otherwise; articles get only the free flag.
	 */
	public void setChapterPrice(Integer magid, List<Chapter> listchapter) {
		Article art = this.getSuperdao().get(Article.class, magid);

		if (art != null && art.getMenuId().intValue() == Menu.MENU_COMIC
				&& art.getIsfree() == false) {
			for (int i = 0; i < listchapter.size(); i++) {
				// 如果当前page在副章列表内，设置价格为0，免费
				if (i < art.getFreeChapter()) {
					listchapter.get(i).setPrice(0.0F);
					listchapter.get(i).setIsfree(true);
				} else {

					listchapter.get(i).setPrice(art.getPriceChapter());
					listchapter.get(i).setIsfree(false);
				}
			}
		}

		if (art != null && art.getMenuId().intValue() == Menu.MENU_ARTICLE
				&& art.getIsfree() == false) {
			for (int i = 0; i < listchapter.size(); i++) {
				// 如果当前page在免费章节内，设置为免费
				if (i < art.getFreeChapter()) {
					listchapter.get(i).setIsfree(true);
				} else {

					listchapter.get(i).setIsfree(false);
				}
			}
			return;
		}

	}

	/**
	 * Each chapter without an image takes the thumb and createtime of the first detail in
	 * listdetail with its id, so list order decides the cover; chapters that already have an image
	 * keep it. A null chapter list returns before the path step.
	 */
	public void setChapterImg(List<Chapter> listchapter,
			List<Detail> listdetail, ConfigInterface config) {
		if (listchapter == null) {
			return;
		}
		for (int i = 0; i < listchapter.size(); i++) {
			for (int j = 0; j < listdetail.size(); j++) {
				if (listchapter.get(i).getId().intValue() == listdetail.get(j)
						.getChapterId().intValue()
						&& listchapter.get(i).getImg() == null) {
					listchapter.get(i).setImg(listdetail.get(j).getThumb());
					listchapter.get(i).setCreatetime(
							listdetail.get(j).getCreatetime());
					break;
				}

			}
		}

		
		// Applies the configured interface context path, detail image path and small icon setting
		// to the chapter list after the covers are chosen.
		Detail.setPathToListV2(listchapter, Config.getMessage("contextpath.interface"),
				Config.getMessage("img.path.detail"),config.getIconSmall());

	}

}
