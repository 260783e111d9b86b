/*
 * Handles create, read, update and delete for media items and media groups through the inherited
 * superdao. Paging is set on the dao before each list query. Media listing sorts by id descending
 * and fills each item's group object from the full group list.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Media;
import cn.prirorio.mobilecms.bean.MediaGroup;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.service.MediaAdminService;

import java.util.List;

public class MediaAdminServiceImpl extends BaseServiceImpl implements MediaAdminService{
	@Override
	public List<Media> getListMedia(Media media, Page page){
		// Page and sort order are placed on the dao before getList, which is the call they shape.
		superdao.setPage(page);
		superdao.addOrderBy("id:desc");
		List<Media> listmeida=superdao.getList(media);
		List<MediaGroup> listmeidagroup=superdao.getList(new MediaGroup());
		// Linear scan over all groups per media item; items with a null group id keep no group.
		for (Media mediac: listmeida) {
			for(MediaGroup group:listmeidagroup){
				if (mediac.getMediaGroupId()!=null&&mediac.getMediaGroupId().intValue()==group.getId().intValue()) {
					mediac.setMediaGroup(group);
				}
			}
		}
		return listmeida;
	}
	@Override
	public void updateMedia(Media media){
		getSuperdao().update(media);
	}
	@Override
	public void deleteMedia(Integer mediaId){
		getSuperdao().delete(Media.class, mediaId);
		
	}

	@Override
	public int addMedia(Media media){	
		return  superdao.insert(media);
	}

	@Override
	public List<MediaGroup> getListMediaGroup(MediaGroup meidaGroup, Page page){
		
		superdao.setPage(page);
		List<MediaGroup> listmeida=superdao.getList(meidaGroup);
		return listmeida;
	}
	@Override
	public int addMediaGroup(MediaGroup meidaGroup){
		
		return superdao.insert(meidaGroup);
	}
	@Override
	public void updateMediaGroup(MediaGroup meidaGroup){
		getSuperdao().update(meidaGroup);
	}
	@Override
	public void deleteMediaGroup(Integer meidaGroupId){
		getSuperdao().delete(MediaGroup.class, meidaGroupId);
		
	}
	@Override
	public Media getMedia(Integer id) {
		return getSuperdao().get(Media.class, id.intValue());
	}
	@Override
	public MediaGroup getMediaGroup(Integer id) {
		return getSuperdao().get(MediaGroup.class, id.intValue());
	}

}
