/*
 * Resolves a version id into a download path by joining the configured app path with that
 * version's file name.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.AppDown;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.AppDownResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.Config;

import javax.servlet.http.HttpServletRequest;

/**
 * 版本下载地址
 * 
 */
@ApiProcess(method = AppDown.class, response = AppDownResponse.class)
public class AppDownProcess extends ProcessBase implements Process {

	/**
	 * A required parameter naming the Version row to download.
	 */
	@ApiField(name = "version_id", intro = "版本编号ID", isMust = true, type = Integer.class, defaultVal = "", demo = "123")
	Integer version_id;

	@Override
	public AppDown getMethod() {
		return (AppDown) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypePay();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		Version version = null;
		// A null version_id skips the lookup, so version stays null and the request fails with 215
		// below.
		if (version_id != null) {
			version = this.superdao.get(Version.class, version_id);
		}
		// A missing or unknown version_id fails with 215.
		if (version == null) {
			throw new ApiException(215);
		}
		// Plain string joining, e.g. app.path "/apps/" and file "a.apk" give "/apps/a.apk", so any
		// separator must already be in the config value.
		resp.addObjectData(Config.getMessage("app.path") + version.getFileName());
		return resp;
	}

}
