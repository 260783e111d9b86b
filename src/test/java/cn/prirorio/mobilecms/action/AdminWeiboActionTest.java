/*
 * Covers the admin Weibo screens for users and trends. The user test adds a user with a long id,
 * then drives the list, the ajax publish and index actions, edit and delete. The trend test posts
 * multipart forms built by the trend helper, with or without image bytes. It checks where the
 * image is stored, that an edit keeps it, the list order by index, the ajax unpublish, and delete.
 * find looks a trend up by its hotword, and the image file is removed at the end.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.WeiboTrend;
import cn.prirorio.mobilecms.bean.WeiboUser;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class AdminWeiboActionTest extends WebTestBase {

	/**
	 * A Weibo user, whose id is beyond the int range as Weibo ids are, is added and listed; the
	 * ajax actions set its publish flag and index; edit stores the form; delete removes it.
	 */
	@Test
	public void weiboUser() throws Exception {
		// The nanoTime remainder lies strictly between -1e12 and 1e12, so the id falls between
		// 8e12 and 1e13 whatever the sign. That is far above Integer.MAX_VALUE.
		long id = 9000000000000L + System.nanoTime() % 1000000000000L;
		String sid = String.valueOf(id);
		mockMvc.perform(post("/admin/weibo_user_do.action").param("action", "add").param("id", sid)
				.param("index", "4").param("publish", "true")).andExpect(redirectedUrl("weibo_user.action"));
		List<WeiboUser> list = (List<WeiboUser>) mockMvc.perform(get("/admin/weibo_user.action")).andReturn()
				.getModelAndView().getModel().get("listWeiboUser");
		boolean listed = false;
		for (WeiboUser u : list) {
			// longValue makes this a numeric comparison against the primitive id.
			listed |= u.getId().longValue() == id;
		}
		assertTrue(listed);

		// The ajax action answers with this exact JSON text.
		mockMvc.perform(get("/admin/weibo_user_do_ajax.action").param("action", "unpublish").param("id", sid))
				.andExpect(content().string("{\"status\":200,\"success\":true}"));
		mockMvc.perform(post("/admin/weibo_user_do_ajax.action").param("action", "indexedit").param("id", sid)
				.param("index", "99"));
		// Reads the row back by the long id after both ajax calls.
		WeiboUser user = superdao.get(WeiboUser.class, id);
		assertFalse(user.getPublish());
		assertEquals(Integer.valueOf(99), user.getIndex());

		mockMvc.perform(post("/admin/weibo_user_do.action").param("action", "edit").param("id", sid)
				.param("index", "5").param("publish", "true"));
		user = superdao.get(WeiboUser.class, id);
		assertTrue(user.getPublish());
		assertEquals(Integer.valueOf(5), user.getIndex());

		mockMvc.perform(get("/admin/weibo_user_do.action").param("action", "delete").param("id", sid));
		assertNull(superdao.get(WeiboUser.class, id));
	}

	/**
	 * Matches by example on the hotword. It returns null when nothing matches and the first row
	 * otherwise.
	 */
	private WeiboTrend find(String hotword) {
		WeiboTrend example = new WeiboTrend();
		example.setHotword(hotword);
		List<WeiboTrend> list = superdao.getList(example);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * The file part is always named imgFile. An empty array goes out with an empty file name, like
	 * a form with no file chosen, and any bytes go out as t.png.
	 */
	private MockHttpServletRequestBuilder trend(String action, String hotword, byte[] image) {
		// The session brings the web application's folder: a multipart request of MockMvc has no
		// servlet context of its own.
		return fileUpload("/admin/weibo_trend_do.action")
				.file(new MockMultipartFile("imgFile", image.length == 0 ? "" : "t.png", "image/png", image))
				.session(new MockHttpSession(wac.getServletContext())).param("action", action)
				.param("hotword", hotword).param("publish", "true");
	}

	/**
	 * A trend is added with its image under the ad folder's dated path; an edit without a new
	 * image keeps it; the list puts the higher index first; the ajax action flips publish; the
	 * delete form (multipart, with an empty file) removes it.
	 */
	@Test
	public void weiboTrend() throws Exception {
		String a = unique("t10hot"), b = unique("t10hot");
		// Trend a gets a three-byte image and index 1; trend b gets no image and index 2.
		mockMvc.perform(trend("add", a, new byte[] { 1, 2, 3 }).param("index", "1"))
				.andExpect(redirectedUrl("weibo_trend.action"));
		mockMvc.perform(trend("add", b, new byte[0]).param("index", "2"));
		WeiboTrend first = find(a);
		assertTrue(first.getImg().startsWith(FormatText.getPathFromDate(new Date())));
		File file = new File(wac.getServletContext().getRealPath("/") + Config.getMessage("img.path.ad")
				+ first.getImg());
		// The stored file is the img value resolved under img.path.ad, and it holds exactly the
		// three uploaded bytes.
		assertEquals(3, file.length());

		String id = first.getId().toString();
		// The edit sends the current img value and an empty file; the assertions below expect the
		// img to stay the same.
		mockMvc.perform(trend("edit", a, new byte[0]).param("id", id).param("img", first.getImg())
				.param("desc", "d2").param("index", "1"));
		assertEquals(first.getImg(), find(a).getImg());
		assertEquals("d2", find(a).getDesc());

		// Raising a's index to 3, above b's 2, should put a first in the list.
		mockMvc.perform(post("/admin/weibo_trend_do_ajax.action").param("action", "indexedit").param("id", id)
				.param("index", "3"));
		List<WeiboTrend> list = (List<WeiboTrend>) mockMvc.perform(get("/admin/weibo_trend.action")
				.param("publish", "true")).andReturn().getModelAndView().getModel().get("listWeiboTrend");
		// Both positions stay -1 until found, so the assertion also fails if either trend is
		// missing from the published list.
		int posA = -1, posB = -1;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getHotword().equals(a)) {
				posA = i;
			} else if (list.get(i).getHotword().equals(b)) {
				posB = i;
			}
		}
		assertTrue(posA >= 0 && posA < posB);

		mockMvc.perform(get("/admin/weibo_trend_do_ajax.action").param("action", "unpublish").param("id", id));
		assertFalse(find(a).getPublish());

		// Delete goes through the same multipart builder, with an empty hotword and an empty file.
		mockMvc.perform(trend("delete", "", new byte[0]).param("id", id));
		mockMvc.perform(trend("delete", "", new byte[0]).param("id", find(b).getId().toString()));
		assertNull(find(a));
		assertNull(find(b));
		// The uploaded image is left on disk by delete in this flow, so the test removes it
		// itself.
		file.delete();
	}
}
