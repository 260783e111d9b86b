/*
 * Pairs a list of favorite magazines with a separate total count; the two are set independently,
 * so the count need not equal the list size.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Mag;

import java.util.List;

/**
 * 收藏的杂志 (mag.favorites.get).
 */
public class MagFavoritesGetResponse extends ResponseBase {

	@ApiField(name = "result_total", intro = "总条数")
	Integer resultTotal;

	/**
	 * Mag[].class names the element class lost to erasure.
	 */
	@ApiField(name = "mags", intro = "杂志列表", type = Mag[].class)
	List<Mag> mags;

	public Integer getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(Integer resultTotal) {
		this.resultTotal = resultTotal;
	}

	public List<Mag> getMags() {
		return mags;
	}

	public void setMags(List<Mag> mags) {
		this.mags = mags;
	}
}
