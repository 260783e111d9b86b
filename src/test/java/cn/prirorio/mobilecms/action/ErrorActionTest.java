/*
 * Checks that each error page answers to both GET and POST with its own view, and that the message
 * page passes its m parameter into the model.
 */
package cn.prirorio.mobilecms.action;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import cn.prirorio.mobilecms.WebTestBase;

import org.junit.Test;

public class ErrorActionTest extends WebTestBase {

	/** web.xml's error pages: the container forwards failed GETs and POSTs to them alike. */
	@Test
	public void errorPagesAnswerForwardedGetsAndPosts() throws Exception {
		// A POST with a parameter is used as well, since a forward keeps the method of the request
		// that failed.
		for (String code : new String[] { "404", "405", "500" }) {
			mockMvc.perform(get("/error/" + code + ".action")).andExpect(view().name("error/" + code));
			mockMvc.perform(post("/error/" + code + ".action").param("id", "1"))
					.andExpect(view().name("error/" + code));
		}
		mockMvc.perform(get("/error/message.action").param("m", "m001"))
				.andExpect(view().name("error/message")).andExpect(model().attribute("m", "m001"));
	}
}
