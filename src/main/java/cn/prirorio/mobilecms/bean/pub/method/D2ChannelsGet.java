/*
 * Request bean for the d2.channels.get call on host fh, which fetches QR-code promotional content
 * and is paired with D2ChannelsGetResponse in its annotation. Each annotated field describes one
 * request parameter: its wire name, whether it is required, its type and its default. The getters
 * and setters expose the values. Only fields is marked required. The magazine id, the chapter id
 * and the three icon settings are optional and declare no default.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.D2ChannelsGetResponse;

@ApiMethodField(
		method = "d2.channels.get",
		name = "获得二维码宣传内容",
		intro = "获得二维码宣传内容",
		host = "fh",
		response = D2ChannelsGetResponse.class

)
public class D2ChannelsGet extends MethodBase implements Method {

	@ApiField(
			isMust = false,
			name = "mag_id",
			intro = "二维码,杂志id",
			type = Integer.class,
			defaultVal = "",
			demo="1"
			)
	Integer mag_id;

	@ApiField(
			isMust = false,
			name = "chapter_id",
			intro = "章节id",
			type = Integer.class,
			defaultVal = "",
			demo="1"
			)
	Integer chapter_id;
	
	/**
	 * Comma-separated list of the columns the response may contain; if the caller sends nothing,
	 * the declared default asks for id, title and intro.
	 */
	@ApiField(
			isMust = true , 
			name = "fields",
			intro = "可以被显示的字段",
			type = String.class,
			defaultVal = "id,title,intro"
		 )
	String fields;
	
	/**
	 * Optional icon width; icon_h and icon_c below give the height and whether the icon is
	 * cropped, and all three leave default and demo empty.
	 */
	@ApiField(
			isMust = false, 
			name = "icon_w", 
			intro = "图宽", 
			type = Integer.class, 
			defaultVal = "",
			demo = ""
		)
	Integer icon_w;
	
	@ApiField(
			isMust = false, 
			name = "icon_h", 
			intro = "图高", 
			type = Integer.class, 
			defaultVal = "",
			demo = ""
		)
	Integer icon_h;
	
	@ApiField(
			isMust = false, 
			name = "icon_c", 
			intro = "图是否裁减", 
			type = Integer.class, 
			defaultVal = "",
			demo = ""
		)
	Integer icon_c;
	
	/**
	 * Classifies the call as a user-type API, the same type D2ChapterGet and D2MagGet return.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeUser();
	}

	public Integer getIcon_w() {
		return icon_w;
	}

	public void setIcon_w(Integer icon_w) {
		this.icon_w = icon_w;
	}

	public Integer getIcon_h() {
		return icon_h;
	}

	public void setIcon_h(Integer icon_h) {
		this.icon_h = icon_h;
	}

	public Integer getIcon_c() {
		return icon_c;
	}

	public void setIcon_c(Integer icon_c) {
		this.icon_c = icon_c;
	}

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public Integer getChapter_id() {
		return chapter_id;
	}

	public void setChapter_id(Integer chapter_id) {
		this.chapter_id = chapter_id;
	}
	
	
	
	
}
