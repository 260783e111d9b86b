/*
 * Thin admin service for Effect records that forwards each call to the inherited superdao. The
 * list is sorted newest id first and is paged when a Page is given. No method catches exceptions,
 * so failures reach the caller.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Effect;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.service.EffectAdminService;

import java.util.List;

public class EffectAdminServiceImpl extends BaseServiceImpl implements EffectAdminService {

	public List<Effect> getListEffect(Effect effect, Page page) {
		if (page != null) {
			superdao.setPage(page);
		}
		
		superdao.addOrderBy("id:desc");
		List<Effect> listEffect = superdao.getList(effect);
		
		return listEffect;
	}
	
	public Effect getEffect(Integer id) {
		Effect effect = getSuperdao().get(Effect.class, id);	
		return effect;
	}
	
	public void updateEffect(Effect effect) {
		getSuperdao().update(effect);
	}
	
	public int saveEffect(Effect effect) {
		// Returns whatever insert yields for the new row.
		return getSuperdao().insert(effect);
	}
	
	public void deleteEffect(Integer id) {
		super.getSuperdao().delete(Effect.class, id);
	}

	/**
	 * Removes every listed id in a single deleteAll call.
	 */
	public void deleteEffect(Integer[] ids) {
		super.getSuperdao().deleteAll(Effect.class, ids);
	}

}
