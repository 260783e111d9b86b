/*
 * Checks the effect admin list and its add, edit and delete through MockMvc. The list helper reads
 * the model of effect.action for one key and page number. That lets each test see only its own
 * rows, filtered by a key built with unique. The paging test inserts directly through superdao
 * and, at the end, deletes every row with its key.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Effect;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.util.Config;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AdminEffectGroupActionTest extends WebTestBase {

	private Map<String, Object> list(String key, String p) throws Exception {
		return mockMvc.perform(get("/admin/effect.action").param("key", key).param("p", p)).andReturn()
				.getModelAndView().getModel();
	}

	/**
	 * An effect is listed under its key, edited and deleted.
	 */
	@Test
	public void addListEditDelete() throws Exception {
		String key = unique("t10fx");
		// Add only redirects; the new effect is then found through the list filtered by its key.
		mockMvc.perform(post("/admin/effect_do.action").param("action", "add").param("title", "闪光").param("key", key))
				.andExpect(redirectedUrl("effect.action"));
		Effect effect = ((List<Effect>) list(key, "1").get("listeffect")).get(0);
		assertEquals("闪光", effect.getTitle());
		String id = effect.getId().toString();
		mockMvc.perform(post("/admin/effect_do.action").param("action", "edit").param("id", id).param("title", "闪光2")
				.param("key", key));
		assertEquals("闪光2", superdao.get(Effect.class, effect.getId()).getTitle());
		// Delete is sent as GET here, unlike add and edit.
		mockMvc.perform(get("/admin/effect_do.action").param("action", "delete").param("id", id));
		assertNull(superdao.get(Effect.class, effect.getId()));
	}

	/**
	 * The list is paged by the configured page length, newest first.
	 */
	@Test
	public void listIsPaged() throws Exception {
		String key = unique("t10pg");
		int length = Config.getMessageInt("pagelength");
		// Inserts pagelength + 1 rows, e0 to eN, which is one more than a page: with pagelength
		// 10, page 1 holds 10 rows and page 2 holds 1.
		for (int i = 0; i <= length; i++) {
			Effect effect = new Effect();
			effect.setTitle("e" + i);
			effect.setKey(key);
			superdao.insert(effect);
		}
		Map<String, Object> first = list(key, "1");
		assertEquals(length, ((List<Effect>) first.get("listeffect")).size());
		// Newest first: the last row inserted, "e" + length, heads page 1, and e0 is alone on page
		// 2.
		assertEquals("e" + length, ((List<Effect>) first.get("listeffect")).get(0).getTitle());
		// getRsall counts all matching rows across pages, not just those on the page shown.
		assertEquals(length + 1, ((Page) first.get("page")).getRsall());
		List<Effect> second = (List<Effect>) list(key, "2").get("listeffect");
		assertEquals(1, second.size());
		assertEquals("e0", second.get(0).getTitle());
		Effect example = new Effect();
		example.setKey(key);
		// Removes every effect with this test's key, found by example.
		for (Effect effect : superdao.getList(example)) {
			superdao.delete(Effect.class, effect.getId());
		}
	}
}
