/*
 * Pairs a list of magazine content entries with a separate total count; resultTotal is set on its
 * own and may differ from the size of magDetails.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.MagDetail;

import java.util.List;

/**
 * 杂志内容 (mag.details.get).
 */
public class MagDetailsGetResponse extends ResponseBase {

	@ApiField(name = "result_total", intro = "总条数")
	Integer resultTotal;

	/**
	 * type gives MagDetail as the element class, which the List's parameter does not carry at
	 * runtime.
	 */
	@ApiField(name = "mag_details", intro = "内容列表", type = MagDetail[].class)
	List<MagDetail> magDetails;

	public Integer getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(Integer resultTotal) {
		this.resultTotal = resultTotal;
	}

	public List<MagDetail> getMagDetails() {
		return magDetails;
	}

	public void setMagDetails(List<MagDetail> magDetails) {
		this.magDetails = magDetails;
	}
}
