/*
 * Declares admin operations for focus records: a paged filtered listing, lookup by id, update,
 * save and delete.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Focus;
import cn.prirorio.mobilecms.bean.Page;

import java.util.List;

public interface FocusAdminService extends BaseService {

	List<Focus> getListFocus(Focus focus, Page page);

	Focus getFocus(Integer id);

	int updateFocus(Focus focus);

	int saveFocus(Focus focus);

	int deleteFocus(Integer id);

}
