/*
 * Tests the comic package admin screens: requesting packages per platform, paging the list, and
 * deleting a package together with its file. Before each test a comic with 4 chapters and 40 pages
 * is inserted. After each test every package of that comic and the comic itself are removed, so
 * comicId only holds within one test. request() posts the add action with one platform parameter
 * per value, and list() returns the model for a given page of the comic's package list.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.ComicPackage;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.util.Config;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AdminComicPackageActionTest extends WebTestBase {

	/**
	 * Id of the comic inserted in comic() and removed in removeComic().
	 */
	private int comicId;

	@Before
	public void comic() {
		VComicComics comic = new VComicComics();
		comic.setName(unique("t12 漫画"));
		comic.setChapterCount(4);
		comic.setPageCount(40);
		comicId = superdao.insert(comic);
	}

	@After
	public void removeComic() {
		// Packages are deleted first, by comicId, so no package row is left pointing at the
		// deleted comic.
		superdao.deleteAll(ComicPackage.class, "comicId", new Integer[] { comicId });
		superdao.delete(VComicComics.class, comicId);
	}

	/**
	 * Each string becomes a repeated platform parameter; the add redirects back to this comic's
	 * package list.
	 */
	private void request(String... platforms) throws Exception {
		mockMvc.perform(post("/admin/comic_package_do.action").param("action", "add")
				.param("comicId", String.valueOf(comicId)).param("platform", platforms))
				.andExpect(redirectedUrl("comic_package.action?comicId=" + comicId));
	}

	private Map<String, Object> list(String p) throws Exception {
		return mockMvc.perform(get("/admin/comic_package.action").param("comicId", String.valueOf(comicId)).param("p", p))
				.andReturn().getModelAndView().getModel();
	}

	/**
	 * A request makes one waiting package per chosen platform with the comic's counts; a platform
	 * already waiting is not requested twice.
	 */
	@Test
	public void requestForChosenPlatforms() throws Exception {
		VComicComics comic = (VComicComics) mockMvc.perform(get("/admin/comic_package_new.action")
				.param("id", String.valueOf(comicId))).andReturn().getModelAndView().getModel().get("comic");
		assertEquals(comicId, comic.getId().intValue());
		// The two requests share platform 18, so the list ends with 3 packages, not 4: the second
		// 18 is not requested again.
		request("1", "18");
		request("18", "19");
		List<ComicPackage> list = (List<ComicPackage>) list("1").get("listpkg");
		assertEquals(3, list.size());
		int platforms = 0;
		for (ComicPackage pkg : list) {
			platforms += pkg.getPlatformId();
			assertEquals(ComicPackage.STATUS_REQUEST, pkg.getStatus().intValue());
			assertEquals(Integer.valueOf(40), pkg.getPageCount());
			assertEquals(comic.getName(), pkg.getComic().getName());
		}
		// Summing the platform ids checks which platforms got packages: 1, 18 and 19 give 38,
		// while a second 18 in place of 19 would give 37.
		assertEquals(1 + 18 + 19, platforms);
	}

	/**
	 * The list shows twenty packages a page.
	 */
	@Test
	public void listPagesByTwenty() throws Exception {
		// Platforms 0 through 20 make 21 packages, one more than a page holds.
		String[] platforms = new String[21];
		for (int i = 0; i < platforms.length; i++) {
			platforms[i] = String.valueOf(i);
		}
		request(platforms);
		// Page 1 is full at 20 and page 2 holds the remaining 1.
		assertEquals(20, ((List) list("1").get("listpkg")).size());
		assertEquals(1, ((List) list("2").get("listpkg")).size());
	}

	/**
	 * Deleting a package removes its record and its uploaded file under pkg.path.
	 */
	@Test
	public void deleteRemovesRecordAndFile() throws Exception {
		request("18");
		ComicPackage pkg = ((List<ComicPackage>) list("1").get("listpkg")).get(0);
		// The file name is set by hand so the test knows where the delete should look: the web
		// root's real path, then pkg.path, then this name.
		pkg.setFileName("18/" + comicId + "/t12.zip");
		superdao.update(pkg);
		File file = new File(wac.getServletContext().getRealPath("/") + Config.getMessage("pkg.path") + pkg.getFileName());
		// Creates the folders and an empty file; createNewFile returns false if the file already
		// exists, which would fail the test.
		file.getParentFile().mkdirs();
		assertTrue(file.createNewFile());
		mockMvc.perform(get("/admin/comic_package_do.action").param("action", "delete").param("id", pkg.getId().toString()))
				.andExpect(redirectedUrl("comic_package.action?comicId=" + comicId));
		assertFalse(file.exists());
		assertNull(superdao.get(ComicPackage.class, pkg.getId()));
		// Only the innermost folder is removed here; File.delete returns false and leaves a folder
		// in place when it is not empty.
		file.getParentFile().delete();
	}
}
