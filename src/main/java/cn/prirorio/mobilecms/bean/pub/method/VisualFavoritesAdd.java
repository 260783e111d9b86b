/*
 * Request bean for visual.favorites.add, which saves a visual item to the logged-in user's
 * favourites; mustlogin is set on the annotation. The single mandatory visual_id is kept in a
 * plain field with a getter and setter.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.VisualFavoritesAddResponse;

@ApiMethodField(response = VisualFavoritesAddResponse.class, method = "visual.favorites.add", name = "视觉收藏", intro = "视觉收藏", host = "all",mustlogin=true)
public class VisualFavoritesAdd  extends MethodBase implements Method {

	@Override
	public ApiType getApiType() {
		// Returns the same ApiType as the get and remove favourites methods.
		return ApiType.getTypeFavorites();
	}



	@ApiField(name = "visual_id", intro = "视觉id", isMust = true, type = Integer.class)
	Integer visual_id;

	public Integer getVisual_id() {
		return visual_id;
	}

	public void setVisual_id(Integer visual_id) {
		this.visual_id = visual_id;
	}

}
