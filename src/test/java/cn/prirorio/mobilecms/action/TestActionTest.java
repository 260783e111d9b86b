/*
 * Checks two test endpoints through WebTestBase's mockMvc: a POST to /testpost.action answers
 * "ok", and /imagemagic.action answers the absolute path of out.png in the web root.
 */
package cn.prirorio.mobilecms.action;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import cn.prirorio.mobilecms.WebTestBase;

import java.io.File;

import org.junit.Test;

public class TestActionTest extends WebTestBase {

	@Test
	public void testPostAnswersOk() throws Exception {
		mockMvc.perform(post("/testpost.action").param("a", "1").header("X-Test", "t15"))
				.andExpect(content().string("ok"));
	}

	@Test
	public void imageMagicGivesThePathOfOutPngInTheWebRoot() throws Exception {
		// Built from the servlet context's real path, so the expected text matches wherever the
		// web root lies.
		String out = new File(wac.getServletContext().getRealPath("/"), "out.png").getAbsolutePath();
		mockMvc.perform(get("/imagemagic.action")).andExpect(content().string(out));
	}
}
