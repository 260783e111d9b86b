/*
 * Drives the voucher admin screens through MockMvc: batch add, edit and delete through
 * vouchers_do, and single codes through voucherscode_do. Each result is checked either through the
 * model the code list screen returns or by reading rows back with superdao. The batch helper
 * builds the form every batch call posts, find looks up a batch by title, and codes runs the code
 * list filtered by one parameter.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Vouchers;
import cn.prirorio.mobilecms.bean.VouchersCode;

import java.util.List;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

/**
 * Voucher batches (vouchers_*) and their codes (voucherscode_*).
 */
public class AdminVouchersActionTest extends WebTestBase {

	/**
	 * Every batch form has type 1, fixed begin and end dates and publish true; only action, title,
	 * count and price change. Edit adds an id to the builder this returns.
	 */
	private MockHttpServletRequestBuilder batch(String action, String title, String count, String price) {
		return post("/admin/vouchers_do.action").param("action", action).param("title", title).param("type", "1")
				.param("count", count).param("price", price).param("beginTime", "2020-01-01")
				.param("endTime", "2030-01-01").param("publish", "true");
	}

	/**
	 * Matches by example on the title alone. It returns null when no row matches and the first row
	 * when several do.
	 */
	private Vouchers find(String title) {
		Vouchers example = new Vouchers();
		example.setTitle(title);
		List<Vouchers> list = superdao.getList(example);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Runs the code list filtered by a single parameter, such as vouchersId or code, and returns
	 * its "listvoucherscode" model attribute.
	 */
	private List<VouchersCode> codes(String param, String value) throws Exception {
		return (List<VouchersCode>) mockMvc.perform(get("/admin/voucherscode.action").param(param, value))
				.andReturn().getModelAndView().getModel().get("listvoucherscode");
	}

	/**
	 * An added batch lists its generated codes on the code screen, is edited, and deleted by id alone.
	 */
	@Test
	public void batchAndItsCodes() throws Exception {
		String title = unique("t12v");
		mockMvc.perform(batch("add", title, "3", "5")).andExpect(redirectedUrl("vouchers.action"));
		Vouchers vouchers = find(title);
		List<VouchersCode> codes = codes("vouchersId", vouchers.getId().toString());
		// The test allows anywhere from one to three codes for a count of 3, not exactly three.
		assertTrue(codes.size() > 0 && codes.size() <= 3);
		assertTrue(codes.get(0).getPublish());

		mockMvc.perform(batch("edit", title, "3", "8").param("id", vouchers.getId().toString()));
		// A delta of 0 makes this an exact float comparison: the edit raised the price from 5 to
		// 8.
		assertEquals(8F, find(title).getPrice(), 0F);

		mockMvc.perform(post("/admin/vouchers_do.action").param("action", "delete").param("id",
				vouchers.getId().toString())).andExpect(redirectedUrl("vouchers.action"));
		assertNull(find(title));
		// Removes the batch's codes by vouchersId through superdao so no rows from this test
		// remain.
		superdao.deleteAll(VouchersCode.class, "vouchersId", new Integer[] { vouchers.getId() });
	}

	/**
	 * Add and edit need a non-zero count and a price (delete, above, needs neither).
	 */
	@Test
	public void batchRefusesZeroCountOrMissingPrice() throws Exception {
		String title = unique("t12v");
		// Each case gives the count, the price and the message expected from the exception's
		// cause.
		String[][] cases = { { "0", "5", "not find count=0" }, { "3", "", "not find price=0" } };
		for (String[] c : cases) {
			try {
				mockMvc.perform(batch("add", title, c[0], c[1]));
				fail(c[2]);
			} catch (NestedServletException e) {
				assertEquals(c[2], e.getCause().getMessage());
			}
		}
		// Neither refused add left a batch with this title.
		assertNull(find(title));
	}

	/**
	 * A code added by hand is found by its code, marked used by an edit, and deleted; the edit
	 * screen without an id shows the error page.
	 */
	@Test
	public void codeAddEditDelete() throws Exception {
		String code = unique("t12c");
		mockMvc.perform(post("/admin/voucherscode_do.action").param("action", "add").param("code", code)
				.param("vouchersId", "-1").param("publish", "true")).andExpect(redirectedUrl("voucherscode.action"));
		VouchersCode saved = codes("code", code).get(0);
		assertTrue(saved.getPublish());

		String id = saved.getId().toString();
		mockMvc.perform(post("/admin/voucherscode_do.action").param("action", "edit").param("id", id)
				.param("code", code).param("vouchersId", "-1").param("userId", "7").param("usedTime", "2026-01-02")
				.param("publish", "false"));
		saved = superdao.get(VouchersCode.class, saved.getId());
		assertFalse(saved.getPublish());
		assertEquals(Integer.valueOf(7), saved.getUserId());

		mockMvc.perform(post("/admin/voucherscode_do.action").param("action", "delete").param("id", id));
		assertEquals(0, codes("code", code).size());
		// No id is passed here.
		mockMvc.perform(get("/admin/voucherscode_edit.action")).andExpect(view().name("admin/error"));
	}
}
