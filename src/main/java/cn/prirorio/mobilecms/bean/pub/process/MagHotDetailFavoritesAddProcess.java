/*
 * Adds the logged-in user's favorite for one detail record. It loads the Detail by mag_detail_id
 * and builds a Favorite from the detail's article, chapter and id, the user, and a fixed type and
 * menu. It inserts the Favorite only when superdao.getCount reports zero for those values. A
 * missing detail throws ApiException 942, an existing favorite throws 944, and success adds true
 * to the response.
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
import cn.prirorio.mobilecms.bean.pub.method.MagHotDetailFavoritesAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagHotDetailFavoritesAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method=MagHotDetailFavoritesAdd.class,response=MagHotDetailFavoritesAddResponse.class)
public class MagHotDetailFavoritesAddProcess extends ProcessBase implements Process {
	@ApiField(name="mag_detail_id",intro="文章id",isMust=true,type=Integer.class)
	Integer mag_detail_id;
	
	@Override
	public MagHotDetailFavoritesAdd getMethod() {
		return (MagHotDetailFavoritesAdd)method;
	}
	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}
	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Response resp=null;
		resp=getResponse();
		// The process object is added before the lookup, so on success it comes before the true
		// flag in the response data.
		resp.addObjectData(this);
		//获取文章objectid为空判断
		Detail detail=superdao.get(Detail.class,(Integer)((Field)getMethodFields().get("mag_detail_id")).getValue());
		if(detail==null){
			throw new ApiException(942);
		}
		User user=MobileSessionUtil.getUser(request);
		
		Favorite fav=new Favorite();
		fav.setType(Comment.TYPE_DETAIL);
		fav.setArticleId(detail.getArticleId());
		fav.setDetailId(detail.getId());
		fav.setChapterId(detail.getChapterId());
		fav.setUserId(user.getId());
		fav.setUsername(user.getUsername());
		fav.setMenuId(Menu.MENU_INDEXDETAIL);
		// The filled-in Favorite is what getCount is asked about. Only a zero count allows the
		// insert, so calling again for the same detail ends in 944 instead of a second row.
		long count=superdao.getCount(fav);
		if(count==0){
			superdao.insert(fav);
			resp.addObjectData(true);
			return resp;
		}else{
			 throw new ApiException(944);
		}
		
	}

}
