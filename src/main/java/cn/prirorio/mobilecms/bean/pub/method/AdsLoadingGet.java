/*
 * Declares the ads.loading.get API method for every host, answered by AdsLoadingGetResponse. Its
 * single documented parameter is the fields list, and getApiType places it in the ad group.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.AdsLoadingGetResponse;

@ApiMethodField(response = AdsLoadingGetResponse.class, method = "ads.loading.get", name = "Loading广告", intro = "获得Loading广告", host = "all")
public class AdsLoadingGet extends MethodBase implements Method {
	/**
	 * Required comma-separated reply field names. The documented default and demo are both
	 * id,title.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
	String fields;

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
}
