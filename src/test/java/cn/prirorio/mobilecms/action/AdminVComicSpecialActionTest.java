/*
 * Tests the admin special screens: comic search and membership, publishing, and the image and link
 * form. Each special is inserted directly with superdao. The edit screens and the publish action
 * fill in its VComicSpecialPlus row, which is read by the special's id. Redirecting actions are
 * sent a referer header of back, and redirectedUrl("back") confirms they return there. Uploaded
 * images are written under the webapp's img.path.special folder and removed at the end of the
 * test.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicSpecial;
import cn.prirorio.mobilecms.bean.VComicSpecialPlus;
import cn.prirorio.mobilecms.util.Config;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

public class AdminVComicSpecialActionTest extends WebTestBase {

	/**
	 * Inserts a special with kind 1, status 1 and the current time as publish time. It returns the
	 * new id, which the actions take as id or specialId.
	 */
	private int special(String name) {
		VComicSpecial special = new VComicSpecial();
		special.setName(name);
		special.setKind(1);
		special.setStatus(1);
		special.setPublishtime(new Date());
		return superdao.insert(special);
	}

	/**
	 * Opens the edit screen and returns its listcomic model attribute, the comics currently in the
	 * special.
	 */
	private List<VComicComics> comicsOf(int specialId) throws Exception {
		return (List<VComicComics>) mockMvc.perform(get("/admin/vcomic_special_edit.action")
				.param("id", String.valueOf(specialId))).andReturn().getModelAndView().getModel().get("listcomic");
	}

	/**
	 * Opening a special gives it a plus (unpublished); the comic search finds imported comics only;
	 * the chosen comics are added to the special and one is removed again; publishing sets the
	 * plus, which the special list shows.
	 */
	@Test
	public void specialComicsSearchedAddedRemovedAndPublished() throws Exception {
		String name = unique("t13spc");
		int specialId = special(name);
		int a = VComicData.comic(superdao, name + "a", 0, 1);
		int b = VComicData.comic(superdao, name + "b", 0, 1);
		int notImported = VComicData.comic(superdao, name + "n", 0, 1);
		VComicData.imported(superdao, a);
		VComicData.imported(superdao, b);
		// This call opens the edit screen, which is what creates the unpublished plus read on the
		// next line.
		assertEquals(0, comicsOf(specialId).size());
		assertFalse(superdao.get(VComicSpecialPlus.class, specialId).getPublish());

		// All three comics share the unique name as a prefix, so only their import state separates
		// a and b from notImported.
		String json = mockMvc.perform(get("/admin/vcomic_special_searchcomic_ajax.action").param("name", name))
				.andReturn().getResponse().getContentAsString();
		// The trailing comma keeps an id such as 12 from matching 123.
		assertTrue(json.contains("\"id\":" + a + ",") && json.contains("\"id\":" + b + ","));
		assertFalse(json.contains("\"id\":" + notImported + ","));

		// comicIds carries both ids as one multi-valued parameter.
		mockMvc.perform(post("/admin/vcomic_special_edit_do.action").param("action", "edit")
				.param("specialId", String.valueOf(specialId)).param("comicIds", String.valueOf(a), String.valueOf(b))
				.header("referer", "back")).andExpect(redirectedUrl("back"));
		assertEquals(2, comicsOf(specialId).size());
		// Removal takes a single comicId, which leaves only b.
		mockMvc.perform(get("/admin/vcomic_special_edit_do.action").param("action", "delete")
				.param("specialId", String.valueOf(specialId)).param("comicId", String.valueOf(a))
				.header("referer", "back"));
		List<VComicComics> left = comicsOf(specialId);
		assertEquals(1, left.size());
		assertEquals(Integer.valueOf(b), left.get(0).getId());

		mockMvc.perform(post("/admin/vcomic_special_do_ajax.action").param("action", "publish")
				.param("id", String.valueOf(specialId)));
		// The list is filtered by the special's unique name, so exactly one row is expected, with
		// its plus attached.
		List<VComicSpecial> listed = (List<VComicSpecial>) mockMvc.perform(get("/admin/vcomic_special.action")
				.param("name", name)).andReturn().getModelAndView().getModel().get("listvcs");
		assertEquals(1, listed.size());
		assertTrue(listed.get(0).getPlus().getPublish());
	}

	/**
	 * Publishing a special whose edit screen was never opened gives it a published plus.
	 */
	@Test
	public void publishUnopenedSpecial() throws Exception {
		// No edit screen is opened here, so no plus exists before the publish and the publish
		// action itself must create it.
		int specialId = special(unique("t23spc"));
		mockMvc.perform(post("/admin/vcomic_special_do_ajax.action").param("action", "publish")
				.param("id", String.valueOf(specialId)));
		assertTrue(superdao.get(VComicSpecialPlus.class, specialId).getPublish());
	}

	/**
	 * The two uploaded images are stored with the paths of the files written, the link and intro
	 * with them; a save without files keeps the images the form carries.
	 */
	@Test
	public void imagesAndLinkStored() throws Exception {
		int specialId = special(unique("t13spi"));
		// Opens the image screen before the upload, as the form would be reached.
		mockMvc.perform(get("/admin/vcomic_special_edit_img.action").param("id", String.valueOf(specialId)));
		// The session carries the web application's context, so the upload is written to its
		// folder.
		MockHttpSession session = new MockHttpSession(wac.getServletContext());
		// Two images of different sizes, 20x10 and 10x20, must end up as two different files.
		mockMvc.perform(fileUpload("/admin/vcomic_special_edit_img_do.action")
				.file(new MockMultipartFile("img1_file", "1.jpg", "image/jpeg", VComicData.jpeg(20, 10)))
				.file(new MockMultipartFile("img2_file", "2.jpg", "image/jpeg", VComicData.jpeg(10, 20)))
				.param("specialId", String.valueOf(specialId)).param("linkName", "more").param("linkUrl", "http://x.example/")
				.param("intro", "intro").header("referer", "back").session(session)).andExpect(redirectedUrl("back"));
		VComicSpecialPlus plus = superdao.get(VComicSpecialPlus.class, specialId);
		String folder = wac.getServletContext().getRealPath("/") + Config.getMessage("img.path.special");
		File img = new File(folder + plus.getImg());
		File img2 = new File(folder + plus.getImg2());
		assertTrue(img.isFile());
		assertTrue(img2.isFile());
		assertFalse(img.equals(img2));
		assertEquals("more", plus.getLinkName());
		assertEquals("http://x.example/", plus.getLinkUrl());

		// Empty, unnamed file parts count as no upload. The current paths are sent back as img and
		// img2, as the form carries them, and only the link name changes.
		mockMvc.perform(fileUpload("/admin/vcomic_special_edit_img_do.action")
				.file(new MockMultipartFile("img1_file", "", null, new byte[0]))
				.file(new MockMultipartFile("img2_file", "", null, new byte[0]))
				.param("specialId", String.valueOf(specialId)).param("img", plus.getImg()).param("img2", plus.getImg2())
				.param("linkName", "less").header("referer", "back").session(session));
		VComicSpecialPlus kept = superdao.get(VComicSpecialPlus.class, specialId);
		assertEquals(plus.getImg(), kept.getImg());
		assertEquals(plus.getImg2(), kept.getImg2());
		assertEquals("less", kept.getLinkName());
		// Removes the written image files so repeated runs do not pile them up.
		img.delete();
		img2.delete();
	}
}
