/*
 * Removes the logged-in user's favorite for one detail record. It loads the Detail by
 * mag_detail_id and checks with superdao.getCount that a matching favorite exists. It then deletes
 * by HQL and adds true to the response. A missing detail throws ApiException 942, and a missing
 * favorite throws 943. Unlike the add path, the Favorite used for the check carries no article or
 * chapter id, only type, detail, user and menu.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Favorite;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagHotDetailFavoritesRemove;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagHotDetailFavoritesRemoveResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method=MagHotDetailFavoritesRemove.class,response=MagHotDetailFavoritesRemoveResponse.class)
public class MagHotDetailFavoritesRemoveProcess extends ProcessBase implements
		Process {
	@ApiField(name="mag_detail_id",intro="文章id",isMust=true,type=Integer.class)
	Integer mag_detail_id;
	@Override
	public MagHotDetailFavoritesRemove getMethod() {
		return(MagHotDetailFavoritesRemove)method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Response resp=null;
		resp=getResponse();
		// The process object goes into the response first, ahead of the true flag added on
		// success.
		resp.addObjectData(this);
		//获取文章objectid为空判断
		Detail detail=superdao.get(Detail.class,(Integer)((Field)getMethodFields().get("mag_detail_id")).getValue());
		if(detail==null){
			throw new ApiException(942);
		}
		User user=MobileSessionUtil.getUser(request);
		
		Favorite fav=new Favorite();
		fav.setType(Comment.TYPE_DETAIL);
		fav.setDetailId(detail.getId());
		fav.setUserId(user.getId());
		fav.setUsername(user.getUsername());
		fav.setMenuId(Menu.MENU_INDEXDETAIL);
		// A zero count means nothing is there to remove, so 943 is thrown before any delete runs.
		long count=superdao.getCount(fav);
		if(count==0){
			 throw new ApiException(943);
		}else{
			// The delete condition covers user, type and detail but not menuId. Every favorite of
			// this user and type on the detail is removed, whatever its menu.
			String hql="delete from Favorite fav where fav.userId=? and fav.type=? and fav.detailId=?";
			Map map=new HashMap();
			// Keys 0, 1 and 2 come from map.size() at each put, so the values bind to the three
			// "?" in the order they are added.
			map.put(map.size(), user.getId());
			map.put(map.size(), Comment.TYPE_DETAIL);
			map.put(map.size(), detail.getId());
			superdao.updateByHql(hql, map);
			resp.addObjectData(true);
			return resp;
		}
		
	}

}
