/*
 * Lists magazine chapters page by page. Both process and processV2 build an HQL filter from the
 * optional mag_id and mag_column_id fields plus fixed publish and type conditions, collecting
 * positional parameters in sqlMap. Each runs a count query first, adds that count to the response
 * and feeds it into a Page, then fetches one page of rows and adds the list. process queries
 * Chapter with a page size defaulting to 1000; processV2 queries VComicChapter joined to
 * VComicPlus, ordered by position, with a default of 100.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagChaptersGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagChaptersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 杂志章节列表
 */
@ApiProcess(method = MagChaptersGet.class, response = MagChaptersGetResponse.class)
public class MagChaptersGetProcess extends ProcessBase implements Process {

	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
	String fields;
	@ApiField(name = "page_size", intro = "每页多少条", isMust = false, type = Integer.class, defaultVal = "20", demo = "20")
	Integer page_size;
	@ApiField(name = "page_no", intro = "当前第几页", isMust = false, type = Integer.class, defaultVal = "1", demo = "1")
	Integer page_no;

	@ApiField(name = "mag_id", intro = "杂志ID", type = Integer.class, defaultVal = "", demo = "30")
	Integer mag_id;
	@ApiField(name = "mag_column_id", intro = "栏目ID", type = Integer.class, defaultVal = "", demo = "30")
	Integer mag_column_id;

	public MagChaptersGet getMethod() {
		return (MagChaptersGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);

		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT chapter from Column column,Chapter chapter where ";
		String hqlCount = "SELECT count(DISTINCT chapter) from Column column,Chapter chapter where ";

		String hqlWhere = " 1=1 ";
		String hqlOrderby = " ";

		if (mag_id != null) {
			hqlWhere += " AND chapter.articleId=? ";
			// Keys come from sqlMap.size(), so each parameter gets the next index in the order its
			// '?' is appended. With both ids set the keys are 0 mag_id, 1 mag_column_id, 2 true
			// and 3 Menu.MENU_ARTICLE; without mag_id every later key shifts down by one.
			sqlMap.put(sqlMap.size(), mag_id);
		}
		if (mag_column_id != null) {
			hqlWhere += " AND chapter.id=chapter.id AND chapter.columnId=? ";
			sqlMap.put(sqlMap.size(), mag_column_id);
		}
		hqlWhere += " AND chapter.publish=? ";
		sqlMap.put(sqlMap.size(), true);
		hqlWhere += " AND chapter.menuId=? ";
		sqlMap.put(sqlMap.size(), Menu.MENU_ARTICLE);

		if (page_no != null) {
			page_no = page_no.intValue();
		}
		Page p = new Page();

		// Defaults are written back into the fields, so on this instance a null page_no becomes 1
		// and a null page_size becomes 1000.
		if (page_no == null) {
			page_no = 1;
		}
		if (page_size == null) {
			page_size = 1000;
		}
		p.setPagenow(page_no);
		p.setPagelength(page_size);

		List listcount = superdao.getByHql(hqlCount + hqlWhere, sqlMap);
		// The count row is read as a Long. When the count query returns nothing, setRsall is not
		// called and the response gets only the list.
		if (listcount != null && listcount.size() > 0) {
			resp.addObjectData(listcount.get(0));
			p.setRsall(((Long) listcount.get(0)).intValue());
		}

		// Uses the start row reported by Page and the same parameter map as the count, so both
		// queries apply the same filter.
		List<Chapter> list = superdao.getByHql(hql + hqlWhere + hqlOrderby,
				sqlMap, p.getRsfirst(), page_size);
		resp.addObjectData(list);
		return resp;

	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT chapter from VComicChapter chapter,VComicPlus comic where ";
		String hqlCount = "SELECT count(DISTINCT chapter) from VComicChapter chapter,VComicPlus comic where ";

		// Joins each chapter to its comic, so the publish check below applies to the comic rather
		// than to the chapter.
		String hqlWhere = " 1=1 and chapter.comicId=comic.comicId";
		String hqlOrderby = " order by chapter.position";
		if (mag_id != null) {
			hqlWhere += " AND chapter.comicId=? ";
			sqlMap.put(sqlMap.size(), mag_id);
		}
		if (mag_column_id != null) {
			hqlWhere += " AND chapter.volumeId=? ";
			sqlMap.put(sqlMap.size(), mag_column_id);
		}
		hqlWhere += " AND comic.publish=? ";
		sqlMap.put(sqlMap.size(), true);
		hqlWhere += " AND chapter.type=? ";
		sqlMap.put(sqlMap.size(), VComicChapter.TYPE_MAG);

		if (page_no == null) {
			page_no = 1;
		}
		if (page_size == null) {
			page_size = 100;
		}
		Page p = new Page();
		p.setPagenow(page_no);
		p.setPagelength(page_size);

		List listcount = superdao.getByHql(hqlCount + hqlWhere, sqlMap);
		if (listcount != null && listcount.size() > 0) {
			resp.addObjectData(listcount.get(0));
			p.setRsall(((Long) listcount.get(0)).intValue());
		}

		List<VComicChapter> list = superdao.getByHql(hql + hqlWhere
				+ hqlOrderby, sqlMap, p.getRsfirst(), page_size);
		resp.addObjectData(list);
		return resp;
	}

}
