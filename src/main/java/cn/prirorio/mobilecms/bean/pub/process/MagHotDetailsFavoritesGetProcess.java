/*
 * Returns a page of published details that the logged-in user has favorited, with the total count.
 * The method-field values are copied into the annotated fields, and missing paging values default
 * to page 1 of 10. One where clause and parameter map serve both the count query and the list
 * query, so the total and the page are filtered the same way. An optional detail_id narrows the
 * result to one detail.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagHotDetailsFavoritesGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagHotDetailsFavoritesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method=MagHotDetailsFavoritesGet.class,response=MagHotDetailsFavoritesGetResponse.class)
public class MagHotDetailsFavoritesGetProcess extends ProcessBase implements Process{
	@ApiField(name="fields",intro="可以被显示的字段",isMust=true,type=String.class,defaultVal="id,title")
	String fields;
	@ApiField(name="detail_id",intro="文章编号",type=Integer.class,defaultVal="10")
	Integer detail_id;
	@ApiField(name="page_size",intro="每页多少条",type=Integer.class,defaultVal="10")
	Integer page_size;
	@ApiField(name="page_no",intro="查看第几页,默认为1",type=Integer.class,defaultVal="1")
	Integer page_no;
	@Override
	public MagHotDetailsFavoritesGet getMethod() {
		return (MagHotDetailsFavoritesGet)method;
	}
	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}
	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// Values from the method field map overwrite the annotated fields before any defaults are
		// applied.
		fields=(String)((Field)getMethodFields().get("fields")).getValue();
		page_size=(Integer)((Field)getMethodFields().get("page_size")).getValue();
		page_no=(Integer)((Field)getMethodFields().get("page_no")).getValue();
		this.detail_id=(Integer)((Field)getMethodFields().get("detail_id")).getValue();
		User user=MobileSessionUtil.getUser(request);
		// The join on detail.id = fav.detailId can give several rows per detail, and distinct
		// keeps each detail once in both the count and the list.
		String hqlcount="select count(distinct detail) from  Detail detail,Favorite fav ";
		String hql="Select distinct detail from Detail detail,Favorite fav ";
		String hqlWhere="where detail.id=fav.detailId  and detail.publish=true  and fav.type=? "
				+ " and fav.userId=? "
				+ " and fav.menuId=?";
		// Sorting by descending favorite id lists the most recently added favorites first.
		String hqlOrderBy=" order by fav.id desc";
		
		// A missing page number becomes 1 and a missing page size becomes 10.
		if(this.page_no==null){
				page_no=1;
		}
		if(this.page_size==null){
			this.page_size=10;
		}
		Map map=new HashMap();
		// The three fixed parameters take keys 0, 1 and 2 in the order of the "?" marks in
		// hqlWhere.
		map.put(map.size(), Comment.TYPE_DETAIL);
		map.put(map.size(),user.getId());
		map.put(map.size(),Menu.MENU_INDEXDETAIL);
		// The optional detail filter is appended after the fixed conditions, so its value gets key
		// 3 and matches the fourth "?".
		if(this.detail_id!=null){
			hqlWhere+=" and fav.detailId=? ";
			map.put(map.size(),this.detail_id);
		}
		int count=superdao.getByHqlCount(hqlcount+hqlWhere, map);
		// Page receives the page number, the length and the total, and its getRsfirst and getLimit
		// then give the row offset and row count for the list query.
		Page page=new Page();
		page.setPagenow(page_no);
		page.setPagelength(page_size);
		page.setRsall(count);
		List<Detail> listdetail=superdao.getByHql(hql+hqlWhere+hqlOrderBy,map,page.getRsfirst(),page.getLimit());
		// The page of details is added first and the total count second.
		resp.addObjectData(listdetail);
		resp.addObjectData(count);
		return resp;
	}
	

}
