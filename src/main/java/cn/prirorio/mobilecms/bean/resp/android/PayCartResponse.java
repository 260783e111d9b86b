package cn.prirorio.mobilecms.bean.resp.android;

import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;

import java.util.List;

/**
 * What the user is about to buy, with the prices and bought flags the service has set: the
 * magazine (article), the comic's chapters (listchapter) or the cool image (detail); init fills
 * the one that applies. success is 1 when the call worked, otherwise 0; error holds the status
 * code (200 on success).
 */
public class PayCartResponse {

	Integer success;
	Integer error;
	Article article;
	List<Chapter> listchapter;
	Detail detail;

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

	public Article getArticle() {
		return article;
	}

	public List<Chapter> getListchapter() {
		return listchapter;
	}

	public Detail getDetail() {
		return detail;
	}

	/**
	 * A magazine is bought as a whole.
	 */
	public void init(Article article) {
		this.article = article;
	}

	/**
	 * A comic is bought by chapters.
	 */
	public void init(List<Chapter> listchapter) {
		this.listchapter = listchapter;
	}

	/**
	 * A cool image is bought on its own.
	 */
	public void init(Detail detail) {
		this.detail = detail;
	}

}
