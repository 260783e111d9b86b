/*
 * Pages through the session user's favorited cool images. One where clause and one parameter map
 * feed both a count query and a list query, so the total and the listed rows always match on the
 * same conditions.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.VisualFavoritesGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.VisualFavoritesGetResponse;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获得酷图收藏列表: the published cool images the session user has favorited, latest favorite
 * first, optionally only visual_id. The response gets the page, then the total count.
 */
@ApiProcess(method = VisualFavoritesGet.class, response = VisualFavoritesGetResponse.class)
public class VisualFavoritesGetProcess extends ProcessBase implements Process {

	@Override
	public VisualFavoritesGet getMethod() {
		// The inherited method field is cast to this API's request type, which is where process
		// reads page_no, page_size and visual_id.
		return (VisualFavoritesGet) method;
	}

	public ApiType getApiType() {
		// Reported under the favorites API type, as VisualFavoritesRemoveProcess is.
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		User user = MobileSessionUtil.getUser(request);

		// Distinct keeps an image to one row even if the user holds several favorite rows for it.
		// The count uses the same distinct, so the total agrees with the list.
		String hqlcount = "select count(distinct detail) from Detail detail,Favorite fav ";
		String hql = "select distinct detail from Detail detail,Favorite fav ";
		String hqlWhere = " where detail.id=fav.detailId and detail.publish=:publish and fav.type=:type and fav.userId=:userId and fav.menuId=:menuId ";
		String hqlOrderBy = " order by fav.id desc";
		Map map = new HashMap();
		map.put("publish", true);
		map.put("type", Comment.TYPE_DETAIL);
		map.put("userId", user.getId());
		map.put("menuId", Menu.MENU_COOIMAGE);
		// With visual_id the query narrows to that one image and yields zero or one row, which
		// tells whether the user favorited it.
		if (getMethod().getVisual_id() != null) {
			hqlWhere += " and fav.detailId=:detailId ";
			map.put("detailId", getMethod().getVisual_id());
		}

		int count = superdao.getByHqlCount(hqlcount + hqlWhere, map);
		Page page = new Page();
		// Absent page_no and page_size default to page 1 with 10 rows.
		page.setPagenow(getMethod().getPage_no() == null ? 1 : getMethod().getPage_no());
		page.setPagelength(getMethod().getPage_size() == null ? 10 : getMethod().getPage_size());
		page.setRsall(count);
		List list = superdao.getByHql(hql + hqlWhere + hqlOrderBy, map, page.getRsfirst(), page.getLimit());
		// The list is added before the count here, while VisualsGetProcess adds the count first.
		resp.addObjectData(list);
		resp.addObjectData(count);
		return resp;
	}
}
