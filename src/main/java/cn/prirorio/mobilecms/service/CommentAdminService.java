/*
 * Declares admin operations for comments: paged filtered listing, lookup, update, save, delete,
 * and a pair of allow and unallow calls.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Page;

import java.util.List;

public interface CommentAdminService extends BaseService {

	List<Comment> getListComment(Comment comment, Page page);

	Comment getComment(Integer id);

	int updateComment(Comment comment);

	int saveComment(Comment comment);

	int deleteComment(Integer id);

	/**
	 * Takes a boxed Integer id, whereas publish in the sibling services takes a primitive int.
	 */
	int allowComment(Integer id);

	int unallowComment(Integer id);

}
