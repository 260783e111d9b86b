/*
 * Request bean for visual.comments.get, which lists the comments on one visual item a page at a
 * time. Unlike the add method, it carries no mustlogin flag. Its four parameters are stored as
 * plain fields with getters and setters, and VisualCommentsGetResponse is named as the reply type.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.VisualCommentsGetResponse;

@ApiMethodField(response = VisualCommentsGetResponse.class, method = "visual.comments.get", name = "获得视觉/酷图的评论", intro = "通过条件，评论列表", host = "all")
public class VisualCommentsGet extends MethodBase implements Method {

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	/**
	 * Marked mandatory, yet it also declares a default column list, id,createtime,desc,username,
	 * which is the same list given as the demo.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,createtime,desc,username", demo = "id,createtime,desc,username")
	String fields;
	@ApiField(name = "visual_id", intro = "视觉ID", isMust = true, type = Integer.class, defaultVal = "", demo = "12")
	Integer visual_id;

	/**
	 * Paging is optional and has an empty default, so the field stays null when the value is
	 * absent; this class sets no fallback itself.
	 */
	@ApiField(name = "page_size", intro = "每页多少条", isMust = false, type = Integer.class, defaultVal = "", demo = "12")
	Integer page_size;

	@ApiField(name = "page_no", intro = "当前第几页", isMust = false, type = Integer.class, defaultVal = "", demo = "12")
	Integer page_no;

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public Integer getVisual_id() {
		return visual_id;
	}

	public void setVisual_id(Integer visual_id) {
		this.visual_id = visual_id;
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

}
