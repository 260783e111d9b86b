/*
 * Declares admin operations for effects: paged listing, lookup, update, save, and single or bulk
 * delete; only save returns a value.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Effect;
import cn.prirorio.mobilecms.bean.Page;

import java.util.List;

public interface EffectAdminService extends BaseService {

	List<Effect> getListEffect(Effect effect, Page page);

	Effect getEffect(Integer id);

	void updateEffect(Effect effect);

	int saveEffect(Effect effect);

	void deleteEffect(Integer id);

	void deleteEffect(Integer[] ids);

}
