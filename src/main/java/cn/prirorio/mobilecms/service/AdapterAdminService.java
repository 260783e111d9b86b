/*
 * Declares admin operations for adapters: paged listing, lookup, update, save, single and bulk
 * delete, publish and unpublish, and publish counts.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Adapter;
import cn.prirorio.mobilecms.bean.Page;

import java.io.Serializable;
import java.util.List;

public interface AdapterAdminService extends BaseService {
	List<Adapter> getListAdapter(Adapter adapter, Page page);

	/**
	 * Unlike the sibling getters, the caller passes a Class along with the id.
	 */
	Adapter getAdapter(Class clazz, Integer id);

	int updateAdapter(Adapter adapter);

	int saveAdapter(Adapter adapter);

	/**
	 * Takes a Serializable id rather than an Integer, so any serializable key compiles here.
	 */
	int deleteAdapter(Serializable id);

	int getCountPublish();

	int getCountUnPublish();

	int getCount();

	int publish(int id);

	int unpublish(int id);

	int deleteAdapters(Integer[] ids);
}
