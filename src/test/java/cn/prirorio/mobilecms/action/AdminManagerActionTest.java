/*
 * Checks the manager and role admin screens through MockMvc. The generic list helper reads a model
 * attribute from a GET with one filter parameter. role and manager use it to fetch the one role
 * with a key or the one manager with a username, and fail unless exactly one matches. Roles are
 * created first, because a manager's roles are posted as role ids.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Manager;
import cn.prirorio.mobilecms.bean.ManagerRole;

import java.util.List;

import org.junit.Test;

public class AdminManagerActionTest extends WebTestBase {

	@SuppressWarnings("unchecked")
	private <T> List<T> list(String url, String param, String value, String attribute) throws Exception {
		return (List<T>) mockMvc.perform(get(url).param(param, value)).andReturn().getModelAndView().getModel()
				.get(attribute);
	}

	private ManagerRole role(String key) throws Exception {
		List<ManagerRole> roles = list("/admin/manager_role.action", "key", key, "listManagerRole");
		// The key filter must match exactly one role, or the test fails here.
		assertEquals(1, roles.size());
		return roles.get(0);
	}

	private Manager manager(String username) throws Exception {
		List<Manager> managers = list("/admin/manager.action", "username", username, "listmanager");
		assertEquals(1, managers.size());
		return managers.get(0);
	}

	@Test
	public void addAndEditRoleChangeTheRoleList() throws Exception {
		String key = unique("ROLE_T");
		mockMvc.perform(post("/admin/manager_role_do.action").param("action", "add").param("key", key)
				.param("title", "old")).andExpect(redirectedUrl("manager_role.action"));
		// The id is read back from the list, since the add redirects without it.
		String id = role(key).getId().toString();
		mockMvc.perform(post("/admin/manager_role_do.action").param("action", "edit").param("id", id)
				.param("key", key).param("title", "new")).andExpect(redirectedUrl("manager_role.action"));
		assertEquals("new", role(key).getTitle());
	}

	@Test
	public void addAndEditManagerChangeTheManagerList() throws Exception {
		String key = unique("ROLE_T");
		mockMvc.perform(post("/admin/manager_role_do.action").param("action", "add").param("key", key).param("title", key));
		String roleId = role(key).getId().toString();
		String username = unique("mgr");
		// roles carries the role id, linking the new manager to that role.
		mockMvc.perform(post("/admin/manager_do.action").param("action", "add").param("username", username)
				.param("password", "pw").param("nick", "first").param("publish", "true").param("roles", roleId))
				.andExpect(redirectedUrl("manager.action"));
		Manager added = manager(username);
		assertEquals("first", added.getNick());
		assertEquals(key, added.getListRole().get(0).getKey());

		// an empty new password keeps the stored one; no roles posted removes the role
		mockMvc.perform(post("/admin/manager_do.action").param("action", "edit").param("id", added.getId().toString())
				.param("username", username).param("passwordedit", "").param("nick", "second").param("publish", "true"))
				.andExpect(redirectedUrl("manager.action"));
		Manager edited = manager(username);
		assertEquals("second", edited.getNick());
		assertTrue(edited.getListRole().isEmpty());
		// Passwords are compared stored value against stored value, whatever form the action keeps
		// them in.
		assertEquals(added.getPassword(), edited.getPassword());
	}
}
