package cn.prirorio.mobilecms.bean.resp;

import cn.prirorio.mobilecms.bean.Product;

import java.util.List;

/**
 * The product ids the client may buy. success is 1 when the call worked, otherwise 0; error holds
 * the status code (200 on success).
 */
public class GetProductResponse {

	Integer success;
	Integer error;
	List<Product> listproduct;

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

	public List<Product> getListproduct() {
		return listproduct;
	}

	public void setListproduct(List<Product> listproduct) {
		this.listproduct = listproduct;
	}

}
