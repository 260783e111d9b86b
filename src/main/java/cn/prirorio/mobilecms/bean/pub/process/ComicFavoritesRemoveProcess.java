/*
 * Removes one comic from the session user's favorites. process first checks that the Article
 * exists, throwing ApiException 942 if not. It then checks that the user has at least one
 * article-type Favorite for it, throwing 943 if not, and only then deletes all matching Favorite
 * rows with one HQL delete. processV2 skips these local checks and hands the removal to
 * WebApiUtil.fhDelFavorite.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Favorite;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicFavoritesRemove;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicFavoritesRemoveResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicFavoritesRemove.class,response=ComicFavoritesRemoveResponse.class)
public class ComicFavoritesRemoveProcess extends ProcessBase implements
		Process {

	@ApiField(name = "comic_id",  intro = "漫画id", isMust = true , type = Integer.class)
	Integer comic_id;

	@Override
	public ComicFavoritesRemove getMethod() {
		return (ComicFavoritesRemove) this.method;
	}

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		// comic_id is declared mandatory and is unboxed here as the Article primary key.
		Article article = (Article) superdao.get(Article.class, comic_id.intValue());
		if (article == null) {
			throw new ApiException(942);
		}

		User user = MobileSessionUtil.getUser(request);

		// This Favorite carries only type, article id and user id and serves as the criteria for
		// getCount. menuId is not set, so favorites under any menu count.
		Favorite fav = new Favorite();
		fav.setType(Comment.TYPE_ARTICLE);
		fav.setArticleId(article.getId());
		fav.setUserId(user.getId());
		long count = superdao.getCount(fav);
		if (count == 0) {
			throw new ApiException(943);
		}

		String delhql = "delete from Favorite fav where fav.userId=? and fav.type=? and fav.articleId=?";
		Map inparams = new HashMap<>();

		// The three parameters are keyed 0, 1, 2 to match the placeholder order in delhql: user,
		// then type, then article.
		inparams.put(inparams.size(), user.getId());
		inparams.put(inparams.size(), Comment.TYPE_ARTICLE);
		inparams.put(inparams.size(), article.getId());

		superdao.updateByHql(delhql, inparams);
		resp.addObjectData(true);
		return resp;
	}



	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		User user = MobileSessionUtil.getUser(request);

		// The external call is given the user's name, password and id plus the comic id, and it
		// reports the outcome as a status code.
		int status = WebApiUtil.fhDelFavorite(user.getUsername(), user.getPassword(), comic_id, user.getId(), null);
		// Only status 200 counts as success. Any other status is rethrown unchanged as the
		// ApiException code.
		if(status == 200){
			resp.addObjectData(true);
			return resp;
		}else{
			throw new ApiException(status);
		}


	}

}
