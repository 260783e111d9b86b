/*
 * Declares admin operations for ads. A listing takes an Ad as filter plus a Page; deletes come
 * single or bulk; publish state is toggled and counted; an index is edited; and versions and apps
 * are looked up by an id.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Version;

import java.util.List;

public interface AdAdminService extends BaseService {

	List<Ad> getListAd(Ad ad, Page page);

	Ad getAd(Integer id);

	int updateAd(Ad ad);

	int saveAd(Ad ad);

	int deleteAd(Integer id);

	int getCountPublish();

	int getCountUnPublish();

	int getCount();

	int publish(int id);

	int unpublish(int id);

	/**
	 * Overloads deleteAd so a caller passes either one boxed id or an array of ids.
	 */
	int deleteAd(Integer[] ids);

	int indexEdit(Integer id, Integer index);

	List<Version> getListVersion(Integer id);

	List<App> getListApp(Integer id);

}
