package cn.prirorio.mobilecms.bean.resp;

import cn.prirorio.mobilecms.bean.Article;

import java.util.List;

/**
 * A list of magazines: the latest issue, or the one magazine searched for. success is 1 when the
 * call worked, otherwise 0; error holds the status code (200 on success).
 */
public class LatestMagazineListResponse {

	Integer success;
	Integer error;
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

	public List<Article> getListarticle() {
		return listarticle;
	}

	public void setListarticle(List<Article> listarticle) {
		this.listarticle = listarticle;
	}

}
