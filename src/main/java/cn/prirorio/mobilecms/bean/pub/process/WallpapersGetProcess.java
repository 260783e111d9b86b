package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Thumb;
import cn.prirorio.mobilecms.bean.VComicWallpaper;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.WallpapersGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Wallpaper;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.ResponseBase;
import cn.prirorio.mobilecms.bean.pub.response.WallpapersGetResponse;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获得壁纸列表: the wallpapers of the wallpaper screen, filtered by theme, publish time, keyword
 * and ids. The response gets the total count, then the page. With phone_t_w and phone_t_h (pad_t_w
 * and pad_t_h) phone_t (pad_t) is the address of the image at that size.
 */
@ApiProcess(method = WallpapersGet.class, response = WallpapersGetResponse.class)
public class WallpapersGetProcess extends ProcessBase implements Process {

	@Override
	public WallpapersGet getMethod() {
		return (WallpapersGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);

		Map sqlMap = new HashMap();
		String hql = "SELECT wallpaper ";
		String hqlCount = "SELECT count(wallpaper) ";
		String hqlFrom = " from VComicWallpaper wallpaper";
		String hqlWhere = " where 1=1 ";
		// The theme is a bit mask, as the wallpaper counts of comic.cats.get read it: "0,3"
		// matches a wallpaper with bit 0 or bit 3 set.
		if (getMethod().getCat_theme() != null && getMethod().getCat_theme().trim().length() > 0) {
			hqlWhere += " and bitand(wallpaper.theme,:cat_theme)>0 ";
			sqlMap.put("cat_theme", FormatText.getBitAndFromString(getMethod().getCat_theme()));
		}
		// publishTime is in seconds.
		if (getMethod().getBegin_time() != null) {
			hqlWhere += " and wallpaper.publishTime>=:begin_time ";
			sqlMap.put("begin_time", (int) (getMethod().getBegin_time().getTime() / 1000));
		}
		if (getMethod().getEnd_time() != null) {
			hqlWhere += " and wallpaper.publishTime<=:end_time ";
			sqlMap.put("end_time", (int) (getMethod().getEnd_time().getTime() / 1000));
		}
		if (getMethod().getKeyword() != null && !getMethod().getKeyword().trim().equals("")) {
			hqlWhere += " and wallpaper.title like :keyword ";
			sqlMap.put("keyword", '%' + getMethod().getKeyword().trim() + '%');
		}
		if (getMethod().getIds() != null && getMethod().getIds().trim().length() > 0) {
			hqlWhere += " and wallpaper.id in (:ids) ";
			sqlMap.put("ids", FormatText.getIntArr(getMethod().getIds()));
		}

		// id:desc (the default), download:desc or random; an unknown key keeps id desc.
		String hqlOrderby = " order by wallpaper.id desc";
		if ("random".equals(getMethod().getOrder_by())) {
			hqlOrderby = " order by rand()";
		} else if (getMethod().getOrder_by() != null) {
			String[] order = getMethod().getOrder_by().trim().split(":");
			String direction = order.length > 1 && order[1].toLowerCase().equals("asc") ? "asc" : "desc";
			if (order[0].equals("id")) {
				hqlOrderby = " order by wallpaper.id " + direction;
			} else if (order[0].equals("download")) {
				hqlOrderby = " order by wallpaper.download " + direction + ",wallpaper.id desc";
			}
		}

		Page p = new Page();
		p.setPagenow(getMethod().getPage_no() == null ? 1 : getMethod().getPage_no());
		p.setPagelength(getMethod().getPage_size() == null ? 10 : getMethod().getPage_size());

		int count = superdao.getByHqlCount(hqlCount + hqlFrom + hqlWhere, sqlMap);
		p.setRsall(count);
		resp.addObjectData(count);
		List<VComicWallpaper> list = superdao.getByHql(hql + hqlFrom + hqlWhere + hqlOrderby, sqlMap, p.getRsfirst(), p.getLimit());
		List<Wallpaper> listwallpaper = new ArrayList<Wallpaper>();
		for (VComicWallpaper row : list) {
			Wallpaper wallpaper = new Wallpaper();
			wallpaper.addObjectData(row, getFields());
			wallpaper.setPhoneT(thumb(wallpaper.getPhoneT(), getMethod().getPhone_t_w(), getMethod().getPhone_t_h(), getMethod().getPhone_t_c()));
			wallpaper.setPadT(thumb(wallpaper.getPadT(), getMethod().getPad_t_w(), getMethod().getPad_t_h(), getMethod().getPad_t_c()));
			listwallpaper.add(wallpaper);
		}
		resp.addObjectData(listwallpaper);
		return resp;
	}

	/**
	 * The thumbnail servlet's address of the wallpaper image file at w x h (cut when c is 1), or
	 * file itself when no size is given.
	 */
	private String thumb(String file, Integer w, Integer h, Integer c) {
		if (file == null || w == null || h == null) {
			return file;
		}
		Thumb thumb = new Thumb();
		thumb.setWidth(w);
		thumb.setHeight(h);
		thumb.setIsCut(c != null && c.intValue() == 1);
		return ((ResponseBase) resp).getThumbUrl(Config.getMessage("contextpath.interface"), thumb, file, "wallpaper");
	}
}
