/*
 * Carries one field, url, which holds an app version's download address.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;

/**
 * 版本下载地址 (app.down).
 */
public class AppDownResponse extends ResponseBase {

	@ApiField(name = "url", intro = "下载地址")
	String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
