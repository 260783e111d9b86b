/*
 * Drives the back-office order screens: add, edit and delete go through order_do.action, and the
 * list screen is read back filtered by order code and status. Codes are unique per run so the
 * filters only match this test's rows. Refused saves come out as a NestedServletException carrying
 * the controller's message.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Order;

import java.util.List;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

public class AdminOrderActionTest extends WebTestBase {

	/**
	 * Builds an order request with a fixed user id of -12 and price 3.5; only action, code, type,
	 * fee id and status vary.
	 */
	private MockHttpServletRequestBuilder order(String action, String code, String type, String feeId, String status) {
		return post("/admin/order_do.action").param("action", action).param("code", code).param("userId", "-12")
				.param("type", type).param("feeId", feeId).param("price", "3.5").param("status", status);
	}

	/**
	 * The list's model entry listorder holds the orders matching both the code and the status.
	 */
	private List<Order> list(String code, String status) throws Exception {
		return (List<Order>) mockMvc.perform(get("/admin/order.action").param("code", code).param("status", status))
				.andReturn().getModelAndView().getModel().get("listorder");
	}

	/**
	 * An unpaid order is added, marked paid by an edit (the status filter follows), and deleted.
	 */
	@Test
	public void addPayDelete() throws Exception {
		String code = unique("t12o");
		// Status "0" is the unpaid state in which the order is added.
		mockMvc.perform(order("add", code, "2", "7", "0")).andExpect(redirectedUrl("order.action"));
		Order order = list(code, "0").get(0);

		// Editing with status "1" moves the order from the "0" filter to the "1" filter.
		mockMvc.perform(order("edit", code, "2", "7", "1").param("id", order.getId().toString()));
		assertEquals(0, list(code, "0").size());
		assertEquals(1, list(code, "1").size());

		mockMvc.perform(post("/admin/order_do.action").param("action", "delete").param("id", order.getId().toString()))
				.andExpect(redirectedUrl("order.action"));
		assertEquals(0, list(code, "1").size());
	}

	/**
	 * Type and fee id are required; an order with a used code is not saved again.
	 */
	@Test
	public void refusesMissingTypeOrFeeAndUsedCode() throws Exception {
		String code = unique("t12o");
		// Each row holds the type, the fee id and the expected message; one required field is
		// blank in each.
		String[][] cases = { { "", "7", "not find type" }, { "2", "", "not find feeid" } };
		for (String[] c : cases) {
			try {
				mockMvc.perform(order("add", code, c[0], c[1], "0"));
				fail(c[2]);
			} catch (NestedServletException e) {
				assertEquals(c[2], e.getCause().getMessage());
			}
		}
		mockMvc.perform(order("add", code, "2", "7", "0"));
		// The second add reuses the code with type 3; the list below must still hold one order of
		// type 2.
		mockMvc.perform(order("add", code, "3", "8", "0"));
		List<Order> orders = list(code, "0");
		assertEquals(1, orders.size());
		assertEquals(Integer.valueOf(2), orders.get(0).getType());
		// The surviving order is removed directly, as no delete action ran on it.
		superdao.delete(Order.class, orders.get(0).getId());
	}
}
