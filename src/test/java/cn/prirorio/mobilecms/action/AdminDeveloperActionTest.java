/*
 * Drives the developer admin screens through MockMvc and checks the stored rows through superdao,
 * both inherited from WebTestBase. The find helper looks a developer up by username, and save
 * posts the whole edit form to developer_do.action and expects the redirect back to the list on
 * every call. Each test builds its usernames and company codes with unique. It removes the
 * developers it created, either through the action under test or directly through superdao.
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
import cn.prirorio.mobilecms.bean.Developer;

import java.util.List;

import org.junit.Test;
import org.springframework.web.util.NestedServletException;

public class AdminDeveloperActionTest extends WebTestBase {

	/**
	 * Queries by example with only the username set and returns the first match, or null when
	 * there is none; the tests use the null to check a delete or a refused add.
	 */
	private Developer find(String username) {
		Developer example = new Developer();
		example.setUsername(username);
		List<Developer> list = superdao.getList(example);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Every field is posted on each call, including a fixed password and publish=true; id is empty
	 * for add, and passwordedit carries the new password for edit. Because a refused save still
	 * has to redirect here, callers check the store afterwards.
	 */
	private void save(String action, String id, String username, String companyCode, String passwordedit)
			throws Exception {
		mockMvc.perform(post("/admin/developer_do.action").param("action", action).param("id", id)
				.param("title", "t8 开发者").param("companyCode", companyCode).param("username", username)
				.param("password", "secret").param("passwordedit", passwordedit).param("publish", "true"))
				.andExpect(redirectedUrl("developer.action"));
	}

	/**
	 * Add stores the password as MD5 and the list shows the developer; edit stores the password
	 * field as posted unless a new one is given; delete removes the row.
	 */
	@Test
	public void addListEditDelete() throws Exception {
		String username = unique("t8dev");
		save("add", "", username, unique("c"), "");
		Developer developer = find(username);
		// The add path stores a derived value instead of the posted text, so the row must not hold
		// the plain password.
		assertEquals("5eb65d433a752f20d1da4eb86c784c8a", developer.getPassword());
		List<Developer> list = (List<Developer>) mockMvc.perform(get("/admin/developer.action")).andReturn()
				.getModelAndView().getModel().get("listdeveloper");
		boolean listed = false;
		for (Developer d : list) {
			// Matches by id rather than by position, since the list also holds other developers'
			// rows.
			listed = listed || d.getId().equals(developer.getId());
		}
		assertTrue(listed);

		// A non-empty passwordedit must replace the stored value, so the stored password differs
		// from the one written by the add.
		save("edit", developer.getId().toString(), username, developer.getCompanyCode(), "newpw");
		assertEquals("28a5ff1cc77813ccc7b1f7c631577105", find(username).getPassword());

		save("delete", developer.getId().toString(), username, developer.getCompanyCode(), "");
		assertNull(find(username));
	}

	/**
	 * A missing username is refused with nothing saved; a second developer with a used company
	 * code is not saved.
	 */
	@Test
	public void refusesMissingUsernameAndUsedCompanyCode() throws Exception {
		String code = unique("c");
		try {
			// An empty username makes the action throw; MockMvc wraps the exception in
			// NestedServletException, so the message is read from the cause.
			save("add", "", "", code, "");
			fail("no username accepted");
		} catch (NestedServletException e) {
			assertEquals("not find username", e.getCause().getMessage());
		}
		String username = unique("t8dev");
		save("add", "", username, code, "");
		String other = unique("t8dev");
		// Uses the same company code as the developer saved just before. The action still
		// redirects, so the refusal shows only as the missing row.
		save("add", "", other, code, "");
		assertNull(find(other));
		// Cleanup goes through superdao because no action call in this test removes the first
		// developer.
		superdao.delete(Developer.class, find(username).getId());
	}

	/**
	 * The ajax action flips the publish flag and deletes several developers at once.
	 */
	@Test
	public void ajaxPublishAndBulkDelete() throws Exception {
		String a = unique("t8dev"), b = unique("t8dev");
		save("add", "", a, unique("c"), "");
		save("add", "", b, unique("c"), "");
		String id = find(a).getId().toString();
		// The ajax action answers with a JSON body instead of a redirect; the body is checked only
		// for unpublish.
		mockMvc.perform(post("/admin/developer_do_ajax.action").param("action", "unpublish").param("id", id))
				.andExpect(content().string("{\"status\":200,\"success\":true}"));
		assertFalse(find(a).getPublish());
		mockMvc.perform(post("/admin/developer_do_ajax.action").param("action", "publish").param("id", id));
		assertTrue(find(a).getPublish());
		// ids is posted twice, so both developers are deleted in one request.
		mockMvc.perform(post("/admin/developer_do_ajax.action").param("action", "delete").param("ids", id)
				.param("ids", find(b).getId().toString()));
		assertNull(find(a));
		assertNull(find(b));
	}
}
