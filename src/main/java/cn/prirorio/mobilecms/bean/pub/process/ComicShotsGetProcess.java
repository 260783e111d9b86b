/*
 * Lists the views (shots) of comics, together with their total count. process joins View, Article,
 * Chapter and Detail. It keeps only rows whose article, chapter and detail are all published and
 * whose article sits under the comic menu, then optionally narrows by comic id and chapter ids.
 * Each version runs a count query and then an ordered list query, using the same WHERE clause and
 * parameter map, so resp receives the count first and the list second. processV2 does the same
 * over the VComic tables, without the publish and menu conditions.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicShotsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method=ComicShotsGet.class,response=ComicShotsGetResponse.class)
public class ComicShotsGetProcess extends ProcessBase implements Process {

	@ApiField(name="fields",intro="可以被显示的字段",isMust=true,type=String.class,defaultVal="id,x,y,w,h",demo="id,x,y,w,h")
	String fields;
	
	@ApiField(name="comic_id",intro="编号ID",isMust=true,type=Integer.class,defaultVal="",demo="")
	Integer comic_id;
	
	@ApiField(name="comic_chapter_ids",intro="多个章节编号ID,2.0支持",isMust=false,type=String.class,defaultVal="",demo="")
	String comic_chapter_ids;
	
	@Override
	public ComicShotsGet getMethod() {
		return (ComicShotsGet)method;
	}

	
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}
	
	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		
		Map sqlMap=new HashMap();
		
		String hql="SELECT DISTINCT view from View view,Article article,Chapter chapter,Detail detail where ";
		// count(DISTINCT view) keeps the total equal to the number of rows the DISTINCT list query
		// returns.
		String hqlCount="SELECT count(DISTINCT view) from  View view,Article article,Chapter chapter,Detail detail where ";
		String hqlWhere=" 1=1 AND article.id=chapter.articleId AND detail.chapterId=chapter.id and view.detailId=detail.id";
		String hqlOrderby=" ";
		
		if(true){
			hqlWhere+=" AND article.publish=?";
			// Positional parameters are keyed by sqlMap.size(), so each "?" gets the next index in
			// order. Example: with comic_id present, the four fixed values take 0 to 3 and
			// comic_id takes 4. The named "chapterids" key is added last, so it never shifts a
			// positional index.
			sqlMap.put(sqlMap.size(),true);
			
			hqlWhere+=" AND chapter.publish=?";
			sqlMap.put(sqlMap.size(),true);
			
			hqlWhere+=" AND detail.publish=?";
			sqlMap.put(sqlMap.size(),true);
			
			hqlWhere+=" AND article.menuId=?";
			sqlMap.put(sqlMap.size(),Menu.MENU_COMIC);
			
			if(comic_id!=null){
				hqlWhere+=" AND article.id=?";
				sqlMap.put(sqlMap.size(),comic_id);
			}
			// An empty string is treated the same as no chapter filter.
			if(comic_chapter_ids!=null&&!comic_chapter_ids.equals("")){
				 Integer[] ids= FormatText.getIntArr(comic_chapter_ids);
				 hqlWhere+=" AND chapter.id in (:chapterids)";
				sqlMap.put("chapterids", ids);
			}
			
		}
		
		// The count runs before ORDER BY is appended, since hqlOrderby holds only a space at this
		// point. Its first row is the total.
		List count = superdao.getByHql(hqlCount+hqlWhere+hqlOrderby, sqlMap);
		if(count!=null){
			resp.addObjectData(count.get(0));
		}
		hqlOrderby+=" ORDER BY view.orderBy asc ";
		
		
		// The same sqlMap is reused, so the list is filtered exactly as the count was.
		List list=superdao.getByHql(hql+hqlWhere+hqlOrderby,sqlMap);
		resp.addObjectData(list);
		
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		
		Map sqlMap=new HashMap();
		
		String hql="SELECT DISTINCT view from VComicView view,VComicComics comic,VComicChapter chapter,VComicPages page where ";
		String hqlCount="SELECT count(DISTINCT view) from VComicView view,VComicComics comic,VComicChapter chapter,VComicPages page where ";
		String hqlWhere=" 1=1 AND comic.id=chapter.comicId AND page.chapterId=chapter.id and view.pageId=page.id";
		String hqlOrderby=" ";
		
		// Filters on the view's own comicId and chapterId columns rather than on the joined comic
		// and chapter.
		if(comic_id!=null){
			hqlWhere+=" AND view.comicId=?";
			sqlMap.put(sqlMap.size(),comic_id);
		}
		if(comic_chapter_ids!=null&&!comic_chapter_ids.equals("")){
			 Integer[] ids= FormatText.getIntArr(comic_chapter_ids);
			 hqlWhere+=" AND view.chapterId in (:chapterids)";
			 sqlMap.put("chapterids", ids);
		}
			
		
		// The count query is built without hqlOrderby. The list query adds ORDER BY view.orderBy
		// asc.
		List count = superdao.getByHql(hqlCount+hqlWhere, sqlMap);
		if(count!=null){
			resp.addObjectData(count.get(0));
		}
		hqlOrderby+=" ORDER BY view.orderBy asc ";
		List list=superdao.getByHql(hql+hqlWhere+hqlOrderby,sqlMap);
		resp.addObjectData(list);
		
		return resp;
	}
	
	
}
