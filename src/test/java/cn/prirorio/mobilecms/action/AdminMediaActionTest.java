/*
 * Checks the media admin screens for media groups and uploaded media files. Groups are posted
 * through mediagroup_do.action, and media through a multipart request built by save, which
 * attaches a session holding the web application's servlet context. findGroup and find look rows
 * up by title, so each title is built with unique. After an upload, the test opens the stored file
 * under the configured media folder and checks its length against the uploaded bytes. At the end
 * it removes the rows and files.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Media;
import cn.prirorio.mobilecms.bean.MediaGroup;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class AdminMediaActionTest extends WebTestBase {

	private MediaGroup findGroup(String title) {
		MediaGroup example = new MediaGroup();
		example.setTitle(title);
		List<MediaGroup> list = superdao.getList(example);
		return list.isEmpty() ? null : list.get(0);
	}

	private Media find(String title) {
		Media example = new Media();
		example.setTitle(title);
		List<Media> list = superdao.getList(example);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Every call posts type 2 and second 12; callers add id, fileName and mediaGroupId as each
	 * action needs.
	 */
	private MockHttpServletRequestBuilder save(String action, String title, MockMultipartFile file) {
		// The session brings the web application's folder: a multipart request of MockMvc has no
		// servlet context of its own.
		return fileUpload("/admin/media_do.action").file(file).session(new MockHttpSession(wac.getServletContext()))
				.param("action", action).param("title", title).param("type", "2").param("second", "12");
	}

	/**
	 * A group is added, renamed and deleted; a media file of the group is stored under the media
	 * folder's dated path with its original name, extension and size, listed with its group,
	 * kept by an edit without a file and replaced by an edit with one; the frames' JSON gives its
	 * title in pinyin.
	 */
	@Test
	public void groupAndMediaFile() throws Exception {
		String group = unique("t10组");
		mockMvc.perform(post("/admin/mediagroup_do.action").param("action", "add").param("title", group))
				.andExpect(redirectedUrl("mediagroup.action"));
		// Renaming keeps the id, so the group is found by its new title with the same id.
		String groupId = findGroup(group).getId().toString();
		mockMvc.perform(post("/admin/mediagroup_do.action").param("action", "edit").param("id", groupId)
				.param("title", group + "改"));
		assertEquals(groupId, findGroup(group + "改").getId().toString());

		String title = unique("t10爱情");
		// The part is named filename; its three bytes let the stored file's length and size be
		// checked.
		MockMultipartFile mp3 = new MockMultipartFile("filename", "歌.mp3", "audio/mpeg", new byte[] { 1, 2, 3 });
		mockMvc.perform(save("add", title, mp3).param("mediaGroupId", groupId))
				.andExpect(redirectedUrl("media.action"));
		Media media = find(title);
		String folder = wac.getServletContext().getRealPath("/") + Config.getMessage("media.path");
		// The stored name starts with a path derived from today's date, while the uploaded name is
		// kept separately in fileSrc.
		assertTrue(media.getFileName().startsWith(FormatText.getPathFromDate(new Date())));
		File file = new File(folder + media.getFileName());
		assertEquals(3, file.length());
		assertEquals("歌.mp3", media.getFileSrc());
		assertEquals("mp3", media.getExt());
		assertEquals(Long.valueOf(3), media.getSize());
		List<Media> list = (List<Media>) mockMvc.perform(get("/admin/media.action").param("mediaGroupId", groupId))
				.andReturn().getModelAndView().getModel().get("listmedia");
		assertEquals(group + "改", list.get(0).getMediaGroup().getTitle());

		String id = media.getId().toString();
		// An empty part with no name means no new file, so the posted fileName must remain the
		// stored one.
		mockMvc.perform(save("edit", title + "改", new MockMultipartFile("filename", "", null, new byte[0]))
				.param("id", id).param("fileName", media.getFileName()).param("mediaGroupId", groupId));
		assertEquals(media.getFileName(), find(title + "改").getFileName());
		String json = mockMvc.perform(get("/admin/frame_jsonget.action")).andReturn().getResponse()
				.getContentAsString();
		// The expected pinyin spells out the Chinese prefix and appends gai for the 改 suffix,
		// leaving the unique part of the title unchanged.
		assertTrue(json.contains("\"titlePinyin\":\"" + title.replace("t10爱情", "t10aiqing") + "gai\""));

		// No mediaGroupId is sent here; the replacing file is read from the name now stored and
		// must carry its own size and extension.
		mockMvc.perform(save("edit", title, new MockMultipartFile("filename", "s.wav", "audio/wav", new byte[] { 4 }))
				.param("id", id).param("fileName", media.getFileName()));
		Media replaced = find(title);
		File other = new File(folder + replaced.getFileName());
		assertEquals(1, other.length());
		assertEquals("wav", replaced.getExt());
		assertEquals(Long.valueOf(1), replaced.getSize());
		// a file the server would run as a page is not stored
		mockMvc.perform(save("edit", title, new MockMultipartFile("filename", "s.jsp", "text/plain", new byte[] { 5 }))
				.param("id", id).param("fileName", replaced.getFileName()));
		assertEquals(replaced.getFileName(), find(title).getFileName());

		// Group delete is sent as GET; the media row and both files are then removed directly.
		mockMvc.perform(get("/admin/mediagroup_do.action").param("action", "delete").param("id", groupId));
		assertNull(findGroup(group + "改"));
		superdao.delete(Media.class, media.getId());
		file.delete();
		other.delete();
	}
}
