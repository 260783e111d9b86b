package cn.prirorio.mobilecms.bean.resp.android;

import cn.prirorio.mobilecms.bean.Order;
import cn.prirorio.mobilecms.bean.OrderProduct;

import java.util.List;

/**
 * One page of the user's orders and the products in them; each product names its order by
 * orderId. success is 1 when the call worked, otherwise 0; error holds the status code (200 on
 * success).
 */
public class GetOrdersResponse {

	Integer success;
	Integer error;
	List<Order> listorder;
	List<OrderProduct> listproduct;

	public Integer getSuccess() {
		return success;
	}

	public void setSuccess(Integer success) {
		this.success = success;
	}

	public Integer getError() {
		return error;
	}

	public void setError(Integer error) {
		this.error = error;
	}

	public List<Order> getListorder() {
		return listorder;
	}

	public List<OrderProduct> getListproduct() {
		return listproduct;
	}

	public void init(List<Order> listorder, List<OrderProduct> listproduct) {
		this.listorder = listorder;
		this.listproduct = listproduct;
	}

}
