/*
 * Carries the Boolean outcome of adding an article to favorites, under the result key; null until
 * set.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;

/**
 * 收藏文章 (mag.hot.detail.favorites.add).
 */
public class MagHotDetailFavoritesAddResponse extends ResponseBase {

	@ApiField(name = "result", intro = "是否成功")
	Boolean result;

	public Boolean getResult() {
		return result;
	}

	public void setResult(Boolean result) {
		this.result = result;
	}
}
