package cn.prirorio.mobilecms.bean.resp;

/**
 * A user's account balance. success is 1 when the call worked, otherwise 0; error holds the
 * status code (200 on success).
 */
public class GetBalanceResponse {

	Integer success;
	Integer error;
	String username;
	Float amount;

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

	public Float getAmount() {
		return amount;
	}

	public void setAmount(Float amount) {
		this.amount = amount;
	}

}
