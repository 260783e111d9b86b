/*
 * Request bean for comic.favorites.remove, the counterpart of comic.favorites.add. It has the same
 * single required comic ID, the same mustlogin flag and the same getTypeFavorites() type.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicFavoritesRemoveResponse;

@ApiMethodField(response = ComicFavoritesRemoveResponse.class, method = "comic.favorites.remove", name = "取消漫画收藏", intro = "取消收藏漫画,需要用户已经登录", host = "fh", mustlogin = true)
public class ComicFavoritesRemove extends MethodBase implements Method {
	/**
	 * ID of the comic to drop from the user's favorites. It has no default.
	 */
	@ApiField(name = "comic_id",  intro = "漫画id", isMust = true , type = Integer.class)
	Integer comic_id;

	/**
	 * Favorites type, matching ComicFavoritesAdd.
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
