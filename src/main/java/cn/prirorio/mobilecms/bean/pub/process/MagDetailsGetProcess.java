/*
 * Serves the magazine detail listing in two variants. Each builds one HQL where-clause from
 * optional request filters, runs a count query and then a paged select over the same clause and
 * parameter map, and appends the results to the response. process reads its filters through
 * getMethodFields and queries Detail rows via superdao. processV2 reads the annotated fields
 * directly and queries VComicPagesFh pages via superdaoFh. Both default page_no to 1 when it is
 * absent.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagDetailsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 查看杂志内容
 */
@ApiProcess(method = MagDetailsGet.class, response = MagDetailsGetResponse.class)
public class MagDetailsGetProcess extends ProcessBase implements Process {
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,img,thumb", demo = "id,img,thumb")
	String fields;
	@ApiField(name = "page_no", intro = "当前第几页", isMust = false, type = Integer.class, defaultVal = "1", demo = "1")
	Integer page_no;
	@ApiField(name = "page_size", intro = "每页多少条", isMust = false, type = Integer.class, defaultVal = "10", demo = "10")
	Integer page_size;
	@ApiField(name = "mag_id", intro = "漫画ID", isMust = true, type = Integer.class, defaultVal = "", demo = "10")
	Integer mag_id;
	@ApiField(name = "mag_column_id", intro = "栏目ID", isMust = false, type = Integer.class, defaultVal = "", demo = "10")
	Integer mag_column_id;
	/**
	 * Comma-separated chapter ids, e.g. "10,20,30"; both variants bind the array
	 * FormatText.getIntArr builds from this string to an IN list.
	 */
	@ApiField(name = "mag_chapter_ids", intro = "漫画ID,多个,用逗号分割", isMust = false, type = String.class, defaultVal = "", demo = "10,20,30")
	String mag_chapter_ids;

