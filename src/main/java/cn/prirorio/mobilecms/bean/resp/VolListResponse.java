package cn.prirorio.mobilecms.bean.resp;

import java.util.List;

/**
 * The magazine issues grouped by year; count is the number of years. success is 1 when the call
 * worked, otherwise 0; error holds the status code (200 on success).
 */
public class VolListResponse {

	Integer success;
	Integer error;
	Integer count;
	List<ArticleVol> listvol;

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

	public List<ArticleVol> getListvol() {
		return listvol;
	}

	public void setListvol(List<ArticleVol> listvol) {
		this.listvol = listvol;
	}

}
