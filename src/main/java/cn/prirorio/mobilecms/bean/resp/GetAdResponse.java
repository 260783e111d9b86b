package cn.prirorio.mobilecms.bean.resp;

import cn.prirorio.mobilecms.bean.Ad;

import java.util.List;

/**
 * The app-icon ads of the client's app, with their count where the service gives it. success is 1
 * when the call worked, otherwise 0; error holds the status code (200 on success).
 */
public class GetAdResponse {

	Integer success;
	Integer error;
	Integer count;
	List<Ad> listad;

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

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public List<Ad> getListad() {
		return listad;
	}

	public void setListad(List<Ad> listad) {
		this.listad = listad;
	}

}
