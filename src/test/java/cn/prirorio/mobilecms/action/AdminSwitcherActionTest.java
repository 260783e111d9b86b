/*
 * Drives the back-office switch screens: a switch is added, found in the list, opened on the edit
 * screen, retitled and deleted through switcher_do.action. The row is read back by its key, which
 * is unique per run.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Switcher;

import java.util.List;

import org.junit.Test;

public class AdminSwitcherActionTest extends WebTestBase {

	/**
	 * Looks up by example on the key and returns the first match or null.
	 */
	private Switcher find(String key) {
		Switcher example = new Switcher();
		example.setKey(key);
		List<Switcher> list = superdao.getList(example);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Add, list, edit and delete a switch.
	 */
	@Test
	public void addListEditDelete() throws Exception {
		String key = unique("t8sw");
		mockMvc.perform(post("/admin/switcher_do.action").param("action", "add").param("title", "t8 翻页")
				.param("key", key)).andExpect(redirectedUrl("switcher.action"));
		Switcher switcher = find(key);
		List<Switcher> list = (List<Switcher>) mockMvc.perform(get("/admin/switcher.action")).andReturn()
				.getModelAndView().getModel().get("listswitcher");
		// The list is not filtered, so the new switch is searched for by id instead of being taken
		// from the top.
		boolean listed = false;
		for (Switcher s : list) {
			listed = listed || s.getId().equals(switcher.getId());
		}
		assertTrue(listed);
		Switcher edited = (Switcher) mockMvc.perform(get("/admin/switcher_edit.action")
				.param("id", switcher.getId().toString())).andReturn().getModelAndView().getModel().get("switcher");
		assertEquals(key, edited.getKey());

		// The edit keeps the key, so the lookup below still finds the row with its new title.
		mockMvc.perform(post("/admin/switcher_do.action").param("action", "edit")
				.param("id", switcher.getId().toString()).param("title", "t8 翻页改").param("key", key));
		assertEquals("t8 翻页改", find(key).getTitle());
		mockMvc.perform(post("/admin/switcher_do.action").param("action", "delete")
				.param("id", switcher.getId().toString()));
		// After the delete no switch has the key.
		assertNull(find(key));
	}
}
