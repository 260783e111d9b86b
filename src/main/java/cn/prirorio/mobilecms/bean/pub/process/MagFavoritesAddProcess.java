/*
 * Adds a magazine to the current user's favorites. process checks that the magazine exists as an
 * Article and builds a Favorite from it and the session user. It inserts the Favorite only if
 * getCount finds no matching row, so a repeated add fails with code 944. processV2 hands the add
 * to WebApiUtil.fhAddFavorite with the user's credentials.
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
import cn.prirorio.mobilecms.bean.pub.method.MagFavoritesAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagFavoritesAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * 添加杂志收藏
 *
 */
@ApiProcess(method=MagFavoritesAdd.class,response=MagFavoritesAddResponse.class)
public class MagFavoritesAddProcess extends ProcessBase implements Process{
	@ApiField(name="mag_id",intro="杂志id",isMust=true,type=Integer.class)
	Integer mag_id;
	public MagFavoritesAdd getMethod(){
		return (MagFavoritesAdd)method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		Response resp = null;
		resp = getResponse();
		resp.addObjectData(this);
		// mag_id comes from the method fields; a missing article yields code 942 before any
		// favorite is built.
		Article article = superdao.get(Article.class, ((Integer)getMethodFields().get("mag_id").getValue()).intValue());
		if(article==null){
			//杂志id错误
			throw new ApiException(942);
		}
		User user = MobileSessionUtil.getUser(request);
		// The same Favorite first serves as the probe for getCount and then, if nothing matches,
		// as the inserted row. The check and the insert therefore use identical type, article,
		// menu and user values.
		Favorite favorite = new Favorite();
		favorite.setType(Comment.TYPE_ARTICLE);
		favorite.setArticleId(article.getId());
		favorite.setMenuId(Menu.MENU_ARTICLE);
		favorite.setUserId(user.getId());
		favorite.setUsername(user.getUsername());
		long count = superdao.getCount(favorite);
		if(count==0){
			superdao.insert(favorite);
			// The response holds this process object followed by true.
			resp.addObjectData(true);
			return resp;
		}else{
			//已收藏
			throw new ApiException(944);
		}
	}
	
	/**
	 * 添加收藏
	 */
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		User user = MobileSessionUtil.getUser(request);
		int status = WebApiUtil.fhAddFavorite(user.getUsername(),user.getPassword(),mag_id, user.getId(), null);
		// The remote status becomes the error code directly, so a status of 500 is thrown as
		// ApiException(500).
		if(status == 200){	
			resp.addObjectData(true);
			return resp;
		}else{
			throw new ApiException(status);
		}
	}

}
