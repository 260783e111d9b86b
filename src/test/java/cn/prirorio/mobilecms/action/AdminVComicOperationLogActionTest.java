/*
 * Drives the operation-log and back-office home actions through MockMvc against the shared test
 * database. addAndRead posts logs for a fresh comic, checks the stored rows through superdao, then
 * checks the order of the JSON read. homeCountsLogsPerManager signs in a unique manager and makes
 * one log of each kind through the chapter and comic ajax actions. It then reads that manager's
 * counts from the home model. The home test changes the Config property contextpath.interface and
 * puts it back in a finally block, so later tests see the old value even when an assertion fails.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.LogAtIndex;
import cn.prirorio.mobilecms.bean.VComicOperationLog;
import cn.prirorio.mobilecms.util.Config;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;

public class AdminVComicOperationLogActionTest extends WebTestBase {

	/**
	 * A log with type and body is stored with the signed-in manager and the time, one without a
	 * body is refused; reading gives a comic's logs newest first.
	 */
	@Test
	public void addAndRead() throws Exception {
		int comicId = VComicData.comic(superdao, unique("t13log"), 0, 1);
		for (String body : new String[] { "first", "second" }) {
			mockMvc.perform(post("/admin/vcomic_operation_log_add.action").param("type", "1")
					.param("comicId", String.valueOf(comicId)).param("body", body))
					.andExpect(content().string("{\"status\":null,\"success\":true}"));
		}
		// The same post without a body. The action answers success false and stores nothing, which
		// the count of two below relies on.
		mockMvc.perform(post("/admin/vcomic_operation_log_add.action").param("type", "1")
				.param("comicId", String.valueOf(comicId))).andExpect(content().string("{\"status\":null,\"success\":false}"));
		VComicOperationLog example = new VComicOperationLog();
		example.setComicId(comicId);
		List<VComicOperationLog> logs = superdao.getList(example);
		assertEquals(2, logs.size());
		// Row 0 is checked for its manager name and creation time. The test expects admin as the
		// stored manager for requests made without a changed security context.
		assertEquals("admin", logs.get(0).getManagerName());
		assertNotNull(logs.get(0).getCreatetime());

		String json = mockMvc.perform(get("/admin/vcomic_operation_log_get.action").param("comicId", String.valueOf(comicId)))
				.andReturn().getResponse().getContentAsString();
		// Both indexOf checks work together. If "second" is missing its index is -1 and fails the
		// > 0 test; if "first" is missing its index is -1 and nothing is below it. For example,
		// second at 40 and first at 90 passes, and the reverse fails.
		assertTrue(json, json.indexOf("\"second\"") < json.indexOf("\"first\"") && json.indexOf("\"second\"") > 0);
	}

	/**
	 * The back-office home (shown where contextpath.interface names fenghui) counts this month's
	 * shots, chapter checks, comic checks and publishes per manager from their logs.
	 */
	@Test
	public void homeCountsLogsPerManager() throws Exception {
		String manager = unique("t13mgr");
		// The unique manager name means the counts found for it come only from the actions below,
		// not from logs made by other tests.
		SecurityContextHolder.getContext().setAuthentication(
				new UsernamePasswordAuthenticationToken(manager, "", new java.util.ArrayList<GrantedAuthority>()));
		int id = VComicData.comic(superdao, unique("t13home"), 0, 1);
		VComicData.imported(superdao, id);
		int chapterId = VComicData.chapters(superdao, id).get(0).getId();
		// One shot and one check on the chapter, then one check and one publish on the comic: one
		// log for each of the four lists read below.
		for (String action : new String[] { "shot", "check" }) {
			mockMvc.perform(post("/admin/vcomic_chapter_do_ajax.action").param("action", action)
					.param("id", String.valueOf(chapterId)));
		}
		for (String action : new String[] { "check", "publish" }) {
			mockMvc.perform(post("/admin/vcomic_do_ajax.action").param("action", action).param("id", String.valueOf(id)));
		}
		String contextpath = Config.getMessage("contextpath.interface");
		// Per the test's own comment, the home screen counts these logs only for this kind of
		// contextpath.interface value. The old value was read first so that it can be restored.
		Config.getProps().setProperty("contextpath.interface", "http://fenghui.example/mobilecms");
		try {
			Map<String, Object> model = mockMvc.perform(get("/admin/index.action")).andReturn().getModelAndView()
					.getModel();
			for (String key : new String[] { "listlog", "chalog", "copylog", "publog" }) {
				assertEquals(key, 1, count((List<LogAtIndex>) model.get(key), manager));
			}
			// chapterShotCount is not split by manager, so other data may raise it above 1.
			assertTrue((Integer) model.get("chapterShotCount") >= 1);
		} finally {
			Config.getProps().setProperty("contextpath.interface", contextpath);
		}
	}

	/**
	 * Returns the shotCount of the first entry whose username matches, the field each of the four
	 * lists reports its per-manager count in. It returns 0 when the manager has no entry, so a
	 * missing entry fails the comparison with 1.
	 */
	private static int count(List<LogAtIndex> logs, String manager) {
		for (LogAtIndex log : logs) {
			if (manager.equals(log.getUsername())) {
				return log.getShotCount();
			}
		}
		return 0;
	}
}
