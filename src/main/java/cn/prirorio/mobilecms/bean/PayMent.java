/*
 * Holds one payment record as a mutable bean: who paid (userId, username), what was bought
 * (orderId, voucherId), the channel (type, tradingName), the amount and how far the trade has gone
 * (status, success). Every field is a boxed type or object reference that starts as null. Each
 * setter stores its value as given with no checks, so callers may fill and read fields in any
 * order.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

public class PayMent extends BaseBean{

	/**
	 * Payment types; 0 and 1 are the values the public API documents (0 Alipay, 1 Tenpay).
	 */
	public static final int PAYMENT_ALIPAY = 0;	//支付宝
	/**
	 * Comparing getType() with these int constants unboxes the Integer, and that throws
	 * NullPointerException when type was never set.
	 */
	public static final int PAYMENT_VOUCHERS = 2;	//充值卡(兑换码)
	public static final int PAYMENT_TYPE_APPSTORE = 3;	//App Store
	/**
	 * status once SuperDao.trade has credited the amount to the account.
	 */
	public static final String STATUS_PAYED = "payed";

	private Integer id;
	private String code;	//交易号
	private Integer userId;
	private String username;
	private Integer orderId;
	private Integer voucherId;	//兑换码id,充值卡充值时存在
	private Integer operatorId;
	private String operatorName;
	/**
	 * getIsAdmin/setIsAdmin make the bean property name isAdmin, so bean-based binding sees it
	 * under that name.
	 */
	private Boolean isAdmin;
	private Integer type;	//付款类型,见PAYMENT_*
	private String tradingName;	//支付渠道名称
	private String title;
	private Float price;	//支付金额
	/**
	 * status is a String, so compare it with STATUS_PAYED.equals(getStatus()); == compares
	 * references, and putting the constant first also gives false on null instead of throwing.
	 */
	private String status;	//交易状态,创建时"createed",完成后STATUS_PAYED
	/**
	 * success has three states: null until set, then true or false. if (getSuccess()) throws
	 * NullPointerException on null, while Boolean.TRUE.equals(getSuccess()) reads null as not
	 * done.
	 */
	private Boolean success;	//是否完成充值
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
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public Integer getOrderId() {
		return orderId;
	}
	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
	public Integer getVoucherId() {
		return voucherId;
	}
	public void setVoucherId(Integer voucherId) {
		this.voucherId = voucherId;
	}
	public Integer getOperatorId() {
		return operatorId;
	}
	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}
	public String getOperatorName() {
		return operatorName;
	}
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
	public Boolean getIsAdmin() {
		return isAdmin;
	}
	public void setIsAdmin(Boolean isAdmin) {
		this.isAdmin = isAdmin;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getTradingName() {
		return tradingName;
	}
	public void setTradingName(String tradingName) {
		this.tradingName = tradingName;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Float getPrice() {
		return price;
	}
	public void setPrice(Float price) {
		this.price = price;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Boolean getSuccess() {
		return success;
	}
	public void setSuccess(Boolean success) {
		this.success = success;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
