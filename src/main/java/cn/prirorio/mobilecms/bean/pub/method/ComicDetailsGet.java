/*
 * Request bean for comic.details.get, which lists the content pages of comics. Pages can be
 * filtered by one or several comics, by chapters or by creation form, with ordering and paging.
 * Only fields is required. Its eight parameters and their defaults match ComicDetailsPlusGet one
 * for one, and the Plus request adds shots and frames when asked for them.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsGetResponse;

@ApiMethodField(response = ComicDetailsGetResponse.class, method = "comic.details.get", name = "获得漫画内容列表", intro = "通过条件,获得漫画的内容页列表", host = "fh")
public class ComicDetailsGet extends MethodBase implements Method {
	/**
	 * Columns of each page. The default "id,img,title" gives the page ID, its image and its title.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,img,title", demo = "id,img,title")
	String fields;
	/**
	 * A single comic. comic_ids below takes several at once.
	 */
	@ApiField(name = "comic_id", intro = "漫画ID", isMust = false, type = Integer.class, defaultVal = "", demo = "30")
	Integer comic_id;
	/**
	 * Several comics in one comma string. For example, "1,2,3" asks for the pages of comics 1, 2
	 * and 3 together.
	 */
	@ApiField(name = "comic_ids", intro = "多个漫画ID,逗号分割", isMust = false, type = String.class, defaultVal = "", demo = "1,2,3")
	String comic_ids;
	/**
	 * Chapter filter as a comma string, such as "1,2,3".
	 */
	@ApiField(name = "comic_chapter_ids", intro = "章节ID,多个,逗号分割", isMust = false, type = String.class, defaultVal = "", demo = "1,2,3")
	String comic_chapter_ids;
	/**
	 * Creation-form codes as defined by comic.cats.get. Several may be given, so the demo "0,1"
	 * selects both form 0 and form 1.
	 */
	@ApiField(name = "cat_form", intro = "创作形式,参照comic.cats.get,支持多选", isMust = false, type = String.class, defaultVal = "", demo = "0,1")
	String cat_form;
	/**
	 * By the intro, the default order is by page number. The only alternative it names is
	 * "id:desc": a column, a colon, then a direction.
	 */
	@ApiField(name = "order_by", intro = "排序,默认按页码,可选id:desc", isMust = false, type = String.class, defaultVal = "", demo = "id:desc")
	String order_by;
	/**
	 * By the intro, the page is 1 when omitted. defaultVal is empty.
	 */
	@ApiField(name = "page_no", intro = "当前第几页,不填写默认为1", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_no;
	/**
	 * By the intro, the page size is 1000 when omitted. That is far above the 10 or 20 used by the
	 * comment and favorites lists, and it too appears only in the text.
	 */
	@ApiField(name = "page_size", intro = "每页多少条,不填写默认为1000", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_size;

	/**
	 * getTypeArticle(), the same type as ComicGet and ComicDetailsPlusGet.
	 */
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

	public String getComic_ids() {
		return comic_ids;
	}

	public void setComic_ids(String comic_ids) {
		this.comic_ids = comic_ids;
	}

	public String getComic_chapter_ids() {
		return comic_chapter_ids;
	}

	public void setComic_chapter_ids(String comic_chapter_ids) {
		this.comic_chapter_ids = comic_chapter_ids;
	}

	public String getCat_form() {
		return cat_form;
	}

	public void setCat_form(String cat_form) {
		this.cat_form = cat_form;
	}

	public String getOrder_by() {
		return order_by;
	}

	public void setOrder_by(String order_by) {
		this.order_by = order_by;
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
