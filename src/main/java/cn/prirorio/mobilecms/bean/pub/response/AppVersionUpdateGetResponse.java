/*
 * A single-field response in which the newest AppVersion travels under the wire name app_version
 * and is read in Java as appVersion.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.AppVersion;

/**
 * app版本更新信息 (app.version.update.get); no app_version when there is no update.
 */
public class AppVersionUpdateGetResponse extends ResponseBase {

	@ApiField(name = "app_version", intro = "最新版本")
	AppVersion appVersion;

	public AppVersion getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(AppVersion appVersion) {
		this.appVersion = appVersion;
	}
}
