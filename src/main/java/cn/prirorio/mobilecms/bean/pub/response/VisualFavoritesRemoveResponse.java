/*
 * Whether visual.favorites.remove succeeded; a Boolean handed to addObjectData is stored in
 * result, and a null one is left out.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;

/**
 * 删除视觉收藏 (visual.favorites.remove).
 */
public class VisualFavoritesRemoveResponse extends ResponseBase {

	@ApiField(name = "result", intro = "是否成功")
	Boolean result;

	public Boolean getResult() {
		return result;
	}

	public void setResult(Boolean result) {
		this.result = result;
	}
}
