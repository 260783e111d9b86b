/*
 * Fetches the details of one comic. process loads a single Article by id through superdao.
 * processV2 joins the comic with its VComicPlus row and, on published-status versions, requires
 * the comic to be public. It then enriches the result: it attaches the creation and its author for
 * type 0 comics, and sums chapter prices when price is requested. When recommend or comment counts
 * are requested, it copies them from the VComicComicsFh view via superdaoFh. Both methods return
 * the response with no data added when no row matches.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicComicsFh;
import cn.prirorio.mobilecms.bean.VComicCreation;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.VComicUser;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicGet.class,response=ComicGetResponse.class)
public class ComicGetProcess extends ProcessBase implements Process {
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
	String fields;

	@ApiField(name = "comic_id",  intro = "编号ID", isMust = true, type = String.class, defaultVal = "", demo = "23")
	Integer comic_id;

	@Override
	public ComicGet getMethod() {
		return (ComicGet) this.method;
	}

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@SuppressWarnings("rawtypes")
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);

		Map sqlmap = new HashMap();
		String hql1 = "SELECT article from Article article where ";
		// The 1=1 seed lets each optional condition be appended with a leading AND without
		// checking whether it is the first.
		String hqlWhere = " 1=1 ";
		String hqlorderby = " ";
		if (comic_id != null) {
			hqlWhere += " AND article.id=? ";
			sqlmap.put(sqlmap.size(), comic_id);
		}

		List list = superdao.getByHql(hql1 + hqlWhere + hqlorderby, sqlmap);
		if (list.size() == 0) {
			return resp;
		}
		// Only the first matching row is returned. Without comic_id the query has no id filter, so
		// this is simply the first article found.
		Article article = (Article) list.get(0);
		resp.addObjectData(article);

		return resp;
	}

	@SuppressWarnings("rawtypes")
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);

		Map m = new HashMap();
		String hql ="SELECT comic,comicplus from VComicComics comic,VComicPlus comicplus where ";
		String hqlWhere = " 1=1 and comic.id=comicplus.comicId ";

		// Only sessions on a published-status version are limited to publish=1 comics. Sessions on
		// any other version status also see unpublished ones.
		if (MobileSessionUtil.getSessionVersion(request).getStatus().intValue() == Version.STATUS_PUBLISH) { // 如果不是审核版本，则需要判断漫画是否是公开状态
			hqlWhere += " and comicplus.publish=1 ";
		}

		String hqlorderby = " ";
		if (comic_id != null) {
			hqlWhere += " AND comic.id=? ";
			m.put(m.size(), comic_id);
		}

		List list = superdao.getByHql(hql + hqlWhere + hqlorderby, m);
		if (list.size() == 0) {
			return resp;
		}

		// A two-entity select yields each row as an Object[] in select order: index 0 is the comic
		// and index 1 is its plus row.
		Object obj[] = (Object[]) list.get(0);

		VComicComics comic = (VComicComics) obj[0];
		comic.setPlus((VComicPlus) obj[1]);
		// Creation data and the price sum are looked up only for comics whose type is 0.
		if (comic.getType().intValue() == 0) {
			hql="SELECT creation,user from VComicCreation creation,VComicUser user where creation.comicId=:comic_id and creation.userId=user.id";
			m = new HashMap<String,Object>();
			m.put("comic_id", comic_id);
			List<Object[]> listcreation = superdao.getByHql(hql, m);
			if(listcreation.size()>0){
				// Only the first creation row and its user are attached to the comic.
				Object objs[] = listcreation.get(0);
				VComicCreation vcreation=(VComicCreation) objs[0];
				vcreation.setUser((VComicUser) objs[1]);
				comic.setCreation(vcreation);
			}
		}
		if (list != null && list.size() > 0) {
			if (hasFields("price") && comic.getType().intValue() == 0) {
				// Only chapters that are not deleted, not shielded and have plus.check=1
				// contribute their creation price to the sum.
				hql = "SELECT SUM(creation.price) FROM VComicChapter chapter,VComicCreationChapter creation,VComicChapterPlus plus " + " WHERE comicId=:comic_id"
							+ " AND creation.chapterId=chapter.id AND deleteStatus=0 AND shieldStatus=0  and chapter.id=plus.chapterId and plus.check=1 ";
				m = new HashMap();
				m.put("comic_id", comic_id);

				List listprice = superdao.getByHql(hql, m);
				// SUM 在没有匹配章节时返回 null
				if (listprice.size() > 0 && listprice.get(0) != null) {
					// The sum comes back as a Long and is widened to float, so a total of 120
					// becomes 120.0.
					comic.setPrice((float) (Long) listprice.get(0));
				}
			}
		}

		// These counts are served by the superdaoFh data source, so this query runs only when one
		// of the two fields is requested.
		if (hasFields("recommend_count") || hasFields("comment_count")) { // 如果请求的字段中包含推荐数或评论数，则从 superdaoFh 查询
			String hqlComic = "select comic from VComicComicsFh comic where comic.id =:comicid";
			Map params = new HashMap();

			params.put("comicid", comic.getId());
			List<VComicComicsFh> listcomicsfh = this.superdaoFh.getByHql(hqlComic, params);
			// The counts are copied from the first row whose id equals the comic's id. If no row
			// matches, the comic's counts are left as they were loaded.
			for(VComicComicsFh comicFh : listcomicsfh) {
				if(comic.getId().intValue() == comicFh.getId().intValue()) {
					comic.setRecommendCount(comicFh.getRecommendCount());
					comic.setCommentCount(comicFh.getCommentCount());
					break;
				}
			}
		}

		resp.addObjectData(comic);

		return resp;
	}
}
