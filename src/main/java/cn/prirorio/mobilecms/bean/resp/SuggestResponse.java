package cn.prirorio.mobilecms.bean.resp;

/**
 * Reply to sending a suggestion. success is 1 when the call worked, otherwise 0; error holds the
 * status code (200 on success).
 */
public class SuggestResponse {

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
