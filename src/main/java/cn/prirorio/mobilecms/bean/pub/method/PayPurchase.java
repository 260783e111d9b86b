/*
 * Parameters of pay.purchase, which has the same name and intro as pay.order.buy but names its
 * lists comic_ids and chapters_ids. mustlogin is set, no parameter is required, and the intro of
 * order_id marks it as dropped in 2.0.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.PayPurchaseResponse;

/**
 * Without chapters_ids the purchase is of the magazines in comic_ids.
 */
@ApiMethodField(response = PayPurchaseResponse.class, method = "pay.purchase", name = "购买项目", intro = "购买杂志或漫画章节,需要用户已经登录", host = "fh", mustlogin = true)
public class PayPurchase extends MethodBase implements Method {
	@ApiField(name = "order_id", intro = "订单编号,2.0取消", isMust = false, type = Integer.class, defaultVal = "", demo = "2")
	Integer order_id;
	/**
	 * Its intro says comic_ids carries the magazine list. Both lists take comma-separated ids such
	 * as 1,2.
	 */
	@ApiField(name = "comic_ids", intro = "购买杂志列表.用逗号,分割", isMust = false, type = String.class, defaultVal = "", demo = "1,2")
	String comic_ids;
	@ApiField(name = "chapters_ids", intro = "购买漫画章节列表.用逗号,分割", isMust = false, type = String.class, defaultVal = "", demo = "1,2")
	String chapters_ids;

	@Override
	public ApiType getApiType() {
		// Shares getTypePay with pay.order.buy.
		return ApiType.getTypePay();
	}

	public Integer getOrder_id() {
		return order_id;
	}

	public void setOrder_id(Integer order_id) {
		this.order_id = order_id;
	}

	public String getComic_ids() {
		return comic_ids;
	}

	public void setComic_ids(String comic_ids) {
		this.comic_ids = comic_ids;
	}

	public String getChapters_ids() {
		return chapters_ids;
	}

	public void setChapters_ids(String chapters_ids) {
		this.chapters_ids = chapters_ids;
	}
}
