/*
 * Request bean for weibo.editers.get, served for host ktx with cacheNeed set to true. Its single
 * mandatory fields parameter is a plain field with a getter and setter.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.WeiboEditersGetResponse;

@ApiMethodField(response = WeiboEditersGetResponse.class, method = "weibo.editers.get", name = "获得微博编辑id", intro = "获得微博编辑id", host = "ktx", cacheNeed = true)
public class WeiboEditersGet extends MethodBase implements Method {

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeUser();
	}

	/**
	 * Has no default; the intro states that only id is returned for these users.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段,weibo用户目前只支持id返回", isMust = true, type = String.class, defaultVal = "", demo = "id")
	String fields;

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

}
