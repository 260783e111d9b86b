/*
 * Reply of pay.vip.purchase.records.get: one Vip object under the reply key "vip".
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Vip;

/**
 * vip状态及消费记录 (pay.vip.purchase.records.get).
 */
public class PayVipPurchaseRecordsGetResponse extends ResponseBase {

	/**
	 * Map keys handed to addObjectData must use "vip", the annotation name, not the Java name
	 * vipRecorde.
	 */
	@ApiField(name = "vip", intro = "vip状态,records为消费记录")
	Vip vipRecorde;

	public Vip getVipRecorde() {
		return vipRecorde;
	}

	public void setVipRecorde(Vip vipRecorde) {
		this.vipRecorde = vipRecorde;
	}
}
