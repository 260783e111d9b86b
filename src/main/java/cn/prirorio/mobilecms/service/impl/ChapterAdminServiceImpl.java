/*
 * Administers comic chapters through the shared superdao: listing, counting, creating, editing,
 * publishing and deleting them. Most mutating methods report 1 on success, 2 after catching and
 * printing an exception, and 3 or 4 when a check rejects the input. Deleting one chapter first
 * clears its fees, tag links, pages, views and frames by chapter id. Importing copies chapters
 * into another article and menu, walking down from chapter to page (Detail) to view to frame. Each
 * copy is inserted before its children so that the id the insert returns can be written into them.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Column;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Fee;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.View;
import cn.prirorio.mobilecms.service.ChapterAdminService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterAdminServiceImpl extends BaseServiceImpl implements
		ChapterAdminService {

	@Override
	public List<Column> getListColumn() {
		// Returns the columns whose publish flag is true, using a probe Column with only that
		// field set.
		Column column = new Column();
		column.setPublish(true);
		List<Column> listcolumn = getSuperdao().getList(column);

		return listcolumn;
	}

	@Override
	public List<Chapter> getListChapter(Chapter chapter, Page page) {
		// Paging is set on the dao only when a page is passed.
		if (page != null) {
			superdao.setPage(page);
		}
		// Highest index comes first and ties go by ascending id, so indexes 5, 5 and 2 with ids 8,
		// 3 and 1 come out as ids 3, 8, 1.
		superdao.addOrderBy("index:desc");
		superdao.addOrderBy("id:asc");
		return superdao.getList(chapter);
	}

	@Override
	public Chapter getChapter(Integer id) {
		return superdao.get(Chapter.class, id);
	}

	@Override
	public int updateChapter(Chapter chapter) {
		try {
			// A chapter without an id gets 3 before any lookup is made.
			if (chapter.getId() == null) {
				return 3;
			}
			// The probe carries only the title and article id, and a match that is the chapter
			// itself is allowed: updating chapter 7 passes if the lookup returns only chapter 7,
			// but returns 4 if it also returns chapter 9.
			Chapter newChapter = new Chapter();
			newChapter.setTitle(chapter.getTitle());
			newChapter.setArticleId(chapter.getArticleId());
			List<Chapter> listsame = super.getSuperdao().getList(newChapter);
			// Any other chapter with the same title within the article rejects the update with 4.
			for (Chapter same : listsame) {
				if (same.getId().intValue() != chapter.getId().intValue()) {
					return 4;
				}
			}
			// Marking a chapter free removes its charge: first the fee its feeId points to, then
			// every type 2 fee tied to the chapter. feeId is then cleared so that the update below
			// stores no link to a removed fee.
			if (chapter.getIsfree()) {
				if (chapter.getFeeId() != null) {
					superdao.delete(Fee.class, chapter.getFeeId());
				}
				Fee fee = new Fee();
				fee.setChapterId(chapter.getId());
				fee.setType(2);
				List<Fee> listfee = super.getSuperdao().getList(fee);
				for (int i = 0; i < listfee.size(); i++) {
					superdao.delete(Fee.class, listfee.get(i).getId());
				}
				chapter.setFeeId(null);
			}
			// When the chapter is not free, its fees are left as they are and only the chapter row
			// is written.
			superdao.update(chapter);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}

	}

	@Override
	public int saveChapter(Chapter chapter) {
		try {

			// A title must be unique within its article, so any existing chapter with the same
			// title and article id yields 3 and nothing is inserted.
			Chapter newChapter = new Chapter();
			newChapter.setTitle(chapter.getTitle());
			newChapter.setArticleId(chapter.getArticleId());
			long count = super.getSuperdao().getCount(newChapter);
			if (count > 0) {
				return 3;
			}
			// The creation time is stamped here and replaces any value the caller set.
			chapter.setCreatetime(now());
			superdao.insert(chapter);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int deleteChapter(Integer id) {
		try {
			Chapter chapter = new Chapter();
			chapter.setId(id);
			// The chapter's fees are removed one by one by id before the bulk HQL deletes run.
			Fee fee = new Fee();
			fee.setChapterId(id);
			List<Fee> listfee = super.getSuperdao().getList(fee);
			for (int i = 0; i < listfee.size(); i++) {
				superdao.delete(Fee.class, listfee.get(i).getId());
			}
			// Each HQL delete binds the chapter id to its single positional parameter under key 0,
			// and a fresh map is built for each statement.
			String hql = "delete from LinkTag link where link.chapterId=?";
			Map m = new HashMap();
			m.put(0, id);
			superdao.updateByHql(hql, m);
			hql = "delete from Detail detail where detail.chapterId=?";
			m = new HashMap();
			m.put(0, id);
			superdao.updateByHql(hql, m);
			hql = "delete from View view where view.chapterId=?";
			m = new HashMap();
			m.put(0, id);
			superdao.updateByHql(hql, m);
			hql = "delete from Frame frame where frame.chapterId=?";
			m = new HashMap();
			m.put(0, id);
			superdao.updateByHql(hql, m);
			// The chapter row is deleted last, after every row that refers to it by chapter id.
			super.getSuperdao().delete(chapter);
			chapter = null;
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public List<Tag> getListTag() {
		// Only tags of type 2 are listed.
		Tag tag = new Tag();
		tag.setType(2);
		return super.getSuperdao().getList(tag);
	}

	@Override
	public int indexEdit(Integer id, Integer index) {
		try {
			// Loads the stored chapter and changes only its index, so the caller cannot overwrite
			// other fields; if the lookup returns null, setIndex throws and the method returns 2.
			Chapter chapter = superdao.get(Chapter.class, id);
			chapter.setIndex(index);
			superdao.update(chapter);

			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int getCountPublish() {
		// The counts use probe chapters: publish true here, publish false below, and no field set
		// to count every chapter.
		Chapter chapter = new Chapter();
		chapter.setPublish(true);
		int result = getSuperdao().getCount(chapter).intValue();
		chapter = null;
		return result;
	}

	@Override
	public int getCountUnPublish() {
		Chapter chapter = new Chapter();
		chapter.setPublish(false);
		int result = getSuperdao().getCount(chapter).intValue();
		chapter = null;
		return result;
	}

	@Override
	public int getCount() {
		Chapter chapter = new Chapter();
		int result = getSuperdao().getCount(chapter).intValue();
		chapter = null;
		return result;
	}

	@Override
	public int publish(int id) {
		// Unlike the other mutators these have no try block, so a failing lookup or update goes to
		// the caller, and 1 is returned whenever they do return.
		Chapter chapter = superdao.get(Chapter.class, id);
		chapter.setPublish(true);
		superdao.update(chapter);
		chapter = null;
		return 1;
	}

	@Override
	public int unpublish(int id) {
		Chapter chapter = superdao.get(Chapter.class, id);
		chapter.setPublish(false);
		superdao.update(chapter);
		chapter = null;
		return 1;
	}

	@Override
	public int deleteChapters(Integer[] iids) {
		// Hands all ids to deleteAll in one call and reports 1, with any exception passing to the
		// caller.
		super.getSuperdao().deleteAll(Chapter.class, iids);
		return 1;
	}

	@Override
	public void importChapter(Chapter chpater, Integer[] chapterIds) {
		// 复制页面信息
		String hql = "select chapter from Chapter chapter where chapter.id in (:ids)";
		// The id array is bound as a named collection parameter for the in clause; each chapter
		// found is copied under the target chapter's menu and article, and the target itself is
		// not inserted.
		Map map = new HashMap();
		map.put("ids", chapterIds);
		List<Chapter> listchapter = superdao.getByHql(hql, map);

		importChapter(chpater, listchapter);
	}

	private void importChapter(Chapter chapter, List<Chapter> srcchapter) {
		for (Chapter chaptersrc : srcchapter) {
			// The copy keeps title, description, index, volume, publish flag and publish time, but
			// takes menu and article from the target and gets a new creation time.
			Chapter newcha = new Chapter();
			newcha.setMenuId(chapter.getMenuId());
			newcha.setArticleId(chapter.getArticleId());
			newcha.setCreatetime(new Date());
			newcha.setDesc(chaptersrc.getDesc());
			newcha.setIndex(chaptersrc.getIndex());
			newcha.setPublish(chaptersrc.getPublish());
			newcha.setPubTime(chaptersrc.getPubTime());
			newcha.setTitle(chaptersrc.getTitle());
			newcha.setVol(chaptersrc.getVol());
			// The returned id must be set on the copy before importDetail runs, because that
			// method writes it as the chapter id of the copied pages.
			int id = superdao.insert(newcha);
			newcha.setId(id);
			importDetail(newcha, chaptersrc);
		}

	}

	private void importDetail(Chapter newcha, Chapter importchapter) {
		// 复制该章节下所有页的信息
		Detail detail = new Detail();
		// Pages are looked up by the source chapter's id and each copy is attached to the new
		// chapter, with comment count reset to 0 and creation and publish time set to now.
		detail.setChapterId(importchapter.getId());
		List<Detail> listDetail = superdao.getList(detail);
		List<Detail> listDetailnew = new ArrayList<Detail>();
		for (Detail cdetail : listDetail) {
			Detail newdet = new Detail();
			newdet.setMenuId(newcha.getMenuId());
			newdet.setArticleId(newcha.getArticleId());
			newdet.setChapterId(newcha.getId());
			newdet.setCommentCount(0);
			newdet.setCreatetime(new Date());
			newdet.setDesc(cdetail.getDesc());
			newdet.setImgExt(cdetail.getImgExt());
			newdet.setImgHeight(cdetail.getImgHeight());
			newdet.setImgWidth(cdetail.getImgWidth());
			newdet.setImgSize(cdetail.getImgSize());
			newdet.setIndex(cdetail.getIndex());
			newdet.setPublish(cdetail.getPublish());
			newdet.setPubTime(new Date());
			newdet.setThumb(cdetail.getThumb());
			newdet.setTitle(cdetail.getTitle());
			// Views and frames are copied only after the page copy has its id, since both record
			// the new page's id.
			int id = superdao.insert(newdet);
			newdet.setId(id);
			listDetailnew.add(newdet);
			importView(newdet, cdetail);
			importFrameDetail(newdet, cdetail);
		}

	}

	private void importView(Detail newdetail, Detail importdetail) {
		View view = new View();
		// Views of the source page are copied with their geometry and order, pointed at the new
		// page, chapter and article.
		view.setDetailId(importdetail.getId());
		List<View> listView = superdao.getList(view);
		List<View> listViewNew = new ArrayList<View>();
		for (View cview : listView) {
			View newview = new View();
			newview.setArticleId(newdetail.getArticleId());
			newview.setChapterId(newdetail.getChapterId());
			newview.setDetailId(newdetail.getId());
			newview.setH(cview.getH());
			newview.setOrderBy(cview.getOrderBy());
			newview.setW(cview.getW());
			newview.setX(cview.getX());
			newview.setX2(cview.getX2());
			newview.setY(cview.getY());
			newview.setY2(cview.getY2());
			// The new view id must be set before importFrameView runs, because that method writes
			// it into each copied frame.
			int id = superdao.insert(newview);
			newview.setId(id);
			listViewNew.add(newview);
			importFrameView(newview, cview);
		}
	}

	private void importFrameDetail(Detail newdetail, Detail importdetail) {
		Frame frame = new Frame();
		frame.setDetailId(importdetail.getId());
		// Frames are looked up by source page id at page level, and each result is checked again
		// for that level and page id, so only frames matching both are copied.
		frame.setLevel(frame.LEVEL_DETAIL);
		List<Frame> listFrame = superdao.getList(frame);
		for (Frame crame : listFrame) {
			if (crame.getLevel() != frame.LEVEL_DETAIL) {
				continue;
			}
			if (crame.getDetailId().intValue() != importdetail.getId().intValue()) {
				continue;
			}
			Frame newframe = new Frame();
			// The copy takes article, chapter and page from the new page and keeps the source
			// frame's media, effect, switcher and view ids.
			newframe.setArticleId(newdetail.getArticleId());
			newframe.setChapterId(newdetail.getChapterId());
			newframe.setDetailId(newdetail.getId());
			newframe.setEffectId(crame.getEffectId());
			newframe.setLevel(crame.getLevel());
			newframe.setMusicId(crame.getMusicId());
			newframe.setSoundId(crame.getSoundId());
			newframe.setSwitcher(crame.getSwitcher());
			newframe.setVideoId(crame.getVideoId());
			newframe.setViewId(crame.getViewId());
			int id = superdao.insert(newframe);
			newframe.setId(id);
		}
	}

	private void importFrameView(View newview, View importView) {
		Frame frame = new Frame();
		// Works like importFrameDetail, but for view-level frames keyed by the source view id;
		// copies are tied to the new view and to its page, chapter and article.
		frame.setViewId(importView.getId());
		frame.setLevel(frame.LEVEL_VIEW);
		List<Frame> listFrame = superdao.getList(frame);
		for (Frame crame : listFrame) {
			if (crame.getLevel() != frame.LEVEL_VIEW) {
				continue;
			}
			if (crame.getViewId().intValue() != importView.getId().intValue()) {
				continue;
			}
			Frame newframe = new Frame();
			newframe.setArticleId(newview.getArticleId());
			newframe.setChapterId(newview.getChapterId());
			newframe.setDetailId(newview.getDetailId());
			newframe.setViewId(newview.getId());
			newframe.setEffectId(crame.getEffectId());
			newframe.setLevel(crame.getLevel());
			newframe.setMusicId(crame.getMusicId());
			newframe.setSoundId(crame.getSoundId());
			newframe.setSwitcher(crame.getSwitcher());
			newframe.setVideoId(crame.getVideoId());
			int id = superdao.insert(newframe);
			newframe.setId(id);
		}
	}
}
