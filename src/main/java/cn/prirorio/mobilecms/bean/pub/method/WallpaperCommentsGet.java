/*
 * Request bean for wallpaper.comments.get, which lists wallpaper comments in pages for host fh,
 * with no login flag. The four parameters are plain fields with getters and setters, and
 * WallpaperCommentsGetResponse is the named reply type.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.WallpaperCommentsGetResponse;

@ApiMethodField(response = WallpaperCommentsGetResponse.class, method = "wallpaper.comments.get", name = "获得壁纸评论", intro = "获得壁纸评论", host = "fh")
public class WallpaperCommentsGet extends MethodBase implements Method {

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,createtime,desc,username", demo = "id,createtime,desc,username")
	String fields;

	/**
	 * Optional here, unlike in WallpaperCommentAdd, so a request can omit it and the field then
	 * stays null.
	 */
	@ApiField(name = "wallpaper_id", intro = "壁纸ID", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer wallpaper_id;

	/**
	 * The intro text promises a default of 1 for page_no, and a default of 10 capped at 50 for
	 * page_size. This class stores whatever value arrives, so those rules are not applied here.
	 */
	@ApiField(name = "page_no", intro = "当前第几页, 不填写默认为1", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_no;

	@ApiField(name = "page_size", intro = "每页多少条,不填写默认为10,最高不超过50", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_size;

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public Integer getPage_no() {
		return page_no;
	}

	public void setPage_no(Integer page_no) {
		this.page_no = page_no;
	}

	public Integer getPage_size() {
		return page_size;
	}

	public void setPage_size(Integer page_size) {
		this.page_size = page_size;
	}

	public Integer getWallpaper_id() {
		return wallpaper_id;
	}

	public void setWallpaper_id(Integer wallpaper_id) {
		this.wallpaper_id = wallpaper_id;
	}

}
