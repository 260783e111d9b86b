/*
 * Declares admin operations for articles: paged listing, lookup, update, save and delete, tags,
 * index edits, publish state and counts, and apps by category. It also declares zip and
 * zipFileGet, which both take an article id and the current request.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Tag;

import java.io.File;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface ArticleAdminService extends BaseService {

	List<Article> getListArticle(Article article, Page page);

	Article getArticle(Integer id);

	int updateArticle(Article article);

	int saveArticle(Article article);

	int deleteArticle(Integer id);

	List<Tag> getListTag();

	int indexEdit(Integer id, Integer index);

	int getCountPublish();

	int getCountUnPublish();

	int getCount();

	int publish(int id);

	int unpublish(int id);

	int deleteArticles(Integer[] ids);

	/**
	 * Takes a category id, not an article id.
	 */
	List<App> getListApp(Integer categoryId);
	
	/**
	 * Returns nothing, so a caller obtains the File only through zipFileGet.
	 */
	void zip(Integer id,HttpServletRequest request);

	File zipFileGet(Integer id,HttpServletRequest request );

}
