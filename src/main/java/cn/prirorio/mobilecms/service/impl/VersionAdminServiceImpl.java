/*
 * Manages Version rows and fills each with display data from its App and Developer. getListVersion
 * pages and sorts through superdao state set before the query, then batch-loads the apps and
 * developers named by the page's versions with IN filters and joins them in memory; getVersion
 * does the same join for one record. Counts split by publish flag, publish toggles, and lookup
 * lists for developers, apps and adapters serve the admin screens. Write methods return 1 on
 * success, 2 when an exception was caught and 3 when an update lacks an id.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Adapter;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.service.VersionAdminService;

import java.util.List;

public class VersionAdminServiceImpl extends BaseServiceImpl implements VersionAdminService{

	@Override
	public List<Version> getListVersion(Version version,Page page) {
		if(page!=null){
			superdao.setPage(page);
		}
		superdao.addOrderBy("id:desc");
		List<Version> listv = superdao.getList(version);
		// An empty page skips the lookups, so no IN filter with zero ids is built.
		if(listv.size()>0){
			// One array is reused: it first holds app ids for the App query, then is overwritten
			// with developer ids for the Developer query. Each addIn must come right before its
			// getList so the filter applies to that query.
			Integer[] ids = new Integer[listv.size()];
			for(int i=0;i<listv.size();i++){
				ids[i] = listv.get(i).getAppId();
			}
			super.getSuperdao().addIn("id", ids);
			App app = new App();
			List<App> listapp = super.getSuperdao().getList(app);
			for(int i=0;i<listv.size();i++){
				ids[i] = listv.get(i).getDeveloperId();
			}
			super.getSuperdao().addIn("id", ids);
			Developer dev = new Developer();
			List<Developer> listdev = super.getSuperdao().getList(dev);
			// Nested loops join by id. For example, a version with appId 7 takes name and appCode
			// from the App whose id is 7, and a version with no matching row keeps its title and
			// code fields unset.
			for(int i=0;i<listv.size();i++){
				for(int j=0;j<listapp.size();j++){
					if(listv.get(i).getAppId().intValue()==listapp.get(j).getId().intValue()){
						listv.get(i).setAppTitle(listapp.get(j).getName());
						listv.get(i).setAppCode(listapp.get(j).getAppCode());
						break;
					}
				}
				for(int j=0;j<listdev.size();j++){
					if(listv.get(i).getDeveloperId().intValue()==listdev.get(j).getId().intValue()){
						listv.get(i).setDeveloperTitle(listdev.get(j).getTitle());
						listv.get(i).setDeveloperCode(listdev.get(j).getCompanyCode());
						break;
					}
				}
			}
		}
		App app = null;
		Developer dev = null;
		Integer[] ids = null;
		return listv;
	}

	@Override
	public Version getVersion(Integer id) {
		
		Version version = superdao.get(Version.class, id.intValue());
		// Developer and App are loaded by the ids stored on the version, and codes are copied only
		// from those that are found.
		Developer developer = this.getSuperdao().get(Developer.class, version.getDeveloperId().intValue());
		App app = this.getSuperdao().get(App.class, version.getAppId().intValue());
		if(developer!=null){
			version.setDeveloperCode(developer.getCompanyCode());
			
		}
		if(app!=null){
			version.setAppCode(app.getAppCode());
		}
		return version;
	}

	@Override
	public int updateVersion(Version version) {
		try {
			if(version.getId()==null){
				return 3;
			}
			superdao.update(version);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int saveVersion(Version version) {
		try {
			// A missing developerId or appId throws inside the try, so the caller gets 2 and
			// nothing is inserted.
			if(version.getDeveloperId()==null||version.getAppId()==null){
				throw new Exception("saveVersion缺少编号: developerId,appId 其中之一");
			}
			version.setCreatetime(now());
			superdao.insert(version);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}
	
	@Override
	public int deleteVersion(Integer id) {
		try {
			superdao.delete(Version.class, id);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}
	
	
	@Override
	public int getCountPublish() {
		Version version = new Version();
		version.setPublish(true);
		// The probe's only set field is publish, so this counts published versions; getCount below
		// with an empty probe counts every version.
		int result = this.getSuperdao().getCount(version).intValue();
		version = null;
		return result;
	}

	@Override
	public int getCountUnPublish() {
		Version version = new Version();
		version.setPublish(false);
		int result = this.getSuperdao().getCount(version).intValue();
		version = null;
		return result;
	}

	@Override
	public int getCount() {
		Version version = new Version();
		int result = this.getSuperdao().getCount(version).intValue();
		version = null;
		return result;
	}

	@Override
	public int publish(int id) {
		// Loads the row, sets the flag and writes the whole row back, always returning 1.
		Version version = superdao.get(Version.class, id);
		version.setPublish(true);
		superdao.update(version);
		version = null;
		return 1;
	}

	@Override
	public int unpublish(int id) {
		Version version = superdao.get(Version.class, id);
		version.setPublish(false);
		superdao.update(version);
		version = null;
		return 1;
	}

	@Override
	public int deleteVersions(Integer[] ids) {
		// Deletes all given ids in one superdao call and returns 1 whatever the number of ids.
		super.getSuperdao().deleteAll(Version.class, ids);
		return 1;
	}

	@Override
	public List<Developer> getListDeveloper() {
		Developer developer = new Developer();
		return super.getSuperdao().getList(developer);
	}

	@Override
	public List<App> getListApp(Integer developerId) {
		App app = new App();
		app.setDeveloperId(developerId);
		return super.getSuperdao().getList(app);
	}

	@Override
	public List<Adapter> getListAdapter() {
		Adapter adapter = new Adapter();
		return super.getSuperdao().getList(adapter);
	}

	
	
}
