/*
 * Holds one purchase: who bought, what kind of content and which item, how it was paid, the title
 * and total price, and where it stands in payment. The status constants name the two states that
 * the order and its OrderProduct rows move through.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

public class Order extends BaseBean{

	/**
	 * Order status. A new order (and each of its OrderProduct rows) starts at
	 * STATUS_DEFAULT_NOT_CHECK; SuperDao.buy moves both to STATUS_HAS_PAY once the price has been
	 * taken from the account, and initIsBuy counts only STATUS_HAS_PAY rows as bought.
	 */
	public static final int STATUS_DEFAULT_NOT_CHECK = 0;	//未付款
	/**
	 * status is a boxed Integer, so null and values other than 0 and 1 are not rejected here.
	 */
	public static final int STATUS_HAS_PAY = 1;	//已付款

	private Integer id;
	private String code;	//订单编号,取自会话code
	private Integer userId;
	private String username;
	private Integer menuId;	//菜单类型,见Menu
	private Integer type;	//购买类型,见PayType
	private Integer payType;	//付款方式,见PayMent.PAYMENT_*
	/**
	 * The class holds articleId, chapterId and detailId side by side and does not check which one
	 * is set.
	 */
	private Integer articleId;
	private Integer chapterId;
	private Integer detailId;
	private Integer feeId;
	private String title;
	/**
	 * Total for the order; each OrderProduct row holds its own price, and nothing here adds them
	 * up.
	 */
	private Float price;	//总价
	/**
	 * Changing it here does not touch the OrderProduct rows, which hold a status of their own.
	 */
	private Integer status;	//见STATUS_*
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
	public Integer getMenuId() {
		return menuId;
	}
	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public Integer getPayType() {
		return payType;
	}
	public void setPayType(Integer payType) {
		this.payType = payType;
	}
	public Integer getArticleId() {
		return articleId;
	}
	public void setArticleId(Integer articleId) {
		this.articleId = articleId;
	}
	public Integer getChapterId() {
		return chapterId;
	}
	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}
	public Integer getDetailId() {
		return detailId;
	}
	public void setDetailId(Integer detailId) {
		this.detailId = detailId;
	}
	public Integer getFeeId() {
		return feeId;
	}
	public void setFeeId(Integer feeId) {
		this.feeId = feeId;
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
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
