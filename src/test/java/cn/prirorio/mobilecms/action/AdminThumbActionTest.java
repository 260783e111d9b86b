/*
 * Checks that a thumbnail size set for one app and key reaches the client interface. The test
 * inserts a developer, an app and a version that share one three-character code. It adds and edits
 * the size through thumb_do and reads it back with listed. It then calls the interface with its
 * own session and reads the version the interface leaves in that session. The inserted rows are
 * deleted at the end, in the reverse order of their creation.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.Thumb;
import cn.prirorio.mobilecms.bean.Version;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class AdminThumbActionTest extends WebTestBase {

	/**
	 * Scans the app's thumb list for the entry with the given key and returns null only when no
	 * entry has it. The delete check below expects an entry with a null id, not null itself.
	 */
	private Thumb listed(int appId, String key) throws Exception {
		List<Thumb> list = (List<Thumb>) mockMvc.perform(get("/admin/thumb.action")
				.param("appId", String.valueOf(appId))).andReturn().getModelAndView().getModel().get("listthumb");
		for (Thumb t : list) {
			if (t.getKey().equals(key)) {
				return t;
			}
		}
		return null;
	}

	/**
	 * A size set for one key of an app is listed under its title, edited, handed to the client
	 * of that app with its code, and deleted.
	 */
	@Test
	public void sizesPerAppReachTheClient() throws Exception {
		String u = unique("");
		// The last three characters of unique("") serve as the company, app and version code
		// alike.
		String code = u.substring(u.length() - 3);
		Developer developer = new Developer();
		developer.setCompanyCode(code);
		developer.setPublish(true);
		int developerId = superdao.insert(developer);
		App app = new App();
		app.setName(unique("t8app"));
		app.setAppCode(code);
		app.setDeveloperId(developerId);
		app.setPublish(true);
		int appId = superdao.insert(app);
		Version version = new Version();
		version.setVersionCode(code);
		version.setAppId(appId);
		version.setDeveloperId(developerId);
		version.setPublish(true);
		int versionId = superdao.insert(version);

		mockMvc.perform(post("/admin/thumb_do.action").param("action", "add").param("appId", String.valueOf(appId))
				.param("key", "news").param("width", "320").param("height", "180").param("isCut", "true"))
				.andExpect(redirectedUrl("thumb.action?appId=" + appId));
		Thumb thumb = listed(appId, "news");
		// The form posts no title, yet the listed entry for the key comes with one.
		assertEquals("新闻横图", thumb.getTitle());
		assertEquals(Integer.valueOf(320), thumb.getWidth());
		// The edit changes the size to 640 by 360 without cutting. Only the new width is checked,
		// and only on the client side.
		mockMvc.perform(post("/admin/thumb_do.action").param("action", "edit").param("id", thumb.getId().toString())
				.param("appId", String.valueOf(appId)).param("key", "news").param("width", "640")
				.param("height", "360").param("isCut", "false"));

		MockHttpSession session = new MockHttpSession();
		// The code param is the company, app and version codes joined, followed by 1.0. The
		// interface stores the version it resolves in the session under session_version_interface.
		mockMvc.perform(get("/interface.action").session(session).param("method", "app.version.update.get")
				.param("code", code + code + code + "1.0"));
		Version client = (Version) session.getAttribute("session_version_interface");
		assertEquals(Integer.valueOf(640), client.getThumbMap().get("news").getWidth());

		mockMvc.perform(post("/admin/thumb_do.action").param("action", "delete").param("id", thumb.getId().toString())
				.param("appId", String.valueOf(appId)));
		// After the delete the key is still listed, but without an id.
		assertNull(listed(appId, "news").getId());
		// Rows are removed in the reverse order of insertion: version, app, then developer.
		superdao.delete(Version.class, versionId);
		superdao.delete(App.class, appId);
		superdao.delete(Developer.class, developerId);
	}
}
