package cn.prirorio.mobilecms.bean;

/**
 * Balance of one user. The user id is the key: callers load an account with get(Account.class, userId).
 */
public class Account extends BaseBean{
	private Integer userId;	//用户id,也是主键
	private String username;
	private Float amount;	//余额
	private Boolean publish;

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
	public Float getAmount() {
		return amount;
	}
	public void setAmount(Float amount) {
		this.amount = amount;
	}
	public Boolean getPublish() {
		return publish;
	}
	public void setPublish(Boolean publish) {
		this.publish = publish;
	}
}
