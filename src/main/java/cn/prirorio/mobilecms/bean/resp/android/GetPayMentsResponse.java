package cn.prirorio.mobilecms.bean.resp.android;

import cn.prirorio.mobilecms.bean.PayMent;

import java.util.List;

/**
 * One page of the user's payments, newest first. success is 1 when the call worked, otherwise 0;
 * error holds the status code (200 on success).
 */
public class GetPayMentsResponse {

	Integer success;
	Integer error;
	List<PayMent> listpayment;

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

	public List<PayMent> getListpayment() {
		return listpayment;
	}

	public void init(List<PayMent> listpayment) {
		this.listpayment = listpayment;
	}

}
