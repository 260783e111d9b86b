/*
 * Smoke-tests the type sort admin screens: the list, new and edit pages each render their own view
 * name, and posting an add with no fields redirects to the list. Only view names and the redirect
 * are checked, not stored data.
 */
package cn.prirorio.mobilecms.action;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import cn.prirorio.mobilecms.WebTestBase;

import org.junit.Test;

public class AdminTypeSortActionTest extends WebTestBase {

	/**
	 * The type sort screens open and a save returns to the list.
	 */
	@Test
	public void screensAndSave() throws Exception {
		mockMvc.perform(get("/admin/typesort.action")).andExpect(view().name("admin/typesort"));
		mockMvc.perform(get("/admin/typesort_new.action")).andExpect(view().name("admin/typesort_new"));
		// The edit screen is opened for id 1, which this test does not create.
		mockMvc.perform(get("/admin/typesort_edit.action").param("id", "1"))
				.andExpect(view().name("admin/typesort_edit"));
		mockMvc.perform(post("/admin/typesort_do.action").param("action", "add"))
				.andExpect(redirectedUrl("typesort.action"));
	}
}
