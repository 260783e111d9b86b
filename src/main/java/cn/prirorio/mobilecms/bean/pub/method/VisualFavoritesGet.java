/*
 * Request bean for visual.favorites.get, which returns the logged-in user's saved visual items in
 * pages. The annotation requires login, and each parameter lives in a plain field with a getter
 * and setter.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.VisualFavoritesGetResponse;

@ApiMethodField(response = VisualFavoritesGetResponse.class, method = "visual.favorites.get", name = "获得视觉收藏列表", intro = "获得视觉收藏列表", host = "all",mustlogin=true)
public class VisualFavoritesGet extends MethodBase implements Method {


	@Override
	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}
	/**
	 * This is the only parameter marked mandatory; it falls back to id,title when its default is
	 * applied.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title")
	String fields;
	/**
	 * isMust is left out here, so it takes the annotation's default value; the declared default is
	 * 10, the same as for page_size.
	 */
	@ApiField(name = "visual_id", intro = "视觉编号", type = Integer.class, defaultVal = "10")
	Integer visual_id;

	@ApiField(name = "page_size", intro = "每页多少条", type = Integer.class, defaultVal = "10")
	Integer page_size;

	/**
	 * Defaults to the first page.
	 */
	@ApiField(name = "page_no", intro = "查看第几页,默认为1", type = Integer.class, defaultVal = "1")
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
