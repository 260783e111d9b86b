/*
 * Integration tests that build fixture rows directly through SuperDao, call the chapter or article
 * delete service, and then check with SuperDao.get and getCount which rows are gone. Each test
 * also creates a sibling row that must survive, so a delete that matches too broadly fails. The
 * chapter and linkToChapter helpers create the fixture rows.
 */
package cn.prirorio.mobilecms.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Fee;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.View;
import cn.prirorio.mobilecms.dao.SuperDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Deleting a chapter or an article removes the rows that point at it (deleteTag is in TagAdminServiceTest).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("file:src/main/webapp/WEB-INF/applicationContext.xml")
public class CascadeDeleteTest {

	@Autowired
	SuperDao superdao;

	@Autowired
	ChapterAdminService chapterAdminService;

	@Autowired
	ArticleAdminService articleAdminService;

	/**
	 * Inserts a chapter under the given article id (null leaves the article unset) and returns the
	 * id from insert. The nanoTime suffix keeps titles distinct between calls.
	 */
	private int chapter(Integer articleId) {
		Chapter chapter = new Chapter();
		chapter.setArticleId(articleId);
		chapter.setTitle("ch" + System.nanoTime());
		return superdao.insert(chapter);
	}

	/**
	 * Inserts a LinkTag that points only at the chapter; its type and tag stay unset.
	 */
	private void linkToChapter(int chapterId) {
		LinkTag link = new LinkTag();
		link.setChapterId(chapterId);
		superdao.insert(link);
	}

	@Test
	public void deleteChapterRemovesItsFeesLinksDetailsViewsAndFrames() {
		// other is a second chapter whose link must still exist after id is deleted.
		int id = chapter(null), other = chapter(null);
		Fee fee = new Fee();
		fee.setChapterId(id);
		superdao.insert(fee);
		linkToChapter(id);
		linkToChapter(other);
		Detail detail = new Detail();
		detail.setChapterId(id);
		superdao.insert(detail);
		View view = new View();
		view.setChapterId(id);
		superdao.insert(view);
		Frame frame = new Frame();
		frame.setChapterId(id);
		superdao.insert(frame);

		// A return of 1 means success. The asserts below look up each dependent row by getId(), so
		// insert is relied on to fill in the bean's id.
		assertEquals(1, chapterAdminService.deleteChapter(id));
		assertNull(superdao.get(Chapter.class, id));
		assertNull(superdao.get(Fee.class, fee.getId()));
		assertNull(superdao.get(Detail.class, detail.getId()));
		assertNull(superdao.get(View.class, view.getId()));
		assertNull(superdao.get(Frame.class, frame.getId()));
		// getCount with only chapterId set counts that chapter's links: 0 remain for id, and 1
		// remains for other.
		LinkTag link = new LinkTag();
		link.setChapterId(id);
		assertEquals(0L, superdao.getCount(link).longValue());
		link.setChapterId(other);
		assertEquals(1L, superdao.getCount(link).longValue());
	}

	/**
	 * Type 1 and 7 links go with the article; its type 11 app links stay.
	 */
	@Test
	public void deleteArticleRemovesItsLinksFeesChaptersAndDetails() {
		Article article = new Article();
		article.setTitle("art" + System.nanoTime());
		int id = superdao.insert(article);
		// Creates one link per type on the article. After the delete exactly one must remain.
		for (int type : new int[] { 1, 7, 11 }) {
			LinkTag link = new LinkTag();
			link.setArticleId(id);
			link.setType(type);
			superdao.insert(link);
		}
		Fee fee = new Fee();
		fee.setArticleId(id);
		superdao.insert(fee);
		// The chapter belongs to the article, so its removal is checked as part of the article
		// delete.
		int chapterId = chapter(id);
		Detail detail = new Detail();
		detail.setArticleId(id);
		superdao.insert(detail);

		assertEquals(1, articleAdminService.deleteArticle(id));
		assertNull(superdao.get(Article.class, id));
		assertNull(superdao.get(Fee.class, fee.getId()));
		assertNull(superdao.get(Chapter.class, chapterId));
		assertNull(superdao.get(Detail.class, detail.getId()));
		LinkTag link = new LinkTag();
		link.setArticleId(id);
		// Counting by article id alone gives 1, and adding type 11 still gives 1, so the surviving
		// link is the type 11 one.
		assertEquals(1L, superdao.getCount(link).longValue());
		link.setType(11);
		assertEquals(1L, superdao.getCount(link).longValue());
	}
}
