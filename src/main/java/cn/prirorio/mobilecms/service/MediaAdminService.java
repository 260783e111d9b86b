/*
 * Declares admin operations on Media items and MediaGroup groups. Each type has a paged list
 * taking a filter bean and Page, plus lookup by id, add, update and delete.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Media;
import cn.prirorio.mobilecms.bean.MediaGroup;
import cn.prirorio.mobilecms.bean.Page;

import java.util.List;

public interface MediaAdminService  extends BaseService
{

	public Media getMedia(Integer media_id);

	public List<Media> getListMedia(Media media, Page page);

	public int addMedia(Media media);

	/**
	 * Unlike addMedia, update and delete return void, so callers get no count or status back from
	 * them.
	 */
	public void updateMedia(Media media);

	public void deleteMedia(Integer media_id);

	public MediaGroup getMediaGroup(Integer group_id);

	public List<MediaGroup> getListMediaGroup(MediaGroup mediaGroup, Page page);

	public int addMediaGroup(MediaGroup mediaGroup);

	public void updateMediaGroup(MediaGroup mediaGroup);

	public void deleteMediaGroup(Integer group_id);
}
