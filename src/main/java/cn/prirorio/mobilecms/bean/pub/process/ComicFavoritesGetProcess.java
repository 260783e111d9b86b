/*
 * Lists the comics the session user has favorited, one page at a time, and returns that page
 * followed by the total match count. Both entry points build a count query and a select query from
 * the same where clause and parameter map, so the total and the page slice describe the same set
 * of rows. process reads Article and Favorite through superdao with positional parameters.
 * processV2 reads the VComic Fh views through superdaoFh with named parameters. In both, an
 * optional comic_id narrows the two queries to a single comic.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicFavoritesGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicFavoritesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicFavoritesGet.class,response=ComicFavoritesGetResponse.class)
public class ComicFavoritesGetProcess extends ProcessBase implements Process {
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title")
	String fields;

	@ApiField(name = "comic_id", intro = "漫画编号", type = Integer.class)
	Integer comic_id;

	@ApiField(name = "page_size", intro = "每页多少条", type = Integer.class, defaultVal = "10")
	Integer page_size;

	@ApiField(name = "page_no", intro = "查看第几页,默认为1", type = Integer.class, defaultVal = "1")
	Integer page_no;

	@Override
	public ComicFavoritesGet getMethod() {
		return (ComicFavoritesGet) this.method;
	}

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		User user = MobileSessionUtil.getUser(request);

		String hql = "select count(distinct article) from  Article article,Favorite fav ";
		String hql2 = "Select distinct article from Article article,Favorite fav ";
		// The fav.type, fav.userId and fav.menuId placeholders are filled in that order from the
		// map built below, so the clause text and the puts must change together.
		String hqlWhere = "where article.id=fav.articleId  and article.publish=true  and fav.type=?  and fav.userId=?  and fav.menuId=? ";
		String hqlorderby = " order by fav.id desc";

		// These fallbacks match the fields' defaultVal values: page 1, 10 rows per page.
		if (page_no == null) {
			page_no = 1;
		}
		if (page_size == null) {
			page_size = 10;
		}

		// Keys are insertion indexes 0, 1, 2 and so on, taken from size() before each put, so the
		// optional comic_id filter becomes index 3 and lines up with the fourth placeholder.
		Map inparams = new HashMap<>();
		inparams.put(inparams.size(), Comment.TYPE_ARTICLE);
		inparams.put(inparams.size(), user.getId());
		inparams.put(inparams.size(), Menu.MENU_COMIC);

		if (comic_id != null) {
			hqlWhere += " and fav.articleId=? ";
			inparams.put(inparams.size(), comic_id);
		}

		// The total must be known before the select, because Page turns page_no, page_size and
		// this count into the first-row offset and the limit passed to getByHql.
		int count = superdao.getByHqlCount(hql + hqlWhere, inparams);
		Page page = new Page();
		page.setPagenow(page_no);
		page.setPagelength(page_size);
		page.setRsall(count);

		List<Article> listArticle = superdao.getByHql(hql2 + hqlWhere + hqlorderby, inparams, page.getRsfirst(), page.getLimit());
		resp.addObjectData(listArticle);
		// Callers read the data in this order: the article list first, then the count.
		resp.addObjectData(count);
		return resp;
	}

	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		User user = MobileSessionUtil.getUser(request);

		String hql = "select count(distinct comic) from  VComicComicsFh comic,VComicFavoriteFh fav,VComicCreationFh creation,VComicIssueFh issue ";
		String hql2 = "Select distinct comic from VComicComicsFh comic,VComicFavoriteFh fav,VComicCreationFh creation,VComicIssueFh issue";
		// A comic is kept only if it has a creation row or an issue row. distinct collapses the
		// repeated comic rows that the four-way join produces.
		String hqlWhere = " where comic.id=fav.comicId and( comic.id=creation.comicId or comic.id=issue.comicId ) and fav.userId=:userid ";
		String hqlorderby = " order by fav.createTime desc";

		if (page_no == null) {
			page_no = 1;
		}
		if (page_size == null) {
			page_size = 10;
		}

		Map inparams = new HashMap<>();
		// Named parameters are used here, so each key must match its :name in hqlWhere exactly.
		inparams.put("userid", user.getId());

		if (comic_id != null) {
			hqlWhere += " and fav.comicId=:comicId ";
			inparams.put("comicId" , comic_id);
		}

		int count = superdaoFh.getByHqlCount(hql + hqlWhere, inparams);
		Page page = new Page();
		page.setPagenow(page_no);
		page.setPagelength(page_size);
		page.setRsall(count);

		List listArticle = superdaoFh.getByHql(hql2 + hqlWhere + hqlorderby, inparams, page.getRsfirst(), page.getLimit());
		resp.addObjectData(listArticle);
		resp.addObjectData(count);
		return resp;
	}

}
