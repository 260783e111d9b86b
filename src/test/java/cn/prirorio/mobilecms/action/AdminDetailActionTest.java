/*
 * Tests the detail admin screens, where a detail is one page of a chapter and carries an image.
 * Multipart requests come from upload() and test images from jpeg(), both in
 * AdminArticleActionTest. chapter() inserts a chapter, details() reads its details back, and
 * file() maps a stored thumb path to a file under the web root's img.path.detail folder. The tests
 * cover image upload into details, the title filter, edit with image replacement, ordering, ajax
 * publish and bulk delete, app links, the menu id check, the fee screen, the editor upload, and a
 * detail's extra thumbs.
 */
package cn.prirorio.mobilecms.action;

import static cn.prirorio.mobilecms.action.AdminArticleActionTest.jpeg;
import static cn.prirorio.mobilecms.action.AdminArticleActionTest.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.DetailThumb;
import cn.prirorio.mobilecms.bean.Fee;
import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.util.NestedServletException;

public class AdminDetailActionTest extends WebTestBase {

	/**
	 * Inserts a bare chapter and returns its id, giving each test its own chapterId.
	 */
	private int chapter() {
		Chapter chapter = new Chapter();
		chapter.setTitle(unique("t9ch"));
		return superdao.insert(chapter);
	}

	/**
	 * Query by example on chapterId only.
	 */
	private List<Detail> details(int chapterId) {
		Detail example = new Detail();
		example.setChapterId(chapterId);
		return superdao.getList(example);
	}

	/**
	 * Joins the web root's real path, the img.path.detail setting and the thumb path into the file
	 * name on disk.
	 */
	private String file(String thumb) {
		return wac.getServletContext().getRealPath("/") + Config.getMessage("img.path.detail") + thumb;
	}

	/**
	 * Each uploaded image becomes a detail titled with its file name and carrying its size; the
	 * list shows them; edit with a new image replaces it; the order screen numbers the posted ids
	 * from 1; the ajax actions publish, unpublish and delete in bulk.
	 */
	@Test
	public void addListEditOrderAjaxDelete() throws Exception {
		int chapterId = chapter();
		// The add, the edit and the GET indexedit all redirect here.
		String back = "detail.action?menuId=1&chapterId=" + chapterId;
		// Two files under the same field name become two details from one post. No title is
		// posted, so each title comes from its file name.
		mockMvc.perform(upload(wac, "/admin/detail_do.action", jpeg("filethumb", "a.jpg", 60, 40),
				jpeg("filethumb", "b.jpg", 30, 50)).param("action", "add").param("menuId", "1")
				.param("chapterId", Integer.toString(chapterId))).andExpect(redirectedUrl(back));
		List<Detail> list = details(chapterId);
		assertEquals(2, list.size());
		// The list order is not relied on: a is picked by title and b is the other one.
		Detail a = "a.jpg".equals(list.get(0).getTitle()) ? list.get(0) : list.get(1);
		Detail b = a == list.get(0) ? list.get(1) : list.get(0);
		assertEquals("b.jpg", b.getTitle());
		// Width and height come from the uploaded image, which jpeg made 60 by 40.
		assertEquals(Integer.valueOf(60), a.getImgWidth());
		assertEquals(Integer.valueOf(40), a.getImgHeight());
		// Stored thumb paths start with the date folder FormatText gives for today.
		assertTrue(a.getThumb().startsWith(FormatText.getPathFromDate(new Date())));
		assertTrue(new File(file(a.getThumb())).isFile());
		assertTrue(a.getPublish());
		List<Detail> listdetail = (List<Detail>) mockMvc.perform(get("/admin/detail.action")
				.param("chapterId", Integer.toString(chapterId)).param("title", "b.jpg")).andReturn()
				.getModelAndView().getModel().get("listdetail");
		assertEquals(1, listdetail.size());
		assertEquals(b.getId(), listdetail.get(0).getId());

		// Editing with a 20 by 25 image replaces the thumb: the width follows the new image, and
		// the stored path differs from the old one.
		mockMvc.perform(upload(wac, "/admin/detail_do.action", jpeg("filethumb", "c.jpg", 20, 25))
				.param("action", "edit").param("id", a.getId().toString()).param("menuId", "1")
				.param("chapterId", Integer.toString(chapterId)).param("title", "页一").param("publish", "true")
				.param("isfree", "true")).andExpect(redirectedUrl(back));
		Detail edited = superdao.get(Detail.class, a.getId());
		assertEquals("页一", edited.getTitle());
		assertEquals(Integer.valueOf(20), edited.getImgWidth());
		assertFalse(edited.getThumb().equals(a.getThumb()));

		// The order screen numbers the ids in the order posted, so b, posted first, gets 1 and a
		// gets 2.
		mockMvc.perform(post("/admin/detail_index_do.action").param("detailIds", b.getId().toString())
				.param("detailIds", a.getId().toString()));
		assertEquals(Integer.valueOf(1), superdao.get(Detail.class, b.getId()).getIndex());
		assertEquals(Integer.valueOf(2), superdao.get(Detail.class, a.getId()).getIndex());

		// The GET indexedit sets one index directly, 7 here, and redirects back to the list.
		mockMvc.perform(get("/admin/detail_do_get.action").param("action", "indexedit")
				.param("id", b.getId().toString()).param("index", "7").param("menuId", "1")
				.param("chapterId", Integer.toString(chapterId))).andExpect(redirectedUrl(back));
		assertEquals(Integer.valueOf(7), superdao.get(Detail.class, b.getId()).getIndex());

		mockMvc.perform(post("/admin/detail_do_ajax.action").param("action", "unpublish")
				.param("id", b.getId().toString()));
		assertFalse(superdao.get(Detail.class, b.getId()).getPublish());
		mockMvc.perform(post("/admin/detail_do_ajax.action").param("action", "publish")
				.param("id", b.getId().toString()));
		assertTrue(superdao.get(Detail.class, b.getId()).getPublish());
		// Bulk delete takes repeated ids; afterwards the chapter has no details.
		mockMvc.perform(post("/admin/detail_do_ajax.action").param("action", "delete")
				.param("ids", a.getId().toString()).param("ids", b.getId().toString()));
		assertEquals(0, details(chapterId).size());
	}

