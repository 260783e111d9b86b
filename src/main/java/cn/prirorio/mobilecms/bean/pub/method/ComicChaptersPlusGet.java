/*
 * Request bean for the comic.chapters.plus.get API method. It holds five parameters as fields,
 * each named exactly as in its @ApiField, with plain getters and setters. The class annotation
 * ties it to ComicChaptersPlusGetResponse and host "fh". getApiType reports getTypeArticle(), the
 * same type as ComicGet, ComicPlusGet and the details requests.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicChaptersPlusGetResponse;

/**
 * Chapters of a comic; with comic_details in fields each chapter also carries its pages
 * (and shots and frames when those are in fields too).
 */
@ApiMethodField(response = ComicChaptersPlusGetResponse.class, method = "comic.chapters.plus.get", name = "获得漫画章节及内容", intro = "获得漫画章节列表,fields中包含comic_details时同时获得章节的内容", host = "fh")
public class ComicChaptersPlusGet extends MethodBase implements Method {
	/**
	 * Comma-separated list of the columns to return. The default asks for id, title, vol,
	 * page_total, price and is_free. By the class intro, adding comic_details to this list is what
	 * brings each chapter's content into the response.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title,vol,page_total,price,is_free", demo = "id,title,vol,page_total,price,is_free")
	String fields;
	/**
	 * Required. Because the field is an Integer, it stays null until set, so a comic ID that was
	 * never given is kept apart from 0.
	 */
	@ApiField(name = "comic_id", intro = "漫画ID", isMust = true, type = Integer.class, defaultVal = "", demo = "30")
	Integer comic_id;
	/**
	 * Optional list of chapters, sent as one string such as "1,2,3" rather than as a list of
	 * numbers.
	 */
	@ApiField(name = "comic_chapter_ids", intro = "章节ID,多个,逗号分割", isMust = false, type = String.class, defaultVal = "", demo = "1,2,3")
	String comic_chapter_ids;
	/**
	 * Paging. The annotation defaults are page 1 and 20 rows per page, stated in defaultVal itself
	 * rather than only in the intro.
	 */
	@ApiField(name = "page_no", intro = "当前第几页", isMust = false, type = Integer.class, defaultVal = "1", demo = "1")
	Integer page_no;
	@ApiField(name = "page_size", intro = "每页多少条", isMust = false, type = Integer.class, defaultVal = "20", demo = "20")
	Integer page_size;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public Integer getComic_id() {
		return comic_id;
	}

	public void setComic_id(Integer comic_id) {
		this.comic_id = comic_id;
	}

	public String getComic_chapter_ids() {
		return comic_chapter_ids;
	}

	public void setComic_chapter_ids(String comic_chapter_ids) {
		this.comic_chapter_ids = comic_chapter_ids;
	}

	public Integer getPage_no() {
		return page_no;
	}

	public void setPage_no(Integer page_no) {
		this.page_no = page_no;
	}

	public Integer getPage_size() {
		return page_size;
	}

	public void setPage_size(Integer page_size) {
		this.page_size = page_size;
	}
}
