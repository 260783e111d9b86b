/*
 * Reply of mag.shots.get, filled through ResponseBase.addObjectData: a count lands in resultTotal
 * and a list in shots.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Shot;

import java.util.List;

/**
 * 杂志的分镜头 (mag.shots.get).
 */
public class MagShotsGetResponse extends ResponseBase {

	/**
	 * A Long or other non-Integer count also lands here, this being the only numeric field,
	 * converted with intValue.
	 */
	@ApiField(name = "result_total", intro = "总条数")
	Integer resultTotal;

	@ApiField(name = "shots", intro = "分镜头列表", type = Shot[].class)
	List<Shot> shots;

	public Integer getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(Integer resultTotal) {
		this.resultTotal = resultTotal;
	}

	public List<Shot> getShots() {
		return shots;
	}

	public void setShots(List<Shot> shots) {
		this.shots = shots;
	}
}
