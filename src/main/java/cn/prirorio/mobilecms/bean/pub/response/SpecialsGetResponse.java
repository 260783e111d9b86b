/*
 * Reply of specials.get; addObjectData puts a count into resultTotal and a list into specials.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Special;

import java.util.List;

/**
 * 专题列表 (specials.get).
 */
public class SpecialsGetResponse extends ResponseBase {

	/**
	 * An Integer count lands here by exact class; a Long, say 120L, does too, becoming Integer
	 * 120, as this is the only numeric field.
	 */
	@ApiField(name = "result_total", intro = "总条数")
	Integer resultTotal;

	@ApiField(name = "specials", intro = "专题列表", type = Special[].class)
	List<Special> specials;

	public Integer getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(Integer resultTotal) {
		this.resultTotal = resultTotal;
	}

	public List<Special> getSpecials() {
		return specials;
	}

	public void setSpecials(List<Special> specials) {
		this.specials = specials;
	}
}
