/*
 * Exercises the admin ad pages: the multipart add and edit form, the list filtered by type and
 * title, the app checkboxes on the edit form, the GET delete, and the ajax index, publish and
 * delete. Ads are found back by title through superdao example queries. Uploaded thumbnails are
 * checked as files under the web application's real path plus the img.path.ad setting. The test
 * deletes those image files itself at the end.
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
import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.App;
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

public class AdminAdActionTest extends WebTestBase {

	/**
	 * Queries by example with only the title set, and returns the first match or null. A null
	 * result is what proves a delete.
	 */
	private Ad find(String title) {
		Ad example = new Ad();
		example.setTitle(title);
		List<Ad> list = superdao.getList(example);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Returns the request unperformed, so callers can still add publish, id, thumb or appIds. The
	 * image always goes in the filethumb field.
	 */
	private MockHttpServletRequestBuilder save(String action, String title, String type, byte[] image) {
		// The session brings the web application's folder: a multipart request of MockMvc has no
		// servlet context of its own.
		return fileUpload("/admin/ad_do.action").file(new MockMultipartFile("filethumb", "ad.png", "image/png", image))
				.session(new MockHttpSession(wac.getServletContext())).param("action", action).param("title", title)
				.param("type", type);
	}

	/**
	 * Reads the listad model attribute of the list page filtered by type and title. The cast is
	 * unchecked.
	 */
	private List<Ad> list(String type, String title) throws Exception {
		return (List<Ad>) mockMvc.perform(get("/admin/ad.action").param("type", type).param("title", title))
				.andReturn().getModelAndView().getModel().get("listad");
	}

	/**
	 * An ad for one app is added with its image under the ad folder's dated path, listed under its
	 * type, shown with its app checked on the edit form, given a new image and type by edit, and
	 * deleted by the GET action, which returns to the list of its type.
	 */
	@Test
	public void adPerAppWithImage() throws Exception {
		App app = new App();
		app.setName(unique("t10app"));
		app.setPublish(true);
		int appId = superdao.insert(app);
		String title = unique("t10ad");
		// Type 2 is used here, and the redirect carries that type back to its list.
		mockMvc.perform(save("add", title, "2", new byte[] { 1, 2, 3 }).param("publish", "true")
				.param("appIds", String.valueOf(appId))).andExpect(redirectedUrl("ad.action?type=2"));
		Ad ad = find(title);
		String folder = wac.getServletContext().getRealPath("/") + Config.getMessage("img.path.ad");
		// The stored thumb is a path relative to the ad folder, and it begins with today's folder
		// from FormatText.getPathFromDate.
		assertTrue(ad.getThumb().startsWith(FormatText.getPathFromDate(new Date())));
		// A length of 3 matches the three bytes uploaded, so the uploaded file itself was written.
		assertEquals(3, new File(folder + ad.getThumb()).length());
		assertEquals(ad.getId(), list("2", title).get(0).getId());

		List<App> apps = (List<App>) mockMvc.perform(get("/admin/ad_edit.action").param("id", ad.getId().toString()))
				.andReturn().getModelAndView().getModel().get("listapp");
		// Each app on the form must be checked exactly when it is the app chosen at add.
		// Boolean.TRUE.equals counts a null selected as unchecked.
		for (App a : apps) {
			assertEquals(a.getId().intValue() == appId, Boolean.TRUE.equals(a.getSelected()));
		}

		// The old thumb is posted back with a new two-byte file. The redirect follows the new type
		// 1, not the old type 2.
		mockMvc.perform(save("edit", title, "1", new byte[] { 4, 5 }).param("publish", "true")
				.param("id", ad.getId().toString()).param("thumb", ad.getThumb()))
				.andExpect(redirectedUrl("ad.action?type=1"));
		Ad edited = find(title);
		// A length of 2 shows the thumb now points at the new file.
		assertEquals(2, new File(folder + edited.getThumb()).length());
		assertEquals(Integer.valueOf(1), edited.getType());

		mockMvc.perform(get("/admin/ad_do_get.action").param("action", "delete").param("id", ad.getId().toString()))
				.andExpect(redirectedUrl("ad.action?type=1"));
		assertNull(find(title));
		// Both image files, the first one and the edited one, are removed by the test.
		new File(folder + ad.getThumb()).delete();
		new File(folder + edited.getThumb()).delete();
		superdao.delete(App.class, appId);
	}

	/**
	 * An ad without publish or title is refused, publish first.
	 */
	@Test
	public void refusesMissingPublishOrTitle() throws Exception {
		// With both publish and title missing, the publish message must come first, which pins the
		// order in which the action checks them.
		try {
			mockMvc.perform(save("add", "", "1", new byte[0]).param("publish", ""));
			fail("no publish accepted");
		} catch (NestedServletException e) {
			assertEquals("not find publish", e.getCause().getMessage());
		}
		try {
			mockMvc.perform(save("add", "", "1", new byte[0]).param("publish", "true"));
			fail("no title accepted");
		} catch (NestedServletException e) {
			assertEquals("not find title", e.getCause().getMessage());
		}
	}

	/**
	 * The ajax action sets the index the list shows, flips publish, and deletes several ads.
	 */
	@Test
	public void ajaxIndexPublishAndBulkDelete() throws Exception {
		String a = unique("t10ad"), b = unique("t10ad");
		mockMvc.perform(save("add", a, "1", new byte[0]).param("publish", "true"));
		mockMvc.perform(save("add", b, "1", new byte[0]).param("publish", "true"));
		String id = find(a).getId().toString();
		// The response body must be this exact JSON string, and index 42 must then show on the
		// listed ad.
		mockMvc.perform(post("/admin/ad_do_ajax.action").param("action", "indexedit").param("id", id)
				.param("index", "42")).andExpect(content().string("{\"status\":200,\"success\":true}"));
		assertEquals(Integer.valueOf(42), list("1", a).get(0).getIndex());
		mockMvc.perform(post("/admin/ad_do_ajax.action").param("action", "unpublish").param("id", id));
		assertFalse(find(a).getPublish());
		mockMvc.perform(post("/admin/ad_do_ajax.action").param("action", "publish").param("id", id));
		assertTrue(find(a).getPublish());
		// Repeating ids gives a multi-valued parameter, so one request deletes both ads.
		mockMvc.perform(post("/admin/ad_do_ajax.action").param("action", "delete").param("ids", id)
				.param("ids", find(b).getId().toString()));
		assertNull(find(a));
		assertNull(find(b));
	}
}
