/*
 * Pages through published wallpaper comments joined with their users, running both queries on
 * superdaoFh rather than superdao. The count and list queries share one from clause, where clause
 * and parameter map, and the count is added before the page.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicCommentFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.WallpaperCommentsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.WallpaperCommentsGetResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获得壁纸评论: the shown wallpaper comments of the second database with their users, newest
 * first; without wallpaper_id those of every wallpaper. The response gets the total count, then
 * the page (10 a page unless asked, at most 50).
 */
@ApiProcess(method = WallpaperCommentsGet.class, response = WallpaperCommentsGetResponse.class)
public class WallpaperCommentsGetProcess extends ProcessBase implements Process {

	@Override
	public WallpaperCommentsGet getMethod() {
		return (WallpaperCommentsGet) method;
	}

	public ApiType getApiType() {
		// Reported under the trans API type, as WallpaperCommentAddProcess is.
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);

		Map sqlMap = new HashMap();
		String hql = "SELECT comment,user ";
		// No distinct is needed, because each comment joins the user row with its own user id, so
		// rows are not doubled.
		String hqlCount = "SELECT COUNT(comment) ";
		String hqlFrom = " from VComicCommentFh comment,VComicUserFh user";
		String hqlWhere = " where comment.userId=user.id and comment.status=:status and comment.type=:type ";
		sqlMap.put("status", VComicCommentFh.STATUS_PUBLISH);
		sqlMap.put("type", VComicCommentFh.TYPE_WALLPAPER);
		// Wallpaper comments live in the comic comment entity, so the wallpaper id is matched
		// against comicId.
		if (getMethod().getWallpaper_id() != null) {
			hqlWhere += " and comment.comicId=:wallpaperId ";
			sqlMap.put("wallpaperId", getMethod().getWallpaper_id());
		}
		String hqlOrderby = " order by comment.id desc";

		Page p = new Page();
		p.setPagenow(getMethod().getPage_no() == null ? 1 : getMethod().getPage_no());
		// The page size is capped at 50: asking for 80 gives 50, and asking for 20 gives 20.
		p.setPagelength(getMethod().getPage_size() == null ? 10 : Math.min(getMethod().getPage_size(), 50));

		// This goes to superdaoFh even though initprocess was handed superdao.
		int count = superdaoFh.getByHqlCount(hqlCount + hqlFrom + hqlWhere, sqlMap);
		p.setRsall(count);
		resp.addObjectData(count);
		// Each row is [comment, user], as Comment takes it.
		List list = superdaoFh.getByHql(hql + hqlFrom + hqlWhere + hqlOrderby, sqlMap, p.getRsfirst(), p.getLimit());
		// The page follows the count, the same order as VisualsGetProcess.
		resp.addObjectData(list);
		return resp;
	}
}
