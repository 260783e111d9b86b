/*
 * Request bean for visuals.get, which lists visual items in pages with columns chosen by the
 * caller. cacheNeed is set to false on the annotation, and no login flag is given. Parameters are
 * plain fields with getters and setters.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.VisualsGetResponse;

@ApiMethodField(response = VisualsGetResponse.class, method = "visuals.get", name = "获得杂志酷图(视觉)列表", intro = "通过条件，获得杂志酷图(视觉)列表", host = "all",cacheNeed=false)
public class VisualsGet extends MethodBase implements Method {

	@Override
	public ApiType getApiType() {
		// Returns the same ApiType as WallpapersGet.
		return ApiType.getTypeArticle();
	}

	/**
	 * A comma-separated list of column names; id,title is both the default and the demo.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
	String fields;
	/**
	 * Paging declares no default here, so an absent value stays null.
	 */
	@ApiField(name = "page_no", intro = "当前第几页", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_no;
	@ApiField(name = "page_size", intro = "每页多少条", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_size;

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

}
