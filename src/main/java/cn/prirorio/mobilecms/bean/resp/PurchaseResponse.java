package cn.prirorio.mobilecms.bean.resp;

/**
 * Reply to buying a product with the account balance; gives the balance left after a purchase.
 * success is 1 when the call worked, otherwise 0; error holds the status code (200 on success).
 */
public class PurchaseResponse {

	Integer success;
	Integer error;
	String username;
	Integer productid;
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

	public Integer getProductid() {
		return productid;
	}

	public void setProductid(Integer productid) {
		this.productid = productid;
	}

	public Float getBalance() {
		return balance;
	}

	public void setBalance(Float balance) {
		this.balance = balance;
	}

}
