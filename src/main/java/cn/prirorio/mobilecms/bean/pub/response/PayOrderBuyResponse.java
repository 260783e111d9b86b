/*
 * Reply of pay.order.buy; a Boolean lands in result, an Order object in order.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Order;

/**
 * 购买 (pay.order.buy): the order paid for 1.x, the result for 2.x.
 */
public class PayOrderBuyResponse extends ResponseBase {

	/**
	 * An entity instead of an Order fills a new Order through its addObjectData, or adds to the
	 * one already set, provided Order is a Bean.
	 */
	@ApiField(name = "order", intro = "订单")
	Order order;

	@ApiField(name = "result", intro = "是否成功")
	Boolean result;

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public Boolean getResult() {
		return result;
	}

	public void setResult(Boolean result) {
		this.result = result;
	}
}
