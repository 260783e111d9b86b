/*
 * Parameters of orders.get, the purchase records of the logged-in user, marked mustlogin. Apart
 * from the required fields list, every filter is optional: a page, a time range, and three
 * comma-separated id lists for magazines, chapters and comics. getMethodFields turns each
 * annotated field into a Field, and the two time bounds keep java.util.Date as their type.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.OrdersGetResponse;

import java.util.Date;

/**
 * Purchases of the logged-in user; with records in fields the VIP purchase records are added.
 */
@ApiMethodField(response = OrdersGetResponse.class, method = "orders.get", name = "获得购买记录", intro = "获得用户的购买记录,需要用户已经登录", host = "fh", mustlogin = true)
public class OrdersGet extends MethodBase implements Method {
	/**
	 * The default list id,title,chapter_title does not include records, so a caller gets the VIP
	 * purchase records only by naming records in fields.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title,chapter_title", demo = "id,title,chapter_title")
	String fields;
	/**
	 * page_no and page_size are declared the same way as in mags.get and specials.get.
	 */
	@ApiField(name = "page_no", intro = "当前第几页", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_no;
	@ApiField(name = "page_size", intro = "每页多少条", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_size;
	/**
	 * Date is both the declared type and the annotated type, so the documented Field type is Date
	 * and not String.
	 */
	@ApiField(name = "begin_time", intro = "开始时间", isMust = false, type = Date.class, defaultVal = "", demo = "")
	Date begin_time;
	@ApiField(name = "end_time", intro = "结束时间", isMust = false, type = Date.class, defaultVal = "", demo = "")
	Date end_time;
	/**
	 * Each id list is one string, for example 1,2,3. ComicsGetProcess splits lists like this with
	 * FormatText.getIntArr before putting them in an in clause.
	 */
	@ApiField(name = "mag_ids", intro = "多个杂志ID,逗号分割", isMust = false, type = String.class, defaultVal = "", demo = "1,2,3")
	String mag_ids;
	@ApiField(name = "chapter_ids", intro = "多个章节ID,逗号分割", isMust = false, type = String.class, defaultVal = "", demo = "1,2,3")
	String chapter_ids;
	@ApiField(name = "comic_ids", intro = "多个漫画ID,逗号分割", isMust = false, type = String.class, defaultVal = "", demo = "1,2,3")
	String comic_ids;

	@Override
	public ApiType getApiType() {
		// Shares getTypePay with the pay methods and the package methods.
		return ApiType.getTypePay();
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

	public String getMag_ids() {
		return mag_ids;
	}

	public void setMag_ids(String mag_ids) {
		this.mag_ids = mag_ids;
	}

	public String getChapter_ids() {
		return chapter_ids;
	}

	public void setChapter_ids(String chapter_ids) {
		this.chapter_ids = chapter_ids;
	}

	public String getComic_ids() {
		return comic_ids;
	}

	public void setComic_ids(String comic_ids) {
		this.comic_ids = comic_ids;
	}
}
