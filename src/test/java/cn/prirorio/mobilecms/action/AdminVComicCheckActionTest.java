package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicChapterPlus;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicCreationChapter;
import cn.prirorio.mobilecms.bean.VComicOperationLog;
import cn.prirorio.mobilecms.bean.VComicPlus;

import java.util.List;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class AdminVComicCheckActionTest extends WebTestBase {

	private Object model(MockHttpServletRequestBuilder request, String key) throws Exception {
		return mockMvc.perform(request).andReturn().getModelAndView().getModel().get(key);
	}

	private void ajax(String url, String action, int id) throws Exception {
		mockMvc.perform(post(url).param("action", action).param("id", String.valueOf(id)));
	}

	/**
	 * Any element that is not a VComicComics is cast to VComicChapter. For comics 7 and 9 the
	 * result is "7 9", and trim drops the trailing space.
	 */
	private static String ids(List<? extends Object> list) {
		StringBuilder sb = new StringBuilder();
		for (Object o : list) {
			sb.append(o instanceof VComicComics ? ((VComicComics) o).getId() : ((VComicChapter) o).getId()).append(' ');
		}
		return sb.toString().trim();
	}

	/**
	 * The chapter import gives each new, unshielded chapter a plus (default check and shot, with
	 * copyright) and a log, once; a shielded chapter gets none.
	 */
	@Test
	public void chapterImportOnce() throws Exception {
		int id = VComicData.comic(superdao, unique("t13chk"), 0, 2);
		List<VComicChapter> chapters = VComicData.chapters(superdao, id);
		int first = chapters.get(0).getId();
		int shielded = chapters.get(1).getId();
		// Setting shieldStatus 1 on the creation row that has the second chapter's id marks that
		// chapter as shielded before the import runs.
		VComicCreationChapter creation = superdao.get(VComicCreationChapter.class, shielded);
		creation.setShieldStatus(1);
		superdao.update(creation);

		// The check request names no comic, so chapters of other comics may be counted too. The
		// test therefore asks only for at least one.
		int num = (Integer) model(get("/admin/vcomic_chapter_check.action"), "num");
		assertTrue(num >= 1);
		VComicChapterPlus plus = superdao.get(VComicChapterPlus.class, first);
		assertEquals(Integer.valueOf(VComicChapterPlus.CHECK_STATUS_DEFAULT), plus.getCheck());
		assertEquals(Integer.valueOf(VComicChapterPlus.SHOT_STATUS_DEFAULT), plus.getShotStatus());
		assertEquals(Integer.valueOf(VComicChapterPlus.COPY_STATUS_TRUE), plus.getCopyStatus());
		assertNull(superdao.get(VComicChapterPlus.class, shielded));

		// A second run must not log the first chapter's import again, so exactly one log with that
		// body remains.
		model(get("/admin/vcomic_chapter_check.action"), "num");
		VComicOperationLog log = new VComicOperationLog();
		log.setChapterId(first);
		log.setBody("章节导入完成");
		assertEquals(1, superdao.getList(log).size());
	}

	/**
	 * The check list shows imported comics filtered by their check state and checker, each with
	 * the newest comic-check log as its last check note.
	 */
	@Test
	public void checkListFiltersAndShowsLastCheckLog() throws Exception {
		String name = unique("t13cl");
		int a = VComicData.comic(superdao, name + "a", 0, 1);
		int b = VComicData.comic(superdao, name + "b", 1, 1);
		VComicData.imported(superdao, a);
		VComicData.imported(superdao, b);
		// Only a is checked, and two notes are posted for it as type 1 logs. The later one must
		// show as its last check note.
		ajax("/admin/vcomic_do_ajax.action", "check", a);
		for (String body : new String[] { "note one", "note two" }) {
			mockMvc.perform(post("/admin/vcomic_operation_log_add.action").param("type", "1")
					.param("comicId", String.valueOf(a)).param("body", body));
		}
		List<VComicComics> checked = (List<VComicComics>) model(get("/admin/vcomiccheck.action").param("name", name)
				.param("check", "1"), "listvc");
		assertEquals(String.valueOf(a), ids(checked));
		assertEquals("note two", checked.get(0).getPlus().getLastCheckLog());
		// Filtering on the default check state, or on managerCheck false, leaves only b, which was
		// never checked.
		assertEquals(String.valueOf(b), ids((List<VComicComics>) model(get("/admin/vcomiccheck.action")
				.param("name", name).param("check", String.valueOf(VComicPlus.CHECK_STATUS_DEFAULT)), "listvc")));
		assertEquals(String.valueOf(b), ids((List<VComicComics>) model(get("/admin/vcomiccheck.action")
				.param("name", name).param("managerCheck", "false"), "listvc")));
		// Without a state filter both comics show, b before a.
		assertEquals(b + " " + a, ids((List<VComicComics>) model(get("/admin/vcomiccheck.action")
				.param("name", name), "listvc")));
	}

	/**
	 * The publish list counts each comic's checked chapters and filters by a chapter check state;
	 * the chapter check and copyright lists show the chapters with their plus and comic, the latter
	 * filtered by copyright.
	 */
	@Test
	public void publishAndChapterLists() throws Exception {
		String name = unique("t13pl");
		int id = VComicData.comic(superdao, name, 0, 2);
		VComicData.imported(superdao, id);
		List<VComicChapter> chapters = VComicData.chapters(superdao, id);
		int first = chapters.get(0).getId();
		int second = chapters.get(1).getId();
		// Checking one of the two chapters gives a checked count of 1.
		ajax("/admin/vcomic_chapter_do_ajax.action", "check", first);
		List<VComicComics> published = (List<VComicComics>) model(get("/admin/vcomicpublish.action")
				.param("name", name), "listvc");
		assertEquals(1, published.size());
		assertEquals(Integer.valueOf(1), published.get(0).getChapterCountChecked());
		// Filtering by chaptercheck 3 finds no comic until the second chapter is rechecked, and
		// then finds this one.
		assertEquals(0, ((List) model(get("/admin/vcomicpublish.action").param("name", name).param("chaptercheck", "3"),
				"listvc")).size());
		ajax("/admin/vcomic_chapter_do_ajax.action", "recheck", second);
		assertEquals(1, ((List) model(get("/admin/vcomicpublish.action").param("name", name).param("chaptercheck", "3"),
				"listvc")).size());

		List<VComicChapter> listed = (List<VComicChapter>) model(get("/admin/vcomiccheck_chapter.action")
				.param("comicId", String.valueOf(id)), "listvcc");
		// The chapter check list holds both chapters, first before second.
		assertEquals(first + " " + second, ids(listed));
		assertEquals(Integer.valueOf(VComicChapterPlus.CHECK_STATUS_TRUE), listed.get(0).getPlus().getCheck());
		assertEquals(Integer.valueOf(id), listed.get(0).getComic().getId());
		ajax("/admin/vcomic_chapter_do_ajax.action", "uncopyright", second);
		assertEquals(String.valueOf(second), ids((List<VComicChapter>) model(get("/admin/vcomiccopyright_chapter.action")
				.param("comicId", String.valueOf(id)).param("plus.copyStatus", "0"), "listvcc")));
	}
}