	/**
	 * Saving a page again keeps one app link per ticked app only; deleting the page counts its
	 * chapter's pages without it.
	 */
	@Test
	public void editRewritesAppLinksDeleteRecounts() throws Exception {
		// The detail is inserted directly so the edits below start from a known chapter and menu.
		Detail detail = new Detail();
		detail.setTitle(unique("t23page"));
		detail.setMenuId(1);
		detail.setChapterId(chapter());
		detail.setPublish(true);
		String id = Integer.toString(superdao.insert(detail));
		// Two edits, first with apps 1 and 2, then with app 2 only. The links from the first save
		// must not survive, leaving a single link for app 2.
		for (String[] appIds : new String[][] { { "1", "2" }, { "2" } }) {
			// An empty file part is posted so the request is multipart but carries no image
			// content.
			mockMvc.perform(upload(wac, "/admin/detail_do.action", new MockMultipartFile("filethumb", new byte[0]))
					.param("action", "edit").param("id", id).param("menuId", "1").param("isfree", "true")
					.param("chapterId", detail.getChapterId().toString()).param("appIds", appIds));
		}
		LinkTag link = new LinkTag();
		link.setDetailId(Integer.valueOf(id));
		List<LinkTag> links = superdao.getList(link);
		assertEquals(1, links.size());
		assertEquals(Integer.valueOf(2), links.get(0).getAppId());

		// After the delete, the chapter's page count reads 0, counted without the deleted page.
		mockMvc.perform(get("/admin/detail_do_get.action").param("action", "delete").param("id", id).param("menuId", "1"));
		assertEquals(Integer.valueOf(0), superdao.get(Chapter.class, detail.getChapterId()).getCountPage());
	}

	/**
	 * Details need a menu id.
	 */
	@Test
	public void refusesMissingMenuId() throws Exception {
		// Without menuId the controller throws; the test checks the message of the cause inside
		// the NestedServletException.
		try {
			mockMvc.perform(upload(wac, "/admin/detail_do.action", jpeg("filethumb", "a.jpg", 10, 10))
					.param("action", "add").param("title", unique("t9")));
			fail("no menu id accepted");
		} catch (NestedServletException e) {
			assertEquals("not find menuid", e.getCause().getMessage());
		}
	}

