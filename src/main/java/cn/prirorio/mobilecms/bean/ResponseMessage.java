package cn.prirorio.mobilecms.bean;

/**
 * Answer of the back office ajax actions, written out as JSON: the HTTP-like status and whether
 * the action succeeded.
 */
public class ResponseMessage {
	private Integer status;
	private Boolean success;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}
}
