/*
 * Plain data holder for one redemption record, with no logic beyond getters and setters. userId,
 * vouchersId and vouchersCodeId tie a user to the voucher and to the exact code used, and
 * createtime marks the moment of use. Every field is a nullable wrapper that stays null until set.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * One redemption of a single-code, many-user (Vouchers.TYPE_DAN_CODE_DUO_REN) code.
 */
public class VouchersLog extends BaseBean{
	private Integer id;
	private Integer userId;
	private Integer vouchersId;
	private Integer vouchersCodeId;
	private Date createtime;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public Integer getVouchersId() {
		return vouchersId;
	}
	public void setVouchersId(Integer vouchersId) {
		this.vouchersId = vouchersId;
	}
	public Integer getVouchersCodeId() {
		return vouchersCodeId;
	}
	public void setVouchersCodeId(Integer vouchersCodeId) {
		this.vouchersCodeId = vouchersCodeId;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
