/*
 * Removes the session user's favorite of one cool image in three steps. The image must exist
 * (942), then a matching favorite must exist (943), then every matching Favorite row is deleted by
 * one bulk HQL delete and the reply carries true.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Favorite;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.VisualFavoritesRemove;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.VisualFavoritesRemoveResponse;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 删除酷图收藏: removes the session user's favorites of one cool image.
 */
@ApiProcess(method = VisualFavoritesRemove.class, response = VisualFavoritesRemoveResponse.class)
public class VisualFavoritesRemoveProcess extends ProcessBase implements Process {

	@Override
	public VisualFavoritesRemove getMethod() {
		return (VisualFavoritesRemove) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// visual_id is required and unboxed here.
		Detail detail = superdao.get(Detail.class, getMethod().getVisual_id().intValue());
		// An unknown visual_id fails with 942 before any favorite is looked at.
		if (detail == null) {
			throw new ApiException(942);
		}
		User user = MobileSessionUtil.getUser(request);
		// This Favorite is built only for the existence check and is not saved here. It carries
		// the same four values that the delete below filters on.
		Favorite fav = new Favorite();
		fav.setType(Comment.TYPE_DETAIL);
		fav.setDetailId(detail.getId());
		fav.setUserId(user.getId());
		fav.setMenuId(Menu.MENU_COOIMAGE);
		// Removing a favorite that does not exist gives 943.
		if (superdao.getCount(fav) == 0) {
			throw new ApiException(943);
		}
		// The delete matches on user, type, menu and image rather than on a row id, so duplicate
		// favorites of the same image all go at once.
		String hql = "delete from Favorite fav where fav.userId=:userId and fav.type=:type and fav.menuId=:menuId and fav.detailId=:detailId";
		Map map = new HashMap();
		map.put("userId", user.getId());
		map.put("type", Comment.TYPE_DETAIL);
		map.put("menuId", Menu.MENU_COOIMAGE);
		map.put("detailId", detail.getId());
		superdao.updateByHql(hql, map);
		// true is reached only after the delete has run, because both failures leave through
		// ApiException.
		resp.addObjectData(true);
		return resp;
	}
}
