/*
 * Tests the comment admin screens for comments tied to a detail. A fresh detail is inserted before
 * each test and deleted after it. add() posts a type 3 comment with status 0 on that detail,
 * find() loads a comment by username, and list() reads the admin list filtered by that detail and
 * a status. One test follows a comment through allow, unallow, edit and delete; the other checks
 * that a repeated text from the same user is stored once.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AdminCommentActionTest extends WebTestBase {

	/**
	 * Set in makeDetail and used by add() and list(); each test gets a new value.
	 */
	private int detailId;

	@Before
	public void makeDetail() {
		Detail detail = new Detail();
		detail.setTitle(unique("t10detail"));
		detailId = superdao.insert(detail);
	}

	@After
	public void removeDetail() {
		superdao.delete(Detail.class, detailId);
	}

	/**
	 * Returns the first comment with that username, or null, which is how the delete is confirmed.
	 */
	private Comment find(String username) {
		Comment example = new Comment();
		example.setUsername(username);
		List<Comment> list = superdao.getList(example);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Posts status 0, so a new comment shows under the status 0 filter until it is allowed.
	 */
	private void add(String username, String desc) throws Exception {
		mockMvc.perform(post("/admin/comment_do.action").param("action", "add").param("type", "3")
				.param("detailId", String.valueOf(detailId)).param("username", username).param("desc", desc)
				.param("status", "0")).andExpect(redirectedUrl("comment.action"));
	}

	private List<Comment> list(String status) throws Exception {
		return (List<Comment>) mockMvc.perform(get("/admin/comment.action").param("detailId", String.valueOf(detailId))
				.param("status", status)).andReturn().getModelAndView().getModel().get("listcomment");
	}

	/**
	 * A comment on a detail is listed with its detail under the status filter, allowed and
	 * blocked by the GET actions, edited and deleted.
	 */
	@Test
	public void addAllowUnallowEditDelete() throws Exception {
		String username = unique("t10u");
		add(username, "好评");
		Comment comment = find(username);
		// The listed comment carries its detail, whose id must be the one posted.
		List<Comment> unchecked = list("0");
		assertEquals(comment.getId(), unchecked.get(0).getId());
		assertEquals(Integer.valueOf(detailId), unchecked.get(0).getDetail().getId());

		String id = comment.getId().toString();
		// Allow and unallow are GETs; after allow the comment leaves the status 0 list and appears
		// in the status 1 list.
		mockMvc.perform(get("/admin/comment_do.action").param("action", "allow").param("id", id));
		assertEquals(Comment.STATUS_ALLOW, find(username).getStatus());
		assertEquals(1, list("1").size());
		assertEquals(0, list("0").size());
		mockMvc.perform(get("/admin/comment_do.action").param("action", "unallow").param("id", id));
		assertEquals(Comment.STATUS_UNALLOW, find(username).getStatus());

		// The edit response is not checked; only the stored desc is.
		mockMvc.perform(post("/admin/comment_do.action").param("action", "edit").param("id", id).param("type", "3")
				.param("detailId", String.valueOf(detailId)).param("username", username).param("desc", "改了")
				.param("status", "1"));
		assertEquals("改了", find(username).getDesc());

		mockMvc.perform(get("/admin/comment_do.action").param("action", "delete").param("id", id))
				.andExpect(redirectedUrl("comment.action"));
		assertNull(find(username));
	}

	/**
	 * A user may leave several comments, but the same text on the same item is saved once.
	 */
	@Test
	public void refusesRepeatedCommentOfAUsername() throws Exception {
		String username = unique("t10u");
		// Three adds with two distinct texts: the repeated "one" is dropped, leaving 2 rows.
		add(username, "one");
		add(username, "two");
		add(username, "one");
		Comment example = new Comment();
		example.setUsername(username);
		List<Comment> list = superdao.getList(example);
		assertEquals(2, list.size());
		// These rows are removed here because the @After method only deletes the detail.
		for (Comment comment : list) {
			superdao.delete(Comment.class, comment.getId());
		}
	}
}
