/*
 * Builds an API payment view from one of two source records through addObjectData, which copies
 * values by exact runtime class. A plain payment bean supplies id, price, type, creation time and
 * the success flag. A recharge record also supplies status and the bonus amount, derives success
 * from status, and is then trimmed by FieldFilterUtil using the caller's field list. Any other
 * class leaves the object unchanged.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicUserRechargeRecordsFh;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.Date;

@ApiClassField(host = "fh", intro = "支付的内容", name = "支付金额")
public class PayMent implements Bean, Serializable {
	@ApiField(demo = "24", intro = "订单ID", name = "id")
	private Integer id;
	@ApiField(demo = "24", intro = "冲值数", name = "price")
	private Float price;// 支付金额
	
	@ApiField(demo="0.2",intro="奖励后金额,如果有奖励,这个是最终成功冲值金额,2.0有",name="price_amount")
	private Float priceAmount;
	
	@ApiField(demo = "2", intro = "付款类型,见 0:支付宝,1:财富通", name = "payment_type")
	private Integer paymentType;// 付款类型
	@ApiField(demo = "24", intro = "创建时间", name = "createtime")
	private Date createtime;// 创建时间
	@ApiField(demo = "1", intro = "充值成功状态,漫阅2.0用 0未付款,1完成,2取消", name = "status")
	private Integer status;
	@ApiField(demo = "true", intro = "是否完成充值", name = "success")
	private Boolean success;

	/**
	 * A null obj throws NullPointerException at getClass(). Matching uses equals on the class, so
	 * subclasses of either source type fall through and nothing is copied.
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {
		if (obj.getClass().equals(cn.prirorio.mobilecms.bean.PayMent.class)) {
			cn.prirorio.mobilecms.bean.PayMent payment = (cn.prirorio.mobilecms.bean.PayMent) obj;
			this.id = payment.getId();
			this.price = payment.getPrice();
			this.paymentType = payment.getType();
			this.createtime = payment.getCreatetime();
			// This branch does not call FieldFilterUtil, so the fields argument has no effect for
			// plain payment beans.
			this.success = payment.getSuccess();
		}
		if(obj.getClass().equals(VComicUserRechargeRecordsFh.class)){
			VComicUserRechargeRecordsFh bean = (VComicUserRechargeRecordsFh)obj;
			this.id = bean.getId();
			this.price = bean.getAmount();
			this.paymentType = bean.getPayMode();
			// recharge time is stored in seconds
			this.createtime = new Date(bean.getRechargeTime()*1000L);
			this.status = bean.getStatus();
			// Status 1 gives true; any other value, such as 0 or 2, gives false.
			this.success = bean.getStatus()==1;
			// Dividing by a float literal avoids integer division, so 250 becomes 2.5 rather than
			// 2.
			this.priceAmount = bean.getBonusAmount()/100F;
			// Runs after every field is set, so the filter sees the final values.
			FieldFilterUtil.filter(this, fields);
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

	public Integer getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(Integer paymentType) {
		this.paymentType = paymentType;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	public Float getPriceAmount() {
		return priceAmount;
	}

	public void setPriceAmount(Float priceAmount) {
		this.priceAmount = priceAmount;
	}
}
