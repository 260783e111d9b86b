/*
 * Declares admin operations for details: paged listing, article list, lookup and next lookup,
 * update, save and delete, tags by ids, index edits, publish state and counts, thumb ups, apps,
 * and a bulk index update.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.DetailThumb;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Tag;

import java.util.List;

public interface DetailAdminService extends BaseService {

	List<Detail> getListDetail(Detail detail, Page page);

	List<Article> getListArticle();

	Detail getDetail(Integer id);

	/**
	 * Takes the same kind of id as getDetail but is a separate lookup named for the next record.
	 */
	Detail getDetailNext(Integer id);

	int updateDetail(Detail detail);

	int saveDetail(Detail detail);

	int deleteDetail(Integer id);

	/**
	 * Takes an array of ids, unlike the no-argument getListTag of the article and chapter
	 * services.
	 */
	List<Tag> getListTag(Integer[] ids);

	int indexEdit(Integer id, Integer index);

	int getCountPublish();

	int getCountUnPublish();

	int getCount();

	int publish(int id);

	int unpublish(int id);

	int deleteDetails(Integer[] ids);

	/**
	 * Takes a DetailThumb, not a Detail, and returns an int.
	 */
	int detailUp(DetailThumb detailThumb);

	List<App> getListApp(Integer fid);

	/**
	 * Takes an array of ids and returns nothing.
	 */
	void updateIndex(Integer[] ids);

}
