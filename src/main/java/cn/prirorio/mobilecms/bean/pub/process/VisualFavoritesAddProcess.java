package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Favorite;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.VisualFavoritesAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.VisualFavoritesAddResponse;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * 酷图收藏: a favorite of the session user on a cool image (a detail favorite of the cool image
 * menu, as the older APIs keep it).
 */
@ApiProcess(method = VisualFavoritesAdd.class, response = VisualFavoritesAddResponse.class)
public class VisualFavoritesAddProcess extends ProcessBase implements Process {

	@Override
	public VisualFavoritesAdd getMethod() {
		return (VisualFavoritesAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// visual_id is required and unboxed here.
		Detail detail = superdao.get(Detail.class, getMethod().getVisual_id().intValue());
		if (detail == null || detail.getMenuId() == null || detail.getMenuId().intValue() != Menu.MENU_COOIMAGE) {
			throw new ApiException(942);
		}
		User user = MobileSessionUtil.getUser(request);
		Favorite fav = new Favorite();
		fav.setType(Comment.TYPE_DETAIL);
		fav.setDetailId(detail.getId());
		fav.setUserId(user.getId());
		fav.setMenuId(Menu.MENU_COOIMAGE);
		// A second favorite of the same image gives 944.
		if (superdao.getCount(fav) > 0) {
			throw new ApiException(944);
		}
		fav.setUsername(user.getUsername());
		superdao.insert(fav);
		resp.addObjectData(true);
		return resp;
	}
}
