package cn.prirorio.mobilecms.bean;

import java.util.Date;

public class Vouchers extends BaseBean{

	/**
	 * 多码多人: every code can be redeemed once, by whoever has it (the code is then closed).
	 */
	public static final int TYPE_DUO_CODE_DUO_REN = 1;
	/**
	 * 单码多人: a code can be redeemed by many users, each user once (tracked by VouchersLog).
	 */
	public static final int TYPE_DAN_CODE_DUO_REN = 2;

	private Integer id;
	private String title;
	private Integer type;	//见TYPE_*
	private Integer count;	//生成兑换码数量
	private Float price;	//面值,兑换后加入账户余额
	private Boolean publish;
	private Date beginTime;	//有效期开始
	private Date endTime;	//有效期结束
	private Date createtime;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public Float getPrice() {
		return price;
	}
	public void setPrice(Float price) {
		this.price = price;
	}
	public Boolean getPublish() {
		return publish;
	}
	public void setPublish(Boolean publish) {
		this.publish = publish;
	}
	public Date getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
