/*
 * Removes a magazine from the current user's favorites. process confirms that the magazine exists
 * as an Article (code 942 otherwise) and that the user has a favorite for it (code 943 otherwise),
 * then deletes with an HQL statement. processV2 delegates to WebApiUtil.fhDelFavorite and turns
 * any status other than 200 into an ApiException carrying that status.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Favorite;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagFavoritesRemove;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagFavoritesRemoveResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 移除杂志收藏
 *
 */
@ApiProcess(method = MagFavoritesRemove.class, response = MagFavoritesRemoveResponse.class)
public class MagFavoritesRemoveProcess extends ProcessBase implements Process {
	@ApiField(name = "mag_id", intro = "杂志id", isMust = true, type = Integer.class)
	Integer mag_id;

	public MagFavoritesRemove getMethod() {
		return (MagFavoritesRemove) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// This reads the annotated mag_id field directly, where the add process reads the method
		// fields.
		Article article = superdao.get(Article.class, mag_id.intValue());
		if (article == null) {
			// 杂志id错误
			throw new ApiException(942);
		}
		User user = MobileSessionUtil.getUser(request);
		// The existence probe matches on type, article and user only, not menu, so it covers the
		// same rows as the delete below.
		Favorite favorite = new Favorite();
		favorite.setType(Comment.TYPE_ARTICLE);
		favorite.setArticleId(article.getId());
		favorite.setUserId(user.getId());
		long count = superdao.getCount(favorite);
		if (count == 0) {
			// 不存在该收藏
			throw new ApiException(943);
		}
		// The delete removes every favorite row for this user, type and article. Keys 0, 1 and 2
		// follow the order of the ? marks.
		String hql = "delete from Favorite fav where fav.userId=? and fav.type=? and fav.articleId=?";
		Map map = new HashMap();
		map.put(map.size(), user.getId());
		map.put(map.size(), Comment.TYPE_ARTICLE);
		map.put(map.size(), article.getId());
		superdao.updateByHql(hql, map);
		resp.addObjectData(true);
		return resp;
	}
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		User user = MobileSessionUtil.getUser(request);
		int status = WebApiUtil.fhDelFavorite(user.getUsername(),user.getPassword(),mag_id,user.getId(),null);
		// A 200 status yields true; any other status is thrown as the error code.
		if(status == 200){	
			resp.addObjectData(true);
			return resp;
		}else{
			throw new ApiException(status);
		}
	}
}
