/*
 * Parameters of pay.vip.purchase.records.get, which is marked mustlogin. fields is the only
 * parameter and is required.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.PayVipPurchaseRecordsGetResponse;

/**
 * The active VIP status of the logged-in user with the pages bought under it.
 */
@ApiMethodField(response = PayVipPurchaseRecordsGetResponse.class, method = "pay.vip.purchase.records.get", name = "获得vip消费记录", intro = "获得用户当前vip状态及消费记录,需要用户已经登录", host = "fh", mustlogin = true)
public class PayVipPurchaseRecordsGet extends MethodBase implements Method {
	/**
	 * The default asks for every key: vip_id and level for the VIP status, records, and comic_id,
	 * chapter_id, page_count and purchase_time for the purchases.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "vip_id,level,records,comic_id,chapter_id,page_count,purchase_time", demo = "vip_id,level,records,comic_id,chapter_id,page_count,purchase_time")
	String fields;

	@Override
	public ApiType getApiType() {
		// getTypePay, the same as orders.get.
		return ApiType.getTypePay();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}
}
