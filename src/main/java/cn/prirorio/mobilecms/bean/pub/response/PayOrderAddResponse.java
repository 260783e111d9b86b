/*
 * Reply of pay.order.add; addObjectData puts a list into products, a Float into price and an
 * Integer into orderId by exact class.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Product;

import java.util.List;

/**
 * 添加订单 (pay.order.add): the products ordered, the total price and the new order's id.
 */
public class PayOrderAddResponse extends ResponseBase {

	@ApiField(name = "products", intro = "商品列表", type = Product[].class)
	List<Product> products;

	/**
	 * A number of any other class, a Double say, lands in the first numeric field in
	 * getDeclaredFields order, converted to that field's type.
	 */
	@ApiField(name = "price", intro = "总价")
	Float price;

	@ApiField(name = "order_id", intro = "订单ID")
	Integer orderId;

	public List<Product> getProducts() {
		return products;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
}
