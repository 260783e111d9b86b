package cn.prirorio.mobilecms.bean.resp;

import cn.prirorio.mobilecms.bean.News;

import java.util.List;

/**
 * The published news of the client's app, with their count where the service gives it. success is
 * 1 when the call worked, otherwise 0; error holds the status code (200 on success).
 */
public class GetNewsResponse {

	Integer success;
	Integer error;
	Integer count;
	List<News> listnews;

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

	public List<News> getListnews() {
		return listnews;
	}

	public void setListnews(List<News> listnews) {
		this.listnews = listnews;
	}

}
