/*
 * Drives the chapter admin screens through MockMvc and checks the stored rows through superdao
 * after each request. Each test first inserts its own article with article(), so the chapters it
 * creates hang off that fresh article id. chapters() reads those chapters back by article id, and
 * save() posts the chapter form and asserts the redirect it expects. The tests cover adding,
 * searching by title, editing, refusing a title already used in the same article, ajax reorder and
 * unpublish, deleting, the fee redirect for non-free chapters, and copying a chapter with its
 * details into another article.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;

import java.util.List;

import org.junit.Test;
import org.springframework.web.util.NestedServletException;

public class AdminChapterActionTest extends WebTestBase {

	/**
	 * Inserts an article under menu 1 and returns the id that superdao.insert gives back; tests
	 * pass that id as articleId so their chapters do not mix with other rows.
	 */
	private int article() {
		Article article = new Article();
		article.setTitle(unique("t9mag"));
		article.setMenuId(1);
		return superdao.insert(article);
	}

	/**
	 * Query by example: only articleId is set on the Chapter, so the list holds the chapters of
	 * that one article.
	 */
	private List<Chapter> chapters(int articleId) {
		Chapter example = new Chapter();
		example.setArticleId(articleId);
		return superdao.getList(example);
	}

	/**
	 * Posts the chapter form with menuId 1 and publish true, then asserts the redirect target. The
	 * missing-title case passes null because perform throws before the expectation is ever
	 * checked.
	 */
	private void save(String action, String id, int articleId, String title, String isfree, String expected)
			throws Exception {
		mockMvc.perform(post("/admin/chapter_do.action").param("action", action).param("id", id)
				.param("articleId", Integer.toString(articleId)).param("menuId", "1").param("title", title)
				.param("publish", "true").param("isfree", isfree)).andExpect(redirectedUrl(expected));
	}

	/**
	 * Add, the list searched by a Chinese title, edit, the ajax order and publish, delete.
	 */
	@Test
	public void addSearchEditAjaxDelete() throws Exception {
		int articleId = article();
		// Redirect target after add, edit and delete: the chapter list for menu 1 and this
		// article.
		String list = "chapter.action?menuId=1&articleId=" + articleId;
		save("add", "", articleId, "第一章", "true", list);
		save("add", "", articleId, "第二章", "true", list);
		// The title parameter filters the list, so of the two chapters just added only 第二章 comes
		// back in the listchapter model attribute.
		List<Chapter> listchapter = (List<Chapter>) mockMvc.perform(get("/admin/chapter.action")
				.param("menuId", "1").param("articleId", Integer.toString(articleId)).param("title", "第二章"))
				.andReturn().getModelAndView().getModel().get("listchapter");
		assertEquals(1, listchapter.size());
		Chapter chapter = listchapter.get(0);
		assertEquals("第二章", chapter.getTitle());

		String id = chapter.getId().toString();
		save("edit", id, articleId, "第二章改", "true", list);
		assertEquals("第二章改", superdao.get(Chapter.class, chapter.getId()).getTitle());
		// the title of another chapter of the magazine is not taken
		save("edit", id, articleId, "第一章", "true", list);
		// The save still redirects normally, yet the stored title stays 第二章改, so the clash is
		// dropped quietly rather than reported as an error.
		assertEquals("第二章改", superdao.get(Chapter.class, chapter.getId()).getTitle());

		// The ajax endpoint answers a JSON status body; the index 5 set here is read back after
		// the unpublish below.
		mockMvc.perform(post("/admin/chapter_do_ajax.action").param("action", "indexedit").param("id", id)
				.param("index", "5")).andExpect(content().string("{\"status\":200,\"success\":true}"));
		// The unpublish is a GET and its response is not checked; only the stored publish flag is
		// asserted.
		mockMvc.perform(get("/admin/chapter_do_ajax.action").param("action", "unpublish").param("id", id));
		assertEquals(Integer.valueOf(5), superdao.get(Chapter.class, chapter.getId()).getIndex());
		assertFalse(superdao.get(Chapter.class, chapter.getId()).getPublish());
		// Without a title filter the list holds both chapters, and the test expects the chapter
		// given index 5 to come first.
		listchapter = (List<Chapter>) mockMvc.perform(get("/admin/chapter.action")
				.param("articleId", Integer.toString(articleId))).andReturn().getModelAndView().getModel()
				.get("listchapter");
		assertEquals(chapter.getId(), listchapter.get(0).getId());

		// Delete goes through a separate GET endpoint and redirects to the same list; afterwards
		// superdao.get returns null for the id.
		mockMvc.perform(get("/admin/chapter_do_get.action").param("action", "delete").param("id", id)
				.param("menuId", "1").param("articleId", Integer.toString(articleId)))
				.andExpect(redirectedUrl(list));
		assertNull(superdao.get(Chapter.class, chapter.getId()));
	}

	/**
	 * A non-free chapter goes on to the fee form for it; a used title in the same magazine is not
	 * saved; a missing title is refused.
	 */
	@Test
	public void nonFreeGoesToFeeUsedTitleNotSavedMissingTitleRefused() throws Exception {
		int articleId = article();
		// With isfree false the add redirects to the fee form with type 2 and the new chapter's
		// id. chapters() runs after perform, because the receiver is evaluated before the
		// andExpect argument, so the new chapter is already stored.
		mockMvc.perform(post("/admin/chapter_do.action").param("action", "add")
				.param("articleId", Integer.toString(articleId)).param("menuId", "1").param("title", "收费")
				.param("publish", "true").param("isfree", "false"))
				.andExpect(redirectedUrl("fee_new.action?type=2&articleId=" + articleId + "&chapterId="
						+ chapters(articleId).get(0).getId()));
		// A second add with the same title in the same article redirects to the list as usual but
		// stores nothing, so the count stays 1.
		save("add", "", articleId, "收费", "true", "chapter.action?menuId=1&articleId=" + articleId);
		assertEquals(1, chapters(articleId).size());
		// An empty title makes the controller throw. MockMvc wraps the exception in
		// NestedServletException, so the message of its cause is what gets checked.
		try {
			save("add", "", articleId, "", "true", null);
			fail("no title accepted");
		} catch (NestedServletException e) {
			assertEquals("not find title", e.getCause().getMessage());
		}
	}

	/**
	 * The import screen finds the source magazine by title and lists its chapters; the import copies
	 * the chosen chapter with its details into the target magazine.
	 */
	@Test
	public void importCopiesChapterWithDetails() throws Exception {
		// Two separate articles: the chapter and detail are inserted straight into the source, and
		// the target starts empty.
		int source = article(), target = article();
		Article src = superdao.get(Article.class, source);
		Chapter chapter = new Chapter();
		chapter.setArticleId(source);
		chapter.setTitle("来源章");
		int chapterId = superdao.insert(chapter);
		Detail detail = new Detail();
		detail.setArticleId(source);
		detail.setChapterId(chapterId);
		detail.setTitle("来源页");
		superdao.insert(detail);

		// First step of the import screen: the title parameter searches articles, and the source
		// is expected first in listart.
		List<Article> listart = (List<Article>) mockMvc.perform(get("/admin/chapter_import.action")
				.param("articleId", Integer.toString(target)).param("title", src.getTitle())).andReturn()
				.getModelAndView().getModel().get("listart");
		assertEquals(source, listart.get(0).getId().intValue());
		// Second step: artId picks the source article, and listcha holds its chapters.
		List<Chapter> listcha = (List<Chapter>) mockMvc.perform(get("/admin/chapter_import.action")
				.param("articleId", Integer.toString(target)).param("artId", Integer.toString(source)))
				.andReturn().getModelAndView().getModel().get("listcha");
		assertEquals(chapterId, listcha.get(0).getId().intValue());

		// The import posts the chosen chapter ids; its response is not checked, only the copied
		// rows.
		mockMvc.perform(post("/admin/chapter_import_do.action").param("menuId", "1")
				.param("articleId", Integer.toString(target)).param("chapterIds", Integer.toString(chapterId)));
		Chapter copy = chapters(target).get(0);
		assertEquals("来源章", copy.getTitle());
		// The copy's details are found by the new chapter id; the one copied detail keeps its
		// title but carries the target article id.
		Detail example = new Detail();
		example.setChapterId(copy.getId());
		List<Detail> copies = superdao.getList(example);
		assertEquals(1, copies.size());
		assertEquals("来源页", copies.get(0).getTitle());
		assertEquals(target, copies.get(0).getArticleId().intValue());
	}
}
