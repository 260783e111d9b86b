/*
 * Request bean for comic.favorites.get, which pages through the favorite comics of the logged-in
 * user. Unlike most beans here, none of its @ApiField annotations sets demo. Only fields sets
 * isMust.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicFavoritesGetResponse;

@ApiMethodField(response = ComicFavoritesGetResponse.class, method = "comic.favorites.get", name = "获得漫画收藏", intro = "获得用户收藏的漫画,需要用户已经登录", host = "fh", mustlogin = true)
public class ComicFavoritesGet extends MethodBase implements Method {
	/**
	 * Required column list. It defaults to id and title.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title")
	String fields;
	/**
	 * Optional comic filter. Its annotation default is "10", and as an Integer the field is null
	 * unless set.
	 */
	@ApiField(name = "comic_id", intro = "漫画编号", type = Integer.class, defaultVal = "10")
	Integer comic_id;
	/**
	 * Defaults to 10 rows per page, in defaultVal itself.
	 */
	@ApiField(name = "page_size", intro = "每页多少条", type = Integer.class, defaultVal = "10")
	Integer page_size;
	/**
	 * Defaults to page 1. Both defaultVal and the intro state this value.
	 */
	@ApiField(name = "page_no", intro = "查看第几页,默认为1", type = Integer.class, defaultVal = "1")
	Integer page_no;

	/**
	 * The favorites type, the same as the add and remove requests.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public Integer getComic_id() {
		return comic_id;
	}

	public void setComic_id(Integer comic_id) {
		this.comic_id = comic_id;
	}

	public Integer getPage_size() {
		return page_size;
	}

	public void setPage_size(Integer page_size) {
		this.page_size = page_size;
	}

	public Integer getPage_no() {
		return page_no;
	}

	public void setPage_no(Integer page_no) {
		this.page_no = page_no;
	}
}
