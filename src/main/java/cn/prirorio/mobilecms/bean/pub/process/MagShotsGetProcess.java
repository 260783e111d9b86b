/*
 * Returns the published views of a magazine in display order, preceded by their total count.
 * process joins Article, Chapter, Detail and View and keeps rows whose article, chapter and detail
 * are published and whose article is under the article menu. processV2 joins the comic tables and
 * keeps comics of the magazine type. Each builds one where clause and one parameter map, runs the
 * count query, then appends the order by and runs the list query with the same parameters.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagShotsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagShotsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagShotsGet.class,response = MagShotsGetResponse.class)
public class MagShotsGetProcess extends ProcessBase implements Process{

	@ApiField(name = "fields",intro = "可以被显示的字段",isMust = true,type = String.class,defaultVal = "id,x,y,w,h",demo = "id,x,y,w,h")
	String fields;
	
	@ApiField(name = "mag_id",intro = "编号ID",isMust = true,type = Integer.class,defaultVal = "",demo = "")
	Integer mag_id;
	
	@ApiField(name = "mag_chapter_ids",intro = "多个章节编号ID,2.0支持",isMust = false,type = String.class,defaultVal = "",demo = "")
	String mag_chapter_ids;

	
	@Override
	public MagShotsGet getMethod() {
		return (MagShotsGet) method;
	}

	
	public ApiType getApiType(){
		return ApiType.getTypeArticle();
	}
	
	
	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		
		super.initprocess(request,superdao);
		
		// mag_id is cast directly from its field. The chapter entry is checked first because it
		// may be absent from the field map, and its value may still be null.
		Integer articleId = (Integer) ((Field) getMethodFields().get("mag_id")).getValue();
		String chapterIds = null;
		if(getMethodFields().get("mag_chapter_ids")!=null){
			chapterIds = (String) ((Field) getMethodFields().get("mag_chapter_ids")).getValue();
		}
		
		Map sqlMap = new HashMap();
		String hql="SELECT DISTINCT view from "
				+"View view,Article article,Chapter chapter,Detail detail where ";
		String hqlCount = "SELECT count(DISTINCT view) from "
				+" View view,Article article,Chapter chapter,Detail detail where ";
		String hqlWhere = " 1=1 AND article.id=chapter.articleId AND detail.chapterId=chapter.id and view.detailId=detail.id";
		String hqlOrderby = " ";

		hqlWhere += " AND article.publish=?";
		// Positional parameters are keyed by the current map size, which gives indexes 0, 1, 2, 3
		// and, when an article id is given, 4, matching the order of the ? marks.
		sqlMap.put(sqlMap.size(), true);
		
		hqlWhere += " AND chapter.publish=?";
		sqlMap.put(sqlMap.size(), true);

		hqlWhere += " AND detail.publish=?";
		sqlMap.put(sqlMap.size(), true);

		hqlWhere += " AND article.menuId=?";
		sqlMap.put(sqlMap.size(), Menu.MENU_ARTICLE);
		
		if(articleId!=null){
			hqlWhere += " AND article.id=?";
			sqlMap.put(sqlMap.size(), articleId);
		}
		
		// An empty chapter string is treated like an absent one and adds no chapter filter.
		if(chapterIds!=null && !chapterIds.equals("")){
			Integer[] ids = FormatText.getIntArr(chapterIds);
			hqlWhere += " AND chapter.id in (:chapterids)";
			// The named chapterids entry goes in after every positional one. Added earlier, it
			// would raise sqlMap.size() and shift the indexes of the later ? marks.
			sqlMap.put("chapterids", ids);
		}
		
		// The count runs before ORDER BY is appended, so the count query carries no ordering. Its
		// first value is added to resp ahead of the list.
		List count = superdao.getByHql(hqlCount+hqlWhere+hqlOrderby, sqlMap);
		if(count!=null){
			resp.addObjectData(count.get(0));
		}
		
		hqlOrderby += " ORDER BY view.orderBy asc ";
		
		List list = superdao.getByHql(hql+hqlWhere+hqlOrderby, sqlMap);
		
		resp.addObjectData(list);
		
		return resp;
	}
	
	
	/**
	 * 2.0接口
	 */
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		
		super.initprocess(request,superdao);
		
		Map sqlMap = new HashMap();
		String hql="SELECT DISTINCT view from "
				+"VComicView view,VComicComics comic,VComicChapter chapter,VComicPages page where ";
		String hqlCount = "SELECT count(DISTINCT view) from "
				+"VComicView view,VComicComics comic,VComicChapter chapter,VComicPages page where ";
		String hqlWhere = " 1=1 AND comic.id=chapter.comicId AND page.chapterId=chapter.id and view.pageId=page.id";
		String hqlOrderby = " ";

		// Only the comic type is fixed here; unlike process there are no publish conditions, and
		// the type parameter takes index 0.
		hqlWhere += " AND comic.type=?";
		sqlMap.put(sqlMap.size(), VComicPages.TYPE_MAG);
		
		if(mag_id!=null){
			hqlWhere += " AND comic.id=?";
			sqlMap.put(sqlMap.size(), mag_id);
		}
		
		if(mag_chapter_ids!=null && !mag_chapter_ids.equals("")){
			hqlWhere += " AND chapter.id in (:chapterids)";
			sqlMap.put("chapterids", FormatText.getIntArr(mag_chapter_ids));
		}
		
		// Same count-then-list order as process, with one parameter map shared by both queries.
		List count = superdao.getByHql(hqlCount+hqlWhere+hqlOrderby, sqlMap);
		if(count!=null){
			resp.addObjectData(count.get(0));
		}
		
		hqlOrderby += " ORDER BY view.orderBy asc ";
		
		List list = superdao.getByHql(hql+hqlWhere+hqlOrderby, sqlMap);
		
		resp.addObjectData(list);
		
		return resp;
	}
	
}
