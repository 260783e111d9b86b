/*
 * Checks the frame screens, which hold display settings for each detail of a chapter or each view
 * of a detail: background colour, effect, switcher, sound, music and video. The frames helper
 * reads listframeView from frame.action for a level and a parent id; level 3 lists by chapterId
 * and level 4 by detailId. The save test posts the whole table as parallel parameter arrays, one
 * entry per row. A row's id is left empty when that row is not stored yet.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.View;

import java.util.List;

import org.junit.Test;

public class AdminFrameActionTest extends WebTestBase {

	private List<Frame> frames(String level, String name, int id) throws Exception {
		return (List<Frame>) mockMvc.perform(get("/admin/frame.action").param("level", level)
				.param(name, Integer.toString(id))).andReturn().getModelAndView().getModel().get("listframeView");
	}

	/**
	 * The frame screen of a chapter lists one row per detail; the posted table inserts the new rows
	 * and updates the stored ones, then returns to the screen.
	 */
	@Test
	public void detailFramesSavedAndUpdated() throws Exception {
		Chapter chapter = new Chapter();
		chapter.setTitle(unique("t9ch"));
		int chapterId = superdao.insert(chapter);
		int[] details = new int[2];
		for (int i = 0; i < 2; i++) {
			Detail detail = new Detail();
			detail.setChapterId(chapterId);
			detail.setTitle(unique("t9page"));
			details[i] = superdao.insert(detail);
		}
		// Before any save, the screen still gives one frame per detail, but unsaved, so the ids
		// are null.
		List<Frame> list = frames("3", "chapterId", chapterId);
		assertEquals(2, list.size());
		assertNull(list.get(0).getId());

		String screen = "http://localhost/admin/frame.action?level=3&chapterId=" + chapterId;
		// Each name gets two values, and the nth value of every name forms row n: row 0 sets
		// bgColor 255 and row 1 leaves it empty. The action returns to the REFERER header, so the
		// redirect must equal it.
		mockMvc.perform(post("/admin/frame_do.action").header("REFERER", screen)
				.param("id", "", "").param("level", "3", "3").param("articleId", "", "")
				.param("chapterId", Integer.toString(chapterId), Integer.toString(chapterId))
				.param("detailId", Integer.toString(details[0]), Integer.toString(details[1]))
				.param("viewId", "", "").param("bgColor", "255", "").param("effectId", "", "")
				.param("switcherId", "", "").param("soundId", "", "").param("musicId", "", "")
				.param("videoId", "", "")).andExpect(redirectedUrl(screen));
		list = frames("3", "chapterId", chapterId);
		// List order is not relied on; the frame is chosen by its detail id.
		Frame first = list.get(0).getDetailId() == details[0] ? list.get(0) : list.get(1);
		assertEquals(Integer.valueOf(255), first.getBgColor());

		// A single row carrying the stored id updates that frame instead of adding one, so the
		// count stays at 2.
		mockMvc.perform(post("/admin/frame_do.action").header("REFERER", screen)
				.param("id", first.getId().toString()).param("level", "3").param("articleId", "")
				.param("chapterId", Integer.toString(chapterId)).param("detailId", Integer.toString(details[0]))
				.param("viewId", "").param("bgColor", "128").param("effectId", "").param("switcherId", "")
				.param("soundId", "").param("musicId", "").param("videoId", ""));
		assertEquals(Integer.valueOf(128), superdao.get(Frame.class, first.getId()).getBgColor());
		assertEquals(2, frames("3", "chapterId", chapterId).size());
	}

	/**
	 * The view frames of a detail: the screen shows the detail, the JSON read lists a frame per view
	 * with the effects, switchers and media to choose from.
	 */
	@Test
	public void viewFramesScreenAndJson() throws Exception {
		Detail detail = new Detail();
		detail.setTitle(unique("t9page"));
		// The detail belongs to an article created just for it.
		detail.setArticleId(superdao.insert(new Article()));
		int detailId = superdao.insert(detail);
		View view = new View();
		view.setDetailId(detailId);
		view.setOrderBy(1);
		int viewId = superdao.insert(view);
		// At level 4, each view of the detail gets a frame carrying its view id.
		assertEquals(Integer.valueOf(viewId), frames("4", "detailId", detailId).get(0).getViewId());
		assertEquals(Integer.valueOf(detailId), ((Detail) mockMvc.perform(get("/admin/frame.action")
				.param("level", "4").param("detailId", Integer.toString(detailId))).andReturn().getModelAndView()
				.getModel().get("detail")).getId());
		// The JSON holds the choice lists (effects, switchers, media groups) plus the frames. A
		// frame object ending with this viewId shows that the view just inserted is listed.
		String json = mockMvc.perform(get("/admin/frame_jsonget.action").param("detailId", Integer.toString(detailId)))
				.andReturn().getResponse().getContentAsString();
		assertTrue(json, json.startsWith("{\"listEffect\":["));
		assertTrue(json, json.contains("\"viewId\":" + viewId + "}"));
		assertTrue(json, json.contains("\"listMediaGroup\":[") && json.contains("\"listSwitcher\":["));
	}
}
