/*
 * Manages apps through the inherited DAO. saveApp rejects duplicate names and per-developer
 * duplicate app codes. It then links the new app to every Detail with a type 12 LinkTag and adds
 * the app's bit to the app value of every VComicPlus row. deleteApp removes the type 12 links
 * before the app. getListApp fills in each app's developer title from a second query limited to
 * the developers of the listed apps.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.service.AppAdminService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppAdminServiceImpl extends BaseServiceImpl implements
		AppAdminService {

	@Override
	public List<App> getListApp(App app, Page page) {
		if (page != null) {
			superdao.setPage(page);
		}
		superdao.addOrderBy("id:desc");
		List<App> listapp = superdao.getList(app);
		// Collects the developer id of each app on this page so the developer query can be
		// narrowed with an IN on id. With no apps, the IN is skipped.
		Integer[] ids = new Integer[listapp.size()]; 
		for(int i=0;i<listapp.size();i++){
			ids[i] = listapp.get(i).getDeveloperId();
		}
		if(ids.length>0){
			getSuperdao().addIn("id", ids);
		}
		
		Developer developer = new Developer();
		List<Developer> listdev = getSuperdao().getList(developer);
		for(int i=0;i<listapp.size();i++){
			for(int j=0;j<listdev.size();j++){
				// Matches by developer id; an app whose developer is not in the list keeps its
				// developer title unset.
				if(listapp.get(i).getDeveloperId().intValue()==listdev.get(j).getId().intValue()){
					listapp.get(i).setDeveloperTitle(listdev.get(j).getTitle());
				}
			}
		}
		listdev = null;
		developer = null;
		return listapp;
	}

	@Override
	public App getApp(Integer id) {
		return superdao.get(App.class,id);
	}

	@Override
	public int updateApp(App app) {
		try {
			// Returns 3 without an id, 1 after the update and 2 when the update throws.
			if(app.getId()==null){
				return 3;
			}
			superdao.update(app);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	/**
	 * Returns 3 if an app already has this name, or if another app of the same developer already
	 * has this appCode, as client codes find the app by developer and appCode.
	 */
	@Override
	public int saveApp(App app) {
		App newapp;
		try {
			newapp = new App();
			newapp.setName(app.getName());
			long count = super.getSuperdao().getCount(newapp);
			if(count>0){
				return 3;
			}
			if(app.getAppCode()!=null){
				newapp = new App();
				newapp.setAppCode(app.getAppCode());
				newapp.setDeveloperId(app.getDeveloperId());
				count = super.getSuperdao().getCount(newapp);
				if(count>0){
					return 3;
				}
			}
			app.setCreatetime(now());
			// The id returned by insert is needed both for the type 12 links and for the bit added
			// below.
			int index = superdao.insert(app);
			Detail detail = new Detail();
			List<Detail> listdeail = superdao.getList(detail);
			// Writes one type 12 link per existing Detail, so three details give three links to
			// the new app.
			for(int i=0;i<listdeail.size();i++){
				LinkTag link = new LinkTag();
				link.setAppId(index);
				link.setDetailId(listdeail.get(i).getId());
				link.setType(12);
				superdao.insert(link);
			}
			// Each app id stands for one bit added to every VComicPlus app value. For example, id
			// 1 adds 1 and id 4 adds 8. A long has bits for ids 1 to 63 only; a larger id adds none.
			if (index > 63) {
				return 1;
			}
			long ap = (long)Math.pow(2, index-1);
			// Adding the bit with + only matches setting it while no row already holds that bit.
			// The one HQL update touches every VComicPlus row, with the value bound at key 0 of
			// the parameter map.
			String hql = "update VComicPlus plus set plus.app=plus.app+?";
			Map map = new HashMap<>();
			map.put(0, ap);
			superdao.updateByHql(hql, map);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		} finally{
			newapp = null;
		}
		/**
	 *所有已存在的详情中获取详情id添加这个type=12的link
	 *所有已存在的漫画都添加到这个app中
	 **/
	}

	@Override
	public int deleteApp(Integer id) {
		try {
			// Only type 12 links of this app are removed; the parameters are keyed 0 and 1 through
			// map.size(). The app is deleted afterwards.
			String hqlDel = "delete from LinkTag where type=? and appId=?";
			Map map = new HashMap<>();
			map.put(map.size(), 12);//type=12
			map.put(map.size(), id);
			superdao.updateByHql(hqlDel, map);
			superdao.delete(App.class, id);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int getCountPublish() {
		App app = new App();
		app.setPublish(true);
		int result = getSuperdao().getCount(app).intValue();
		app = null;
		return result;
	}

	@Override
	public int getCountUnPublish() {
		App app = new App();
		app.setPublish(false);
		int result = getSuperdao().getCount(app).intValue();
		app = null;
		return result;
	}

	@Override
	public int getCount() {
		App app = new App();
		int result = getSuperdao().getCount(app).intValue();
		app = null;
		return result;
	}

	@Override
	public int publish(int id) {
		// Loads the app, sets publish and updates the whole row; returns 1 when nothing throws.
		App app = superdao.get(App.class, id);
		app.setPublish(true);
		superdao.update(app);
		return 1;
	}

	@Override
	public int unpublish(int id) {
		App app = superdao.get(App.class, id);
		app.setPublish(false);
		superdao.update(app);
		return 1;
	}

	@Override
	public int deleteApps(Integer[] ids) {
		super.getSuperdao().deleteAll(App.class, ids);
		return 1;
	}


}
