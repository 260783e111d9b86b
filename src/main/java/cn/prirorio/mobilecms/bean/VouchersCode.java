/*
 * One redeemable code of a voucher batch, tied to Vouchers by vouchersId. It records who used it
 * and when, and its publish flag says whether it can still be redeemed.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

public class VouchersCode extends BaseBean{
	private Integer id;
	private String code;
	private Integer vouchersId;
	/**
	 * Following the Vouchers types, this field records the user only for TYPE_DUO_CODE_DUO_REN
	 * codes. For TYPE_DAN_CODE_DUO_REN, redeemers are tracked in VouchersLog instead.
	 */
	private Integer userId;	//使用者,多码多人时记录
	/**
	 * A TYPE_DUO_CODE_DUO_REN code is closed after one use, so after redemption this flag no
	 * longer marks it as available.
	 */
	private Boolean publish;	//可用
	/**
	 * usedTime is a java.util.Date, unlike the seconds-since-1970 Integer times of the comics site
	 * records.
	 */
	private Date usedTime;
	private Date createtime;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public Integer getVouchersId() {
		return vouchersId;
	}
	public void setVouchersId(Integer vouchersId) {
		this.vouchersId = vouchersId;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public Boolean getPublish() {
		return publish;
	}
	public void setPublish(Boolean publish) {
		this.publish = publish;
	}
	public Date getUsedTime() {
		return usedTime;
	}
	public void setUsedTime(Date usedTime) {
		this.usedTime = usedTime;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
