/*
 * Reply of orders.get; addObjectData routes each list it gets to one of the four list fields by
 * its first entry, and a count to resultTotal. Fields never filled stay null and are left out of
 * the reply.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Order;
import cn.prirorio.mobilecms.bean.pub.obj.OrderProduct;
import cn.prirorio.mobilecms.bean.pub.obj.Product;
import cn.prirorio.mobilecms.bean.pub.obj.VipPurchaseRecord;

import java.util.List;

/**
 * 订单 (orders.get): for 1.x the orders and their products, for 2.x the purchases (order_products)
 * and, when fields asks for records, the vip purchases.
 */
public class OrdersGetResponse extends ResponseBase {

	@ApiField(name = "result_total", intro = "总条数")
	Integer resultTotal;

	/**
	 * A list of entities goes to the first list field whose Bean class, tried on a fresh instance,
	 * fills any field from the first entry; if none does, addObjectData throws.
	 */
	@ApiField(name = "orders", intro = "订单列表", type = Order[].class)
	List<Order> orders;

	/**
	 * An empty list sets none of the four list fields, since nothing tells which one it is meant
	 * for.
	 */
	@ApiField(name = "products", intro = "订单中的商品", type = Product[].class)
	List<Product> products;

	@ApiField(name = "order_products", intro = "消费记录", type = OrderProduct[].class)
	List<OrderProduct> orderProducts;

	@ApiField(name = "records", intro = "vip消费记录", type = VipPurchaseRecord[].class)
	List<VipPurchaseRecord> records;

	public Integer getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(Integer resultTotal) {
		this.resultTotal = resultTotal;
	}

	public List<Order> getOrders() {
		return orders;
	}

	public void setOrders(List<Order> orders) {
		this.orders = orders;
	}

	public List<Product> getProducts() {
		return products;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}

	public List<OrderProduct> getOrderProducts() {
		return orderProducts;
	}

	public void setOrderProducts(List<OrderProduct> orderProducts) {
		this.orderProducts = orderProducts;
	}

	public List<VipPurchaseRecord> getRecords() {
		return records;
	}

	public void setRecords(List<VipPurchaseRecord> records) {
		this.records = records;
	}
}
