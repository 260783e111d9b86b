/*
 * Declares admin operations on Tag records: paged listing, CRUD, index editing, counts by publish
 * state, bulk delete and two separate pairs of publish toggles.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Tag;

import java.util.List;

public interface TagAdminService extends BaseService
{

	public List<Tag> getListTag(Tag tag, Page page);

	public Tag getTag(Integer tag_id);

	public int updateTag(Tag tag);

	public int saveTag(Tag tag);

	public int deleteTag(Integer tag_id);

	public int indexEdit(Integer tag_id, Integer index);

	public int getCountPublish();

	public int getCountUnPublish();

	public int getCount();

	public int publish(int tag_id);

	public int unpublish(int tag_id);

	/**
	 * publishAdmin and unpublishAdmin form a pair distinct from publish and unpublish. All four
	 * take a primitive int id, which a null Integer would fail to unbox.
	 */
	public int publishAdmin(int tag_id);

	public int unpublishAdmin(int tag_id);

	public int deleteTags(Integer[] tag_id);

}
