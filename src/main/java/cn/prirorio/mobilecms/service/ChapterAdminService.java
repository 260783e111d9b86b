/*
 * Declares admin operations for chapters: columns, paged listing, importing, lookup, update, save
 * and delete, tags, index edits, publish state and counts, and bulk delete.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Column;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Tag;

import java.util.List;

public interface ChapterAdminService extends BaseService {

	/**
	 * Takes neither a filter nor a Page, unlike getListChapter.
	 */
	List<Column> getListColumn();

	List<Chapter> getListChapter(Chapter chapter, Page page);

	/**
	 * Receives a Chapter and an array of ids in one call and returns nothing.
	 */
	void importChapter(Chapter chapter, Integer[] ids);

	Chapter getChapter(Integer id);

	int updateChapter(Chapter chapter);

	int saveChapter(Chapter chapter);

	int deleteChapter(Integer id);

	List<Tag> getListTag();

	int indexEdit(Integer id, Integer index);

	int getCountPublish();

	int getCountUnPublish();

	int getCount();

	int publish(int id);

	int unpublish(int id);

	int deleteChapters(Integer[] ids);

}
