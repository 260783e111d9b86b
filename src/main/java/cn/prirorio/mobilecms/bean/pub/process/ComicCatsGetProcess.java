/*
 * Serves category data. process returns the published tags of type 1, ordered by index descending.
 * processV2 builds a map whose entries depend on the requested fields: the distinct magazine issue
 * years, and the wallpaper categories, each with its count, plus a grand total. With neither field
 * requested, it returns an empty map.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicCatsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Cat;
import cn.prirorio.mobilecms.bean.pub.response.ComicCatsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 分类标签
 */
@ApiProcess(method = ComicCatsGet.class, response = ComicCatsGetResponse.class)
public class ComicCatsGetProcess extends ProcessBase implements Process {

	@Override
	public ComicCatsGet getMethod() {
		return (ComicCatsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		Map sqlMap = new HashMap();

		String hql = "SELECT DISTINCT tag from Tag tag where ";
		String hqlWhere = " 1=1 ";
		String hqlOrderby = " ";

		hqlWhere += " AND tag.publish=? ";
		// Positional keys 0 and 1 bind publish true and tag type 1, in that order.
		sqlMap.put(sqlMap.size(), true);
		hqlWhere += " AND tag.type=? ";
		sqlMap.put(sqlMap.size(), 1);
		hqlOrderby += " ORDER BY tag.index desc ";

		List<?> list = this.superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap);

		resp.addObjectData(list);
		return resp;
	}


	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		Map map = new HashMap();

		// Each block runs only when the client asked for that field, which avoids unneeded
		// queries.
		if (hasFields("cat_mag_year")) {
			String hqlMagYear = "select issus.year from VComicIssue issus,VComicPlus plus where issus.comicId=plus.comicId ";
			// Sessions on a published app version see years only from published and checked
			// comics; other versions see every year.
			if (MobileSessionUtil.getSessionVersion(request).getStatus() == Version.STATUS_PUBLISH) {
				hqlMagYear += " and plus.publish=1 and plus.check=1 ";
			}
			hqlMagYear += " group by issus.year";
			List list = superdao.getByHql(hqlMagYear);
			map.put("list_year", list);
		}


		if (hasFields("cat_wallpaper")) {
			List<Cat> listcat = Cat.getListCatWallpaper();
			String hqlwallpaper = "";
			for (Cat cat : listcat) {
				// catv is a mask derived from the category id, and a wallpaper counts for the
				// category when its theme shares any bit with it; this runs one count query per
				// category.
				long catv = FormatText.getBitAndFromString(cat.getId()+"");
				// catv is a long, so only digits are placed into the HQL string.
				hqlwallpaper = "select count(wallpaper) from VComicWallpaper wallpaper where (bitand(wallpaper.theme , " + catv + "))>0 ";
				int count = superdao.getByHqlCount(hqlwallpaper, null);
				cat.setCount(count);
			}

			// The total counts each wallpaper once, while one whose theme matches several
			// categories is counted in each of those.
			hqlwallpaper = "select count(wallpaper) from VComicWallpaper wallpaper";
			int count = superdao.getByHqlCount(hqlwallpaper, null);
			map.put("cat_wallpaper", listcat);
			map.put("countwallpaper", count);

		}


		resp.addObjectData(map);
		return resp;
	}
}
