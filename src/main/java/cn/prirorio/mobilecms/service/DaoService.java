/*
 * Adds to BaseService one lookup that takes an array of Long ids and returns a raw, untyped List.
 */
package cn.prirorio.mobilecms.service;

import java.util.List;

public interface DaoService extends BaseService {
	public List getItemsById(Long[] ids);
}
