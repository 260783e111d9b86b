/*
 * Lists the current user's favorite magazines, one page at a time. Each variant builds one
 * where-clause shared by a count query and a select query, sets the count on a Page, and uses the
 * Page's first-row and limit values to fetch one page. process joins Article with Favorite through
 * superdao using positional parameters. processV2 joins VComicComicsFh with VComicFavoriteFh
 * through superdaoFh using named parameters. The response gets the page list first and the total
 * count second.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagFavoritesGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagFavoritesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagFavoritesGet.class, response = MagFavoritesGetResponse.class)
public class MagFavoritesGetProcess extends ProcessBase implements Process {
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title")
	String fields;
	@ApiField(name = "mag_id", intro = "杂志编号", type = Integer.class)
	Integer mag_id;
	@ApiField(name = "page_size", intro = "每页多少条", type = Integer.class, defaultVal = "10")
	Integer page_size;
	@ApiField(name = "page_no", intro = "查看第几页,默认为1", type = Integer.class, defaultVal = "1")
	Integer page_no;
	
	public MagFavoritesGet getMethod(){
		return (MagFavoritesGet)method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		
		// The session user's id scopes every query, so a session user is required.
		User user = MobileSessionUtil.getUser(request);
		
		// The count string has no WHERE of its own. hqlWhere begins with "where" and supplies it,
		// so the two must be joined in this order.
		String hqlcount = "select count(distinct article) from  Article article,Favorite fav " +
				"";
		String hql = "Select distinct article from Article article,Favorite fav ";
		
		// Only published articles are listed. The type and menu values bound here are the ones the
		// add process stores, so favorites added there are found here.
		String hqlWhere = "where article.id=fav.articleId  and article.publish=true  and fav.type=?  and fav.userId=? " +
				" and fav.menuId=? ";
		// Highest favorite id first.
		String hqlOrderBy = " order by fav.id desc";
		
		if(page_no==null){
			page_no = 1;
		}
		if(page_size==null){
			page_size = 10;
		}
		
		// Keys come from map.size(): 0=type, 1=user id, 2=menu id, and 3=mag_id only when that
		// filter is set. This matches the order of the ? marks in hqlWhere.
		Map map = new HashMap();
		map.put(map.size(), Comment.TYPE_ARTICLE);
		map.put(map.size(), user.getId());
		map.put(map.size(), Menu.MENU_ARTICLE);
		if(mag_id!=null){
			hqlWhere +=" and fav.articleId=? ";
			map.put(map.size(),mag_id);
		}
		
		// The count runs first so that Page holds the total before its first-row and limit values
		// are read for the select.
		int count = superdao.getByHqlCount(hqlcount+hqlWhere, map);
		Page page = new Page();
		page.setPagenow(page_no);
		page.setPagelength(page_size);
		page.setRsall(count);
		
		List<Article> listArticle = superdao.getByHql(hql+hqlWhere+hqlOrderBy, map, page.getRsfirst(),page.getLimit());
		resp.addObjectData(listArticle);
		resp.addObjectData(count);
		
		return resp;
	}
	
	/**
	 * 获取用户收藏漫画列表
	 */
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		
		User user = MobileSessionUtil.getUser(request);
		
		String hqlcount = "select count(distinct comic) from  VComicComicsFh comic,VComicFavoriteFh fav " +
				"";
		String hql = "Select distinct comic from VComicComicsFh comic,VComicFavoriteFh fav ";
		
		// Only comics of the magazine type are counted and listed.
		String hqlWhere = " where comic.id=fav.comicId  and comic.type=:ctype  and fav.userId=:userid ";
		// Newest favorites first, by creation time.
		String hqlOrderBy = " order by fav.createTime desc";
		
		if(page_no==null){
			page_no = 1;
		}
		if(page_size==null){
			page_size = 10;
		}
		
		Map map = new HashMap();
		map.put("ctype", VComicPages.TYPE_MAG);
		map.put("userid", user.getId());
		if(mag_id!=null){
			// The optional filter is named, so it binds correctly wherever it sits in the clause.
			hqlWhere +=" and fav.comicId=:comicId ";
			map.put("comicId",mag_id);
		}
		
		int count = superdaoFh.getByHqlCount(hqlcount+hqlWhere, map);
		Page page = new Page();
		page.setPagenow(page_no);
		page.setPagelength(page_size);
		page.setRsall(count);
		
		List list = superdaoFh.getByHql(hql+hqlWhere+hqlOrderBy, map, page.getRsfirst(),page.getLimit());
		resp.addObjectData(list);
		resp.addObjectData(count);
		
		return resp;
	}
}
