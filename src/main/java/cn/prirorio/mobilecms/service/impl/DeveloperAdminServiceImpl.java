/*
 * Admin-side CRUD for Developer records through the inherited superdao. Saving first probes for an
 * existing developer with the same username, then for one with the same company code, and only
 * inserts when both counts are zero. Status codes differ by method: updates and deletes return 1
 * or 2, while saving returns the insert result or a negative code.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.service.DeveloperAdminService;

import java.util.List;

public class DeveloperAdminServiceImpl extends BaseServiceImpl implements DeveloperAdminService {

	/**
	 * Paging is applied only when a Page is given, and results come newest id first.
	 */
	public List<Developer> getListDeveloper(Developer developer, Page page) {
		if (page != null) {
			superdao.setPage(page);
		}
		
		superdao.addOrderBy("id:desc");
		List<Developer> listdeveloper = superdao.getList(developer);
		
		return listdeveloper;
	}
	
	public Developer getDeveloper(Integer id) {
		Developer developer = superdao.get(Developer.class, id);	
		return developer;
	}
	
	public int updateDeveloper(Developer developer) {
		try {
			// A developer without an id returns 3 and nothing is updated.
			if (developer.getId() == null) {
				return 3;
			}
			superdao.update(developer);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 2;
	}
	
	public int saveDeveloper(Developer developer) {
		try {
			Developer newDeveloper = new Developer();
			newDeveloper.setUsername(developer.getUsername());
			// The probe carries only the username, so any developer sharing it counts and the save
			// returns -3.
			long count = super.getSuperdao().getCount(newDeveloper);
			if(count>0){
				return -3;
			}
			newDeveloper = new Developer();
			// A fresh probe is built so the company-code count is not narrowed by the username set
			// before.
			newDeveloper.setCompanyCode(developer.getCompanyCode());
			count = super.getSuperdao().getCount(newDeveloper);
			if(count>0){
				return -3;
			}			
			
			developer.setCreatetime(this.now());
			int index = superdao.insert(developer);
			// On success the insert result is returned directly; -2 means an exception was caught.
			return index;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -2;
	}
	
	public int deleteDeveloper(Integer id) {
		try {
			Developer developer = new Developer();
			// Only the id is set on the object handed to delete; no row is loaded first.
			developer.setId(id);			
			super.getSuperdao().delete(developer);	
			developer = null;
			
			return 1;						
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 2;
	}

	public int getCountPublish() {
		Developer developer = new Developer();
		developer.setPublish(true);
		int result = this.getSuperdao().getCount(developer).intValue();
		developer = null;
		
		return result;
	}

	public int getCountUnPublish() {		
		Developer developer = new Developer();
		developer.setPublish(false);
		int result = this.getSuperdao().getCount(developer).intValue();
		developer = null;
		
		return result;
	}

	public int getCount() {
		Developer developer = new Developer();
		int result = this.getSuperdao().getCount(developer).intValue();
		developer = null;
		
		return result;
	}

	public int publish(int developerId) {
		Developer developer = superdao.get(Developer.class, developerId);
		developer.setPublish(true);
		superdao.update(developer);
		return 1;
	}

	public int unpublish(int developerId) {
		Developer developer = superdao.get(Developer.class, developerId);
		developer.setPublish(false);
		superdao.update(developer);
		return 1;
	}

	/**
	 * Each id goes through deleteDeveloper. Its 1 or 2 result is discarded, so this method returns
	 * 1 even when some deletes failed.
	 */
	public int deleteDevelopers(Integer[] ids) {
		for(int i=0;i<ids.length;i++){
			this.deleteDeveloper(ids[i]);
		}
		return 1;
	}

}
