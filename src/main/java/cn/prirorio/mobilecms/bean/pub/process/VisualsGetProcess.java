/*
 * Lists the published cool images linked to the session app by joining Detail with LinkTag. The
 * count and list queries share one where clause and parameter map, and the count goes into the
 * response before the page.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.VisualsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.VisualsGetResponse;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获得酷图(视觉)列表: the published cool images (details of the cool image menu) that the back
 * office links to the session's app, as the older APIs list them. The response gets the total
 * count, then the page.
 */
@ApiProcess(method = VisualsGet.class, response = VisualsGetResponse.class)
public class VisualsGetProcess extends ProcessBase implements Process {

	@Override
	public VisualsGet getMethod() {
		return (VisualsGet) method;
	}

	public ApiType getApiType() {
		// Unlike the favorites processes, this reports the article API type.
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);

		Map sqlMap = new HashMap();
		// Distinct stops an image that is linked to the same app by more than one LinkTag row from
		// being listed twice. The count uses the same distinct.
		String hql = "SELECT DISTINCT detail from Detail detail,LinkTag linkApp";
		String hqlCount = "SELECT count(DISTINCT detail) from Detail detail,LinkTag linkApp";
		// App links are LinkTag rows of type 12.
		String hqlWhere = " where detail.id=linkApp.detailId and linkApp.type=:linktype and linkApp.appId=:appId "
				+ " and detail.menuId=:menuId and detail.publish=:publish ";
		sqlMap.put("linktype", 12);
		// The app id comes from the session's version, so different apps get different lists from
		// the same request.
		sqlMap.put("appId", MobileSessionUtil.getSessionVersion(request).getAppId());
		sqlMap.put("menuId", Menu.MENU_COOIMAGE);
		sqlMap.put("publish", true);
		// Higher back-office index sorts first, and images with equal indexes fall back to the
		// newest id.
		String hqlOrderby = " ORDER BY detail.index desc,detail.id desc";

		Page p = new Page();
		// page_no defaults to 1 and page_size to 10 when absent.
		p.setPagenow(getMethod().getPage_no() == null ? 1 : getMethod().getPage_no());
		p.setPagelength(getMethod().getPage_size() == null ? 10 : getMethod().getPage_size());

		// The total is set on the page before its first row and limit are read for the list query.
		int count = superdao.getByHqlCount(hqlCount + hqlWhere, sqlMap);
		p.setRsall(count);
		resp.addObjectData(count);
		List list = superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap, p.getRsfirst(), p.getLimit());
		resp.addObjectData(list);
		return resp;
	}
}
