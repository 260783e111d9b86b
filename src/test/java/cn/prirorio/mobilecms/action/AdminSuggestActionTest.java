/*
 * Drives the back-office suggestion screens: adds, edits and deletes go through suggest_do.action,
 * and rows are read back by username through the data access object. Usernames are unique per run,
 * so each lookup sees only this test's suggestion. A refused add comes out as a
 * NestedServletException carrying the controller's message.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Suggest;

import java.util.List;

import org.junit.Test;
import org.springframework.web.util.NestedServletException;

public class AdminSuggestActionTest extends WebTestBase {

	/**
	 * Looks up by example on the username and returns the first match or null.
	 */
	private Suggest find(String username) {
		Suggest example = new Suggest();
		example.setUsername(username);
		List<Suggest> list = superdao.getList(example);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Adds with a fixed body and app code; the redirect is only checked when the action does not
	 * throw.
	 */
	private void add(String username, String name) throws Exception {
		mockMvc.perform(post("/admin/suggest_do.action").param("action", "add").param("name", name)
				.param("body", "more").param("username", username).param("appCode", "ac1"))
				.andExpect(redirectedUrl("suggest.action"));
	}

	/**
	 * A suggestion is listed under its username, edited, and deleted by the GET action.
	 */
	@Test
	public void addListEditDelete() throws Exception {
		String username = unique("t10s");
		add(username, "意见");
		Suggest suggest = find(username);
		List<Suggest> list = (List<Suggest>) mockMvc.perform(get("/admin/suggest.action").param("username", username))
				.andReturn().getModelAndView().getModel().get("listsuggest");
		assertEquals(suggest.getId(), list.get(0).getId());
		String id = suggest.getId().toString();
		// The edit sends new name and body under the same username, so the lookup still finds the
		// row.
		mockMvc.perform(post("/admin/suggest_do.action").param("action", "edit").param("id", id).param("name", "n2")
				.param("body", "b2").param("username", username));
		assertEquals("b2", find(username).getBody());
		// Delete also works as a GET on the same action.
		mockMvc.perform(get("/admin/suggest_do.action").param("action", "delete").param("id", id));
		assertNull(find(username));
	}

	/**
	 * A suggestion without a name is refused; a second one under a used username is not saved.
	 */
	@Test
	public void refusesMissingNameAndUsedUsername() throws Exception {
		String username = unique("t10s");
		try {
			add(username, "");
			fail("no name accepted");
		} catch (NestedServletException e) {
			// The cause's message is the controller's own text for a missing name.
			assertEquals("not find name", e.getCause().getMessage());
		}
		assertNull(find(username));
		add(username, "one");
		// The second add under the used username is expected to leave the first suggestion's name
		// in place.
		add(username, "two");
		assertEquals("one", find(username).getName());
		// The one stored suggestion is removed directly, since no delete action ran.
		superdao.delete(Suggest.class, find(username).getId());
	}

	/**
	 * The bulk form deletes the checked suggestions; it sends no name.
	 */
	@Test
	public void deletesCheckedSuggestions() throws Exception {
		String a = unique("t10s"), b = unique("t10s");
		add(a, "n");
		add(b, "n");
		// The deleteids action takes repeated ids and needs no name, unlike add.
		mockMvc.perform(post("/admin/suggest_do.action").param("action", "deleteids")
				.param("ids", find(a).getId().toString()).param("ids", find(b).getId().toString()))
				.andExpect(redirectedUrl("suggest.action"));
		assertNull(find(a));
		assertNull(find(b));
	}
}
