/*
 * Parameters of message.push.get, which returns the latest push messages with host all. Neither
 * parameter is marked isMust. fields names no type, so getMethodFields falls back to its declared
 * String type, while id states Integer explicitly.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MessagePushGetResponse;

/**
 * A client that sends the id of the newest message gets nothing back.
 */
@ApiMethodField(response = MessagePushGetResponse.class, method = "message.push.get", name = "获取推送", intro = "获得最新的推送消息", host = "all")
public class MessagePushGet extends MethodBase implements Method {
	@ApiField(name = "id", intro = "编号ID", type = Integer.class)
	Integer id;
	@ApiField(name = "fields", intro = "可以被显示的字段", defaultVal = "id,title", demo = "id,title")
	String fields;

	@Override
	public ApiType getApiType() {
		// Shares getTypeAd with message.push.ios.
		return ApiType.getTypeAd();
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}
}
