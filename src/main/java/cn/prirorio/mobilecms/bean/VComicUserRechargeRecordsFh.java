/*
 * One recharge row of the second database. Unlike the purchase record, it carries no user id
 * field.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A recharge on the comics site. rechargeTime is in seconds since 1970, bonusAmount in hundredths.
 * status 0: not paid, 1: done, 2: cancelled.
 */
public class VComicUserRechargeRecordsFh extends BaseBean {

	private Integer id;
	/**
	 * amount is a Float with no scale stated here, while bonusAmount is an Integer in hundredths
	 * (150 stands for 1.50). Neither is added to the other without converting first.
	 */
	private Float amount;
	private Integer bonusAmount;
	private Integer payMode;
	/**
	 * Of the three status codes, only 1 marks a recharge that went through. Both 0 and 2 leave it
	 * without effect.
	 */
	private Integer status;
	/**
	 * To build a java.util.Date, multiply by 1000L, not the int 1000. Any value above 2,147,483
	 * seconds (about 25 days after 1970) would overflow int.
	 */
	private Integer rechargeTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Float getAmount() {
		return amount;
	}

	public void setAmount(Float amount) {
		this.amount = amount;
	}

	public Integer getBonusAmount() {
		return bonusAmount;
	}

	public void setBonusAmount(Integer bonusAmount) {
		this.bonusAmount = bonusAmount;
	}

	public Integer getPayMode() {
		return payMode;
	}

	public void setPayMode(Integer payMode) {
		this.payMode = payMode;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getRechargeTime() {
		return rechargeTime;
	}

	public void setRechargeTime(Integer rechargeTime) {
		this.rechargeTime = rechargeTime;
	}
}
