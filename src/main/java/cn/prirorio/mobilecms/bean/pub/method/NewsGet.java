/*
 * Parameters of news.get, which lists the news of the current app with host all. The only
 * parameter is the required fields list, which defaults to id,title; there are no paging
 * parameters.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.NewsGetResponse;

@ApiMethodField(response = NewsGetResponse.class, method = "news.get", name = "获取新闻", intro = "获得当前app的新闻列表", host = "all")
public class NewsGet extends MethodBase implements Method {
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
	String fields;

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
}
