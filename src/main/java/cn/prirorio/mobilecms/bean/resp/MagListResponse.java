package cn.prirorio.mobilecms.bean.resp;

import cn.prirorio.mobilecms.bean.Article;

import java.util.List;

/**
 * A list of magazines; paged clients also get count (the total), p (the page) and pcount (the
 * number of pages). success is 1 when the call worked, otherwise 0; error holds the status code
 * (200 on success).
 */
public class MagListResponse {

	Integer success;
	Integer error;
	Integer count;
	Integer p;
	Integer pcount;
	List<Article> listarticle;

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

	public Integer getP() {
		return p;
	}

	public void setP(Integer p) {
		this.p = p;
	}

	public Integer getPcount() {
		return pcount;
	}

	public void setPcount(Integer pcount) {
		this.pcount = pcount;
	}

	public List<Article> getListarticle() {
		return listarticle;
	}

	public void setListarticle(List<Article> listarticle) {
		this.listarticle = listarticle;
	}

}
