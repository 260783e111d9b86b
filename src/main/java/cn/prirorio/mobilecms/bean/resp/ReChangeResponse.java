package cn.prirorio.mobilecms.bean.resp;

/**
 * Reply to charging the account with a promotion code, with the balance after it. success is 1
 * when the call worked, otherwise 0; error holds the status code (200 on success).
 */
public class ReChangeResponse {

	Integer success;
	Integer error;
	String username;
	String promocode;
	Float balance;

	public Integer getSuccess() {
		return success;
	}

	public void setSuccess(Integer success) {
		this.success = success;
	}

	public Integer getError() {
		return error;
	}

	public void setError(Integer error) {
		this.error = error;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPromocode() {
		return promocode;
	}

	public void setPromocode(String promocode) {
		this.promocode = promocode;
	}

	public Float getBalance() {
		return balance;
	}

	public void setBalance(Float balance) {
		this.balance = balance;
	}

}
