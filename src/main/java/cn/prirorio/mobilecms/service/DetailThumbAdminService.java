/*
 * Declares admin operations for detail thumbs: paged listing, lookup, a Detail lookup, update,
 * save and delete, index edits, publish state and counts, and bulk delete.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.DetailThumb;
import cn.prirorio.mobilecms.bean.Page;

import java.util.List;

public interface DetailThumbAdminService extends BaseService {

	List<DetailThumb> getListDetailThumb(DetailThumb detailThumb, Page page);

	DetailThumb getDetailThumb(Integer id);

	/**
	 * Returns a Detail, not a DetailThumb, for the pid passed in.
	 */
	Detail getDetail(Integer pid);

	int updateDetailThumb(DetailThumb detailThumb);

	int saveDetailThumb(DetailThumb detailThumb);

	int deleteDetailThumb(Integer id);

	/**
	 * Takes the record id and the new index as two boxed Integers.
	 */
	int indexEdit(Integer id, Integer index);

	int getCountPublish();

	int getCountUnPublish();

	int getCount();

	int publish(int id);

	int unpublish(int id);

	int deleteDetailThumbs(Integer[] ids);

}
