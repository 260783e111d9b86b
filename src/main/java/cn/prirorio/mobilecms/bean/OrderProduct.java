/*
 * Holds one item inside an order: which order and user, the kind and id of the content bought, its
 * title and price, and a status that mirrors the order's. It has only getters and setters, so
 * keeping it in step with its Order falls to the calling code.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * One bought item of an Order (a magazine, a comic chapter or a visual).
 */
public class OrderProduct extends BaseBean{
	private Integer id;
	/**
	 * Id of the owning Order; userId repeats that order's buyer.
	 */
	private Integer orderId;
	private Integer userId;
	private Integer type;	//购买类型,见PayType
	private Integer articleId;
	private Integer chapterId;
	private Integer detailId;
	private String title;
	private Float price;
	/**
	 * A separate copy, so changing the Order's status does not change this field; both must be
	 * set.
	 */
	private Integer status;	//与所属Order相同,见Order.STATUS_*
	private Date createtime;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getOrderId() {
		return orderId;
	}
	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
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
