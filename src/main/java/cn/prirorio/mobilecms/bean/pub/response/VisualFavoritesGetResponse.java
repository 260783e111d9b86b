/*
 * Reply of visual.favorites.get: a count in resultTotal and a list in visuals, both filled through
 * addObjectData.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Visual;

import java.util.List;

/**
 * 视觉收藏列表 (visual.favorites.get).
 */
public class VisualFavoritesGetResponse extends ResponseBase {

	@ApiField(name = "result_total", intro = "总条数")
	Integer resultTotal;

	/**
	 * Given an empty list, visuals becomes an empty list instead of staying null, since it is the
	 * only list field.
	 */
	@ApiField(name = "visuals", intro = "视觉列表", type = Visual[].class)
	List<Visual> visuals;

	public Integer getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(Integer resultTotal) {
		this.resultTotal = resultTotal;
	}

	public List<Visual> getVisuals() {
		return visuals;
	}

	public void setVisuals(List<Visual> visuals) {
		this.visuals = visuals;
	}
}
