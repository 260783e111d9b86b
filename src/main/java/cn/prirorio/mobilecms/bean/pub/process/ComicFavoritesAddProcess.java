/*
 * Adds a comic to the logged-in user's favorites. process checks that comic_id names an Article
 * under the comic menu and rejects it with error 942 otherwise. It then builds a Favorite for that
 * user and article and inserts it only when a matching count is zero, or fails with 944. processV2
 * instead passes the user's credentials to WebApiUtil.fhAddFavorite. It returns true on status 200
 * and throws an ApiException carrying any other status.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Favorite;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicFavoritesAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicFavoritesAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import javax.servlet.http.HttpServletRequest;

/***
 * 收藏漫画
 *
 */
@ApiProcess(method = ComicFavoritesAdd.class, response = ComicFavoritesAddResponse.class)
public class ComicFavoritesAddProcess extends ProcessBase implements
		Process {

	/**
	 * comic_id is declared as a required Integer API parameter, and both methods read it directly.
	 */
	@ApiField(name = "comic_id", intro = "漫画id", type = Integer.class, isMust = true)
	Integer comic_id;
	

	public ComicFavoritesAdd getMethod() {
		return (ComicFavoritesAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	public Response process(HttpServletRequest request)
			throws ApiException {
		super.initprocess(request, superdao);
		Response resp = null;
		resp = getResponse();
		// The process object itself goes into the response first, ahead of the true added on
		// success.
		resp.addObjectData(this);

		
		Article article=superdao.get(Article.class, comic_id.intValue());
		if(article==null||article.getMenuId().intValue()!=Menu.MENU_COMIC)
			throw new ApiException(942);
		
		// 获得登录用户
		User user=MobileSessionUtil.getUser(request);

		Favorite fav=new Favorite();
		fav.setType(Comment.TYPE_ARTICLE);
		fav.setArticleId(article.getId());
		fav.setMenuId(Menu.MENU_COMIC);
		fav.setUserId(user.getId());
		fav.setUsername(user.getUsername());
		
		// The filled-in Favorite serves as the criteria for the duplicate check. A nonzero count
		// means the favorite already exists, and the code raises 944 instead of inserting a second
		// record.
		long count=superdao.getCount(fav);
		
		if(count==0){
			superdao.insert(fav);
		}else{
			throw new ApiException(944);
		}

		resp.addObjectData(true);
		return resp;
	}


	public Response processV2(HttpServletRequest request)
			throws ApiException {
		super.initprocess(request, superdao);
		
		User user=MobileSessionUtil.getUser(request);
		String username=user.getUsername();
		String password=user.getPassword(); 
		// The remote call's status code becomes the ApiException code whenever it is not 200.
		int status = WebApiUtil.fhAddFavorite(username, password, comic_id, user.getId(), null);
		if(status==200){
			resp.addObjectData(true);
		}else{
			throw new ApiException(status);
		}
		return resp;
	
		
	}

}
