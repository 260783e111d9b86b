/*
 * Declares admin operations for News records: paged listing, CRUD, counts by publish state,
 * publish toggles taking a primitive int id, and version and app lookups.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.News;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Version;

import java.util.List;

public interface NewsAdminService  extends BaseService
{

	public List<News> getListNews(News news, Page page);

	public News getNews(Integer id);

	public int updateNews(News news);

	public int saveNews(News news);

	public int deleteNews(Integer id);

	public int getCountPublish();

	public int getCountUnPublish();

	public int getCount();

	public int publish(int id);

	public int unpublish(int id);

	/**
	 * Overloads deleteNews with an array of ids, so a bare null argument is ambiguous between the
	 * two forms.
	 */
	public int deleteNews(Integer[] newsIds);

	public List<Version> getListVersion(Integer appId);

	public List<App> getListApp(Integer id);
}
