/*
 * Manages adapters through the inherited DAO and keeps adapterCode unique on both save and update.
 * Lists are sorted by id descending with optional paging. Counts use an Adapter example with only
 * publish set, or with no field set for the total. publish and unpublish load the row, set the
 * flag and update it.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Adapter;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.service.AdapterAdminService;

import java.io.Serializable;
import java.util.List;

public class AdapterAdminServiceImpl extends BaseServiceImpl implements
		AdapterAdminService {

	@Override
	public List<Adapter> getListAdapter(Adapter adapter, Page page) {
		if (page != null) {
			superdao.setPage(page);
		}
		superdao.addOrderBy("id:desc");
		return superdao.getList(adapter);
	}

	/**
	 * Loads by the given class and casts the result to Adapter, so any class that does not yield
	 * an Adapter fails the cast.
	 */
	@Override
	public Adapter getAdapter(Class classes,Integer id) {
		return (Adapter) superdao.get(classes, id);
	}

	/**
	 * Returns 4 without an id, 3 when another adapter already has this adapterCode, 1 on success and 2
	 * on exception.
	 */
	@Override
	public int updateAdapter(Adapter adapter) {
		try {
			if(adapter.getId()==null){
				return 4;
			}
			Adapter newAdapter = new Adapter();
			newAdapter.setAdapterCode(adapter.getAdapterCode());
			// The not-equals condition keeps this adapter out of its own duplicate check, and it
			// must be set on the DAO right before getList. For example, adapter 8 keeping its own
			// code passes, while taking a code held by adapter 9 returns 3.
			super.getSuperdao().addNotequals("id", adapter.getId());
			long count = super.getSuperdao().getList(newAdapter).size();
			if(count>0){
				return 3;
			}
			superdao.update(adapter);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	/**
	 * Returns 3 when any adapter already has this adapterCode, 1 after the insert and 2 on an
	 * exception.
	 */
	@Override
	public int saveAdapter(Adapter adapter) {
		try {
			Adapter newAdapter = new Adapter();
			newAdapter.setAdapterCode(adapter.getAdapterCode());
			long count = super.getSuperdao().getCount(newAdapter);
			if(count>0){
				return 3;
			}
			superdao.insert(adapter);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int deleteAdapter(Serializable adapter) {
		try {
			super.getSuperdao().delete(Adapter.class, adapter);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int getCountPublish() {
		Adapter adapter = new Adapter();
		adapter.setPublish(true);
		int result = getSuperdao().getCount(adapter).intValue();
		adapter = null;
		return result;
	}

	@Override
	public int getCountUnPublish() {
		Adapter adapter = new Adapter();
		adapter.setPublish(false);
		int result = getSuperdao().getCount(adapter).intValue();
		adapter = null;
		return result;
	}

	@Override
	public int getCount() {
		Adapter adapter = new Adapter();
		int result = getSuperdao().getCount(adapter).intValue();
		adapter = null;
		return result;
	}

	@Override
	public int publish(int id) {
		Adapter adapter = superdao.get(Adapter.class, id);
		adapter.setPublish(true);
		superdao.update(adapter);
		adapter = null;
		return 1;
	}

	@Override
	public int unpublish(int id) {
		Adapter adapter = superdao.get(Adapter.class, id);
		adapter.setPublish(false);
		superdao.update(adapter);
		adapter = null;
		return 1;
	}

	@Override
	public int deleteAdapters(Integer[] adapterIds) {
		super.getSuperdao().deleteAll(Adapter.class, adapterIds);
		return 1;
	}
	

}
