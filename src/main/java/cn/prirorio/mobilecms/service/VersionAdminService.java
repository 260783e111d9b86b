/*
 * Declares the admin operations on Version records, plus the adapter, developer and app lists that
 * a version form draws from. Versions are listed with an example object and a Page, read, saved,
 * updated, deleted one by one or in bulk, counted by publish state, and published or unpublished
 * by id.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Adapter;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Version;

import java.util.List;

public interface VersionAdminService extends BaseService{

	
	/**
	 * 获取所有的Adapter
	 * @return
	 */
	public List<Adapter> getListAdapter();
	
	/**
	 * 获取developer
	 * @return
	 */
	public List<Developer> getListDeveloper();
	
	/**
	 * The developer id is the only argument, so the apps come back for that id.
	 */
	public List<App> getListApp(Integer developerId);
	
	
	
	
	public List<Version> getListVersion(Version version,Page page);
	
	public Version getVersion(Integer id);
	
	public int updateVersion(Version version);
	
	public int saveVersion(Version version);
	
	public int deleteVersion(Integer id);
	
	/**
	 * 按publish统计数量
	 * @return
	 */
	public int getCountPublish();
	/**
	 * Same count as getCountPublish, for unpublished versions; getCount takes no filter.
	 */
	public int getCountUnPublish();
	public int getCount();
	
	public int publish(int id);
	public int unpublish(int id);
	/**
	 * Bulk form of deleteVersion, taking an array of ids.
	 */
	public int deleteVersions(Integer[] versionIds);
}
