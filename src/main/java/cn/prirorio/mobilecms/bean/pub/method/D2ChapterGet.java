/*
 * Request bean for d2.chapter.get on host fh, which returns a QR-code chapter as
 * D2ChapterGetResponse. It carries an optional chapter id and the required fields list, and
 * reports the user API type.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.D2ChapterGetResponse;

@ApiMethodField(

		method = "d2.chapter.get",
		name = "获得二维码章节",
		intro = "获得二维码章节",
		host = "fh",
		response = D2ChapterGetResponse.class

)
public class D2ChapterGet extends MethodBase implements Method {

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
	 * Marked required even though it declares a default of id,title,intro; the value is a
	 * comma-separated column list.
	 */
	@ApiField(
			isMust = true , 
			name = "fields",
			intro = "可以被显示的字段",
			type = String.class,
			defaultVal = "id,title,intro"
		 )
	String fields;
	
	
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeUser();
	}


	public Integer getChapter_id() {
		return chapter_id;
	}


	public void setChapter_id(Integer chapter_id) {
		this.chapter_id = chapter_id;
	}


	public String getFields() {
		return fields;
	}


	public void setFields(String fields) {
		this.fields = fields;
	}
	
	
	
	
}
