package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicComicsFh;
import cn.prirorio.mobilecms.bean.VComicCreation;
import cn.prirorio.mobilecms.bean.VComicIssue;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.VComicUser;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取漫画列表: a filtered, paged list of comics. The response gets the total count, then the
 * page. process reads Article rows; processV2 reads VComicComics with their plus, creation and
 * issue rows.
 */
@ApiProcess(method = ComicsGet.class, response = ComicsGetResponse.class)
public class ComicsGetProcess extends ProcessBase implements Process {

	@Override
	public ComicsGet getMethod() {
		return (ComicsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);

		// Positional parameters are keyed by the map size, so every "?" value is put before the
		// named ones (comic_ids, iapids), which are added last.
		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT article from Article article";
		String hqlCount = "SELECT count(DISTINCT article) from Article article";
		String hqlWhere = " where article.menuId=? AND article.publish=? ";
		sqlMap.put(sqlMap.size(), Menu.MENU_COMIC);
		sqlMap.put(sqlMap.size(), true);

		// Category links are LinkTag rows of type 1 (tag to article).
		if (getMethod().getComic_cat_id() != null) {
			hql += ",LinkTag link";
			hqlCount += ",LinkTag link";
			hqlWhere += " AND article.id=link.articleId AND link.type=? AND link.tagId=? ";
			sqlMap.put(sqlMap.size(), 1);
			sqlMap.put(sqlMap.size(), getMethod().getComic_cat_id());
		}
		if (getMethod().getIs_free() != null) {
			hqlWhere += " AND article.isfree=? ";
			sqlMap.put(sqlMap.size(), getMethod().getIs_free().intValue() == 1);
		}
		if (getMethod().getKeyword() != null && !getMethod().getKeyword().trim().equals("")) {
			hqlWhere += " AND article.title like ? ";
			sqlMap.put(sqlMap.size(), '%' + getMethod().getKeyword().trim() + '%');
		}
		if (getMethod().getComic_ids() != null) {
			hqlWhere += " AND article.id in (:comic_ids) ";
			sqlMap.put("comic_ids", FormatText.getIntArr(getMethod().getComic_ids()));
		}
		if (getMethod().getIapids() != null) {
			hqlWhere += " AND article.iapid in (:iapids) ";
			sqlMap.put("iapids", getMethod().getIapids().split(","));
		}

		// "id" and "vol" are the keys an Article has; anything else keeps id desc.
		String hqlOrderby = " ORDER BY article.id desc";
		if (getMethod().getOrder_by() != null) {
			String[] order = getMethod().getOrder_by().split(":");
			String direction = order.length > 1 && order[1].toLowerCase().equals("asc") ? "asc" : "desc";
			if (order[0].equals("id")) {
				hqlOrderby = " ORDER BY article.id " + direction;
			} else if (order[0].equals("vol")) {
				hqlOrderby = " ORDER BY article.number " + direction + ",article.id desc";
			}
		}

		Page p = new Page();
		p.setPagenow(getMethod().getPage_no() == null ? 1 : getMethod().getPage_no());
		p.setPagelength(getMethod().getPage_size() == null ? 10 : getMethod().getPage_size());

		int count = superdao.getByHqlCount(hqlCount + hqlWhere, sqlMap);
		p.setRsall(count);
		resp.addObjectData(count);
		List list = superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap, p.getRsfirst(), p.getLimit());
		resp.addObjectData(list);
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);

		Map sqlMap = new HashMap();
		String hql = "SELECT comic,plus ";
		String hqlCount = "SELECT count(comic) ";
		String hqlFrom = " from VComicComics comic,VComicPlus plus";
		String hqlWhere = " where comic.id=plus.comicId ";

		// As in ComicGetProcess: a published client version sees only published comics.
		if (MobileSessionUtil.getSessionVersion(request).getStatus().intValue() == Version.STATUS_PUBLISH) {
			hqlWhere += " and plus.publish=:publish ";
			sqlMap.put("publish", VComicPlus.PUBLISH_STATUS_TRUE);
		}
		// Comics that the filter table hides from this app (type 1 links) are left out.
		hqlWhere += " and comic.id not in (select linkApp.comicId from LinkComicAppFilter linkApp where linkApp.type=:linktype and linkApp.appId=:appId) ";
		sqlMap.put("linktype", 1);
		sqlMap.put("appId", MobileSessionUtil.getSessionVersion(request).getAppId());

		String orderKey = null;
		String direction = "desc";
		if (getMethod().getOrder_by() != null) {
			String[] order = getMethod().getOrder_by().trim().split(":");
			orderKey = order[0];
			if (order.length > 1 && order[1].toLowerCase().equals("asc")) {
				direction = "asc";
			}
		}

		// The categories, the finished state and the editor's ordering live on the creation row,
		// which only comics (type 0) have; asking for any of them leaves magazines out.
		boolean joinCreation = getMethod().getComic_cat_id() != null || getMethod().getCat_form() != null
				|| getMethod().getCat_sex() != null || getMethod().getCat_taste() != null
				|| getMethod().getCat_theme() != null || getMethod().getCat_type() != null
				|| getMethod().getIs_over() != null || "editer".equals(orderKey) || "chapter_time".equals(orderKey);
		if (joinCreation) {
			hqlFrom += ",VComicCreation creation";
			hqlWhere += " and creation.comicId=comic.id and creation.deleteStatus=0 and creation.checkStatus=1 ";
		}
		// Each category is a bit mask on the creation row: "0,3" matches a comic with bit 0 or
		// bit 3 set. comic_cat_id is the 1.x name of a single theme.
		if (getMethod().getCat_form() != null) {
			hqlWhere += " and bitand(creation.form,:cat_form)>0 ";
			sqlMap.put("cat_form", FormatText.getBitAndFromString(getMethod().getCat_form()));
		}
		if (getMethod().getCat_sex() != null) {
			hqlWhere += " and bitand(creation.sex,:cat_sex)>0 ";
			sqlMap.put("cat_sex", FormatText.getBitAndFromString(getMethod().getCat_sex()));
		}
		if (getMethod().getCat_taste() != null) {
			hqlWhere += " and bitand(creation.taste,:cat_taste)>0 ";
			sqlMap.put("cat_taste", FormatText.getBitAndFromString(getMethod().getCat_taste()));
		}
		if (getMethod().getCat_theme() != null) {
			hqlWhere += " and bitand(creation.theme,:cat_theme)>0 ";
			sqlMap.put("cat_theme", FormatText.getBitAndFromString(getMethod().getCat_theme()));
		}
		if (getMethod().getComic_cat_id() != null) {
			hqlWhere += " and bitand(creation.theme,:comic_cat_id)>0 ";
			sqlMap.put("comic_cat_id", FormatText.getBitAndFromString(getMethod().getComic_cat_id() + ""));
		}
		if (getMethod().getCat_type() != null) {
			hqlWhere += " and bitand(creation.category,:cat_type)>0 ";
			sqlMap.put("cat_type", FormatText.getBitAndFromString(getMethod().getCat_type()));
		}
		// A creativeProcess of 1 means finished, as Comic reads it.
		if (getMethod().getIs_over() != null) {
			hqlWhere += getMethod().getIs_over().intValue() == 1 ? " and creation.creativeProcess=:over " : " and creation.creativeProcess<>:over ";
			sqlMap.put("over", 1);
		}
		if (getMethod().getIs_mag() != null) {
			hqlWhere += " and comic.type=:comic_type ";
			sqlMap.put("comic_type", getMethod().getIs_mag().intValue() == 1 ? VComicPages.TYPE_MAG : VComicPages.TYPE_COMIC);
		}
		// The database stores chargeable, the opposite of is_free.
		if (getMethod().getIs_free() != null) {
			hqlWhere += " and comic.chargeable=:chargeable ";
			sqlMap.put("chargeable", getMethod().getIs_free().intValue() != 1);
		}
		if (getMethod().getPrice_type() != null) {
			hqlWhere += " and plus.priceType=:price_type ";
			sqlMap.put("price_type", getMethod().getPrice_type());
		}
		if (getMethod().getKeyword() != null && !getMethod().getKeyword().trim().equals("")) {
			hqlWhere += " and comic.name like :keyword ";
			sqlMap.put("keyword", '%' + getMethod().getKeyword().trim() + '%');
		}
		if (getMethod().getSpecial_id() != null) {
			hqlWhere += " and comic.id in (select link.comicId from LinkSpecialComic link where link.specialId=:special_id) ";
			sqlMap.put("special_id", getMethod().getSpecial_id());
		}
		if (getMethod().getMag_year() != null) {
			hqlWhere += " and comic.id in (select issue.comicId from VComicIssue issue where issue.year=:mag_year) ";
			sqlMap.put("mag_year", getMethod().getMag_year());
		}
		if (getMethod().getComic_ids() != null) {
			hqlWhere += " and comic.id in (:comic_ids) ";
			sqlMap.put("comic_ids", FormatText.getIntArr(getMethod().getComic_ids()));
		}
		if (getMethod().getIapids() != null) {
			hqlWhere += " and plus.iapid in (:iapids) ";
			sqlMap.put("iapids", getMethod().getIapids().split(","));
		}

		// Every ordering ends with comic.id desc, so equal keys keep one order across pages. An
		// unknown key keeps id desc.
		String hqlOrderby = " order by comic.id desc";
		if ("id".equals(orderKey)) {
			hqlOrderby = " order by comic.id " + direction;
		} else if ("editer".equals(orderKey)) {
			hqlOrderby = " order by creation.level " + direction + ",comic.id desc";
		} else if ("chapter_time".equals(orderKey)) {
			hqlOrderby = " order by creation.chapterCheckTime " + direction + ",comic.id desc";
		} else if ("comment_count".equals(orderKey)) {
			hqlOrderby = " order by comic.commentCount " + direction + ",comic.id desc";
		} else if ("favorite_count".equals(orderKey)) {
			hqlOrderby = " order by comic.favoriteCount " + direction + ",comic.id desc";
		} else if ("popular_value".equals(orderKey)) {
			hqlOrderby = " order by comic.popularCount " + direction + ",comic.id desc";
		} else if ("hit_count".equals(orderKey)) {
			hqlOrderby = " order by comic.hitCount " + direction + ",comic.id desc";
		}

		Page p = new Page();
		p.setPagenow(getMethod().getPage_no() == null ? 1 : getMethod().getPage_no());
		p.setPagelength(getMethod().getPage_size() == null ? 10 : getMethod().getPage_size());

		int count = superdao.getByHqlCount(hqlCount + hqlFrom + hqlWhere, sqlMap);
		p.setRsall(count);
		resp.addObjectData(count);

		// Each row is [comic, plus] in select order.
		List<Object[]> list = superdao.getByHql(hql + hqlFrom + hqlWhere + hqlOrderby, sqlMap, p.getRsfirst(), p.getLimit());
		List<VComicComics> listcomic = new ArrayList<VComicComics>();
		for (Object[] row : list) {
			VComicComics comic = (VComicComics) row[0];
			comic.setPlus((VComicPlus) row[1]);
			listcomic.add(comic);
		}
		if (listcomic.size() > 0) {
			Integer[] ids = FormatText.getIntArrFromList(listcomic, "id");
			Map map = new HashMap();
			map.put("ids", ids);
			// Comics have a creation row with its author; magazines have an issue row.
			List<Object[]> listcreation = superdao.getByHql("select creation,user from VComicCreation creation,VComicUser user where creation.comicId in (:ids) and creation.userId=user.id", map);
			List<VComicIssue> listissue = superdao.getByHql("select issue from VComicIssue issue where issue.comicId in (:ids)", map);
			for (VComicComics comic : listcomic) {
				for (Object[] row : listcreation) {
					VComicCreation vcreation = (VComicCreation) row[0];
					if (vcreation.getComicId().intValue() == comic.getId().intValue()) {
						vcreation.setUser((VComicUser) row[1]);
						comic.setCreation(vcreation);
						break;
					}
				}
				for (VComicIssue issue : listissue) {
					if (issue.getComicId().intValue() == comic.getId().intValue()) {
						comic.setIssue(issue);
						break;
					}
				}
			}
			// The counts kept by the second database replace the local ones, as in
			// ComicGetProcess.
			if (hasFields("recommend_count") || hasFields("comment_count")) {
				map = new HashMap();
				map.put("ids", ids);
				List<VComicComicsFh> listfh = superdaoFh.getByHql("select comic from VComicComicsFh comic where comic.id in (:ids)", map);
				for (VComicComics comic : listcomic) {
					for (VComicComicsFh comicFh : listfh) {
						if (comic.getId().intValue() == comicFh.getId().intValue()) {
							comic.setRecommendCount(comicFh.getRecommendCount());
							comic.setCommentCount(comicFh.getCommentCount());
							break;
						}
					}
				}
			}
		}
		// The plus and issue rows must be attached before setIsBuy sees the comics.
		setIsBuy(request, listcomic);
		resp.addObjectData(listcomic);
		return resp;
	}
}
