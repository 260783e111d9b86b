/*
 * Serves comment administration: filtered, paged listing with each comment's page attached, single
 * lookups, updates, duplicate-checked saves, deletion, and approval through a status field.
 * Mutators return 1 on success and 2 after a caught exception. They return 3 when the id is
 * missing, when the comment does not exist, or when the same comment is already stored.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.service.CommentAdminService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentAdminServiceImpl extends BaseServiceImpl implements
		CommentAdminService {

	@Override
	public List<Comment> getListComment(Comment comment, Page page) {
		// The where clause starts with an always-true condition so that every filter can be
		// appended with AND. Each filter adds a positional parameter keyed by the map's current
		// size, which keeps the keys in step with the order of the ? marks; with detail id and
		// status set, keys 0 and 1 hold those two values.
		String where = " 1=1 ";
		Map m = new HashMap();
		if (comment.getDetailId() != null) {
			where += " AND comment.detailId=? ";
			m.put(m.size(), comment.getDetailId());
		}
		if (comment.getArticleId() != null) {
			where += " AND comment.articleId=? ";
			m.put(m.size(), comment.getArticleId());
		}
		if (comment.getChapterId() != null) {
			where += " AND comment.chapterId=? ";
			m.put(m.size(), comment.getChapterId());
		}
		if (comment.getStatus() != null) {
			where += " AND comment.status=? ";
			m.put(m.size(), comment.getStatus());
		}
		String hqlcount = "SELECT count(comment) from Comment comment WHERE "
				+ where;
		// The total comes from a separate count query and is written into the page, so page must
		// not be null here.
		Long count = (Long) getSuperdao().getByHql(hqlcount, m, null).get(0);
		page.setRsall(count.intValue());

		// Joins each comment to its page and returns rows of comment and detail, newest id first;
		// the detail is attached to its comment before the comment is returned.
		String hql = "SELECT comment,detail " + " FROM Comment comment,Detail detail "
				+ " WHERE " + where + " AND comment.detailId=detail.id "
				+ " ORDER BY comment.id desc";

		List<Object[]> list = superdao.getByHql(hql, m, page);
		List<Comment> listcommnet = new ArrayList<Comment>();
		for (int i = 0; i < list.size(); i++) {
			Comment comm = (Comment) list.get(i)[0];
			Detail detail = (Detail) list.get(i)[1];
			comm.setDetail(detail);
			listcommnet.add(comm);
		}

		return listcommnet;
	}

	@Override
	public Comment getComment(Integer id) {
		return superdao.get(Comment.class, id);
	}

	@Override
	public int updateComment(Comment comment) {
		try {

			if (comment.getId() == null) {
				return 3;
			}
			superdao.update(comment);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int saveComment(Comment comment) {
		try {
			Comment newcomment = new Comment();
			newcomment.setUsername(comment.getUsername());
			newcomment.setArticleId(comment.getArticleId());
			newcomment.setChapterId(comment.getChapterId());
			newcomment.setDetailId(comment.getDetailId());
			newcomment.setDesc(comment.getDesc());
			// A save is rejected with 3 when this user already left the same text on the same item.
			long count = super.getSuperdao().getCount(newcomment);
			if (count > 0) {
				return 3;
			}
			comment.setCreatetime(now());
			superdao.insert(comment);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int deleteComment(Integer id) {
		try {
			// A comment that does not exist gives 3 instead of an exception.
			Comment newcomment = new Comment();
			newcomment = super.getSuperdao().get(Comment.class, id);
			if (newcomment == null) {
				return 3;
			}
			superdao.delete(newcomment);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int allowComment(Integer id) {
		try {
			Comment newcomment = super.getSuperdao().get(Comment.class, id);
			if (newcomment == null) {
				return 3;
			}
			// Approval loads the stored comment and changes only its status.
			newcomment.setStatus(newcomment.STATUS_ALLOW);
			superdao.update(newcomment);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int unallowComment(Integer id) {
		try {
			Comment newcomment = super.getSuperdao().get(Comment.class, id);
			if (newcomment == null) {
				return 3;
			}
			newcomment.setStatus(newcomment.STATUS_UNALLOW);
			superdao.update(newcomment);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}
}
