package cn.prirorio.mobilecms.bean.resp;

/**
 * Whether the user has bought a magazine or a cool image: error 200 when bought, 843 when not.
 * success is 1 when the call worked, otherwise 0; error holds the status code (200 on success).
 */
public class GetPurchaseResponse {

	Integer success;
	Integer error;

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

}
