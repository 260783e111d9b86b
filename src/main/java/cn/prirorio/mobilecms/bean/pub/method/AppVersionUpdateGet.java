/*
 * Declares app.version.update.get for every host, which answers with the latest version
 * information of the calling app. Its only documented parameter is the fields list.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.AppVersionUpdateGetResponse;

@ApiMethodField(response = AppVersionUpdateGetResponse.class, method = "app.version.update.get", name = "app版本更新信息", intro = "获得当前app的最新版本信息", host = "all")
public class AppVersionUpdateGet extends MethodBase implements Method {
	/**
	 * Default reply fields are id, title, desc, url and size of the newest version.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title,desc,url,size", demo = "id,title,desc,url,size")
	String fields;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypePay();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}
}
