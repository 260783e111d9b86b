/*
 * Lists a comic's chapters in two query styles. process pages through published chapters of the
 * comic menu, adding the total count and then the page of Chapter rows to resp. processV2 first
 * checks the comic's publish flag for published session versions. It then selects visible comic
 * and magazine chapters from the V-views, paged and ordered by volume and chapter. Each chapter is
 * enriched with its summed page size, creation record and cover picture, and finally
 * setChapterIsFree may override chargeability.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicChapterPlus;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicCreationChapter;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicChaptersGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicChaptersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicChaptersGet.class, response = ComicChaptersGetResponse.class)
public class ComicChaptersGetProcess extends ProcessBase implements Process {

	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title,vol,page_total,price,is_free", demo = "id,title,vol,page_total,price,is_free")
	String fields;
	@ApiField(name = "page_size", intro = "每页多少条", isMust = false, type = Integer.class, defaultVal = "20", demo = "20")
	Integer page_size;
	@ApiField(name = "page_no", intro = "当前第几页", isMust = false, type = Integer.class, defaultVal = "1", demo = "1")
	Integer page_no;
	/**
	 * processV2 also reads comic_id through getMethod().getComic_id() for the comic lookup, while
	 * its queries bind this field.
	 */
	@ApiField(name = "comic_id", intro = "漫画ID", isMust = true, type = Integer.class, defaultVal = "", demo = "30")
	Integer comic_id;
	/**
	 * The comma separated string, for example "1,2,3", is turned into an int array by
	 * FormatText.getIntArr and bound as the named list parameter comic_chapter_ids.
	 */
	@ApiField(name = "comic_chapter_ids", intro = "章节ID,多个,逗号分割", isMust = false, type = String.class, defaultVal = "", demo = "1,2,3")
	String comic_chapter_ids;

	@Override
	public ComicChaptersGet getMethod() {
		return (ComicChaptersGet) this.method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT chapter from Column column,Chapter chapter where ";
		String hqlCount = "SELECT count(DISTINCT chapter) from Column column,Chapter chapter where ";
		String hqlWhere = " 1=1 ";
		String hqlOrderby = " ";

		if (comic_id != null) {
			hqlWhere += " AND chapter.articleId=? ";
			sqlMap.put(sqlMap.size(), comic_id);
		}
		hqlWhere += " AND chapter.publish=? ";
		sqlMap.put(sqlMap.size(), true);
		hqlWhere += " AND chapter.menuId=? ";
		sqlMap.put(sqlMap.size(), Menu.MENU_COMIC);

		if (comic_chapter_ids != null) {
			hqlWhere += " AND chapter.id in (:comic_chapter_ids) ";
			// The named entry is put after all positional ones because sqlMap.size() counts it
			// too. Put earlier, the following ? parameters would get keys shifted by one.
			sqlMap.put("comic_chapter_ids", FormatText.getIntArr(comic_chapter_ids));
		}

		// Missing paging values fall back to page 1 and 100 rows per page.
		if (page_no == null) {
			page_no = 1;
		}
		if (page_size == null) {
			page_size = 100;
		}
		Page p = new Page();
		p.setPagenow(page_no);
		p.setPagelength(page_size);
		// The count query reuses hqlWhere and sqlMap, so it matches exactly the rows the list
		// query pages through. Its single Long is added to resp ahead of the list and stored as
		// the Page total used to derive getRsfirst.
		List count = superdao.getByHql(hqlCount + hqlWhere, sqlMap);
		if (count != null && count.size() > 0) {

			resp.addObjectData(count.get(0));
			p.setRsall(((Long) count.get(0)).intValue());
		}
		List<Chapter> list = superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap, p.getRsfirst(), page_size);
		resp.addObjectData(list);
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();
		VComicComics comic = superdao.get(VComicComics.class, this.getMethod().getComic_id().intValue());
		// The VComicPlus check happens only when the session's version status equals
		// Version.STATUS_PUBLISH. A missing record or a publish value other than
		// PUBLISH_STATUS_TRUE returns resp with no data added.
		if (MobileSessionUtil.getSessionVersion(request).getStatus().intValue() == Version.STATUS_PUBLISH) {
			VComicPlus plus = superdao.get(VComicPlus.class, comic_id.intValue());
			if (plus == null || plus.getPublish().intValue() != VComicPlus.PUBLISH_STATUS_TRUE) {
				return resp;
			}
		}

		// 获取漫画(只取属于漫画的类型chapter.type=0)
		sqlMap = new HashMap();
		// 此处只取出可以看见的话
		String hqlComic = "SELECT DISTINCT chapter from VComicChapter chapter,VComicCreationChapter creation where creation.shieldStatus=:shieldStatus  AND creation.deleteStatus=:deleteStatus AND creation.checkStatus=:checkStatus  and creation.chapterId=chapter.id   and chapter.type=0";
		// These named values are bound by the outer query, because hqlComic is embedded as a
		// subquery inside hqlWhere.
		sqlMap.put("shieldStatus", 0);
		sqlMap.put("deleteStatus", 0);
		sqlMap.put("checkStatus", 1);

		// 获取杂志
		// 杂志无创作数据等,所以取chapter.type=1
		String hqlMag = "SELECT DISTINCT chapter from VComicChapter chapter  where chapter.type=1 ";

		// The same :comic_id name appears in both subqueries and again in the outer filter further
		// down, so one map entry binds every occurrence. The second put just stores the same value
		// again.
		if (comic_id != null) {
			hqlComic += " AND chapter.comicId=:comic_id ";
			hqlMag += " AND chapter.comicId=:comic_id ";
			sqlMap.put("comic_id", comic_id);
		}

		// 取漫画
		String hql = "SELECT DISTINCT chapter from VComicChapter chapter,VComicChapterPlus plus,VComicVolume volume";
		String hqlCount = "SELECT count(DISTINCT chapter) from VComicChapter chapter,VComicChapterPlus plus,VComicVolume volume ";
		// A chapter qualifies if it is in either subquery, and it must also join to its volume and
		// to a VComicChapterPlus row.
		String hqlWhere = " where  1=1 " + " and chapter.volumeId=volume.id " + " and (" + "chapter in(" + hqlComic + ") " + " or (" + "chapter in(" + hqlMag + ") " + ")" + ")";

		hqlWhere += " AND plus.chapterId=chapter.id ";
		hqlWhere += " AND plus.shotStatus=:shotStatus ";
		// The plus row must carry the TRUE constant for the shot, check and copy flags.
		sqlMap.put("shotStatus", VComicChapterPlus.SHOT_STATUS_TRUE);

		hqlWhere += " AND plus.check=:checkPlus ";
		sqlMap.put("checkPlus", VComicChapterPlus.CHECK_STATUS_TRUE);

		hqlWhere += " AND plus.copyStatus=:copyStatus ";
		sqlMap.put("copyStatus", VComicChapterPlus.COPY_STATUS_TRUE);

		if (comic_id != null) {
			hqlWhere += " AND chapter.comicId=:comic_id ";
			sqlMap.put("comic_id", comic_id);
		}

		// order by
		String hqlOrderby = " order by volume.position asc,chapter.position asc,chapter.id asc";

		if (comic_chapter_ids != null) {
			hqlWhere += " AND chapter.id in (:comic_chapter_ids) ";
			sqlMap.put("comic_chapter_ids", FormatText.getIntArr(comic_chapter_ids));
		}

		if (page_no == null) {
			page_no = 1;
		}
		if (page_size == null) {
			page_size = 100;
		}
		Page p = new Page();
		p.setPagenow(page_no);
		p.setPagelength(page_size);
		List count = superdao.getByHql(hqlCount + hqlWhere, sqlMap);
		if (count != null && count.size() > 0) {

			resp.addObjectData(count.get(0));
			p.setRsall(((Long) count.get(0)).intValue());
		}

		List list = superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap, p.getRsfirst(), page_size);
		List<VComicChapter> listcha = list;

		// vcomicpages,求和
		hql = "SELECT page.chapterId,SUM(page.size) FROM VComicPages page  where page.chapterId in(:chapterids) GROUP BY page.chapterId";
		sqlMap = new HashMap();
		sqlMap.put("chapterids", FormatText.getIntArrFromList(listcha, "id"));
		// The empty check skips an IN query with an empty id list. Each result row is an Object[]
		// of chapter id and summed size. For example, chapter 7 with pages of 100 and 250 gets
		// detailFileSize 350. Chapters with no pages keep their current value.
		List listSum = listcha.isEmpty() ? new ArrayList() : superdao.getByHql(hql, sqlMap);
		for (VComicChapter cha : listcha) {
			for (Object obj : listSum) {
				// The casts unbox to int and long, so the query must yield Integer ids and Long
				// sums or a ClassCastException follows.
				int chapterid = (int) ((Object[]) obj)[0];
				long size = (long) ((Object[]) obj)[1];
				if (cha.getId() == chapterid) {
					cha.setDetailFileSize(size);
				}
			}
		}

		// vcomiccreationchapter
		hql = "select creation from VComicCreationChapter creation where creation.chapterId in(:chapterids)";
		sqlMap = new HashMap();
		sqlMap.put("chapterids", FormatText.getIntArrFromList(listcha, "id"));
		// If several creation rows share a chapterId, the last matching one in the list is kept,
		// since setCreation runs for every match.
		List<VComicCreationChapter> listcreation = listcha.isEmpty() ? new ArrayList<VComicCreationChapter>() : superdao.getByHql(hql, sqlMap);
		for (VComicChapter cha : listcha) {
			for (VComicCreationChapter obj : listcreation) {
				if (cha.getId().intValue() == obj.getChapterId().intValue()) {
					cha.setCreation(obj);
				}
			}
		}

		// 章节封面图
		if (listcha.size() > 0) {
			// The page at position 0 supplies each chapter's cover picture, set only when such a
			// page exists.
			hql = "select page from VComicPages page where page.position=0 and page.chapterId in (:comic_chapter_ids)";
			sqlMap = new HashMap();
			sqlMap.put("comic_chapter_ids", FormatText.getIntArrFromList(listcha));
			List<VComicPages> pages = superdao.getByHql(hql, sqlMap);
			for (VComicChapter chapter : listcha) {
				for (VComicPages page : pages) {
					if (chapter.getId().intValue() == page.getChapterId().intValue()) {
						chapter.setChapterCover(page.getPicture());
					}
				}
			}
		}

		// Runs after the creation records are attached, so for type 1 comics it replaces them.
		setChapterIsFree(listcha, comic);
		resp.addObjectData(listcha);
		return resp;
	}

	/**
	 * 判断是否免费: type为1的漫画,收费时只有第一话免费,不收费时全部免费
	 * 
	 * @param listcha
	 * @param comic
	 */
	private void setChapterIsFree(List<VComicChapter> listcha, VComicComics comic) {
		// Applies only when no chapter ids were requested and the comic's type is 1. Each
		// chapter's creation is replaced by a new VComicCreationChapter carrying only the
		// chargeable flag. The counter restarts per call, so for a chargeable comic returning A,
		// B, C, A is free and B and C are chargeable. This holds on any page, so the first row of
		// page 2 is also free.
		if (listcha != null && listcha.size() > 0 && getMethod().getComic_chapter_ids() == null && comic.getType() == 1) {
			int i = 0;
			if (comic.getChargeable()) {
				for (VComicChapter cha : listcha) {
					cha.setCreation(new VComicCreationChapter());
					if (i == 0) {
						cha.getCreation().setChargeable(false);
					} else {
						cha.getCreation().setChargeable(true);
					}
					i++;
				}
			} else if (!comic.getChargeable()) {
				for (VComicChapter cha : listcha) {
					cha.setCreation(new VComicCreationChapter());
					cha.getCreation().setChargeable(false);
				}
			}
		}
	}

}
