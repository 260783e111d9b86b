/*
 * Tests the admin screens for 2D magazines, chapters, channels and links by sending requests
 * through mockMvc and checking the database through superdao, both set up in WebTestBase. Some
 * fixtures go through the screens themselves, such as channels and uploads, and others are
 * inserted directly with the DAO, such as magazines and chapters. Titles come from unique(), so
 * rows from other runs do not match the lookups by title. The helpers read a list out of a
 * screen's model, look for an id in it, and make a magazine or a channel.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.D2Channel;
import cn.prirorio.mobilecms.bean.D2Chapter;
import cn.prirorio.mobilecms.bean.D2Link;
import cn.prirorio.mobilecms.bean.D2Mag;
import cn.prirorio.mobilecms.util.Config;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class Admin2DActionTest extends WebTestBase {

	/**
	 * Runs the request and returns the model attribute key as a list. It is null when the model
	 * has no such attribute.
	 */
	private List<?> list(MockHttpServletRequestBuilder request, String key) throws Exception {
		return (List<?>) mockMvc.perform(request).andReturn().getModelAndView().getModel().get(key);
	}

	/**
	 * Elements that are neither a D2Mag nor a D2Chapter are cast to D2Link, so a list of any other
	 * type throws ClassCastException.
	 */
	private static boolean has(List<?> list, int id) {
		for (Object o : list) {
			Integer oid = o instanceof D2Mag ? ((D2Mag) o).getId() : o instanceof D2Chapter ? ((D2Chapter) o).getId()
					: ((D2Link) o).getId();
			if (oid.intValue() == id) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Inserted with isDel 0 so the row counts as a live magazine. The insert returns the new row's
	 * id.
	 */
	private int mag(String title) {
		D2Mag mag = new D2Mag();
		mag.setTitle(title);
		mag.setIsDel(0);
		mag.setViewCount(0);
		return superdao.insert(mag);
	}

	/**
	 * Adds the channel through the screen with an empty icon upload, then finds it by its title.
	 * get(0) is the right row only because the title is unique.
	 */
	private int channel(String title) throws Exception {
		mockMvc.perform(fileUpload("/admin/2d_channel_do.action")
				.file(new MockMultipartFile("icon_file", "", null, new byte[0])).param("action", "add")
				.param("title", title).param("type", "1").param("isLink", "1").param("linkUrl", "http://c.example/"))
				.andExpect(redirectedUrl("2d_channel.action"));
		D2Channel example = new D2Channel();
		example.setTitle(title);
		return superdao.getList(example).get(0).getId();
	}

	/**
	 * A magazine is added with its uploaded cover and listed; an edit keeps its view count; a
	 * delete marks it deleted and drops it from the list. Its chapters go the same way.
	 */
	@Test
	public void magazinesAndChapters() throws Exception {
		String title = unique("t13mag");
		MockHttpSession session = new MockHttpSession(wac.getServletContext());
		// The upload carries a cover and the return address r, and the screen is expected to
		// redirect to that address.
		mockMvc.perform(fileUpload("/admin/2d_mag_do.action")
				.file(new MockMultipartFile("cover_file", "c.jpg", "image/jpeg", VComicData.jpeg(20, 30)))
				.param("action", "add").param("title", title).param("releaseTime", "2026-12-01").param("year", "2026")
				.param("vol", "12").param("r", "2d_mag.action?p=1").session(session))
				.andExpect(redirectedUrl("2d_mag.action?p=1"));
		D2Mag example = new D2Mag();
		example.setTitle(title);
		D2Mag mag = superdao.getList(example).get(0);
		// The cover's file path is the webapp's real root, then the img.path.2d setting, then the
		// cover name stored on the magazine.
		File cover = new File(wac.getServletContext().getRealPath("/") + Config.getMessage("img.path.2d") + mag.getCover());
		assertTrue(cover.isFile());
		assertTrue(has(list(get("/admin/2d_mag.action"), "listmag"), mag.getId()));

		// The view count is set directly so the edit below can show that it keeps this value.
		mag.setViewCount(7);
		superdao.update(mag);
		// An empty cover upload with the old cover name must keep the cover. The test expects the
		// outside address in r to be ignored, with the redirect going to 2d_mag.action instead.
		mockMvc.perform(fileUpload("/admin/2d_mag_do.action").file(new MockMultipartFile("cover_file", "", null, new byte[0]))
				.param("action", "edit").param("id", String.valueOf(mag.getId())).param("title", title + "e")
				.param("cover", mag.getCover()).param("r", "http://elsewhere.example/"))
				.andExpect(redirectedUrl("2d_mag.action"));
		D2Mag edited = superdao.get(D2Mag.class, mag.getId());
		assertEquals(title + "e", edited.getTitle());
		assertEquals(Integer.valueOf(7), edited.getViewCount());
		assertEquals(mag.getCover(), edited.getCover());

		mockMvc.perform(fileUpload("/admin/2d_chapter_do.action").file(new MockMultipartFile("img_file", "", null, new byte[0]))
				.param("action", "add").param("magId", String.valueOf(mag.getId())).param("title", "t13 chapter"));
		List<?> chapters = list(get("/admin/2d_chapter.action").param("magId", String.valueOf(mag.getId())), "listchapter");
		assertEquals(1, chapters.size());
		int chapterId = ((D2Chapter) chapters.get(0)).getId();
		mockMvc.perform(get("/admin/2d_chapter_do_get.action").param("action", "delete").param("id", String.valueOf(chapterId)));
		// The delete only marks the chapter: its row stays, with isDel set to 1.
		assertEquals(Integer.valueOf(1), superdao.get(D2Chapter.class, chapterId).getIsDel());
		assertEquals(0, list(get("/admin/2d_chapter.action").param("magId", String.valueOf(mag.getId())), "listchapter").size());

		mockMvc.perform(get("/admin/2d_mag_do_get.action").param("action", "delete").param("id", String.valueOf(mag.getId())));
		assertEquals(Integer.valueOf(1), superdao.get(D2Mag.class, mag.getId()).getIsDel());
		assertFalse(has(list(get("/admin/2d_mag.action"), "listmag"), mag.getId()));
		// The cover file is removed only when every assertion above has passed.
		cover.delete();
	}

	/**
	 * A link joins a channel to a magazine (type 1) or to a chapter (type 2) and is listed with its
	 * channel; a link without a channel is not saved; the new-link form offers only channels not yet
	 * linked to the target; links are edited and deleted; channels are deleted.
	 */
	@Test
	public void linksJoinChannelsToMagazinesAndChapters() throws Exception {
		String title = unique("t13lnk");
		int magId = mag(title);
		D2Chapter chapter = new D2Chapter();
		chapter.setMagId(magId);
		chapter.setTitle(title);
		chapter.setIsDel(0);
		int chapterId = superdao.insert(chapter);
		int channelA = channel(title + "A");
		int channelB = channel(title + "B");
		String mag = String.valueOf(magId);

		mockMvc.perform(post("/admin/2d_link_do.action").param("action", "add").param("type", "1").param("magId", mag)
				.param("channelId", String.valueOf(channelA)).param("linkUrl", "http://a.example/m").param("r", "back"))
				.andExpect(redirectedUrl("back"));
		mockMvc.perform(post("/admin/2d_link_do.action").param("action", "add").param("type", "2").param("magId", mag)
				.param("chapterId", String.valueOf(chapterId)).param("channelId", String.valueOf(channelB))
				.param("linkUrl", "http://b.example/c"));
		// This add has no channelId, and the list below still holding a single type-1 link shows
		// that it was not saved.
		mockMvc.perform(post("/admin/2d_link_do.action").param("action", "add").param("type", "1").param("magId", mag)
				.param("linkUrl", "http://none.example/"));

		List<D2Link> magLinks = (List<D2Link>) list(get("/admin/2d_link.action").param("magId", mag).param("type", "1"), "listlink");
		assertEquals(1, magLinks.size());
		assertEquals(Integer.valueOf(channelA), magLinks.get(0).getChannel().getId());
		// A type-1 link belongs to the magazine alone and carries no chapter id.
		assertNull(magLinks.get(0).getChapterId());
		List<D2Link> chapterLinks = (List<D2Link>) list(get("/admin/2d_link.action").param("chapterId",
				String.valueOf(chapterId)).param("type", "2"), "listlink");
		assertEquals(1, chapterLinks.size());
		assertEquals(Integer.valueOf(channelB), chapterLinks.get(0).getChannel().getId());
		// A chapter link also records its chapter's magazine.
		assertEquals(Integer.valueOf(magId), chapterLinks.get(0).getMagId());

		// Channel A is already linked to this magazine, so it must not be offered. Channel B is
		// linked only to the chapter, so it must be.
		List<D2Channel> offered = (List<D2Channel>) list(get("/admin/2d_link_new.action").param("magId", mag)
				.param("type", "1"), "channels");
		boolean offersA = false, offersB = false;
		for (D2Channel c : offered) {
			offersA |= c.getId() == channelA;
			offersB |= c.getId() == channelB;
		}
		assertFalse(offersA);
		assertTrue(offersB);

		int linkId = magLinks.get(0).getId();
		mockMvc.perform(post("/admin/2d_link_do.action").param("action", "edit").param("id", String.valueOf(linkId))
				.param("type", "1").param("magId", mag).param("channelId", String.valueOf(channelB))
				.param("linkUrl", "http://b.example/m"));
		assertEquals(Integer.valueOf(channelB), superdao.get(D2Link.class, linkId).getChannelId());
		// both links of the magazine now lead to channel B, and each is listed with it
		List<D2Link> both = (List<D2Link>) list(get("/admin/2d_link.action").param("magId", mag), "listlink");
		assertEquals(2, both.size());
		for (D2Link link : both) {
			assertEquals(Integer.valueOf(channelB), link.getChannel().getId());
		}
		mockMvc.perform(get("/admin/2d_link_do_get.action").param("action", "delete").param("id", String.valueOf(linkId)));
		// Unlike magazines and chapters, a deleted link is gone from the table.
		assertNull(superdao.get(D2Link.class, linkId));

		// The chapter's link is removed directly through the DAO before the two channels are
		// deleted through the screen.
		superdao.delete(D2Link.class, chapterLinks.get(0).getId());
		for (int channelId : new int[] { channelA, channelB }) {
			mockMvc.perform(get("/admin/2d_channel_do_get.action").param("action", "delete")
					.param("id", String.valueOf(channelId)));
			assertNull(superdao.get(D2Channel.class, channelId));
		}
	}

	/**
	 * The image screen gives a QR code of the magazine's or the chapter's scan address.
	 */
	@Test
	public void qrCodeOfMagazineOrChapter() throws Exception {
		// Type 0 gives the magazine address with m, and type 1 gives the chapter address with c.
		// The ids 12 and 34 are only put into the code; no rows are made for them.
		assertEquals("http://2d.comics.example/scan.action?m=12", qr(get("/admin/2d_img.action").param("type", "0")
				.param("magId", "12")));
		assertEquals("http://2d.comics.example/scan.action?c=34", qr(get("/admin/2d_img.action").param("type", "1")
				.param("chapterId", "34")));
	}

	/**
	 * Reads the response body as an image and decodes it with the ZXing QR reader, which throws if
	 * it finds no code.
	 */
	private String qr(MockHttpServletRequestBuilder request) throws Exception {
		byte[] png = mockMvc.perform(request).andReturn().getResponse().getContentAsByteArray();
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(
				ImageIO.read(new ByteArrayInputStream(png)))));
		return new QRCodeReader().decode(bitmap).getText();
	}

	/**
	 * The link form's searches find imported comics by name, and chapters by comic or chapter name
	 * with their comic.
	 */
	@Test
	public void linkSearchesFindImportedComicsAndChapters() throws Exception {
		String name = unique("t13srch");
		int imported = VComicData.comic(superdao, name + "i", 0, 1);
		int other = VComicData.comic(superdao, name + "o", 0, 1);
		VComicData.imported(superdao, imported);
		String comics = mockMvc.perform(get("/admin/2d_link_search_mag.action").param("title", name)).andReturn()
				.getResponse().getContentAsString();
		// The trailing comma keeps an id such as 12 from matching inside 123.
		assertTrue(comics.contains("\"id\":" + imported + ","));
		assertFalse(comics.contains("\"id\":" + other + ","));
		// The query is the imported comic's name followed by " ch1", so the match depends on how
		// VComicData names chapters.
		String chapters = mockMvc.perform(get("/admin/2d_link_search_chapter.action").param("title", name + "i ch1"))
				.andReturn().getResponse().getContentAsString();
		int chapterId = VComicData.chapters(superdao, imported).get(0).getId();
		// The response is passed as the assertion message, so a failure shows the JSON that was
		// returned.
		assertTrue(chapters, chapters.contains("\"id\":" + chapterId + ",") && chapters.contains("\"name\":\"" + name + "i\""));
	}
}
