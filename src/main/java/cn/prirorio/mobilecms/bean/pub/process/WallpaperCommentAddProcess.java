package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicCommentFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.WallpaperCommentAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.WallpaperCommentAddResponse;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 给壁纸增加评论: posts the session user's comment on a wallpaper to the sign-in server
 * (WebApiUtil.fhCommentAddAtWallpaper), as the comic comments of 2.x are posted. The response gets
 * the id and time of the user's newest wallpaper comment of the second database, when there is
 * one.
 */
@ApiProcess(method = WallpaperCommentAdd.class, response = WallpaperCommentAddResponse.class)
public class WallpaperCommentAddProcess extends ProcessBase implements Process {

	@Override
	public WallpaperCommentAdd getMethod() {
		return (WallpaperCommentAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		User user = MobileSessionUtil.getUser(request);
		// Any status but 200 becomes the ApiException code.
		int status = WebApiUtil.fhCommentAddAtWallpaper(user.getUsername(), user.getPassword(), getMethod().getWallpaper_id(),
				user.getId(), getMethod().getDesc(), null);
		if (status != 200) {
			throw new ApiException(status);
		}
		String hql = "select comment from VComicCommentFh comment where comment.userId=:userId and comment.type=:type order by comment.id desc";
		Map map = new HashMap();
		map.put("userId", user.getId());
		map.put("type", VComicCommentFh.TYPE_WALLPAPER);
		List<VComicCommentFh> list = superdaoFh.getByHql(hql, map, 0, 1);
		if (list.size() > 0) {
			resp.addObjectData(list.get(0).getId());
			// createTime is in seconds.
			resp.addObjectData(new Date(list.get(0).getCreateTime() * 1000L));
		}
		return resp;
	}
}
