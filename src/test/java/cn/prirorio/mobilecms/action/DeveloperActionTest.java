/*
 * Checks the developer login screen and its post. developer inserts a developer with a known
 * password and a chosen publish flag. signIn posts the form with a fresh session and returns what
 * that session holds afterwards, so each attempt starts signed out.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.util.FormatText;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class DeveloperActionTest extends WebTestBase {

	/**
	 * Sent as the referer; the post is expected to redirect back to it whether or not the sign-in
	 * succeeds.
	 */
	private static final String LOGIN = "http://localhost/developer/login.action";

	private String developer(boolean publish) {
		Developer developer = new Developer();
		developer.setUsername(unique("dev"));
		// The row stores the MD5 of "secret", while the form sends the plain text.
		developer.setPassword(FormatText.Md5("secret"));
		developer.setPublish(publish);
		superdao.insert(developer);
		return developer.getUsername();
	}

	/** The developer signed in to the session after posting the form, or null. */
	private Developer signIn(String username, String password) throws Exception {
		MockHttpSession session = new MockHttpSession();
		mockMvc.perform(post("/developer/login_do.action").session(session).header("referer", LOGIN)
				.param("username", username).param("password", password)).andExpect(redirectedUrl(LOGIN));
		// A refused sign-in leaves this attribute unset, so the method returns null.
		return (Developer) session.getAttribute("session_developer_interface");
	}

	@Test
	public void unknownUnpublishedAndWrongPasswordAreRefused() throws Exception {
		mockMvc.perform(get("/developer/login.action")).andExpect(view().name("developer/login"));
		assertNull(signIn(unique("nobody"), "secret"));
		// The user exists and the password is right, but publish is false.
		assertNull(signIn(developer(false), "secret"));
		String username = developer(true);
		assertNull(signIn(username, "wrong"));
		assertEquals(username, signIn(username, "secret").getUsername());
	}
}
