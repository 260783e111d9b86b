/*
 * Keeps one raw message from a payment platform and ties it to its payment by both the numeric id
 * and the trade code; every field is null until its setter runs.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

public class PayMentLog extends BaseBean{
	private Integer id;
	private Integer paymentId;
	private String paymentCode;
	private String body;	//支付平台返回的原始内容(json)
	private Date createtime;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getPaymentId() {
		return paymentId;
	}
	public void setPaymentId(Integer paymentId) {
		this.paymentId = paymentId;
	}
	public String getPaymentCode() {
		return paymentCode;
	}
	public void setPaymentCode(String paymentCode) {
		this.paymentCode = paymentCode;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
