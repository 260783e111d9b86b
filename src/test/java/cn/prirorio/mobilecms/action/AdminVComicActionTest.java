/*
 * Tests the comic admin screens on comics made by VComicData. The covered steps are the import
 * into plus rows, the list filtered by name and import state, publish, check and order by ajax,
 * and the edit form with its app links. The chapter list, the image import from a stub image host,
 * the cover image and thumbnail removal are tested too. The helpers wrap the list request, ajax
 * calls that must answer the JSON success body, a count of operation logs by comic and body, the
 * web application's root folder, and a recursive delete. Test files go under that root plus paths
 * read from Config and are removed in finally blocks.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.LinkComicAppFilter;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicChapterPlus;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicOperationLog;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.util.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

public class AdminVComicActionTest extends WebTestBase {

	/**
	 * isImport is passed as the string true or false, and the result is the listvc model entry.
	 */
	private List<VComicComics> list(String name, String isImport) throws Exception {
		return (List<VComicComics>) mockMvc.perform(get("/admin/vcomic.action").param("name", name)
				.param("isImport", isImport)).andReturn().getModelAndView().getModel().get("listvc");
	}

	/**
	 * Fails unless the response body is exactly the success JSON.
	 */
	private void ajax(String url, String action, int id) throws Exception {
		mockMvc.perform(post(url).param("action", action).param("id", String.valueOf(id)))
				.andExpect(content().string("{\"status\":200,\"success\":true}"));
	}

	/**
	 * Matches on both comic id and body, so the count shows whether an action logged once, more
	 * than once or not at all.
	 */
	private int logs(int comicId, String body) {
		VComicOperationLog example = new VComicOperationLog();
		example.setComicId(comicId);
		example.setBody(body);
		return superdao.getList(example).size();
	}

	/**
	 * Root folder of the web application on disk. The image paths from Config are appended to it.
	 */
	private String realPath() {
		return wac.getServletContext().getRealPath("/");
	}

	/**
	 * The import form shows the chosen comics; the import makes one plus per chosen comic with its
	 * order, free chapters, IAP id and publish time, in the default publish and check state, once:
	 * a second import of the same comic changes nothing. The list then shows them as imported.
	 */
	@Test
	public void importMakesOnePlusPerChosenComic() throws Exception {
		String name = unique("t13imp");
		int a = VComicData.comic(superdao, name + "a", 0, 1);
		int b = VComicData.comic(superdao, name + "b", 0, 1);
		int m = VComicData.comic(superdao, name + "m", 1, 1);
		// The ids param is given two values. The form holds only those two comics, while the name
		// filter below matches all three.
		List<VComicComics> chosen = (List<VComicComics>) mockMvc.perform(get("/admin/vcomic_import.action")
				.param("ids", String.valueOf(a), String.valueOf(m))).andReturn().getModelAndView().getModel()
				.get("listvc");
		assertEquals(2, chosen.size());
		assertEquals(3, list(name, "false").size());

		// Each field is a parallel array aligned with ids. Comic a gets order 3, one free chapter,
		// an IAP id and a publish time. Comic m gets order 1, two free chapters and an empty time,
		// which is stored as null.
		mockMvc.perform(post("/admin/vcomic_import_do.action").param("ids", String.valueOf(a), String.valueOf(m))
				.param("index", "3", "1").param("free_chapter", "1", "2").param("iapid", "iap.a", "")
				.param("pubTime", "2026-12-01", "")).andExpect(redirectedUrl("vcomic.action"));
		VComicPlus plusA = superdao.get(VComicPlus.class, a);
		assertEquals(Integer.valueOf(3), plusA.getIndex());
		assertEquals(Integer.valueOf(1), plusA.getFreeChapter());
		assertEquals("iap.a", plusA.getIapid());
		assertEquals(Integer.valueOf(VComicPlus.PUBLISH_STATUS_DEFAULT), plusA.getPublish());
		assertEquals(Integer.valueOf(VComicPlus.PRICE_TYPE_DEFAULT), plusA.getPriceType());
		assertEquals(Integer.valueOf(VComicPlus.CHECK_STATUS_DEFAULT), plusA.getCheck());
		assertNotNull(plusA.getPubTime());
		VComicPlus plusM = superdao.get(VComicPlus.class, m);
		assertEquals(Integer.valueOf(2), plusM.getFreeChapter());
		assertNull(plusM.getPubTime());
		// Comic b was not chosen, so it has no plus.
		assertNull(superdao.get(VComicPlus.class, b));
		assertEquals(1, logs(a, "导入漫画完成"));

		// Importing a again with order 9 keeps order 3 and adds no second log, so a comic that
		// already has a plus is left as it is.
		mockMvc.perform(post("/admin/vcomic_import_do.action").param("ids", String.valueOf(a)).param("index", "9")
				.param("free_chapter", "0").param("iapid", "").param("pubTime", ""));
		assertEquals(Integer.valueOf(3), superdao.get(VComicPlus.class, a).getIndex());
		assertEquals(1, logs(a, "导入漫画完成"));

		List<VComicComics> imported = list(name, "true");
		assertEquals(2, imported.size());
		// highest order first, each with its plus
		assertEquals(Integer.valueOf(a), imported.get(0).getId());
		assertEquals(Integer.valueOf(3), imported.get(0).getPlus().getIndex());
		assertEquals(Integer.valueOf(m), imported.get(1).getId());
		// Only b remains in the not-imported list.
		List<VComicComics> notImported = list(name, "false");
		assertEquals(1, notImported.size());
		assertEquals(Integer.valueOf(b), notImported.get(0).getId());
	}

	/**
	 * The list's ajax actions set the publish and check states with the manager's name, and the
	 * order; an unchanged order writes no log.
	 */
	@Test
	public void publishCheckAndOrder() throws Exception {
		int id = VComicData.comic(superdao, unique("t13pub"), 0, 1);
		VComicData.imported(superdao, id);
		// Publish records the acting manager's name, asserted as admin. Check does the same
		// further down.
		ajax("/admin/vcomic_do_ajax.action", "publish", id);
		VComicPlus plus = superdao.get(VComicPlus.class, id);
		assertEquals(Integer.valueOf(VComicPlus.PUBLISH_STATUS_TRUE), plus.getPublish());
		assertEquals("admin", plus.getManagerPublish());
		ajax("/admin/vcomic_do_ajax.action", "unpublish", id);
		assertEquals(Integer.valueOf(VComicPlus.PUBLISH_STATUS_FALSE), superdao.get(VComicPlus.class, id).getPublish());
		ajax("/admin/vcomic_do_ajax.action", "check", id);
		plus = superdao.get(VComicPlus.class, id);
		assertEquals(Integer.valueOf(VComicPlus.CHECK_STATUS_TRUE), plus.getCheck());
		assertEquals("admin", plus.getManagerCheck());
		ajax("/admin/vcomic_do_ajax.action", "uncheck", id);
		assertEquals(Integer.valueOf(VComicPlus.CHECK_STATUS_FALSE), superdao.get(VComicPlus.class, id).getCheck());

		// The same order is posted twice. A log count of one shows that the second, unchanged
		// write logs nothing.
		for (int i = 0; i < 2; i++) {
			mockMvc.perform(post("/admin/vcomic_do_ajax.action").param("action", "indexedit")
					.param("id", String.valueOf(id)).param("index", "5"));
		}
		assertEquals(Integer.valueOf(5), superdao.get(VComicPlus.class, id).getIndex());
		assertEquals(1, logs(id, "修改排序状态: index=5"));
	}

	/**
	 * The edit form shows the plus and the comic; saving stores the plus and keeps a link for each
	 * ticked app only, then returns to a local referer or else to the list.
	 */
	@Test
	public void editSavesPlusAndAppLinks() throws Exception {
		int id = VComicData.comic(superdao, unique("t13edit"), 0, 1);
		VComicData.imported(superdao, id);
		// Two published apps give the edit form two links to tick.
		int[] apps = new int[2];
		for (int i = 0; i < 2; i++) {
			App app = new App();
			app.setName(unique("t13app"));
			app.setPublish(true);
			apps[i] = superdao.insert(app);
		}
		Object vcp = mockMvc.perform(get("/admin/vcomic_edit.action").param("id", String.valueOf(id))).andReturn()
				.getModelAndView().getModel().get("vcp");
		assertEquals(Integer.valueOf(id), ((VComicPlus) vcp).getComicId());

		// The referer is a local path, so the save redirects back to it.
		mockMvc.perform(post("/admin/vcomic_edit_do.action").param("comicId", String.valueOf(id)).param("index", "4")
				.param("publish", "1").param("check", "1").param("freeChapter", "2").param("priceType", "2")
				.param("shotNeed", "true").param("appIds", String.valueOf(apps[0]), String.valueOf(apps[1]))
				.param("referer", "vcomic.action?isImport=true")).andExpect(redirectedUrl("vcomic.action?isImport=true"));
		VComicPlus plus = superdao.get(VComicPlus.class, id);
		assertEquals(Integer.valueOf(4), plus.getIndex());
		assertEquals(Integer.valueOf(2), plus.getPriceType());
		assertTrue(plus.getShotNeed());
		LinkComicAppFilter example = new LinkComicAppFilter();
		example.setComicId(id);
		assertEquals(2, superdao.getList(example).size());

		// The second save ticks only the second app, so the first app's link is dropped. The
		// outside referer is not followed, and the redirect falls back to vcomic.action.
		mockMvc.perform(post("/admin/vcomic_edit_do.action").param("comicId", String.valueOf(id)).param("index", "4")
				.param("appIds", String.valueOf(apps[1])).param("referer", "http://elsewhere.example/x"))
				.andExpect(redirectedUrl("vcomic.action"));
		List<LinkComicAppFilter> links = superdao.getList(example);
		assertEquals(1, links.size());
		assertEquals(Integer.valueOf(apps[1]), links.get(0).getAppId());
		for (int appId : apps) {
			superdao.delete(App.class, appId);
		}
	}

	/**
	 * A comic fresh from the import has no check status; its edit form shows it as not checked.
	 */
	@Test
	public void importedShowsNotChecked() throws Exception {
		int id = VComicData.comic(superdao, unique("t23chk"), 0, 1);
		// The plus here comes from a real import rather than from VComicData.imported, so its
		// check status is whatever the import leaves.
		mockMvc.perform(post("/admin/vcomic_import_do.action").param("ids", String.valueOf(id)).param("index", "0")
				.param("free_chapter", "0").param("iapid", "").param("pubTime", ""));
		Object vcp = mockMvc.perform(get("/admin/vcomic_edit.action").param("id", String.valueOf(id))).andReturn()
				.getModelAndView().getModel().get("vcp");
		assertEquals(Integer.valueOf(VComicPlus.CHECK_STATUS_DEFAULT), ((VComicPlus) vcp).getCheck());
	}

	/**
	 * The chapter list shows the chapters of an imported comic with their plus and comic; its ajax
	 * actions set the shot, check and copyright states, and the list filters by them.
	 */
	@Test
	public void chapterListAndStates() throws Exception {
		int id = VComicData.comic(superdao, unique("t13cha"), 0, 2);
		VComicData.imported(superdao, id);
		List<VComicChapter> chapters = VComicData.chapters(superdao, id);
		int first = chapters.get(0).getId();
		int second = chapters.get(1).getId();
		List<VComicChapter> listed = (List<VComicChapter>) mockMvc.perform(get("/admin/vcomic_chapter.action")
				.param("comicId", String.valueOf(id))).andReturn().getModelAndView().getModel().get("listvc");
		assertEquals(2, listed.size());
		assertEquals(Integer.valueOf(id), listed.get(0).getComic().getId());
		assertEquals(Integer.valueOf(VComicChapterPlus.CHECK_STATUS_DEFAULT), listed.get(0).getPlus().getCheck());

		ajax("/admin/vcomic_chapter_do_ajax.action", "shot", first);
		ajax("/admin/vcomic_chapter_do_ajax.action", "check", first);
		ajax("/admin/vcomic_chapter_do_ajax.action", "recheck", second);
		ajax("/admin/vcomic_chapter_do_ajax.action", "uncopyright", second);
		VComicChapterPlus plus = superdao.get(VComicChapterPlus.class, first);
		assertEquals(Integer.valueOf(VComicChapterPlus.SHOT_STATUS_TRUE), plus.getShotStatus());
		assertEquals("admin", plus.getManagerShot());
		assertEquals(Integer.valueOf(VComicChapterPlus.CHECK_STATUS_TRUE), plus.getCheck());
		plus = superdao.get(VComicChapterPlus.class, second);
		assertEquals(Integer.valueOf(VComicChapterPlus.CHECK_STATUS_RECHECK), plus.getCheck());
		assertEquals(Integer.valueOf(VComicChapterPlus.COPY_STATUS_FALSE), plus.getCopyStatus());

		// Filtering on plus.check 3 keeps only the second chapter, the one rechecked above.
		listed = (List<VComicChapter>) mockMvc.perform(get("/admin/vcomic_chapter.action")
				.param("comicId", String.valueOf(id)).param("plus.check", "3")).andReturn().getModelAndView()
				.getModel().get("listvc");
		assertEquals(1, listed.size());
		assertEquals(Integer.valueOf(second), listed.get(0).getId());
	}

	/**
	 * The image import copies each page of the chosen comics from the image host (prirorio.pages)
	 * into the detail image folder.
	 */
	@Test
	public void imageImportCopiesPagesFromImageHost() throws Exception {
		String name = unique("t13img");
		int id = VComicData.comic(superdao, name, 0, 1);
		VComicData.imported(superdao, id);
		// One 40 by 60 JPEG is written per page under data/remote-images/pages, at the page's
		// picture path, for the stub to serve.
		byte[] jpeg = VComicData.jpeg(40, 60);
		File remote = new File("data/remote-images/pages/" + name);
		// Files.write does not create parent folders, so the comic's folder is made first.
		remote.mkdirs();
		for (VComicPages page : VComicData.pages(superdao, id)) {
			Files.write(new File("data/remote-images/pages/" + page.getPicture()).toPath(), jpeg);
		}
		// startStub runs the image host stub on port 8092 over data/remote-images. The finally
		// block checks the process for null before destroying it.
		Process stub = startStub("ImageHostStub", 8092, null, "data/remote-images");
		// local is the comic's folder under the detail image path. It is deleted in finally
		// together with the remote copy.
		File local = new File(realPath() + Config.getMessage("img.path.detail") + name);
		try {
			mockMvc.perform(post("/admin/vcomic_img_import.action").param("id", String.valueOf(id)))
					.andExpect(redirectedUrl("vcomic.action"));
			for (VComicPages page : VComicData.pages(superdao, id)) {
				File copy = new File(realPath() + Config.getMessage("img.path.detail") + page.getPicture());
				// Each copied page must match the served bytes exactly.
				assertArrayEquals(jpeg, Files.readAllBytes(copy.toPath()));
			}
		} finally {
			if (stub != null) {
				stub.destroy();
			}
			delete(remote);
			delete(local);
		}
	}

	/**
	 * The App Store cover is a 640x960 JPEG drawn from the local cover and pages; the thumbnail
	 * removal deletes the comic's cover and a page's image from disk.
	 */
	@Test
	public void appStoreCoverAndThumbRemoval() throws Exception {
		String name = unique("t13cov");
		int id = VComicData.comic(superdao, name, 0, 1);
		VComicData.imported(superdao, id);
		// A 300 by 400 cover under img.path.article and a 400 by 600 page image under
		// img.path.detail give the action real files to draw from.
		File cover = new File(realPath() + Config.getMessage("img.path.article") + name + "/cover.jpg");
		cover.getParentFile().mkdirs();
		Files.write(cover.toPath(), VComicData.jpeg(300, 400));
		VComicPages page = VComicData.pages(superdao, id).get(0);
		File picture = new File(realPath() + Config.getMessage("img.path.detail") + page.getPicture());
		picture.getParentFile().mkdirs();
		Files.write(picture.toPath(), VComicData.jpeg(400, 600));
		try {
			MockHttpServletResponse resp = mockMvc.perform(get("/admin/vcomic_appstore_cover.action")
					.param("id", String.valueOf(id))).andReturn().getResponse();
			assertEquals("image/jpeg", resp.getContentType());
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(resp.getContentAsByteArray()));
			// From these two sources the answer is 640 by 960, whatever their own sizes.
			assertEquals(640, image.getWidth());
			assertEquals(960, image.getHeight());

			// The removal gets the comic id and the page id. Afterwards both the cover and that
			// page's image must be gone.
			mockMvc.perform(get("/admin/vcomic_thumb_remove.action").param("comicId", String.valueOf(id))
					.param("pageId", String.valueOf(page.getId())).header("referer", "vcomic.action"))
					.andExpect(redirectedUrl("vcomic.action"));
			assertFalse(cover.exists());
			assertFalse(picture.exists());
		} finally {
			// Deleting the parent folders clears the test's files whether or not the removal
			// worked.
			delete(cover.getParentFile());
			delete(picture.getParentFile());
		}
	}


	/**
	 * Deletes depth first. listFiles returns null for a plain file, so the recursion stops there.
	 * Each folder is emptied before its own delete, since File.delete does not remove a folder
	 * that still has content. Failed deletes are ignored.
	 */
	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		f.delete();
	}
}
