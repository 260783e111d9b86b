/*
 * Request bean for mag.columns.get on host fh, which lists a magazine's columns as
 * MagColumnsGetResponse. Both of its parameters, the fields list and the magazine id, are marked
 * required. The call is typed as an article API.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagColumnsGetResponse;

@ApiMethodField(
		
		method = "mag.columns.get",
		name = "获得锋绘栏目列表",
		intro = "获得锋绘栏目,比如而周刊,非常道",
		host = "fh",
		response = MagColumnsGetResponse.class

)
public class MagColumnsGet extends MethodBase implements Method {

	
	@ApiField(
			isMust = true ,
			name = "fields",
			intro = "可以被显示的字段",
			type = String.class,
			defaultVal = "id,title",
			demo="id,title"
			)
	String fields ;
	
	/**
	 * Required here, unlike the optional mag_id of the chapter listing, because columns are
	 * requested per magazine.
	 */
	@ApiField(
			isMust = true, 
			name = "mag_id", 
			intro = "杂志编号", 
			type = Integer.class, 
			defaultVal = "",
			demo = "20"
			)
	Integer mag_id;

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

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}
	
	
}
