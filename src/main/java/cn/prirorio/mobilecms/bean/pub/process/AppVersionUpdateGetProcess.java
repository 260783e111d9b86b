/*
 * Finds the newest published, pushed Version of the session's app, using an example query on
 * superdao sorted by id descending and capped at one row. processV2 always returns that version.
 * process returns it only when it differs from the version the client is running. Both throw 961
 * when no such version exists, and both attach the interface context path and file path for the
 * client.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.pub.method.AppVersionUpdateGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.AppVersionUpdateGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

/**
 * app版本更新信息
 * 
 */
@ApiProcess(method = AppVersionUpdateGet.class, response = AppVersionUpdateGetResponse.class)
public class AppVersionUpdateGetProcess extends ProcessBase implements Process {
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title,desc,url,size", demo = "id,title,desc,url,size")
	String fields;

	@Override
	public AppVersionUpdateGet getMethod() {
		return (AppVersionUpdateGet) method;
	}

	/**
	 * Always returns the latest version, even when the client already runs it.
	 */
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		Version currentversion = MobileSessionUtil.getSessionVersion(request);
		App app = this.superdao.get(App.class, currentversion.getAppId());
		Version version = new Version();
		version.setPublish(true);
		version.setIsPush(true);
		version.setAppId(app.getId());
		// Ordering and the one-row limit must be set on superdao before getList so that l.get(0)
		// is the highest id.
		this.superdao.addOrderBy("id:desc");
		this.superdao.setMaxresult(1);
		List<Version> l = this.superdao.getList(version);
		Version v = null;
		if (l == null || l.size() == 0) {
			// 961 means the app has no published, pushed version.
			throw new ApiException(961);
		}
		v = l.get(0);
		String uri = request.getContextPath() + Config.getMessage("app.path") + v.getFileName();
		// The context path and file path are sent separately for the client to build the download
		// address.
		v.setContextpath(Config.getMessage("contextpath.interface"));
		v.setFilepath(Config.getMessage("app.path"));
		resp.addObjectData(v);
		return resp;
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		Version currentversion = MobileSessionUtil.getSessionVersion(request);
		App app = this.superdao.get(App.class, currentversion.getAppId());
		Version version = new Version();
		version.setPublish(true);
		version.setIsPush(true);
		version.setAppId(app.getId());
		this.superdao.addOrderBy("id:desc");
		this.superdao.setMaxresult(1);
		List<Version> l = this.superdao.getList(version);
		Version v = null;
		if (l == null || l.size() == 0) {
			throw new ApiException(961);
		}
		v = l.get(0);
		String uri = request.getContextPath() + Config.getMessage("app.path") + v.getFileName();
		v.setContextpath(Config.getMessage("contextpath.interface"));
		v.setFilepath(Config.getMessage("app.path"));

		// 当前已是最新版本时不返回更新
		if(Objects.equals(v.getId(), currentversion.getId())){
			v = null;
		}

		// For example, a client on version 9 with latest 9 gets no data, while one on version 7
		// gets version 9.
		if (v != null) {
			resp.addObjectData(v);
		}
		return resp;
	}

}
