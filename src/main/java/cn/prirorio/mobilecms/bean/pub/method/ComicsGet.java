/*
 * Holds the filter, sort, paging and cover-size parameters for comics.get, answered with
 * ComicsGetResponse from host fh. Only the field list is marked required; every other field is
 * optional and stays null until it is set. Single-choice filters are boxed Integers, where null
 * means the filter is not applied. Multi-choice filters and id lists are Strings holding
 * comma-separated values, with no parsing or validation here.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicsGetResponse;

@ApiMethodField(response = ComicsGetResponse.class, method = "comics.get", name = "获得漫画列表", intro = "通过条件，获得漫画列表", host = "fh")
public class ComicsGet extends MethodBase implements Method {
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
	String fields;
	/**
	 * The value takes the form field:direction, for example hit_count:desc. The annotation's text
	 * names id:desc as the default, but its defaultVal is empty, so this field itself stays null
	 * when the caller gives no order.
	 */
	@ApiField(name = "order_by", intro = "排序,默认不填写id:desc,编辑推荐：editer:desc, 章节更新排序：chapter_time:desc, 评论数: comment_count:desc, 收藏数:favorite_count:desc, 人气:popular_value:desc, 点击:hit_count:desc, 剧情:hit_juqing_count:desc", isMust = false, type = String.class, defaultVal = "", demo = "默认不填写id:desc,编辑推荐：editer:desc, 章节更新排序：chapter_time:desc, 评论数: comment_count:desc, 收藏数:favorite_count:desc, 人气:popular_value:desc, 点击:hit_count")
	String order_by;
	/**
	 * No bounds are checked here. The page number and the page size below may arrive as null, zero
	 * or negative values.
	 */
	@ApiField(name = "page_no", intro = "当前第几页", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_no;
	@ApiField(name = "page_size", intro = "每页多少条", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_size;
	/**
	 * This field is stored as a String no matter which type the annotation lists.
	 */
	@ApiField(name = "keyword", intro = "关键字", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	String keyword;
	/**
	 * This is a boxed flag, so null, 0 and 1 are three distinct states: unset, off and on.
	 */
	@ApiField(name = "is_free", intro = "是否免费", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer is_free;
	/**
	 * The annotation lists 0 for no promotion, 1 for limited-time free and 2 for a price drop. The
	 * setter still accepts any Integer.
	 */
	@ApiField(name = "price_type", intro = "促销类型,0无任何促销,1限时免费,2冰点降价", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer price_type;
	/**
	 * This single-category id is described in the annotation as being superseded by the
	 * multi-choice cat_theme string. Both fields remain settable.
	 */
	@ApiField(name = "comic_cat_id", intro = "类别编号id, 锋绘v=2.0会采用cat_theme 取代这个标记", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer comic_cat_id;
	/**
	 * Codes for this filter and the three after it come from comic.cats.get. They are passed as
	 * comma-separated Strings, for example 0,1, so that several values can be chosen.
	 */
	@ApiField(name = "cat_form", intro = "创作形式,参照comic.cats.get 比如,0多格,1四格,2绘本,3插画. 支持多选", isMust = false, type = String.class, defaultVal = "", demo = "")
	String cat_form;
	@ApiField(name = "cat_sex", intro = "性别喜好,参照comic.cats.get,比如:0男生,1女生喜欢  支持多选", isMust = false, type = String.class, defaultVal = "", demo = "")
	String cat_sex;
	@ApiField(name = "cat_taste", intro = "口味,参照comic.cats.get,比如:0萌系,.. 支持多选", isMust = false, type = String.class, defaultVal = "", demo = "")
	String cat_taste;
	/**
	 * This multi-choice String takes the place of comic_cat_id. A value of 0,2 selects two themes
	 * at once.
	 */
	@ApiField(name = "cat_theme", intro = "题材分类,参照comic.cats.get,比如:0爱情,.. fh2.0支持.取代原有comic_cat_id 支持多选,逗号分割", isMust = false, type = String.class, defaultVal = "", demo = "")
	String cat_theme;
	@ApiField(name = "cat_type", intro = "内容分类,参照comic.cats.get,比如::0 剧情,1 搞笑,2美图", isMust = false, type = String.class, defaultVal = "", demo = "")
	String cat_type;
	/**
	 * The annotation gives 1 for finished and 0 for ongoing. Null leaves the finished state
	 * unfiltered.
	 */
	@ApiField(name = "is_over", intro = "是否已完结,1已完结,0未完结", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer is_over;
	/**
	 * The annotation gives 1 to list magazines and 0 to list comics.
	 */
	@ApiField(name = "is_mag", intro = "是否是杂志,1输出杂志,0输出漫画", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer is_mag;
	@ApiField(name = "special_id", intro = "专题编号", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer special_id;
	/**
	 * This is a year id, not necessarily a calendar year. When it is set, the annotation says all
	 * magazines for that year are returned.
	 */
	@ApiField(name = "mag_year", intro = "杂志年号,输入年号id,可以获得该年所有杂志列表", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer mag_year;
	/**
	 * This holds App Store identifiers, comma-separated, for looking comics up by their store
	 * entries.
	 */
	@ApiField(name = "iapids", intro = "通过appstore信息获得漫画列表 多个,用逗号分割", isMust = false, type = String.class, defaultVal = "", demo = "")
	String iapids;
	/**
	 * Several comic ids in one comma-separated String, for example 3,7,9.
	 */
	@ApiField(name = "comic_ids", intro = "多个漫画id,用逗号分割", isMust = false, type = String.class, defaultVal = "", demo = "")
	String comic_ids;
	/**
	 * The cover width, the cover height below and the crop flag after them are all optional
	 * Integers. They stay null unless the caller sets them.
	 */
	@ApiField(name = "cover_w", intro = "封面宽度", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer cover_w;
	@ApiField(name = "cover_h", intro = "封面高度", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer cover_h;
	@ApiField(name = "cover_c", intro = "封面是否裁减", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer cover_c;

	/**
	 * Returns the article type, the same as every class here except ComicShotFramesGet.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	/**
	 * The accessors are not in field order: comic_ids and the cover fields come first, and
	 * setFields sits apart from getFields. The order has no effect on behaviour.
	 */
	public String getComic_ids() {
		return comic_ids;
	}

	public void setComic_ids(String comic_ids) {
		this.comic_ids = comic_ids;
	}

	public String getFields() {
		return fields;
	}

	public Integer getCover_w() {
		return cover_w;
	}

	public void setCover_w(Integer cover_w) {
		this.cover_w = cover_w;
	}

	public Integer getCover_h() {
		return cover_h;
	}

	public void setCover_h(Integer cover_h) {
		this.cover_h = cover_h;
	}

	public Integer getCover_c() {
		return cover_c;
	}

	public void setCover_c(Integer cover_c) {
		this.cover_c = cover_c;
	}

	public void setFields(String fields) {
		this.fields = fields;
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

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public Integer getIs_free() {
		return is_free;
	}

	public void setIs_free(Integer is_free) {
		this.is_free = is_free;
	}

	public Integer getPrice_type() {
		return price_type;
	}

	public void setPrice_type(Integer price_type) {
		this.price_type = price_type;
	}

	public Integer getComic_cat_id() {
		return comic_cat_id;
	}

	public void setComic_cat_id(Integer comic_cat_id) {
		this.comic_cat_id = comic_cat_id;
	}

	public String getCat_form() {
		return cat_form;
	}

	public void setCat_form(String cat_form) {
		this.cat_form = cat_form;
	}

	public String getCat_sex() {
		return cat_sex;
	}

	public void setCat_sex(String cat_sex) {
		this.cat_sex = cat_sex;
	}

	public String getCat_taste() {
		return cat_taste;
	}

	public void setCat_taste(String cat_taste) {
		this.cat_taste = cat_taste;
	}

	public String getCat_theme() {
		return cat_theme;
	}

	public void setCat_theme(String cat_theme) {
		this.cat_theme = cat_theme;
	}

	public String getCat_type() {
		return cat_type;
	}

	public void setCat_type(String cat_type) {
		this.cat_type = cat_type;
	}

	public Integer getIs_over() {
		return is_over;
	}

	public void setIs_over(Integer is_over) {
		this.is_over = is_over;
	}

	public Integer getIs_mag() {
		return is_mag;
	}

	public void setIs_mag(Integer is_mag) {
		this.is_mag = is_mag;
	}

	public Integer getSpecial_id() {
		return special_id;
	}

	public void setSpecial_id(Integer special_id) {
		this.special_id = special_id;
	}

	public Integer getMag_year() {
		return mag_year;
	}

	public void setMag_year(Integer mag_year) {
		this.mag_year = mag_year;
	}

	public String getIapids() {
		return iapids;
	}

	public void setIapids(String iapids) {
		this.iapids = iapids;
	}

}
