/*
 * Echoes the device ID sent to message.push.ios; a String handed to addObjectData lands in token,
 * the only text field.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;

/**
 * 提交推送设备ID (message.push.ios).
 */
public class MessagePushIosResponse extends ResponseBase {

	@ApiField(name = "token", intro = "提交的设备ID")
	String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
