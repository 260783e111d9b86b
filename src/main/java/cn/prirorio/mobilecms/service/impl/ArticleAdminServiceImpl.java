/*
 * Implements the admin operations on articles: filtered, paged listing, loading with tag ids,
 * create, update and delete with their link, fee, chapter and detail rows, publish flags and sort
 * index, and packaging one article into a zip. Articles link to tags and apps through LinkTag rows
 * told apart by type: 1 for tags, 11 for apps, and type 7 is also removed on delete. All data
 * access goes through the superdao inherited from BaseServiceImpl. zipFileGet only builds the path
 * that zip writes to, so a file is there only after zip has run for that article.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Fee;
import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.pub.Path;
import cn.prirorio.mobilecms.bean.pub.method.ComicPlusGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.service.ArticleAdminService;
import cn.prirorio.mobilecms.util.AntZipUtil;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.Files;
import cn.prirorio.mobilecms.util.JSONWriterV2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ArticleAdminServiceImpl extends BaseServiceImpl implements
		ArticleAdminService {

	/**
	 * Builds one where-clause shared by a count query and a select query, so the page total and
	 * the rows use the same filters. Positional parameters are keyed 0, 1, 2… by map.size() at the
	 * moment each is added; with menuId and title set the map is {0: menuId, 1: "%title%"}.
	 */
	@Override
	public List<Article> getListArticle(Article article, Page page) {

		Map map = new HashMap();

		String hql = "select  distinct art from Article art";
		String hqlCount = "select count( distinct art) from Article art";
		String hqlWhere = " where 1=1  ";

		if (article.getMenuId() != null) {
			hqlWhere += " and art.menuId=? ";
			map.put(map.size(), article.getMenuId());
		}

		if (article.getIsfree() != null) {
			hqlWhere += " and art.isfree=? ";
			map.put(map.size(), article.getIsfree());
		}

		if (article.getRecommend() != null) {
			hqlWhere += " and art.recommend=? ";
			map.put(map.size(), article.getRecommend());
		}

		if (article.getTitle() != null) {
			hqlWhere += " and art.title like ? ";
			map.put(map.size(), '%' + article.getTitle() + '%');
		}

		// The named key "tags" also raises map.size(), so this block must stay last or a later
		// positional parameter would skip an index. Joining LinkTag can match one article once per
		// tag, which is why both queries use distinct.
		if (article.getTags() != null && article.getTags().length > 0) {
			hql += ",LinkTag link";
			hqlCount += ",LinkTag link";
			hqlWhere += " and art.id=link.articleId and link.type=? and link.tagId in (:tags) ";
			map.put(map.size(), 1);
			map.put("tags", article.getTags());
		}

		// Counted before the order by is appended, so the count query carries no ordering.
		int count = superdao.getByHqlCount(hqlCount + hqlWhere, map);

		if (page != null) {
			page.setRsall(count);
		}
		// Higher index values sort first (indexEdit sets that value), and ties fall back to the
		// highest id.
		hqlWhere += " order by art.index desc,art.id desc";

		// A null page (the fee screen's article list) returns every matching article.
		List<Article> listarticle = superdao.getByHql(hql + hqlWhere, map,
				page);

		return listarticle;
	}

	/**
	 * Loads the article and fills its tags with the tag ids of its type-1 LinkTag rows, in the
	 * order the dao returns them. With no such rows setTags is never called, so tags keep whatever
	 * the loaded entity holds.
	 */
	@Override
	public Article getArticle(Integer id) {
		Article article = superdao.get(Article.class, id);
		LinkTag link = new LinkTag();
		link.setArticleId(id);
		link.setType(1);

		List<LinkTag> listlink = super.getSuperdao().getList(link);
		Integer[] tags = new Integer[listlink.size()];
		for (int i = 0; i < listlink.size(); i++) {
			tags[i] = listlink.get(i).getTagId();
			article.setTags(tags);

		}

		return article;

	}

	/**
	 * Returns 3 when the article has no id, 1 on success and 2 on any exception. Links are
	 * replaced rather than compared: every app link (type 11) and tag link (type 1) of the article
	 * is deleted, then one row is inserted per given tag id and app id.
	 */
	@Override
	public int updateArticle(Article article) {
		try {
			if (article.getId() == null) {
				return 3;
			}

			LinkTag link = new LinkTag();
			link.setType(11);
			link.setArticleId(article.getId());

			List<LinkTag> listLink = super.getSuperdao().getList(link);

			for (int i = 0; i < listLink.size(); i++) {

				super.getSuperdao().delete(LinkTag.class,
						listLink.get(i).getId());

			}

			link = new LinkTag();
			link.setType(1);
			link.setArticleId(article.getId());

			listLink = super.getSuperdao().getList(link);

			for (int i = 0; i < listLink.size(); i++) {

				super.getSuperdao().delete(LinkTag.class,
						listLink.get(i).getId());

			}

			// Each linked tag also records this article's title as its latest title.
			if (article.getTags() != null && article.getTags().length > 0) {
				for (int i = 0; i < article.getTags().length; i++) {
					link = new LinkTag();
					link.setArticleId(article.getId());
					link.setTagId(article.getTags()[i]);
					link.setType(1);

					super.getSuperdao().insert(link);

					link = null;

					Tag tag = super.getSuperdao().get(Tag.class,
							article.getTags()[i]);

					tag.setTitleLatest(article.getTitle());

					super.getSuperdao().update(tag);

				}
			}

			if (article.getAppIds() != null) {
				for (int i = 0; i < article.getAppIds().length; i++) {
					link = new LinkTag();
					link.setArticleId(article.getId());
					link.setAppId(article.getAppIds()[i]);
					link.setType(11);
					super.getSuperdao().insert(link);
				}
			}

			// The article row itself is written last, after its links are rebuilt.
			superdao.update(article);

			return 1;

		} catch (Exception e) {
			e.printStackTrace();
			return 2;

		}
	}

	/**
	 * Returns -3 when an article with the same title already exists, -2 on any exception,
	 * otherwise the value from insert, which is also used as the article id of every new link row.
	 * The duplicate check counts by example with only the title set.
	 */
	@Override
	public int saveArticle(Article article) {

		try {
			Article newarticle = new Article();
			newarticle.setTitle(article.getTitle());
			long count = super.getSuperdao().getCount(newarticle);
			if (count > 0) {
				return -3;
			}
			article.setCreatetime(now());
			int index = superdao.insert(article);

			if (article.getTags() != null && article.getTags().length > 0) {
				for (int i = 0; i < article.getTags().length; i++) {
					LinkTag link = new LinkTag();
					link.setArticleId(index);
					link.setType(1);
					link.setTagId(article.getTags()[i]);
					super.getSuperdao().insert(link);
					link = null;

					Tag tag = super.getSuperdao().get(Tag.class,
							article.getTags()[i]);

					tag.setTitleLatest(article.getTitle());

					super.getSuperdao().update(tag);
				}
			}

			if (article.getAppIds() != null) {
				for (int i = 0; i < article.getAppIds().length; i++) {
					LinkTag link = new LinkTag();
					link.setArticleId(index);
					link.setAppId(article.getAppIds()[i]);
					link.setType(11);
					super.getSuperdao().insert(link);

				}
			}

			return index;

		} catch (Exception e) {
			e.printStackTrace();
			return -2;
		}

	}

	/**
	 * Removes dependent rows before the article: tag links (type 1), links of type 7, fees,
	 * chapters and details, then the article itself. Returns 1 on success and 2 on any exception.
	 */
	@Override
	public int deleteArticle(Integer id) {
		try {
			Article article = new Article();
			Map m = new HashMap();

			article.setId(id);

			String hql = "DELETE  FROM LinkTag link  WHERE link.type=? and link.articleId=?";
			m.put(m.size(),1);
			m.put(m.size(),id);
			this.getSuperdao().updateByHql(hql, m);

			hql = "DELETE  FROM LinkTag link  WHERE link.type=? and link.articleId=?";
			m = new HashMap();
			m.put(m.size(),7);
			m.put(m.size(),id);
			this.getSuperdao().updateByHql(hql, m);

			Fee fee = new Fee();
			fee.setArticleId(article.getId());

			List<Fee> listfee = super.getSuperdao().getList(fee);

			for (int i = 0; i < listfee.size(); i++) {

				superdao.delete(Fee.class, listfee.get(i).getId());
			}

			Chapter chapter = new Chapter();
			chapter.setArticleId(id);

			List<Chapter> listchapter = super.getSuperdao().getList(chapter);

			for (int i = 0; i < listchapter.size(); i++) {

				superdao.delete(Chapter.class, listchapter.get(i).getId());
			}

			Detail detail = new Detail();
			detail.setArticleId(id);

			List<Detail> listdetail = super.getSuperdao().getList(detail);

			for (int i = 0; i < listdetail.size(); i++) {

				superdao.delete(Detail.class, listdetail.get(i).getId());
			}

			super.getSuperdao().delete(article);

			detail = null;
			chapter = null;
			article = null;
			listdetail = null;
			listchapter = null;
			return 1;

		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}

	}

	/**
	 * Only tags of type 1 that are flagged publishAdmin, matched by example.
	 */
	@Override
	public List<Tag> getListTag() {
		Tag tag = new Tag();
		tag.setType(1);
		tag.setPublishAdmin(true);
		return super.getSuperdao().getList(tag);
	}

	/**
	 * Sets the value that getListArticle sorts by; returns 1, or 2 on any exception.
	 */
	@Override
	public int indexEdit(Integer id, Integer index) {
		try {

			Article article = superdao.get(Article.class, id);
			article.setIndex(index);
			superdao.update(article);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}

	}

	/**
	 * Counts articles by example on the publish flag.
	 */
	@Override
	public int getCountPublish() {
		Article article = new Article();
		article.setPublish(true);
		int a = this.getSuperdao().getCount(article).intValue();
		article = null;
		return a;
	}

	@Override
	public int getCountUnPublish() {
		Article article = new Article();
		article.setPublish(false);
		int a = this.getSuperdao().getCount(article).intValue();
		article = null;
		return a;
	}

	/**
	 * No field is set on the probe article, so every article is counted.
	 */
	@Override
	public int getCount() {
		Article article = new Article();
		int a = this.getSuperdao().getCount(article).intValue();
		article = null;
		return a;
	}

	/**
	 * Unlike updateArticle, publish and unpublish have no try block: they return 1 or let an
	 * exception propagate.
	 */
	@Override
	public int publish(int id) {
		Article article = superdao.get(Article.class, id);
		article.setPublish(true);
		superdao.update(article);
		article = null;
		return 1;
	}

	@Override
	public int unpublish(int id) {
		Article article = superdao.get(Article.class, id);
		article.setPublish(false);
		superdao.update(article);
		article = null;
		return 1;
	}

	/**
	 * Deletes only the Article rows; unlike deleteArticle it removes no links, fees, chapters or
	 * details.
	 */
	@Override
	public int deleteArticles(Integer[] ids) {
		super.getSuperdao().deleteAll(Article.class, ids);
		return 1;
	}

	/**
	 * Returns every app; with an article id, each app is marked selected exactly when a type-11
	 * link from that article to it exists. With a null id the selected flags are left as loaded.
	 */
	@Override
	public List<App> getListApp(Integer articleId) {
		App app = new App();
		List<App> listapp = this.getSuperdao().getList(app);
		if (articleId == null) {
			return listapp;
		}
		LinkTag link = new LinkTag();
		link.setType(11);
		link.setArticleId(articleId);
		List<LinkTag> listlink = this.getSuperdao().getList(link);
		for (int j = 0; j < listapp.size(); j++) {
			listapp.get(j).setSelected(false);
			for (int k = 0; k < listlink.size(); k++) {
				// intValue compares the numbers; == on two Integer objects would compare identity.
				if (listapp.get(j).getId().intValue() == listlink.get(k).getAppId().intValue()) {
					listapp.get(j).setSelected(true);
					break;

				}
			}
		}
		return listapp;
	}

	/**
	 * Builds the export in a timestamped temp folder under the app path: data.json with the
	 * article, its published chapters and their published details, datav2.json from the remote
	 * API, the article thumb and each published detail image; then zips the folder to the output
	 * path and deletes it. Errors are printed, not thrown, so the caller cannot tell a failed
	 * export from a good one.
	 */
	@Override
	public void zip(Integer articleId, HttpServletRequest request) {
		Article art = getArticle(articleId);
		Chapter chapter = new Chapter();
		chapter.setArticleId(articleId);
		chapter.setPublish(true);
		List<Chapter> listchapter = this.getSuperdao().getList(chapter);

		Detail detail = new Detail();
		detail.setArticleId(articleId);
		detail.setPublish(true);
		List<Detail> listdetail = this.getSuperdao().getList(detail);

		// Pairs each published detail with its chapter by id; a chapter with no details keeps a
		// null list, and a detail whose chapter is not published is left out of the JSON although
		// its image is still copied below.
		for (Chapter ch : listchapter) {
			for (Detail d : listdetail) {
				if (ch.getId().intValue() == d.getChapterId().intValue()) {
					if (ch.getListDetail() == null) {
						ch.setListDetail(new ArrayList<Detail>());
					}
					d.setThumbContextPath(d.getThumb());
					d.setThumbSmallContextPath(d.getThumb());
					ch.getListDetail().add(d);
				}
			}
		}

		art.setListChapter(listchapter);

		art.setThumbContextPath(art.getThumb());

		JSONWriterV2 json = new JSONWriterV2();
		String val = json.write(art).toString();

		System.out.println(val);

		// valv2 is only set for the comic and article menus, and only when the API call succeeds;
		// otherwise datav2.json is left empty.
		StringBuffer valv2 = null;
		if (art.getMenuId().intValue() == Menu.MENU_COMIC) {
			 try {
				FengHuiApi api   =new FengHuiApi("YOUR_APP_ID");
				ComicPlusGet cpg=new ComicPlusGet();
				cpg.setComic_id(articleId);
				cpg.setFields("img_w,img_h,img,title,id,name,shots,detail_id,frame,music_id,shot_id,level,comic_detail_id,comic_chapters,comic_details,x,y,w,h,comic_chapter_id");
				   
				Response resp=api.getResp(cpg);
				
				valv2= resp.toJsonString();
			} catch (ApiException e) {
				e.printStackTrace();
			}
		}
		
		if (art.getMenuId().intValue() == Menu.MENU_ARTICLE) {
			 FengHuiApi api   =new FengHuiApi("YOUR_APP_ID");
			try {
				ComicPlusGet cpg=new ComicPlusGet();
				cpg.setComic_id(articleId);
				cpg.setFields("img_w,img_h,img,title,id,name,shots,detail_id,frame,music_id,shot_id,level,comic_detail_id,comic_chapters,comic_details,x,y,w,h,comic_chapter_id");
				    
				Response resp=api.getResp(cpg);
				valv2= resp.toJsonString();
				
			} catch (ApiException e) {
				e.printStackTrace();
			}
		}
		
		String realpath = request.getSession().getServletContext()
				.getRealPath("/")
				+ Config.getMessage("app.path");
		

		// A millisecond timestamp keeps the folders of separate exports apart, as in
		// realpath/tmp/<millis>.
		String tmppath = realpath + "/tmp/" + new Date().getTime();
		String tmppath_json = tmppath + "/data.json";

		File tmpfile = new File(tmppath);
		File tmpfilev2 = new File(tmppath + "/datav2.json");

		if (!tmpfile.exists()) {
			tmpfile.mkdirs();
		}

		File jsonfile = new File(tmppath_json);
		File jsonfilev2 =tmpfilev2;

		try {
			jsonfile.createNewFile();
			// Both files are created even when valv2 is null, so the zip holds datav2.json in
			// every case, empty when there was no API result.
			jsonfilev2.createNewFile();

			FileOutputStream fo = new FileOutputStream(jsonfile);
			fo.write(val.getBytes());
			fo.flush();
			fo.close();
			
			 fo = new FileOutputStream(jsonfilev2);
			try {
				if (valv2 != null) {
					fo.write(valv2.toString().getBytes());
				}
				fo.flush();
			} finally {
				fo.close();
			}

			// thumb
			String articleimg = request.getSession().getServletContext()
					.getRealPath("/")
					+ Config.getMessage("img.path.article")
					+ art.getThumb();
			
			File f = new File(articleimg);
			Files.copyFile(f, new File(tmppath + "/" + art.getThumb()));

			for (Detail d : listdetail) {
				
				String detailimg = request.getSession().getServletContext()
						.getRealPath("/") + Config.getMessage("img.path.detail")+d.getThumb();
				
				File detailfile = new File(detailimg);
				
				Files.copyFile(detailfile, new File(tmppath + "/" + d.getThumb()));

			}

			// Any earlier export for this article is removed first so the zip is written fresh.
			File fileout = new File(Path.getOutPutName(articleId, request));
			if (fileout.exists()) {
				fileout.delete();
			}
			AntZipUtil.zip(fileout.getAbsolutePath(), tmppath);

			Files.delFolder(tmpfile.getAbsolutePath());
			
			System.out.println(" delete:"+tmpfile.getAbsolutePath());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only builds the path that zip writes to; nothing checks that the file exists.
	 */
	@Override
	public File zipFileGet(Integer articleId, HttpServletRequest request) {
		File fileout = new File(Path.getOutPutName(articleId, request));
		return fileout;
	}

}
