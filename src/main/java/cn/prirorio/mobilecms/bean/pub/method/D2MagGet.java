/*
 * Request bean for d2.mag.get on host fh, answered with D2MagGetResponse. It takes an optional
 * magazine id and the required fields list, and reports the user API type like the other d2 calls.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.D2MagGetResponse;

@ApiMethodField(

		method = "d2.mag.get",
		name = "获得二维码宣传内容",
		intro = "获得二维码宣传内容",
		host = "fh",
		response = D2MagGetResponse.class

)
public class D2MagGet extends MethodBase implements Method {

	@ApiField(
			isMust = false,
			name = "mag_id",
			intro = "二维码,杂志id",
			type = Integer.class,
			defaultVal = "",
			demo="1"
			)
	Integer mag_id;

	
	/**
	 * Required comma-separated column list, with a declared default of id,title,intro.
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
	
	
	
	
}
