/*
 * Request bean for comic.favorites.add, which adds one comic to the favorites of the logged-in
 * user (mustlogin). Its only parameter is the required comic ID.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicFavoritesAddResponse;

@ApiMethodField(response = ComicFavoritesAddResponse.class, method = "comic.favorites.add", name = "收藏漫画", intro = "收藏漫画,需要用户已经登录", host = "fh", mustlogin = true)
public class ComicFavoritesAdd extends MethodBase implements Method {
	/**
	 * The comic to add. This annotation gives no default or demo value.
	 */
	@ApiField(name = "comic_id", intro = "漫画id", type = Integer.class, isMust = true)
	Integer comic_id;

	/**
	 * getTypeFavorites(), shared with ComicFavoritesGet, ComicFavoritesRemove, ComicReadAdd and
	 * ComicReadGet.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	public Integer getComic_id() {
		return comic_id;
	}

	public void setComic_id(Integer comic_id) {
		this.comic_id = comic_id;
	}
}
