package cn.prirorio.mobilecms.bean.resp;

/**
 * Where an offline package can be downloaded: its url and its size in bytes. success is 1 when
 * the call worked, otherwise 0; error holds the status code (200 on success).
 */
public class GetPkgResponse {

	Integer success;
	Integer error;
	Long size;
	String url;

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

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
