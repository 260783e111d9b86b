package cn.prirorio.mobilecms.bean.resp;

/**
 * Reply to checking an App Store receipt; echoes the receipt and gives the balance. success is 1
 * when the call worked, otherwise 0; error holds the status code (200 on success).
 */
public class ValidateResponse {

	Integer success;
	Integer error;
	String receipt;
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

	public String getReceipt() {
		return receipt;
	}

	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	public Float getBalance() {
		return balance;
	}

	public void setBalance(Float balance) {
		this.balance = balance;
	}

}
