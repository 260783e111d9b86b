/*
 * Pairs a list of magazine comments with a separate total count; the two are set independently, so
 * the count may be larger than the list.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Comment;

import java.util.List;

/**
 * 杂志评论 (mag.comments.get).
 */
public class MagCommentsGetResponse extends ResponseBase {

	@ApiField(name = "result_total", intro = "总条数")
	Integer resultTotal;

	/**
	 * Comment[].class gives the element type, which the List field loses to erasure at runtime.
	 */
	@ApiField(name = "comments", intro = "评论列表", type = Comment[].class)
	List<Comment> comments;

	public Integer getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(Integer resultTotal) {
		this.resultTotal = resultTotal;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}
}
