/*
 * Gives an app's thumbnail size settings as one entry per ThumbKey constant, merging the stored
 * rows into that fixed key set, and offers plain load, save, update and delete of Thumb rows
 * through the inherited superdao. Entries from getListThumb whose key has no stored row carry a
 * null id, and updateThumb inserts such entries before updating them. The int results use 1 for
 * success, 2 when an exception was caught, and 3 in deleteThumb when no row has the given id.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Thumb;
import cn.prirorio.mobilecms.bean.enu.ThumbKey;
import cn.prirorio.mobilecms.service.ThumbAdminService;

import java.util.ArrayList;
import java.util.List;

public class ThumbAdminServiceImpl extends BaseServiceImpl implements ThumbAdminService{

	@Override
	public List<Thumb> getListThumb(Integer appId) {
		Thumb thumb = new Thumb();
		thumb.setAppId(appId);
		// Loads every stored row for this app once, so the loop below matches them by key instead
		// of querying once per key.
		List<Thumb> listthumb = superdao.getList(thumb);
		List<Thumb> result = new ArrayList();
		ThumbKey[] tkeys = ThumbKey.values();
		for(int i=0;i<tkeys.length;i++){
			thumb = new Thumb();
			thumb.setAppId(appId);
			thumb.setKey(tkeys[i].toString());
			// Linear search where the first stored row with the same key wins; if none matches,
			// the entry keeps only appId and key, with a null id.
			for(int j=0;j<listthumb.size();j++){
				if(thumb.getKey().equals(listthumb.get(j).getKey())){
					thumb.setHeight(listthumb.get(j).getHeight());
					thumb.setWidth(listthumb.get(j).getWidth());
					thumb.setIsCut(listthumb.get(j).getIsCut());
					thumb.setId(listthumb.get(j).getId());
					break;
				}
			}
			result.add(thumb);
		}
		return result;
	}


	@Override
	public List<Thumb> getAllThumb() {
		Thumb thumb = new Thumb();
		List<Thumb> listthumb = superdao.getList(thumb);
		return listthumb;
	}
	
	
	
	@Override
	public Thumb getThumb(Integer id) {
		return (Thumb) superdao.get(Thumb.class, id.intValue());
	}

	@Override
	public int updateThumb(Thumb thumb) {
		try {
			if(thumb.getId()==null){
				superdao.insert(thumb);
			}
			superdao.update(thumb);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int saveThumb(Thumb thumb) {
		try {
			Thumb newthumb = new Thumb();
			superdao.insert(thumb);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}
	
	@Override
	public int deleteThumb(Integer id) {
		try {
			Thumb newthumb = new Thumb();
			newthumb = (Thumb) super.getSuperdao().get(Thumb.class, id.intValue());
			if(newthumb==null){
				return 3;
			}
			superdao.delete(newthumb);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}



}