	public MagDetailsGet getMethod() {
		return (MagDetailsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Response resp = null;
		resp = getResponse();
		// The response starts with this process object, then the total count (when one is found),
		// then the page list.
		resp.addObjectData(this);

		// FROM lists three entities, so each detail would repeat across Column and Chapter
		// combinations. DISTINCT in both the select and the count collapses those repeats, keeping
		// the total in line with the rows returned.
		String hql = "SELECT DISTINCT detail from Detail detail,Column column,Chapter chapter where ";
		String hqlCount = "SELECT count(DISTINCT detail) from Detail detail,Column column,Chapter chapter where ";
		// ' 1=1 ' lets every later condition begin with AND, whichever filters are present.
		String hqlWhere = " 1=1 ";
		String hqlOrderby = " ";
		// Positional values are keyed by the map's current size, so keys run 0, 1, 2… in the order
		// their ? marks appear. For example, with mag_id and mag_column_id set, the keys are
		// 0=mag_id, 1=column id, 2=true, 3=MENU_ARTICLE. Every positional entry is put before any
		// named one, because a named key also raises the size.
		Map sqlMap = new HashMap();
		if (getMethodFields().get("mag_id").getValue()!=null) {
			hqlWhere += " AND detail.articleId=? ";
			sqlMap.put(sqlMap.size(), getMethodFields().get("mag_id").getValue());
		}
		if (getMethodFields().get("mag_column_id").getValue()!=null) {
			// This filter also ties detail to chapter and chapter to column; without
			// mag_column_id, Chapter and Column stay unconstrained.
			hqlWhere += " AND detail.chapterId=chapter.id AND chapter.columnId=? ";
			sqlMap.put(sqlMap.size(), getMethodFields().get("mag_column_id").getValue());
		}
		//只查询发布状态的漫画内容
		hqlWhere += " AND detail.publish=? ";
		sqlMap.put(sqlMap.size(), true);
		hqlWhere += " AND detail.menuId=? ";
		sqlMap.put(sqlMap.size(), Menu.MENU_ARTICLE);
		
		if(getMethodFields().get("is_free").getValue()!=null){
			//根据是否免费字段 查询漫画详情
			hqlWhere += "AND detail.isfree=?";
			sqlMap.put(sqlMap.size(), getMethodFields().get("is_free").getValue());
		}
		if (getMethodFields().get("mag_chapter_ids").getValue()!=null) {
			hqlWhere += " AND detail.chapterId in (:mag_chapter_ids) ";
			sqlMap.put("mag_chapter_ids", FormatText.getIntArr((String)getMethodFields().get("mag_chapter_ids").getValue()));
		}
		// These fallbacks match the annotated defaults: page 1, 10 rows.
		if (page_no==null) {
			page_no = 1;
		}
		if (page_size==null) {
			page_size = 10;
		}
		//寻找关键字
		if (getMethodFields().get("keyword").getValue()!=null && !getMethodFields().get("keyword").getValue().toString().trim().equals("")) {
			hqlWhere += "AND detail.title like :keyword";
			// The keyword is wrapped for a substring match, so "abc" becomes "%abc%". It is named,
			// as HQL takes no positional value after the named mag_chapter_ids.
			sqlMap.put("keyword", '%'+(String)getMethodFields().get("keyword").getValue()+'%');	
		}
		hqlOrderby += " ORDER BY detail.id ";
		Page p = new Page();
		p.setPagenow(page_no);
		p.setPagelength(page_size);
		// The count runs first so that Page holds the total before its first-row value is read;
		// the Long from count() is narrowed to int.
		List rsall = superdao.getByHql(hqlCount + hqlWhere,sqlMap);
		// If the count returns no row, rsall is never set and no count is added to the response.
		if (rsall!=null && rsall.size()>0) {
			resp.addObjectData(rsall.get(0));
			p.setRsall(((Long)rsall.get(0)).intValue());
		}
		// The select reuses the count's where-clause and map and adds ordering by id. Page
		// supplies the first-row position and page_size the row limit.
		List list = superdao.getByHql(hql+hqlWhere+hqlOrderby,sqlMap,p.getRsfirst(),page_size);
		resp.addObjectData(list);
		return resp;
	}

	/**
	 * Every parameter in this variant is named, so the order of map entries does not affect
	 * binding.
	 */
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT page from VComicPagesFh page,VComicChapterFh chapter where ";
		String hqlCount = "SELECT count(DISTINCT page) from VComicPagesFh page,VComicChapterFh chapter where ";
		String hqlWhere = " 1=1 ";
		String hqlOrderby = " ";
		
		if (mag_id!=null) {
			hqlWhere += " AND page.comicId=:mag_id ";
			sqlMap.put("mag_id", mag_id);
		}
		if (mag_column_id!=null) {
			// volumeId narrows pages only through the page-to-chapter join, which is added
			// unconditionally just below.
			hqlWhere += " AND chapter.volumeId=:mag_column_id ";
			sqlMap.put("mag_column_id", mag_column_id);
		}
		//只查询杂志类型的章节
		hqlWhere += " AND page.chapterId=chapter.id AND chapter.type=:ptype ";
		sqlMap.put("ptype", VComicPages.TYPE_MAG);
		
		if (mag_chapter_ids!=null) {
			hqlWhere += " AND page.chapterId in (:mag_chapter_ids) ";
			sqlMap.put("mag_chapter_ids", FormatText.getIntArr(mag_chapter_ids));
		}
		hqlOrderby += " ORDER BY page.id ";
		if (page_no==null) {
			page_no = 1;
		}
		if (page_size==null) {
			// This variant falls back to 1000 rows per page, not the annotated 10.
			page_size = 1000;
		}
		Page p = new Page();
		p.setPagenow(page_no);
		p.setPagelength(page_size);
		List rsall = superdaoFh.getByHql(hqlCount + hqlWhere,sqlMap);
		if (rsall!=null && rsall.size()>0) {
			resp.addObjectData(rsall.get(0));
			p.setRsall(((Long) rsall.get(0)).intValue());
		}
		List list = superdaoFh.getByHql(hql+hqlWhere+hqlOrderby,sqlMap,p.getRsfirst(),page_size);
		resp.addObjectData(list);
		return resp;
	}	
}
