/*
 * Manages ads through the inherited DAO and keeps their LinkTag rows in step. A LinkTag of type 4
 * ties an ad to a version, and one of type 10 ties it to an app. saveAd and updateAd write these
 * links from the ad's versionIds and appIds arrays, both delete methods remove them before the
 * ads, and getListVersion and getListApp read them back to mark which entries an ad is linked to.
 * Paging and ordering are set on the DAO just before each query they apply to.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.service.AdAdminService;

import java.util.List;

public class AdAdminServiceImpl extends BaseServiceImpl implements AdAdminService {

	@Override
	public List<Ad> getListAd(Ad ad, Page page) {
		if (page != null) {
			superdao.setPage(page);
		}
		// Sorts by publish descending, then by id descending within each publish value.
		superdao.addOrderBy("publish:desc");
		superdao.addOrderBy("id:desc");
		return superdao.getList(ad);
	}

	@Override
	public Ad getAd(Integer id) {
		Ad ad = superdao.get(Ad.class, id);
		return ad;
	}

	/**
	 * Returns 3 without an id, 1 after the ad and its links are written, and 2 if any step throws.
	 */
	@Override
	public int updateAd(Ad ad) {
		try {
			if (ad.getId() == null) {
				return 3;
			}
			superdao.update(ad);
			// Links are replaced, not merged: every LinkTag with this adId is deleted, whatever
			// its type. Then one type 4 row is written per versionId and one type 10 row per
			// appId. A null array leaves the ad with no links of that kind.
			super.getSuperdao().deleteAll(LinkTag.class, "adId", new Integer[]{ad.getId()});
			if(ad.getVersionIds()!=null){
				for(int i=0;i<ad.getVersionIds().length;i++){
					LinkTag link = new LinkTag();
					link.setAdId(ad.getId());
					link.setVersionId(ad.getVersionIds()[i]);
					link.setType(4);
					super.getSuperdao().insert(link);
				}
			}
			if(ad.getAppIds()!=null){
				for(int i=0;i<ad.getAppIds().length;i++){
					LinkTag link = new LinkTag();
					link.setAdId(ad.getId());
					link.setAppId(ad.getAppIds()[i]);
					link.setType(10);
					super.getSuperdao().insert(link);
				}
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int saveAd(Ad ad) {
		try {
			ad.setCreatetime(now());
			// insert returns the new ad id, which becomes the adId of every link and also the
			// return value. Callers therefore get the id on success and -2 on failure. For
			// example, versionIds {5,7} with appIds {2} give two type 4 links and one type 10
			// link.
			int index = superdao.insert(ad);
			if(ad.getVersionIds()!=null){
				for(int i=0;i<ad.getVersionIds().length;i++){
					LinkTag link = new LinkTag();
					link.setAdId(index);
					link.setVersionId(ad.getVersionIds()[i]);
					link.setType(4);
					super.getSuperdao().insert(link);
				}
			}
			if(ad.getAppIds()!=null){
				for(int i=0;i<ad.getAppIds().length;i++){
					LinkTag link = new LinkTag();
					link.setAdId(index);
					link.setAppId(ad.getAppIds()[i]);
					link.setType(10);
					super.getSuperdao().insert(link);
				}
			}
			
			return index;
		} catch (Exception e) {
			e.printStackTrace();
			return -2;
		}
	}

	@Override
	public int deleteAd(Integer id) {
		try {
			Ad ad = new Ad();
			ad.setId(id);
			// The links go first, then the ad, which is deleted through an Ad that carries only
			// the id.
			super.getSuperdao().deleteAll(LinkTag.class, "adId", new Integer[]{id});
			super.getSuperdao().delete(ad);
			ad = null;
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int getCountPublish() {
		Ad ad = new Ad();
		ad.setPublish(true);
		// The example Ad has only publish set, so the count is narrowed to published ads; getCount
		// below passes an Ad with no field set as the total.
		int result = getSuperdao().getCount(ad).intValue();
		ad = null;
		return result;
	}

	@Override
	public int getCountUnPublish() {
		Ad ad = new Ad();
		ad.setPublish(false);
		int result = getSuperdao().getCount(ad).intValue();
		ad = null;
		return result;
	}

	@Override
	public int getCount() {
		Ad ad = new Ad();
		int result = getSuperdao().getCount(ad).intValue();
		ad = null;
		return result;
	}

	@Override
	public int publish(int id) {
		// Loads the ad, sets the flag and updates the whole row; the result is 1 whenever no
		// exception is thrown.
		Ad ad = superdao.get(Ad.class, id);
		ad.setPublish(true);
		superdao.update(ad);
		ad = null;
		return 1;
	}

	@Override
	public int unpublish(int id) {
		Ad ad = superdao.get(Ad.class, id);
		ad.setPublish(false);
		superdao.update(ad);
		ad = null;
		return 1;
	}

	@Override
	public int deleteAd(Integer[] ids) {
		// The links of all the given ads are deleted first, then the ads; exceptions reach the
		// caller.
		super.getSuperdao().deleteAll(LinkTag.class, "adId", ids);
		super.getSuperdao().deleteAll(Ad.class, ids);
		return 1;
	}

	/**
	 * Stores the given index on one ad; returns 1, or 2 when loading or updating throws.
	 */
	@Override
	public int indexEdit(Integer id, Integer index) {
		try {
			Ad ad = superdao.get(Ad.class, id);
			ad.setIndex(index);
			superdao.update(ad);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	/**
	 * Loads all versions, developers and apps. For each version, it copies the title and company
	 * code of the developer whose id equals its developerId, and the name and app code of the app
	 * whose id equals its appId.
	 */
	@Override
	public List<Version> getListVersion(Integer adId) {
		Version version = new Version();
		List<Version> listversion = getSuperdao().getList(version);
		Developer developer = new Developer();
		List<Developer> listdeveloper = getSuperdao().getList(developer);
		App app = new App();
		List<App> listapp = getSuperdao().getList(app);
		// A null version list is returned as it is, after the developer and app queries have
		// already run.
		if(listversion==null){
			return listversion;
		}
		for(int i=0;i<listversion.size();i++){
			for(int j=0;j<listdeveloper.size();j++){
				if(listversion.get(i).getDeveloperId().intValue()==listdeveloper.get(j).getId()){
					listversion.get(i).setDeveloperTitle(listdeveloper.get(j).getTitle());
					listversion.get(i).setDeveloperCode(listdeveloper.get(j).getCompanyCode());
				}
			}
			for(int j=0;j<listapp.size();j++){
				if(listversion.get(i).getAppId().intValue()==listapp.get(j).getId()){
					listversion.get(i).setAppTitle(listapp.get(j).getName());
					listversion.get(i).setAppCode(listapp.get(j).getAppCode());
				}
			}
			// With an adId, the type 4 links of that ad are queried again for each version. A
			// version is selected only if one of those links names its id; for example, links to
			// versions 5 and 7 select only those two.
			if(adId!=null){
				LinkTag link = new LinkTag();
				link.setType(4);
				link.setAdId(adId);
				List<LinkTag> listlink = getSuperdao().getList(link);
				listversion.get(i).setSelected(false);
				for(int j=0;j<listlink.size();j++){
					if(listlink.get(j).getVersionId()!=null&&listversion.get(i).getId()!=null&&listlink.get(j).getVersionId().intValue()==listversion.get(i).getId()){
						listversion.get(i).setSelected(true);
						break;
					}
				}
				
			}
		}
		
		return listversion;
	}

	/**
	 * Returns all apps. With an adId, each app is reset to unselected and then marked selected
	 * when a type 10 LinkTag of that ad names its id. Without an adId, the selected flags stay as
	 * loaded.
	 */
	@Override
	public List<App> getListApp(Integer adId) {
		App app = new App();
		List<App> listapp = getSuperdao().getList(app);
		if(adId==null){
			return listapp;
		}
		LinkTag link = new LinkTag();
		link.setType(10);
		link.setAdId(adId);
		List<LinkTag> listlink = getSuperdao().getList(link);
		for(int j=0;j<listapp.size();j++){
			listapp.get(j).setSelected(false);
			for(int k=0;k<listlink.size();k++){
				if(listapp.get(j).getId().intValue()==listlink.get(k).getAppId()){
					listapp.get(j).setSelected(true);
					break;
				}
			}
		}
		return listapp;
	}


	

}
