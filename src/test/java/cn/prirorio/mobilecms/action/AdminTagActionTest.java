/*
 * Drives the tag admin screens through MockMvc and checks the stored rows through superdao. find
 * looks a tag up by name, and save posts the tag form with a fixed type, index and publish flags
 * and expects the redirect back to the list. The first test chains these calls: it adds a parent
 * and two children, reads the child list, edits the parent, changes its flags by ajax, then
 * deletes the children in bulk and the parent alone. When that test passes, every tag it added is
 * gone again.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Tag;

import java.util.List;

import org.junit.Test;
import org.springframework.web.util.NestedServletException;

public class AdminTagActionTest extends WebTestBase {

	/**
	 * Builds an example with only the name set and returns the first row getList gives back, or
	 * null when no tag has that name.
	 */
	private Tag find(String name) {
		Tag example = new Tag();
		example.setName(name);
		List<Tag> list = superdao.getList(example);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * An empty id is sent for add. The redirect to tag.action is asserted, so a failing form makes
	 * the caller fail. An exception thrown by the action escapes before that check, which
	 * refusesMissingName relies on.
	 */
	private void save(String action, String id, String name, String parentId) throws Exception {
		mockMvc.perform(post("/admin/tag_do.action").param("action", action).param("id", id).param("name", name)
				.param("type", "3").param("parentId", parentId).param("index", "0").param("publish", "true")
				.param("publishAdmin", "true")).andExpect(redirectedUrl("tag.action"));
	}

	/**
	 * Add, the list of a parent's children, edit, the ajax index and flags, delete one and delete in
	 * bulk.
	 */
	@Test
	public void addListEditAjaxDelete() throws Exception {
		String name = unique("t9标签");
		save("add", "", name, "0");
		Tag parent = find(name);
		// Both children carry the parent's id as parentId, so the list filtered by that id below
		// must hold exactly these two.
		save("add", "", name + "子", parent.getId().toString());
		save("add", "", name + "子2", parent.getId().toString());
		List<Tag> listtag = (List<Tag>) mockMvc.perform(get("/admin/tag.action").param("parentId",
				parent.getId().toString())).andReturn().getModelAndView().getModel().get("listtag");
		assertEquals(2, listtag.size());

		String id = parent.getId().toString();
		// The edit moves the parent to parentId 0 under a new name. Its id stays the same, so
		// superdao.get still finds it.
		save("edit", id, name + "改", "0");
		assertEquals(name + "改", superdao.get(Tag.class, parent.getId()).getName());

		// Only indexedit has its response checked, against the literal JSON body. The flag actions
		// below are judged only by the stored row.
		mockMvc.perform(post("/admin/tag_do_ajax.action").param("action", "indexedit").param("id", id)
				.param("index", "6")).andExpect(content().string("{\"status\":200,\"success\":true}"));
		mockMvc.perform(post("/admin/tag_do_ajax.action").param("action", "unpublish").param("id", id));
		mockMvc.perform(post("/admin/tag_do_ajax.action").param("action", "unpublishAdmin").param("id", id));
		Tag stored = superdao.get(Tag.class, parent.getId());
		assertEquals(Integer.valueOf(6), stored.getIndex());
		assertFalse(stored.getPublish());
		assertFalse(stored.getPublishAdmin());
		// Only the admin flag is switched back on and checked, after both flags were turned off
		// above.
		mockMvc.perform(post("/admin/tag_do_ajax.action").param("action", "publishAdmin").param("id", id));
		assertTrue(superdao.get(Tag.class, parent.getId()).getPublishAdmin());

		// The bulk delete takes the ids param repeated once per child, using the ids from the list
		// read before the edit.
		mockMvc.perform(post("/admin/tag_do_ajax.action").param("action", "delete")
				.param("ids", listtag.get(0).getId().toString()).param("ids", listtag.get(1).getId().toString()));
		assertNull(find(name + "子"));
		assertNull(find(name + "子2"));
		// The parent goes last, through the form's delete action, whose redirect save still
		// expects.
		save("delete", id, "", "0");
		assertNull(superdao.get(Tag.class, parent.getId()));
	}

	/**
	 * A tag without a name is refused.
	 */
	@Test
	public void refusesMissingName() throws Exception {
		try {
			save("add", "", "", "0");
			fail("no name accepted");
		} catch (NestedServletException e) {
			// MockMvc wraps the controller's exception in a NestedServletException, so the message
			// is read from its cause.
			assertEquals("not find name", e.getCause().getMessage());
		}
	}
}
