/*
 * Declares the ads.app.get API method for every host. The class annotation gives its name and
 * response class, and the ApiField annotation documents its single parameter. getApiType files the
 * method under the ad group.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.AdsAppGetResponse;

@ApiMethodField(response = AdsAppGetResponse.class, method = "ads.app.get", name = "图标广告", intro = "获得图标广告列表", host = "all")
public class AdsAppGet extends MethodBase implements Method {
	/**
	 * Required comma-separated list of reply field names, in the form Bean.addObjectData takes.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title,url,img", demo = "id,title,url,img")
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
