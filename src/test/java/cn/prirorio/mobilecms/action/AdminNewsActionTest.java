/*
 * Drives the back-office news screens through MockMvc. A multipart save adds or edits an item, the
 * list screen filters by title and publish, and an ajax action and a GET action publish, unpublish
 * and delete. Each test reads rows back through the data access object by a title made unique per
 * run, so it only sees its own items. A refused save comes out of perform as a
 * NestedServletException whose cause holds the controller's message.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.News;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

public class AdminNewsActionTest extends WebTestBase {

	/**
	 * Looks up by example on the title alone and returns the first match or null, so a null result
	 * shows the row is gone.
	 */
	private News find(String title) {
		News example = new News();
		example.setTitle(title);
		List<News> list = superdao.getList(example);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Every save carries the given bytes as the home image and a zero-byte detail part with no
	 * file name; the add test expects no detail image to be stored from that empty part.
	 */
	private MockHttpServletRequestBuilder save(String action, String title, String publish, byte[] home) {
		// The session brings the web application's folder: a multipart request of MockMvc has no
		// servlet context of its own.
		return fileUpload("/admin/news_do.action")
				.file(new MockMultipartFile("filethumbhome", "home.png", "image/png", home))
				.file(new MockMultipartFile("filethumbdetail", "", null, new byte[0]))
				.session(new MockHttpSession(wac.getServletContext())).param("action", action).param("title", title)
				.param("publish", publish);
	}

	/**
	 * Add stores the home image under the news folder's dated path and the list shows the item;
	 * an edit without a new image keeps it; the GET delete removes the row.
	 */
	@Test
	public void addWithImageEditDelete() throws Exception {
		// The unique title is the only handle the test has on its row, since the add redirects
		// without returning an id.
		String title = unique("t10news");
		// The index of 4 is sent here so the list check below can show that it was stored.
		mockMvc.perform(save("add", title, "true", new byte[] { 1, 2, 3 }).param("index", "4"))
				.andExpect(redirectedUrl("news.action"));
		News news = find(title);
		assertTrue(news.getThumbHome().startsWith(FormatText.getPathFromDate(new Date())));
		// The stored home path is relative: the file lives under the web root's real path plus the
		// configured news image folder, and its length of 3 matches the three uploaded bytes.
		File file = new File(wac.getServletContext().getRealPath("/") + Config.getMessage("img.path.news")
				+ news.getThumbHome());
		assertEquals(3, file.length());
		assertNull(news.getThumbDetail());
		List<News> list = (List<News>) mockMvc.perform(get("/admin/news.action").param("title", title))
				.andReturn().getModelAndView().getModel().get("listnews");
		assertEquals(news.getId(), list.get(0).getId());
		assertEquals(Integer.valueOf(4), list.get(0).getIndex());

		// The edit sends an empty home image together with the current thumbHome and renames the
		// item to title + "e", so later lookups must use the new title.
		mockMvc.perform(save("edit", title + "e", "false", new byte[0]).param("id", news.getId().toString())
				.param("thumbHome", news.getThumbHome()));
		News edited = find(title + "e");
		assertEquals(news.getThumbHome(), edited.getThumbHome());
		assertFalse(edited.getPublish());

		mockMvc.perform(get("/admin/news_do_get.action").param("action", "delete").param("id", news.getId().toString()))
				.andExpect(redirectedUrl("news.action"));
		assertNull(find(title + "e"));
		// The uploaded image file is removed here so test runs leave nothing in the web folder.
		file.delete();
	}

	/**
	 * A news item without a title or without publish is refused and nothing is saved.
	 */
	@Test
	public void refusesMissingTitleOrPublish() throws Exception {
		String title = unique("t10news");
		try {
			mockMvc.perform(save("add", "", "true", new byte[0]));
			fail("no title accepted");
		} catch (NestedServletException e) {
			// The cause's message is the controller's own text for a missing title.
			assertEquals("not find title", e.getCause().getMessage());
		}
		try {
			mockMvc.perform(save("add", title, "", new byte[0]));
			fail("no publish accepted");
		} catch (NestedServletException e) {
			assertEquals("not find publish", e.getCause().getMessage());
		}
		// Neither refused save may have left a row under the title.
		assertNull(find(title));
	}

	/**
	 * The ajax action flips publish (the list filter follows it) and deletes several items.
	 */
	@Test
	public void ajaxPublishAndBulkDelete() throws Exception {
		String a = unique("t10news"), b = unique("t10news");
		mockMvc.perform(save("add", a, "false", new byte[0]));
		mockMvc.perform(save("add", b, "false", new byte[0]));
		String id = find(a).getId().toString();
		// The ajax reply is a fixed JSON body with status 200 and success true.
		mockMvc.perform(post("/admin/news_do_ajax.action").param("action", "publish").param("id", id))
				.andExpect(content().string("{\"status\":200,\"success\":true}"));
		assertTrue(find(a).getPublish());
		// Filtering by title and publish=true finds exactly one item once it is published.
		List<News> list = (List<News>) mockMvc.perform(get("/admin/news.action").param("title", a)
				.param("publish", "true")).andReturn().getModelAndView().getModel().get("listnews");
		assertEquals(1, list.size());
		mockMvc.perform(post("/admin/news_do_ajax.action").param("action", "unpublish").param("id", id));
		assertFalse(find(a).getPublish());
		// The ids parameter is repeated, once per item, to delete both in one request.
		mockMvc.perform(post("/admin/news_do_ajax.action").param("action", "delete").param("ids", id)
				.param("ids", find(b).getId().toString()));
		assertNull(find(a));
		assertNull(find(b));
	}
}
