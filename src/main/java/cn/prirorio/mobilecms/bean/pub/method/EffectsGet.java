/*
 * Request bean for effects.get on host fh, which returns the effect-code lookup table as
 * EffectsGetResponse. The annotation sets cacheNeed, and its intro describes the table as a
 * constant agreed on in advance.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.EffectsGetResponse;

@ApiMethodField(
		
		cacheNeed = true,
		method = "effects.get",
		name = "特效功能对照表",
		intro = "特效功能对照表,是常量,约定好使用即可",
		host = "fh",
		response = EffectsGetResponse.class

)
public class EffectsGet extends MethodBase implements Method {

	
	/**
	 * Unlike the other calls in this package, this one is typed as an effect API.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeEffect();
	}

	/**
	 * The only parameter is the required column list, with a default of id,title.
	 */
	@ApiField(
			name = "fields",
			defaultVal = "id,title",
			demo = "id,title",
			intro = "可以被显示的字段,test",
			isMust = true
	)
	String fields;

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	
}
