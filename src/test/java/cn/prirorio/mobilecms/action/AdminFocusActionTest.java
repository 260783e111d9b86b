/*
 * Checks the focus-point admin screens of a detail through MockMvc. The detail helper inserts a
 * detail under menu 1 and returns its id, and the list helper reads that detail's focus points
 * from focus.action. Add, edit and delete each redirect to the focus list of the detail, carrying
 * menuId and detailId only. A missing text makes the action throw.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Focus;

import java.util.List;

import org.junit.Test;
import org.springframework.web.util.NestedServletException;

public class AdminFocusActionTest extends WebTestBase {

	private int detail() {
		Detail detail = new Detail();
		detail.setTitle(unique("t9page"));
		detail.setMenuId(1);
		// insert returns the generated id of the new detail.
		return superdao.insert(detail);
	}

	private List<Focus> list(int detailId) throws Exception {
		return (List<Focus>) mockMvc.perform(get("/admin/focus.action").param("detailId", Integer.toString(detailId)))
				.andReturn().getModelAndView().getModel().get("listfocus");
	}

	/**
	 * Focus points of a detail that has no chapter: add, list, edit, delete; the redirects carry
	 * only the ids that are set.
	 */
	@Test
	public void addListEditDelete() throws Exception {
		int detailId = detail();
		// No articleId or chapterId appears, because the detail has neither; the redirect must
		// carry only menuId and detailId.
		String back = "focus.action?menuId=1&detailId=" + detailId;
		// The form screen's model is not checked; the request must only complete without throwing.
		mockMvc.perform(get("/admin/focus_new.action").param("menuId", "1").param("detailId",
				Integer.toString(detailId)));
		mockMvc.perform(post("/admin/focus_do.action").param("action", "add").param("menuId", "1")
				.param("detailId", Integer.toString(detailId)).param("x", "10").param("y", "20")
				.param("desc", "焦点").param("publish", "true")).andExpect(redirectedUrl(back));
		// A fresh detail has just this one focus point, so it is first in the list.
		Focus focus = list(detailId).get(0);
		assertEquals("焦点", focus.getDesc());
		assertEquals(Integer.valueOf(10), focus.getX());

		String id = focus.getId().toString();
		mockMvc.perform(get("/admin/focus_edit.action").param("id", id));
		mockMvc.perform(post("/admin/focus_do.action").param("action", "edit").param("id", id).param("menuId", "1")
				.param("detailId", Integer.toString(detailId)).param("x", "11").param("y", "22")
				.param("desc", "焦点改").param("publish", "false")).andExpect(redirectedUrl(back));
		Focus edited = superdao.get(Focus.class, focus.getId());
		assertEquals(Integer.valueOf(22), edited.getY());
		assertFalse(edited.getPublish());

		// Delete uses the GET variant with articleId and chapterId sent empty, and the empty ids
		// must be left out of the redirect.
		mockMvc.perform(get("/admin/focus_do_get.action").param("action", "delete").param("id", id)
				.param("menuId", "1").param("articleId", "").param("chapterId", "")
				.param("detailId", Integer.toString(detailId))).andExpect(redirectedUrl(back));
		assertNull(superdao.get(Focus.class, focus.getId()));
	}

	/**
	 * A focus point needs its text.
	 */
	@Test
	public void refusesMissingDesc() throws Exception {
		try {
			// desc is not posted; MockMvc wraps the thrown exception, and its cause carries the
			// message.
			mockMvc.perform(post("/admin/focus_do.action").param("action", "add").param("menuId", "1")
					.param("detailId", Integer.toString(detail())).param("x", "1").param("y", "2"));
			fail("no text accepted");
		} catch (NestedServletException e) {
			assertEquals("not find desc", e.getCause().getMessage());
		}
	}
}
