/*
 * Request bean for mag.chapters.get on host fh, which lists chapters as MagChaptersGetResponse.
 * The required fields list picks the columns. page_size and page_no select the page, with declared
 * defaults of 20 and 1. mag_id and mag_column_id narrow the listing to one magazine or one column.
 * The call is typed as an article API.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagChaptersGetResponse;

@ApiMethodField(

		method = "mag.chapters.get",
		name = "获得杂志章节列表",
		intro = "通过条件，获得章节的内容,2.0版本章节不再有作者",
		host = "fh",
		response = MagChaptersGetResponse.class

)
public class MagChaptersGet extends MethodBase implements Method {
	
	@ApiField(
			isMust = true,
			name = "fields",
			intro = "可以被显示的字段",
			type = String.class,
			defaultVal = "id,title",
			demo="id,title"
			)
	String fields;
	
	/**
	 * Rows per page; the declared default is 20, and page_no below has a declared default of 1.
	 */
	@ApiField(
			isMust = false,
			name = "page_size",
			intro = "每页多少条",
			type = Integer.class,
			defaultVal = "20",
			demo="20"
			)
	Integer page_size;
	
	@ApiField(
			isMust = false,
			name = "page_no",
			intro = "当前第几页",
			type = Integer.class,
			defaultVal = "1",
			demo="1"
			)
	Integer page_no;
	
	/**
	 * Sets no isMust, so whether it counts as required is left to the annotation's own default.
	 */
	@ApiField(
			name = "mag_id",
			intro = "杂志ID",
			defaultVal = "",
			type = Integer.class,
			demo = "30"
			)
	Integer mag_id;
	
	/**
	 * Column filter declared on one line; like mag_id, it sets no isMust.
	 */
	@ApiField(name = "mag_column_id", intro = "栏目ID",type = Integer.class,defaultVal = "",demo = "30")
	Integer mag_column_id;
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

	public Integer getPage_size() {
		return page_size;
	}

	public void setPage_size(Integer page_size) {
		this.page_size = page_size;
	}

	public Integer getPage_no() {
		return page_no;
	}

	public void setPage_no(Integer page_no) {
		this.page_no = page_no;
	}

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}

	public Integer getMag_column_id() {
		return mag_column_id;
	}

	public void setMag_column_id(Integer mag_column_id) {
		this.mag_column_id = mag_column_id;
	}
	
	
	
}
