/*
 * Declares ads.wallpaper.get for every host, in the ad group. A request names the reply fields and
 * may set a page size. The class annotation, the ApiField annotations and getApiType together make
 * up what the documentation shows for this method.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.AdsWallpaperGetResponse;

/**
 * Only the first page is served; page_size defaults to 10.
 */
@ApiMethodField(response = AdsWallpaperGetResponse.class, method = "ads.wallpaper.get", name = "壁纸广告", intro = "获得壁纸广告列表", host = "all")
public class AdsWallpaperGet extends MethodBase implements Method {
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
	String fields;
	/**
	 * Optional parameter, documented with a default of 10. The field is a wrapper, so it stays
	 * null until a value is set, and reading it gives null rather than 10.
	 */
	@ApiField(name = "page_size", intro = "每页多少条,不填写默认为10", isMust = false, type = Integer.class, defaultVal = "10", demo = "10")
	Integer page_size;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeAd();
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
}
