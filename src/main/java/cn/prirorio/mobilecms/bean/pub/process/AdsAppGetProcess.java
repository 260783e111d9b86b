/*
 * Returns the published app-icon ads linked to the app of the current session, with the highest ad
 * id first. The HQL is built from fixed clauses whose positional parameters are collected in a
 * map, and the full list is run once through superdao. An empty result leaves resp without data.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.AdsAppGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.AdsAppGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 图标广告
 * 
 */
@ApiProcess(method = AdsAppGet.class, response = AdsAppGetResponse.class)
public class AdsAppGetProcess extends ProcessBase implements Process {
	/**
	 * Describes the fields parameter for the API, with id,title,url,img as the default.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title,url,img", demo = "id,title,url,img")
	String fields;

	@Override
	public AdsAppGet getMethod() {
		return (AdsAppGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeAd();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		Map sqlMap = new HashMap();

		String hql = "SELECT DISTINCT ad from Ad ad,LinkTag linkApp where ";
		String hqlWhere = " 1=1 ";
		String hqlOrderby = " order by ad.id desc";

		hqlWhere += " AND ad.id=linkApp.adId ";
		hqlWhere += " AND ad.publish=? ";
		// Keys come from sqlMap.size(), so they run 0, 1, 2, 3 in the same order as the ? marks; a
		// new condition must put its value in that same order.
		sqlMap.put(sqlMap.size(), true);
		hqlWhere += " AND linkApp.type=? AND linkApp.appId=?";
		// The link type is fixed at 10, and the app id comes from the session's version.
		sqlMap.put(sqlMap.size(), 10);
		sqlMap.put(sqlMap.size(), MobileSessionUtil.getSessionVersion(request).getAppId());
		hqlWhere += " AND ad.type=? ";
		sqlMap.put(sqlMap.size(), Ad.TYPE_AD_APPICON);

		List<?> list = this.superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap);
		// No matching ads returns resp with nothing added rather than an empty list.
		if (list.size() == 0) {
			return resp;
		}
		resp.addObjectData(list);
		return resp;
	}
}
