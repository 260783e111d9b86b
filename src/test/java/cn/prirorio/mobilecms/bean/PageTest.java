/*
 * Checks the paging arithmetic of Page: the page count from the total, the first row of the
 * current page, how setting the total clamps the current page, and reading page and link from a
 * request.
 */
package cn.prirorio.mobilecms.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class PageTest {

	private Page page(int pagenow, int pagelength) {
		Page page = new Page();
		page.setPagenow(pagenow);
		page.setPagelength(pagelength);
		return page;
	}

	@Test
	public void totalGivesPageCountRoundedUp() {
		Page page = page(1, 10);
		page.setRsall(0);
		assertEquals(0, page.getPageall());
		page.setRsall(10);
		assertEquals(1, page.getPageall());
		page.setRsall(11);
		// 11 rows of 10 round up to 2 pages.
		assertEquals(2, page.getPageall());
	}

	@Test
	public void firstRowIsPagesBeforeTimesLength() {
		Page page = page(3, 10);
		page.setRsall(100);
		// (3 - 1) * 10 = 20 rows come before page 3.
		assertEquals(20, page.getRsfirst());
		assertEquals(10, page.getLimit());
	}

	@Test
	public void pageAfterTheLastIsTheLastPage() {
		Page page = page(5, 10);
		page.setRsall(25);
		// 25 rows make 3 pages, so page 5 is pulled back to 3, whose first row is 20.
		assertEquals(3, page.getPagenow());
		assertEquals(20, page.getRsfirst());
	}

	@Test
	public void pageBelowOneIsPageOne() {
		Page page = page(0, 10);
		page.setRsall(25);
		assertEquals(1, page.getPagenow());
		assertEquals(0, page.getRsfirst());
	}

	@Test
	public void withoutRowsThePageAskedForIsKept() {
		Page page = page(3, 10);
		page.setRsall(0);
		// With no rows there are no pages to clamp against, so page 3 and its first row 20 stay.
		assertEquals(3, page.getPagenow());
		assertEquals(20, page.getRsfirst());
	}

	@Test
	public void lengthBelowOneGivesNoPages() {
		Page page = page(1, 0);
		page.setRsall(5);
		assertEquals(0, page.getPageall());
	}

	@Test
	public void requestGivesPageAndLinkWithoutP() {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/mobilecms/admin/tag.action");
		request.addParameter("p", "2");
		request.addParameter("name", "a b");
		Page page = new Page(request);
		assertEquals(2, page.getPagenow());
		// The link keeps the other parameters, URL-encoded with the space as "+", and ends in "p="
		// so a page number can be appended.
		assertEquals("/mobilecms/admin/tag.action?name=a+b&p=", page.getUrl());
	}
}
