/*
 * Declares admin operations for developers: a paged listing filtered by a Developer, lookup by id,
 * update, save, single and bulk delete, publish and unpublish by primitive int id, and counts by
 * publish state.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.Page;

import java.util.List;

public interface DeveloperAdminService extends BaseService {

	List<Developer> getListDeveloper(Developer developer, Page page);

	Developer getDeveloper(Integer id);

	int updateDeveloper(Developer developer);

	int saveDeveloper(Developer developer);

	int deleteDeveloper(Integer id);

	int getCountPublish();

	int getCountUnPublish();

	int getCount();

	int publish(int id);

	int unpublish(int id);

	int deleteDevelopers(Integer[] ids);

}
