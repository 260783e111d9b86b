/*
 * Pairs the favorite articles, held as MagDetailKtx entries, with a separate total count;
 * resultTotal is set on its own and need not equal the size of magDetails.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.MagDetailKtx;

import java.util.List;

/**
 * 收藏的文章 (mag.hot.details.favorites.get).
 */
public class MagHotDetailsFavoritesGetResponse extends ResponseBase {

	@ApiField(name = "result_total", intro = "总条数")
	Integer resultTotal;

	/**
	 * Uses the same mag_details key as other replies, but its elements are MagDetailKtx, given
	 * through type because the List parameter is erased at runtime.
	 */
	@ApiField(name = "mag_details", intro = "文章列表", type = MagDetailKtx[].class)
	List<MagDetailKtx> magDetails;

	public Integer getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(Integer resultTotal) {
		this.resultTotal = resultTotal;
	}

	public List<MagDetailKtx> getMagDetails() {
		return magDetails;
	}

	public void setMagDetails(List<MagDetailKtx> magDetails) {
		this.magDetails = magDetails;
	}
}
