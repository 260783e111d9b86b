/*
 * Drives the admin account pages through MockMvc and checks the stored rows through superdao. Each
 * test first makes a user whose id has no account row, posts to account_do.action, and reads the
 * result back from the list model or from superdao. It then deletes the rows it made.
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
import cn.prirorio.mobilecms.bean.Account;
import cn.prirorio.mobilecms.bean.User;

import java.util.List;

import org.junit.Test;
import org.springframework.web.util.NestedServletException;

public class AdminAccountActionTest extends WebTestBase {

	/**
	 * Inserts users until the new id has no account row, because accounts are looked up by user
	 * id. This way the add below starts from no account, and the check that the list has one row
	 * holds.
	 */
	private int user() {
		int userId;
		do {
			// other jobs may already hold an account under the next user id
			User user = new User();
			user.setUsername(unique("t12u"));
			userId = superdao.insert(user);
		} while (superdao.get(Account.class, userId) != null);
		return userId;
	}

	/**
	 * An account added without an amount starts at 0, is listed under its user, and its balance and
	 * publish flag are edited.
	 */
	@Test
	public void addListEdit() throws Exception {
		int userId = user();
		String id = String.valueOf(userId);
		// The amount is sent as an empty string, and the list is then expected to show 0 for it.
		mockMvc.perform(post("/admin/account_do.action").param("action", "add").param("userId", id)
				.param("amount", "").param("publish", "true")).andExpect(redirectedUrl("account.action"));
		List<Account> list = (List<Account>) mockMvc.perform(get("/admin/account.action").param("userId", id))
				.andReturn().getModelAndView().getModel().get("listaccount");
		assertEquals(1, list.size());
		assertEquals(0F, list.get(0).getAmount(), 0F);

		// The edit targets the account by userId and posts back the listed username, so only
		// amount and publish change.
		mockMvc.perform(post("/admin/account_do.action").param("action", "edit").param("userId", id)
				.param("username", list.get(0).getUsername()).param("amount", "12.5").param("publish", "false"));
		Account account = superdao.get(Account.class, userId);
		assertEquals(12.5F, account.getAmount(), 0F);
		assertFalse(account.getPublish());
		superdao.delete(Account.class, userId);
		superdao.delete(User.class, userId);
	}

	/**
	 * The user id and the publish flag are required; nothing is saved without them.
	 */
	@Test
	public void refusesMissingUserIdOrPublish() throws Exception {
		int userId = user();
		// Each row holds the userId, the publish value and the exact message the action throws.
		// MockMvc wraps that exception in NestedServletException, so the cause's message is
		// compared.
		String[][] cases = { { "", "true", "not find userid" }, { String.valueOf(userId), "", "not find publish" } };
		for (String[] c : cases) {
			try {
				mockMvc.perform(post("/admin/account_do.action").param("action", "add").param("userId", c[0])
						.param("publish", c[1]));
				fail(c[2]);
			} catch (NestedServletException e) {
				assertEquals(c[2], e.getCause().getMessage());
			}
		}
		// Neither refused request may leave an account under the valid user id that the second
		// case used.
		assertNull(superdao.get(Account.class, userId));
		superdao.delete(User.class, userId);
	}
}
