/*
 * Returns every published weibo trend in one unpaged query, sorted by back-office index and then
 * by id, both descending.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.WeiboTrendsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.WeiboTrendsGetResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获得微博话题: the weibo trends published on the back office, in its order.
 */
@ApiProcess(method = WeiboTrendsGet.class, response = WeiboTrendsGetResponse.class)
public class WeiboTrendsGetProcess extends ProcessBase implements Process {

	@Override
	public WeiboTrendsGet getMethod() {
		return (WeiboTrendsGet) method;
	}

	public ApiType getApiType() {
		// Reported under the user API type, as WeiboEditersGetProcess is.
		return ApiType.getTypeUser();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// Has the same shape as the weibo editors query, with WeiboTrend in place of WeiboUser.
		String hql = "select trend from WeiboTrend trend where trend.publish=:publish order by trend.index desc,trend.id desc";
		Map map = new HashMap();
		map.put("publish", true);
		// No row window is passed, so all published trends return at once.
		List list = superdao.getByHql(hql, map);
		resp.addObjectData(list);
		return resp;
	}
}
