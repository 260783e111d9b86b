/*
 * Returns every published weibo user in one unpaged query, highest back-office index first and
 * newest id first among equal indexes.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.WeiboEditersGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.WeiboEditersGetResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获得微博编辑id: the weibo users published on the back office, in its order.
 */
@ApiProcess(method = WeiboEditersGet.class, response = WeiboEditersGetResponse.class)
public class WeiboEditersGetProcess extends ProcessBase implements Process {

	@Override
	public WeiboEditersGet getMethod() {
		return (WeiboEditersGet) method;
	}

	public ApiType getApiType() {
		// Reported under the user API type, as WeiboTrendsGetProcess is.
		return ApiType.getTypeUser();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		String hql = "select user from WeiboUser user where user.publish=:publish order by user.index desc,user.id desc";
		Map map = new HashMap();
		map.put("publish", true);
		// No row window is passed, so the whole published list comes back in a single response.
		List list = superdao.getByHql(hql, map);
		resp.addObjectData(list);
		return resp;
	}
}
