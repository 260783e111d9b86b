/*
 * Carries a chapter's comments as a Comment list with no total, unlike ComicCommentsGetResponse,
 * which adds result_total.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Comment;

import java.util.List;

/**
 * 漫画章节评论 (comic.chapter.comments.get).
 */
public class ComicChapterCommentsGetResponse extends ResponseBase {

	@ApiField(name = "comments", intro = "评论列表", type = Comment[].class)
	List<Comment> comments;

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}
}
