/*
 * Request bean for wallpapers.get, which lists wallpapers filtered by theme category, time window,
 * keyword and ids, with a sort order and image sizes for phone and pad. The annotation turns
 * caching off and asks for no login. Besides plain getter and setter pairs, the class offers
 * static helpers that build the current Date or a midnight a given number of days away, plus
 * constants for two named sort orders.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.WallpapersGetResponse;

import java.util.Calendar;
import java.util.Date;

@ApiMethodField(response = WallpapersGetResponse.class, method = "wallpapers.get", name = "获得壁纸列表", intro = "获得壁纸列表", host = "all", cacheNeed = false)
public class WallpapersGet extends MethodBase implements Method {
	
	/**
	 * Sort keys written as field:direction, matching the order_by demo. id:desc is the default
	 * listed there; the demo also names random, which has no constant.
	 */
	public static String TYPE_ORDER_BY_NEW = "id:desc";
	public static String TYPE_ORDER_BY_DOWNLOAD = "download:desc";

	/**
	 * Returns a fresh Date for the current instant on each call.
	 */
	public static Date getDateNow() {
		return new Date();
	}

	/**
	 * day is unboxed when it is passed to Calendar.add, so a null argument throws
	 * NullPointerException. Negative values move back in time and positive values move forward.
	 */
	public static Date getDatePrev(Integer day) {
		Calendar ca = Calendar.getInstance();
		// midnight today, shifted by the given number of days
		ca.set(Calendar.HOUR_OF_DAY, 0);
		ca.set(Calendar.MINUTE, 0);
		ca.set(Calendar.SECOND, 0);
		// Calendar.add carries over into the month and year. On the first of a month, day = -1
		// lands on the last day of the previous month, and day = 0 keeps today.
		ca.add(Calendar.DATE, day);
		return ca.getTime();
	}

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	/**
	 * A comma-separated list of columns; the default is id,title.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
	String fields;
	@ApiField(name = "page_no", intro = "当前第几页", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_no;
	@ApiField(name = "page_size", intro = "每页多少条", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_size;
	/**
	 * Theme categories as one comma-separated string, allowing several choices. The intro points
	 * to comic.cats.get for valid values and says this field replaces comic_cat_id.
	 */
	@ApiField(name = "cat_theme", intro = "题材分类,参照comic.cats.get,比如:0爱情,.. fh2.0支持.取代原有comic_cat_id 支持多选,逗号分割", isMust = false, type = String.class, defaultVal = "", demo = "")
	String cat_theme;

	/**
	 * Typed as Date, not String. begin_time and end_time are each optional and held independently,
	 * so either may be null.
	 */
	@ApiField(name = "begin_time", intro = "开始时间", isMust = false, type = Date.class, defaultVal = "", demo = "")
	Date begin_time;

	@ApiField(name = "end_time", intro = "结束时间", isMust = false, type = Date.class, defaultVal = "", demo = "")
	Date end_time;

	@ApiField(name = "keyword", intro = "关键词", isMust = false, type = String.class, defaultVal = "", demo = "")
	String keyword;

	/**
	 * A free-form string; nothing in this class checks it against the TYPE_ORDER_BY constants.
	 */
	@ApiField(name = "order_by", intro = "排序方式", isMust = false, type = String.class, defaultVal = "", demo = "最新上传(默认),id:desc ; 最热下载: download:desc;随机random")
	String order_by;
	/**
	 * Several ids in one comma-separated string, as in the demo 1,2,3; this class does not split
	 * or parse it.
	 */
	@ApiField(name = "ids", intro = "通过id查询,可以输入多个", isMust = false, type = String.class, defaultVal = "", demo = "1,2,3")
	String ids;

	/**
	 * Width, height and crop flag for phone images; each is an optional Integer and stays null
	 * when absent.
	 */
	@ApiField(name = "phone_t_w", intro = "phone图宽", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer phone_t_w;
	@ApiField(name = "phone_t_h", intro = "phone图高", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer phone_t_h;
	@ApiField(name = "phone_t_c", intro = "phone图是否裁减", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer phone_t_c;

	/**
	 * The same three settings for pad images, set independently of the phone ones.
	 */
	@ApiField(name = "pad_t_w", intro = "pad图宽", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer pad_t_w;
	@ApiField(name = "pad_t_h", intro = "pad图高", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer pad_t_h;
	@ApiField(name = "pad_t_c", intro = "pad图是否裁减", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer pad_t_c;

	public Integer getPhone_t_w() {
		return phone_t_w;
	}

	public void setPhone_t_w(Integer phone_t_w) {
		this.phone_t_w = phone_t_w;
	}

	public Integer getPhone_t_h() {
		return phone_t_h;
	}

	public void setPhone_t_h(Integer phone_t_h) {
		this.phone_t_h = phone_t_h;
	}

	public Integer getPhone_t_c() {
		return phone_t_c;
	}

	public void setPhone_t_c(Integer phone_t_c) {
		this.phone_t_c = phone_t_c;
	}

	public Integer getPad_t_w() {
		return pad_t_w;
	}

	public void setPad_t_w(Integer pad_t_w) {
		this.pad_t_w = pad_t_w;
	}

	public Integer getPad_t_h() {
		return pad_t_h;
	}

	public void setPad_t_h(Integer pad_t_h) {
		this.pad_t_h = pad_t_h;
	}

	public Integer getPad_t_c() {
		return pad_t_c;
	}

	public void setPad_t_c(Integer pad_t_c) {
		this.pad_t_c = pad_t_c;
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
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

	public String getCat_theme() {
		return cat_theme;
	}

	public void setCat_theme(String cat_theme) {
		this.cat_theme = cat_theme;
	}

	public Date getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(Date begin_time) {
		this.begin_time = begin_time;
	}

	public Date getEnd_time() {
		return end_time;
	}

	public void setEnd_time(Date end_time) {
		this.end_time = end_time;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getOrder_by() {
		return order_by;
	}

	public void setOrder_by(String order_by) {
		this.order_by = order_by;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

}
