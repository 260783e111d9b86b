/*
 * Builds the API view of a cn.prirorio.mobilecms.bean.Order. addObjectData copies the id, price
 * and status from the source, then passes itself and the field list to FieldFilterUtil.filter.
 * isBuy and products are not filled there and are set only through their setters.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

@ApiClassField(name = "订单", intro = "订单", host ="all" )
public class Order implements Bean,Serializable {
	@ApiField(name = "id", demo = "123",intro="订单ID")
	Integer id;
	@ApiField(name = "price", demo = "12.12",intro="总价格")
	Float price;

	@ApiField(name = "is_buy", demo = "false",intro="是否已经购买")
	Boolean isBuy;

	@ApiField(name = "status", demo = "2",intro="购买状态,见Status")
	Integer status;

	/**
	 * Starts as an empty list, so a caller that never calls setProducts gets an empty list rather
	 * than null. setProducts replaces the list reference itself.
	 */
	@ApiField(name = "products", demo = "",intro="订单中的商品")
	List<Product> products = new ArrayList<Product>();

	@Override
	public <T> void addObjectData(T obj, String fields) {
		// Only the exact source class is accepted. A subclass is logged and ignored, and a null
		// obj throws NullPointerException.
		if (obj.getClass() == cn.prirorio.mobilecms.bean.Order.class) {
			cn.prirorio.mobilecms.bean.Order objc = (cn.prirorio.mobilecms.bean.Order) obj;
			id = objc.getId();
			// Price is copied as is. Unlike OrderProduct, no division by 100 is applied here.
			price = objc.getPrice();
			status = objc.getStatus();
			FieldFilterUtil.filter(this, fields);
		} else {
			Logger.getLogger(getClass().getName()).info("只支持Order对象");
		}
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Boolean getIsBuy() {
		return isBuy;
	}

	public void setIsBuy(Boolean isBuy) {
		this.isBuy = isBuy;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public List<Product> getProducts() {
		return products;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
	}

}
