/*
 * Tests the frame and GIF screens for comic views. view inserts a 100 by 100 view at the page's
 * origin with a given order. session gives multipart requests the web application's servlet
 * context, and frames reads the frame list model for a level and an id param. The first test lists
 * unsaved frames, saves them in one parallel form, edits one with an effect, and checks the effect
 * JSON and the comic level. The second test uploads a GIF to a view and then clears it.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Effect;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicView;
import cn.prirorio.mobilecms.util.Config;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

public class AdminVComicFrameActionTest extends WebTestBase {

	/**
	 * Copies the page, chapter and comic ids from the page, so the view shows up among that page's
	 * frames, and returns the id that insert gives back.
	 */
	private int view(VComicPages page, int order) {
		VComicView view = new VComicView();
		view.setPageId(page.getId());
		view.setChapterId(page.getChapterId());
		view.setComicId(page.getComicId());
		view.setX(0);
		view.setY(0);
		view.setX2(100);
		view.setY2(100);
		view.setW(100);
		view.setH(100);
		view.setOrderBy(order);
		view.setIsGif(false);
		return superdao.insert(view);
	}

	/**
	 * A multipart request of MockMvc has a servlet context of its own; the session gives it the web
	 * application's, whose folder the upload writes to.
	 */
	private MockHttpSession session() {
		return new MockHttpSession(wac.getServletContext());
	}

	/**
	 * Returns the whole model, so a test can read both listframeView and vpageNext.
	 */
	private Map<String, Object> frames(String level, String param, int id) throws Exception {
		return mockMvc.perform(get("/admin/vcomic_frame.action").param("level", level)
				.param(param, String.valueOf(id))).andReturn().getModelAndView().getModel();
	}

	/**
	 * The frames of a page's views are listed, one per view, before any is stored; the frame form
	 * inserts the new ones and updates stored ones, and the list then shows the effect chosen. The
	 * frame JSON gives the effects to choose from. The comic level lists the comic's one frame.
	 */
	@Test
	public void viewFramesSavedAndListed() throws Exception {
		int id = VComicData.comic(superdao, unique("t13frm"), 0, 1);
		VComicData.imported(superdao, id);
		List<VComicPages> pages = VComicData.pages(superdao, id);
		VComicPages page = pages.get(0);
		int[] views = { view(page, 0), view(page, 1) };
		Effect effect = new Effect();
		effect.setTitle(unique("t13effect"));
		effect.setKey("shake");
		int effectId = superdao.insert(effect);

		// Before any save each listed frame has a null id but carries its view, in view order.
		// vpageNext is the comic's second page.
		Map<String, Object> model = frames("4", "pageId", page.getId());
		List<VComicFrame> listed = (List<VComicFrame>) model.get("listframeView");
		assertEquals(2, listed.size());
		assertNull(listed.get(0).getId());
		assertEquals(Integer.valueOf(views[0]), listed.get(0).getView().getId());
		assertEquals(pages.get(1).getId(), ((VComicPages) model.get("vpageNext")).getId());

		String p = String.valueOf(page.getId()), c = String.valueOf(page.getChapterId()), m = String.valueOf(id);
		// Both views are saved in one post. Every param holds two values, one per view, and an
		// empty id makes a new frame. The first frame gets bgColor 255, the second none.
		mockMvc.perform(post("/admin/vcomicframe_do.action").header("referer", "back")
				.param("id", "", "").param("level", "4", "4")
				.param("viewId", String.valueOf(views[0]), String.valueOf(views[1])).param("comicId", m, m)
				.param("chapterId", c, c).param("pageId", p, p).param("bgColor", "255", "").param("effectId", "", "")
				.param("soundId", "", "").param("musicId", "", "").param("videoId", "", ""))
				.andExpect(redirectedUrl("back"));
		listed = (List<VComicFrame>) frames("4", "pageId", page.getId()).get("listframeView");
		// The first listed frame is now stored, and its id is kept for the edit below.
		int frameId = listed.get(0).getId();
		assertEquals(Integer.valueOf(255), listed.get(0).getBgColor());
		assertNotNull(listed.get(1).getId());

		// Posting with that id updates the same frame instead of adding one, as the unchanged id
		// below shows.
		mockMvc.perform(post("/admin/vcomicframe_do.action").header("referer", "back").param("id", String.valueOf(frameId))
				.param("level", "4").param("viewId", String.valueOf(views[0])).param("comicId", m).param("chapterId", c)
				.param("pageId", p).param("bgColor", "16").param("effectId", String.valueOf(effectId))
				.param("soundId", "").param("musicId", "").param("videoId", ""));
		listed = (List<VComicFrame>) frames("4", "pageId", page.getId()).get("listframeView");
		assertEquals(Integer.valueOf(frameId), listed.get(0).getId());
		assertEquals(Integer.valueOf(16), listed.get(0).getBgColor());
		assertEquals(effect.getTitle(), listed.get(0).getEffect().getTitle());

		String json = mockMvc.perform(get("/admin/vcomicframe_jsonget.action")).andReturn().getResponse()
				.getContentAsString();
		// The effect JSON must include the title of the effect inserted above.
		assertTrue(json.contains(effect.getTitle()));

		// Level 1 with comicId lists a single frame, which belongs to the comic.
		listed = (List<VComicFrame>) frames("1", "comicId", id).get("listframeView");
		assertEquals(1, listed.size());
		assertEquals(Integer.valueOf(id), listed.get(0).getComic().getId());
		superdao.delete(Effect.class, effectId);
	}

	/**
	 * Ticking "use GIF" with a file stores it under img.path.gif and its date path on the view, which
	 * the GIF screen shows under the context path; unticking clears it.
	 */
	@Test
	public void gifStoredAndCleared() throws Exception {
		int id = VComicData.comic(superdao, unique("t13gif"), 0, 1);
		VComicData.imported(superdao, id);
		int viewId = view(VComicData.pages(superdao, id).get(0), 0);
		// The bytes only need a known length, since the stored file is compared by size.
		byte[] gif = "GIF89a t13".getBytes("UTF-8");
		// The session from session() makes the upload write under the web application's real
		// folder.
		mockMvc.perform(fileUpload("/admin/vcomic_view_gif_do.action")
				.file(new MockMultipartFile("filegif", "a.gif", "image/gif", gif)).param("id", String.valueOf(viewId))
				.param("isGif", "true").header("referer", "back").session(session())).andExpect(redirectedUrl("back"));
		VComicView view = superdao.get(VComicView.class, viewId);
		assertTrue(view.getIsGif());
		// The file lies under the root folder, then img.path.gif, then the path saved in imgGif.
		File stored = new File(wac.getServletContext().getRealPath("/") + Config.getMessage("img.path.gif")
				+ view.getImgGif());
		assertEquals(gif.length, stored.length());

		VComicView shown = (VComicView) mockMvc.perform(get("/admin/vcomic_view_gif.action")
				.param("id", String.valueOf(viewId))).andReturn().getModelAndView().getModel().get("view");
		// The GIF screen hands back imgGif with img.path.gif put in front.
		assertEquals(Config.getMessage("img.path.gif") + view.getImgGif(), shown.getImgGif());

		// An empty file with no isGif param unticks GIF: the flag turns false and the path turns
		// null.
		mockMvc.perform(fileUpload("/admin/vcomic_view_gif_do.action")
				.file(new MockMultipartFile("filegif", "", "application/octet-stream", new byte[0]))
				.param("id", String.valueOf(viewId)).header("referer", "back").session(session()));
		view = superdao.get(VComicView.class, viewId);
		assertFalse(view.getIsGif());
		assertNull(view.getImgGif());
		// Clearing is checked on the row only. The file written by the upload is deleted here.
		stored.delete();
	}
}
