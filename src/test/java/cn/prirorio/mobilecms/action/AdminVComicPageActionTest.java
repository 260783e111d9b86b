/*
 * Exercises the admin page list, view saving and view screens for comics made with VComicData.
 * Pages are read from the model of vcomic_page.action. Views are written through
 * vcomicview_add.action with a JSON body naming the page and its full list of views, and stored
 * views are read back through superdao in id order. Each save sends the complete list for a page,
 * so the tests use it both to add views and, by leaving one out, to delete it.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicView;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AdminVComicPageActionTest extends WebTestBase {

	/**
	 * Reads the model attribute listvcp. hasShot "" lists all pages, and "true" lists only pages
	 * that have views.
	 */
	private List<VComicPages> pages(int comicId, String hasShot) throws Exception {
		return (List<VComicPages>) mockMvc.perform(get("/admin/vcomic_page.action")
				.param("comicId", String.valueOf(comicId)).param("hasShot", hasShot)).andReturn().getModelAndView()
				.getModel().get("listvcp");
	}

	private void saveViews(String json) throws Exception {
		mockMvc.perform(post("/admin/vcomicview_add.action").param("json_view", json));
	}

	private List<VComicView> views(int pageId) {
		VComicView example = new VComicView();
		example.setPageId(pageId);
		// Ordered by id ascending, so indexes 0 and 1 follow the order in which the views were
		// saved.
		superdao.addOrderBy("id:asc");
		return superdao.getList(example);
	}

	/**
	 * The page list shows the pages of an imported comic only, by chapter and position, and with
	 * hasShot=true only the pages that have views.
	 */
	@Test
	public void pagesOfImportedComics() throws Exception {
		int id = VComicData.comic(superdao, unique("t13pag"), 0, 2);
		// Before the import, none of the comic's pages are listed.
		assertEquals(0, pages(id, "").size());
		VComicData.imported(superdao, id);
		List<VComicPages> all = VComicData.pages(superdao, id);
		List<VComicPages> listed = pages(id, "");
		// Four pages are expected for this comic, and the listing must match VComicData.pages
		// position by position.
		assertEquals(4, listed.size());
		for (int i = 0; i < 4; i++) {
			assertEquals(all.get(i).getId(), listed.get(i).getId());
		}
		saveViews("{\"pageId\":" + all.get(1).getId() + ",\"listView\":[{\"x\":0,\"y\":0,\"x2\":10,\"y2\":10,\"w\":10,\"h\":10,\"orderBy\":0}]}");
		listed = pages(id, "true");
		assertEquals(1, listed.size());
		assertEquals(all.get(1).getId(), listed.get(0).getId());
	}

	/**
	 * Saved views take the page's chapter and comic and are clamped to the page (400x600); the JSON
	 * read returns them; a view left out of a later save is deleted together with its frames.
	 */
	@Test
	public void viewsSavedClampedAndDeleted() throws Exception {
		int id = VComicData.comic(superdao, unique("t13vie"), 0, 1);
		VComicData.imported(superdao, id);
		VComicPages page = VComicData.pages(superdao, id).get(0);
		int pageId = page.getId();
		// The second view runs past the 400x600 page, with x2 500 and y2 700.
		saveViews("{\"pageId\":" + pageId + ",\"listView\":["
				+ "{\"x\":10,\"y\":20,\"x2\":200,\"y2\":300,\"w\":190,\"h\":280,\"orderBy\":0,\"isGif\":false},"
				+ "{\"x\":50,\"y\":350,\"x2\":500,\"y2\":700,\"w\":450,\"h\":350,\"orderBy\":1,\"isGif\":false}]}");
		List<VComicView> stored = views(pageId);
		assertEquals(2, stored.size());
		VComicView second = stored.get(1);
		// The clamping traced: x2 500 becomes 400, so w = 400 - 50 = 350; y2 700 becomes 600, so h
		// = 600 - 350 = 250.
		assertEquals(Integer.valueOf(400), second.getX2());
		assertEquals(Integer.valueOf(350), second.getW());
		assertEquals(Integer.valueOf(600), second.getY2());
		assertEquals(Integer.valueOf(250), second.getH());
		assertEquals(page.getChapterId(), second.getChapterId());
		assertEquals(Integer.valueOf(id), second.getComicId());

		String json = mockMvc.perform(get("/admin/vcomicview_jsonget.action").param("pageId", String.valueOf(pageId)))
				.andReturn().getResponse().getContentAsString();
		assertTrue(json, json.contains("\"id\":" + second.getId() + ",") && json.contains("\"x2\":400"));

		VComicFrame frame = new VComicFrame();
		frame.setViewId(second.getId());
		frame.setPageId(pageId);
		frame.setLevel(VComicFrame.LEVEL_VIEW);
		// A frame tied to the second view, to show that deleting the view also removes its frames.
		int frameId = superdao.insert(frame);
		VComicView first = stored.get(0);
		// Sends only the first view with its id. It is updated in place to x 15, and the second
		// view, absent from the list, is deleted.
		saveViews("{\"pageId\":" + pageId + ",\"listView\":[{\"id\":" + first.getId()
				+ ",\"x\":15,\"y\":25,\"x2\":210,\"y2\":310,\"w\":195,\"h\":285,\"orderBy\":0,\"isGif\":false}]}");
		stored = views(pageId);
		assertEquals(1, stored.size());
		assertEquals(first.getId(), stored.get(0).getId());
		assertEquals(Integer.valueOf(15), stored.get(0).getX());
		assertNull(superdao.get(VComicFrame.class, frameId));
	}

	/**
	 * The view screens show the page with its next page: the next position in the chapter, then the
	 * first page of the next chapter, and the page itself at the comic's end.
	 */
	@Test
	public void viewScreensShowPageAndNext() throws Exception {
		int id = VComicData.comic(superdao, unique("t13nxt"), 0, 2);
		VComicData.imported(superdao, id);
		List<VComicPages> all = VComicData.pages(superdao, id);
		// Pairs of a page index and its expected next page over four pages, two per chapter. Page
		// 0 goes to 1 within a chapter, 1 goes to 2 across chapters, and 3, the last, goes to
		// itself.
		int[][] nextOf = { { 0, 1 }, { 1, 2 }, { 3, 3 } };
		for (int[] pair : nextOf) {
			// Both screens are checked with the same expectations.
			for (String screen : new String[] { "/admin/vcomic_view.action", "/admin/vcomic_view_show.action" }) {
				Map<String, Object> model = mockMvc.perform(get(screen)
						.param("pageId", String.valueOf(all.get(pair[0]).getId()))).andReturn().getModelAndView()
						.getModel();
				assertEquals(all.get(pair[0]).getId(), ((VComicPages) model.get("page")).getId());
				assertEquals(all.get(pair[1]).getId(), ((VComicPages) model.get("pageNext")).getId());
				assertEquals(Integer.valueOf(id), ((VComicComics) model.get("vc")).getId());
			}
		}
	}
}
