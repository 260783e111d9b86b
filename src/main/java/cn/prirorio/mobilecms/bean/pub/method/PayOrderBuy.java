/*
 * Parameters of pay.order.buy, which buys magazines or comic chapters for the logged-in user.
 * order_id is still declared, but its intro marks it as dropped in 2.0, where the mag_ids and
 * comic_chapters_ids lists name the items directly.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.PayOrderBuyResponse;

@ApiMethodField(response = PayOrderBuyResponse.class, method = "pay.order.buy", name = "购买项目", intro = "购买杂志或漫画章节,需要用户已经登录", host = "fh", mustlogin = true)
public class PayOrderBuy extends MethodBase implements Method {
	@ApiField(name = "order_id",intro="订单编号,2.0取消",isMust=false,type=Integer.class,defaultVal="",demo="2")
	Integer order_id;
	/**
	 * Both lists are comma-separated strings, for example 2 or 2,5, and none of the three
	 * parameters is required.
	 */
	@ApiField(name = "mag_ids",intro="购买杂志列表.用逗号,分割",isMust=false,type=String.class,defaultVal="",demo="2")
	String mag_ids;
	@ApiField(name = "comic_chapters_ids",intro="购买漫画章节列表.用逗号,分割",isMust=false,type=String.class,defaultVal="",demo="2")
	String comic_chapters_ids;

	@Override
	public ApiType getApiType() {
		// getTypePay, the same as pay.purchase.
		return ApiType.getTypePay();
	}

	public Integer getOrder_id() {
		return order_id;
	}

	public void setOrder_id(Integer order_id) {
		this.order_id = order_id;
	}

	public String getMag_ids() {
		return mag_ids;
	}

	public void setMag_ids(String mag_ids) {
		this.mag_ids = mag_ids;
	}

	public String getComic_chapters_ids() {
		return comic_chapters_ids;
	}

	public void setComic_chapters_ids(String comic_chapters_ids) {
		this.comic_chapters_ids = comic_chapters_ids;
	}
}
