/*
 * Exercises the user admin screens. add posts the form with password pw and expects the redirect
 * to the list, and list reads listuser filtered by username. The tests compare the stored password
 * with FormatText.Md5 of the plain text. Each test deletes, through superdao, the users it
 * created.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.List;

import org.junit.Test;
import org.springframework.web.util.NestedServletException;

public class AdminUserActionTest extends WebTestBase {

	private List<User> list(String username) throws Exception {
		return (List<User>) mockMvc.perform(get("/admin/user.action").param("username", username)).andReturn()
				.getModelAndView().getModel().get("listuser");
	}

	private void add(String username) throws Exception {
		mockMvc.perform(post("/admin/user_do.action").param("action", "add").param("username", username)
				.param("password", "pw").param("activateStatus", "1").param("publish", "true"))
				.andExpect(redirectedUrl("user.action"));
	}

	/**
	 * An added user is listed with the MD5 of the password; an edit keeps the password the form
	 * carries unless a new one is given.
	 */
	@Test
	public void addListEdit() throws Exception {
		String username = unique("t12u");
		add(username);
		User user = list(username).get(0);
		assertEquals(FormatText.Md5("pw"), user.getPassword());

		String id = user.getId().toString();
		// The edit posts the stored hash back as password and an empty passwordedit. The assertion
		// below shows that the hash stays that of pw and is not hashed a second time.
		mockMvc.perform(post("/admin/user_do.action").param("action", "edit").param("id", id)
				.param("username", username).param("password", user.getPassword()).param("passwordedit", "")
				.param("nick", "nick").param("publish", "false"));
		user = superdao.get(User.class, user.getId());
		assertEquals("nick", user.getNick());
		assertEquals(FormatText.Md5("pw"), user.getPassword());

		// A non-empty passwordedit replaces the password with the hash of the new text.
		mockMvc.perform(post("/admin/user_do.action").param("action", "edit").param("id", id)
				.param("username", username).param("password", user.getPassword()).param("passwordedit", "new"));
		assertEquals(FormatText.Md5("new"), superdao.get(User.class, user.getId()).getPassword());
		superdao.delete(User.class, user.getId());
	}

	/**
	 * A missing username is refused; a used one is not saved a second time.
	 */
	@Test
	public void refusesMissingAndUsedUsername() throws Exception {
		try {
			add("");
			fail("no username accepted");
		} catch (NestedServletException e) {
			// MockMvc wraps the controller's exception, so the message is read from its cause.
			assertEquals("not find username", e.getCause().getMessage());
		}
		String username = unique("t12u");
		add(username);
		// The second add with the same name still redirects, yet the list must hold only one user.
		add(username);
		List<User> users = list(username);
		assertEquals(1, users.size());
		superdao.delete(User.class, users.get(0).getId());
	}
}