	/**
	 * The fee screen shows the detail's fee once one is saved; the editor upload stores an image
	 * and answers SUCCESS with its address, and refuses other files.
	 */
	@Test
	public void feeScreenAndEditorUpload() throws Exception {
		Detail detail = new Detail();
		detail.setTitle(unique("t9page"));
		int id = superdao.insert(detail);
		// Before any fee exists, the model has no fee key at all.
		Map<String, Object> model = mockMvc.perform(get("/admin/detail_fee.action").param("id",
				Integer.toString(id))).andReturn().getModelAndView().getModel();
		assertFalse(model.containsKey("fee"));
		// The fee form is posted with type 3 and this detail id; the r parameter sets where it
		// redirects.
		mockMvc.perform(post("/admin/fee_do.action").param("action", "add").param("type", "3")
				.param("detailId", Integer.toString(id)).param("title", "t9fee").param("price", "1.5")
				.param("r", "detail_edit.action?id=" + id)).andExpect(redirectedUrl("detail_edit.action?id=" + id));
		model = mockMvc.perform(get("/admin/detail_fee.action").param("id", Integer.toString(id))).andReturn()
				.getModelAndView().getModel();
		// The price posted as the text 1.5 reads back as the float 1.5F.
		assertEquals(Float.valueOf(1.5F), ((Fee) model.get("fee")).getPrice());

		String title = unique("t9pic");
		// The editor upload uses the picdata and pictitle fields and answers text that ends with
		// the title and state SUCCESS.
		String reply = mockMvc.perform(upload(wac, "/admin/detail_up.action", jpeg("picdata", "p.jpg", 10, 10))
				.param("pictitle", title)).andReturn().getResponse().getContentAsString();
		assertTrue(reply, reply.endsWith("'title':'" + title + "','state':'SUCCESS'}"));
		// The stored DetailThumb is found by the picture title, and the reply must contain its
		// thumb value.
		DetailThumb example = new DetailThumb();
		example.setTitle(title);
		DetailThumb thumb = (DetailThumb) superdao.getList(example).get(0);
		assertTrue(reply, reply.contains(thumb.getThumb()));
		// The thumb value is stored without the date folder, so the date path is added to locate
		// the file.
		assertTrue(new File(file(FormatText.getPathFromDate(new Date()) + thumb.getThumb())).isFile());

		// A text file is refused: the reply does not contain SUCCESS.
		reply = mockMvc.perform(upload(wac, "/admin/detail_up.action",
				new MockMultipartFile("picdata", "x.txt", "text/plain", "x".getBytes())).param("pictitle", "x"))
				.andReturn().getResponse().getContentAsString();
		assertFalse(reply, reply.contains("SUCCESS"));
	}

	/**
	 * Extra images of a detail: the upload saves one published thumb per file under the detail,
	 * listed on its edit screen; index and publish by ajax; delete one and the rest in bulk.
	 */
	@Test
	public void thumbsAddListAjaxDelete() throws Exception {
		Detail detail = new Detail();
		detail.setTitle(unique("t9page"));
		detail.setMenuId(1);
		detail.setChapterId(chapter());
		int id = superdao.insert(detail);
		// Every thumb action that redirects goes back to the detail's edit screen, with menuId,
		// chapterId and id.
		String back = "detail_edit.action?menuId=1&chapterId=" + detail.getChapterId() + "&id=" + id;
		// The field name is filethumbs and the action addthumb; each file becomes one thumb row.
		mockMvc.perform(upload(wac, "/admin/detailthumb_do.action", jpeg("filethumbs", "a.jpg", 10, 10),
				jpeg("filethumbs", "b.jpg", 10, 10)).param("action", "addthumb").param("detailId",
				Integer.toString(id))).andExpect(redirectedUrl(back));
		List<DetailThumb> listthumb = (List<DetailThumb>) mockMvc.perform(get("/admin/detail_edit.action")
				.param("id", Integer.toString(id))).andReturn().getModelAndView().getModel().get("listthumb");
		assertEquals(2, listthumb.size());
		DetailThumb thumb = listthumb.get(0);
		assertTrue(thumb.getPublish());
		assertTrue(new File(file(FormatText.getPathFromDate(new Date()) + thumb.getThumb())).isFile());

		String thumbId = thumb.getId().toString();
		// The ajax indexedit and unpublish answers are not checked; both changes are read back
		// together from the stored row.
		mockMvc.perform(post("/admin/detailthumb_do_ajax.action").param("action", "indexedit")
				.param("id", thumbId).param("index", "3"));
		mockMvc.perform(post("/admin/detailthumb_do_ajax.action").param("action", "unpublish")
				.param("id", thumbId));
		DetailThumb stored = superdao.get(DetailThumb.class, thumb.getId());
		assertEquals(Integer.valueOf(3), stored.getIndex());
		assertFalse(stored.getPublish());

		// The GET form of indexedit sets the index to 5 and redirects back.
		mockMvc.perform(get("/admin/detailthumb_do_get.action").param("action", "indexedit").param("id", thumbId)
				.param("index", "5")).andExpect(redirectedUrl(back));
		assertEquals(Integer.valueOf(5), superdao.get(DetailThumb.class, thumb.getId()).getIndex());
		// a post without files saves nothing and still returns to the page
		mockMvc.perform(upload(wac, "/admin/detailthumb_do.action", new MockMultipartFile("filethumbs", "",
				"application/octet-stream", new byte[0])).param("action", "addthumb")
				.param("detailId", Integer.toString(id))).andExpect(redirectedUrl(back));
		// A single delete goes by GET; the remaining thumb is then removed by the ajax bulk delete
		// with ids.
		mockMvc.perform(get("/admin/detailthumb_do_get.action").param("action", "delete").param("id", thumbId))
				.andExpect(redirectedUrl(back));
		assertNull(superdao.get(DetailThumb.class, thumb.getId()));
		mockMvc.perform(post("/admin/detailthumb_do_ajax.action").param("action", "delete")
				.param("ids", listthumb.get(1).getId().toString()));
		assertNull(superdao.get(DetailThumb.class, listthumb.get(1).getId()));
	}
}
