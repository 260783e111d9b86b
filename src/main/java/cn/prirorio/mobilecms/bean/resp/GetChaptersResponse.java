package cn.prirorio.mobilecms.bean.resp;

import cn.prirorio.mobilecms.bean.Chapter;

import java.util.List;

/**
 * The chapters of a magazine or comic, with the total count where the service gives it. success
 * is 1 when the call worked, otherwise 0; error holds the status code (200 on success).
 */
public class GetChaptersResponse {

	Integer success;
	Integer error;
	Integer count;
	List<Chapter> listchapter;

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

	public List<Chapter> getListchapter() {
		return listchapter;
	}

	public void setListchapter(List<Chapter> listchapter) {
		this.listchapter = listchapter;
	}

}
