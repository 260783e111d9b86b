/*
 * Parameters of package.comics.get, which returns the comics a platform has waiting to be
 * packaged. platform_id is the only parameter and is required, and getResponse builds a
 * PackageComicsGetResponse.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.PackageComicsGetResponse;

@ApiMethodField(response = PackageComicsGetResponse.class, method = "package.comics.get", name = "获得待打包漫画", intro = "获得平台等待打包的漫画", host = "fh")
public class PackageComicsGet extends MethodBase implements Method {
	@ApiField(name = "platform_id", intro = "平台编号", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer platform_id;

	@Override
	public ApiType getApiType() {
		// Uses getTypePay, like the pay methods.
		return ApiType.getTypePay();
	}

	public Integer getPlatform_id() {
		return platform_id;
	}

	public void setPlatform_id(Integer platform_id) {
		this.platform_id = platform_id;
	}
}
