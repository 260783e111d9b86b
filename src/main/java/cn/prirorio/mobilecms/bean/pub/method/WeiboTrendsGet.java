/*
 * Describes the "weibo.trends.get" API method: its annotation sets the response class, caching and
 * host, getApiType reports the user type, and the one required fields parameter, "id,hotword" by
 * default, picks which response fields are returned.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.WeiboTrendsGetResponse;

@ApiMethodField(response=WeiboTrendsGetResponse.class,method="weibo.trends.get",cacheNeed=true,host="ktx",name="获得微博话题",intro="获得微博话题")
public class WeiboTrendsGet extends MethodBase implements Method {
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeUser();
	}
	@ApiField(name="fields",demo="",intro="可以被显示的字段",isMust=true,type=String.class,defaultVal="id,hotword")
	String fields;
	public String getFields() {
		return fields;
	}
	public void setFields(String fields) {
		this.fields = fields;
	}
	
}
