/*
 * Parameters of mag.resource.get, which returns a magazine's effects, shots and media.
 * getMethodFields reads the three annotated fields into Field entries keyed fields, mag_id and
 * mag_chapter_ids, and the setters fill in each value.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagResourceGetResponse;

@ApiMethodField(response = MagResourceGetResponse.class, method = "mag.resource.get", name = "获得杂志中的特效资源", intro = "获得杂志的特效,镜头和媒体", host = "fh")
public class MagResourceGet extends MethodBase implements Method {
	/**
	 * fields is required but has the default list id,x,y,w,h, which is the same default as
	 * mag.shots.get.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,x,y,w,h", demo = "id,x,y,w,h")
	String fields;
	@ApiField(name = "mag_id", intro = "杂志ID", isMust = true, type = Integer.class, defaultVal = "", demo = "1")
	Integer mag_id;
	/**
	 * Several chapter ids go in one comma-separated string, for example 1,2,3.
	 */
	@ApiField(name = "mag_chapter_ids", intro = "章节ID,可以输入多个章节编号,英文逗号分割", isMust = false, type = Integer.class, defaultVal = "", demo = "1")
	String mag_chapter_ids;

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

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}

	public String getMag_chapter_ids() {
		return mag_chapter_ids;
	}

	public void setMag_chapter_ids(String mag_chapter_ids) {
		this.mag_chapter_ids = mag_chapter_ids;
	}
}
