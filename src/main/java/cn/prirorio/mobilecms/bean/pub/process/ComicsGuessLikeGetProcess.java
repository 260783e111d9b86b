/*
 * Recommends other published comics related to the requested one, newest id first, with at most
 * page_size results (default 10). The comic is loaded first; if it does not exist, resp is
 * returned with no data added. For type 0, the theme of its first VComicCreation row picks other
 * comics with that theme. For type 1, other type-1 comics are returned. Any other type, or a
 * type-0 comic with no creation rows, yields an empty list.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicCreation;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicsGuessLikeGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicsGuessLikeGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method=ComicsGuessLikeGet.class,response=ComicsGuessLikeGetResponse.class)
public class ComicsGuessLikeGetProcess extends ProcessBase implements Process {
	
	@Override
	public ComicsGuessLikeGet getMethod() {
		return (ComicsGuessLikeGet)method;
	}
	
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}
	
	@Override
	public Response processV2(HttpServletRequest request)
			throws ApiException {
		super.initprocess(request, superdao);
		Map map=new HashMap();
		
		//获得漫画信息
		VComicComics comic=superdao.get(VComicComics.class,this.getMethod().getComic_id().intValue());
		// Returns before any data is added, so the response carries no comic list.
		if(comic==null)return this.resp;
		
		String hql=null;
		if(comic.getType()==0){
			//查询漫画对应的标签
			map.put("comicId", this.getMethod().getComic_id());
			// At this point the map holds only comicId. It is reused afterwards for the
			// recommendation query.
			List<VComicCreation> vcreations= superdao.getByHql("select creation from VComicCreation creation where creation.comicId=:comicId", map);
			
			hql="select comic from VComicComics comic,VComicCreation creation,VComicPlus plus where"+
			" creation.comicId!=:comicId"+
			" and comic.id=creation.comicId "+
			" and comic.id=plus.comicId "+
			" and plus.publish=:publish "+
			" and creation.theme=:theme "+
			" order by comic.id desc";
			
			map.put("comicId", this.getMethod().getComic_id());
			map.put("publish", VComicPlus.PUBLISH_STATUS_TRUE);
			// Only the first creation row's theme is used; with no rows hql is left null.
			if(vcreations.isEmpty())hql=null;
			else map.put("theme", vcreations.get(0).getTheme());
		}else if(comic.getType()==1){
			//查询动画相关推荐
			hql="select comic from VComicComics comic,VComicPlus plus where"+
			" comic.id!=:comicId"+
			" and comic.id=plus.comicId "+
			" and plus.publish=:publish "+
			" and type=1"+
			" order by comic.id desc";
			map.put("comicId", this.getMethod().getComic_id());
			map.put("publish", VComicPlus.PUBLISH_STATUS_TRUE);
		}
		
		// Results always start at offset 0. Only the page size can be changed.
		int pagesize=10;
		if(this.getMethod().getPage_size()!=null){
			pagesize=this.getMethod().getPage_size();
		}
		
		// A null hql, from another type or from no creation rows, gives an empty list without
		// querying.
		List<VComicComics> comics= hql==null ? new ArrayList<VComicComics>() : (List<VComicComics>) superdao.getByHql(hql, map,0,pagesize);
		
		resp.addObjectData(comics);
		return this.resp;
	}

	
}
