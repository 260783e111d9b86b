/*
 * Implements DaoService with one method that returns null for any id array.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.service.DaoService;

import java.util.List;

public class DaoServiceImpl extends BaseServiceImpl implements DaoService {

	@Override
	public List getItemsById(Long[] numiids) {
		return null;
	}

}
