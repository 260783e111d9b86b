/*
 * Declares admin operations for apps: paged filtered listing, lookup by id, update, save, single
 * and bulk delete, publish and unpublish, and counts split by publish state.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Page;

import java.util.List;

public interface AppAdminService extends BaseService {

	List<App> getListApp(App app, Page page);

	App getApp(Integer id);

	int updateApp(App app);

	int saveApp(App app);

	int deleteApp(Integer id);

	int getCountPublish();

	int getCountUnPublish();

	int getCount();

	int publish(int id);

	int unpublish(int id);

	int deleteApps(Integer[] ids);

}
