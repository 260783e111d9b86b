/*
 * Request bean for visual.favorites.remove, which deletes one visual item from the logged-in
 * user's favourites. It mirrors VisualFavoritesAdd, with the same login flag, the same ApiType and
 * a single mandatory visual_id held in a plain field.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.VisualFavoritesRemoveResponse;

@ApiMethodField(response = VisualFavoritesRemoveResponse.class, method = "visual.favorites.remove", name = "删除视觉内容收藏", intro = "删除视觉内容收藏", host = "all",mustlogin=true)
public class VisualFavoritesRemove extends MethodBase implements Method {

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	/**
	 * Identifies the favourite to drop; no default is declared.
	 */
	@ApiField(name = "visual_id", intro = "视觉id", isMust = true, type = Integer.class)
	Integer visual_id;

	public Integer getVisual_id() {
		return visual_id;
	}

	public void setVisual_id(Integer visual_id) {
		this.visual_id = visual_id;
	}

}
