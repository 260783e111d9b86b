/*
 * Parameters of message.push.ios, which submits an iOS device's push token. token is its only
 * parameter and is required, and getResponse builds a MessagePushIosResponse for the reply.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MessagePushIosResponse;

/**
 * Tokens shorter than 64 characters are not stored.
 */
@ApiMethodField(response = MessagePushIosResponse.class, method = "message.push.ios", name = "提交推送设备ID", intro = "提交iOS设备的推送token", host = "all")
public class MessagePushIos extends MethodBase implements Method {
	@ApiField(name = "token", intro = "设备token,64位", isMust = true, type = String.class, defaultVal = "", demo = "")
	String token;

	@Override
	public ApiType getApiType() {
		// Same documentation type as message.push.get.
		return ApiType.getTypeAd();
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
