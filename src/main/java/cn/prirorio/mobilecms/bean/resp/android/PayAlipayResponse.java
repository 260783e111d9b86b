package cn.prirorio.mobilecms.bean.resp.android;

/**
 * The address where the client goes on to pay a new charge through Alipay. success is 1 when the
 * call worked, otherwise 0; error holds the status code (200 on success).
 */
public class PayAlipayResponse {

	Integer success;
	Integer error;
	String alipayUrl;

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

	public String getAlipayUrl() {
		return alipayUrl;
	}

	public void setAlipayUrl(String alipayUrl) {
		this.alipayUrl = alipayUrl;
	}

}
