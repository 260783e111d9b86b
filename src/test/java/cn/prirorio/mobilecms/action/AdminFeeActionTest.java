/*
 * Checks the fee admin screens: attaching a fee to an article, the fee list, and the JSON pickers
 * for articles, chapters and details. Rows are made directly through superdao; the actions are
 * then driven through MockMvc, and the model or response body is read back. The body helper
 * returns a GET response as text for the JSON endpoints. The first test deletes its fee through
 * the action, while the articles, chapters and details stay in the database.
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
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Fee;
import cn.prirorio.mobilecms.bean.Page;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AdminFeeActionTest extends WebTestBase {

	private String body(String url, String name, String value) throws Exception {
		return mockMvc.perform(get(url).param(name, value)).andReturn().getResponse().getContentAsString();
	}

	/**
	 * The article fee screen: no fee yet, then the fee saved from it (type 1) is shown,
	 * edited and deleted; the fee list filters by type, counts
	 * and pages by two.
	 */
	@Test
	public void articleFeeAddListEditDelete() throws Exception {
		Article article = new Article();
		article.setTitle(unique("t9mag"));
		article.setMenuId(1);
		// insert returns the generated id, which the requests then send as text.
		int articleId = superdao.insert(article);
		String id = Integer.toString(articleId);
		// Before any fee exists, the article's fee screen puts no fee attribute in the model.
		assertFalse(mockMvc.perform(get("/admin/article_fee.action").param("id", id)).andReturn()
				.getModelAndView().getModel().containsKey("fee"));

		// Type 1 marks an article fee; r carries the page to return to, and the redirect must go
		// there instead of to the fee list.
		mockMvc.perform(post("/admin/fee_do.action").param("action", "add").param("type", "1")
				.param("articleId", id).param("title", "t9fee").param("price", "2.5")
				.param("pubBegin", "2026-01-01").param("r", "article.action?menuId=1"))
				.andExpect(redirectedUrl("article.action?menuId=1"));
		Fee fee = (Fee) mockMvc.perform(get("/admin/article_fee.action").param("id", id)).andReturn()
				.getModelAndView().getModel().get("fee");
		assertEquals(Float.valueOf(2.5F), fee.getPrice());
		// publish is not posted on add, yet the saved fee must come back published.
		assertTrue(fee.getPublish());

		Map<String, Object> model = mockMvc.perform(get("/admin/fee.action").param("type", "1")).andReturn()
				.getModelAndView().getModel();
		Page page = (Page) model.get("page");
		// The fee list pages by two rows; countarticle must equal the total across all pages.
		assertEquals(2, page.getPagelength());
		assertEquals(model.get("countarticle"), page.getRsall());
		// Every listed fee must be type 1, because the list was requested filtered by type.
		for (Fee listed : (List<Fee>) model.get("listfee")) {
			assertEquals(Integer.valueOf(1), listed.getType());
		}

		String feeId = fee.getId().toString();
		// The edit screen loads the fee together with its article, whose id must be the article
		// the fee was saved for.
		assertEquals(id, ((Fee) mockMvc.perform(get("/admin/fee_edit.action").param("id", feeId)).andReturn()
				.getModelAndView().getModel().get("fee")).getArticle().getId().toString());
		// Without r, edit redirects to page 1 of the fee list, and publish=false unpublishes the
		// fee.
		mockMvc.perform(post("/admin/fee_do.action").param("action", "edit").param("id", feeId).param("type", "1")
				.param("articleId", id).param("title", "t9fee").param("price", "3").param("publish", "false"))
				.andExpect(redirectedUrl("fee.action?p=1"));
		assertEquals(Float.valueOf(3F), superdao.get(Fee.class, fee.getId()).getPrice());
		assertFalse(superdao.get(Fee.class, fee.getId()).getPublish());
		// Delete is sent as GET.
		mockMvc.perform(get("/admin/fee_do.action").param("action", "delete").param("id", feeId));
		assertNull(superdao.get(Fee.class, fee.getId()));
	}

	/**
	 * The lists the add-fee screen picks from: the articles of a menu, the chapters of an article,
	 * the details of a chapter, as JSON.
	 */
	@Test
	public void articleChapterAndDetailLists() throws Exception {
		Article article = new Article();
		article.setTitle(unique("t9mag"));
		// The chain article, chapter, detail gives each list endpoint one parent id to filter by.
		article.setMenuId(3);
		int articleId = superdao.insert(article);
		Chapter chapter = new Chapter();
		chapter.setArticleId(articleId);
		chapter.setTitle(unique("t9ch"));
		int chapterId = superdao.insert(chapter);
		Detail detail = new Detail();
		detail.setChapterId(chapterId);
		detail.setTitle(unique("t9page"));
		int detailId = superdao.insert(detail);

		String articles = body("/admin/fee_articlelist.action", "title", article.getTitle());
		// The article list is searched by title; the trailing comma in the match keeps an id of 12
		// from matching 123.
		assertTrue(articles, articles.startsWith("[{") && articles.contains("\"id\":" + articleId + ","));
		String chapters = body("/admin/fee_chapterlist.action", "articleId", Integer.toString(articleId));
		assertTrue(chapters, chapters.contains("\"id\":" + chapterId + ","));
		// The detail list holds only this one detail, with exactly id and title in that order.
		assertEquals("[{\"id\":" + detailId + ",\"title\":\"" + detail.getTitle() + "\"}]",
				body("/admin/fee_detaillist.action", "chapterId", Integer.toString(chapterId)));
	}
}
