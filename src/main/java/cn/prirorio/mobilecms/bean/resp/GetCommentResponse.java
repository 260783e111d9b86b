package cn.prirorio.mobilecms.bean.resp;

import cn.prirorio.mobilecms.bean.Comment;

import java.util.List;

/**
 * The comments on a magazine or a cool image, newest first. success is 1 when the call worked,
 * otherwise 0; error holds the status code (200 on success).
 */
public class GetCommentResponse {

	Integer success;
	Integer error;
	List<Comment> listcomment;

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

	public List<Comment> getListcomment() {
		return listcomment;
	}

	public void setListcomment(List<Comment> listcomment) {
		this.listcomment = listcomment;
	}

}
