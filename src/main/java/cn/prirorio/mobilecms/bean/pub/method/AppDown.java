/*
 * Declares app.down for every host: given a required version_id, it answers with the download
 * address of that app version. getApiType lists it under the pay group.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.AppDownResponse;

/**
 * The only method that is served without a valid code.
 */
@ApiMethodField(response = AppDownResponse.class, method = "app.down", name = "版本下载地址", intro = "通过版本编号,获得app的下载地址", host = "all")
public class AppDown extends MethodBase implements Method {
	/**
	 * Required version id. No default is documented, and being an Integer, an unset value stays
	 * null.
	 */
	@ApiField(name = "version_id", intro = "版本编号ID", isMust = true, type = Integer.class, defaultVal = "", demo = "123")
	Integer version_id;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypePay();
	}

	public Integer getVersion_id() {
		return version_id;
	}

	public void setVersion_id(Integer version_id) {
		this.version_id = version_id;
	}
}
