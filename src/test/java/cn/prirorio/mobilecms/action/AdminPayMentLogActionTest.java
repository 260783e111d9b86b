/*
 * Drives the back-office payment-log screens: logs are added, edited and deleted through
 * paymentlog_do.action and read back from the list filtered by payment code. The code is unique
 * per run, so the list only shows this test's log.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.PayMentLog;

import java.util.List;

import org.junit.Test;

public class AdminPayMentLogActionTest extends WebTestBase {

	/**
	 * The list screen's model entry listpaymentlog holds the logs whose payment code matches.
	 */
	private List<PayMentLog> list(String paymentCode) throws Exception {
		return (List<PayMentLog>) mockMvc.perform(get("/admin/paymentlog.action").param("paymentCode", paymentCode))
				.andReturn().getModelAndView().getModel().get("listpaymentlog");
	}

	/**
	 * A log is added once per payment code, edited, and deleted.
	 */
	@Test
	public void addOncePerCodeEditDelete() throws Exception {
		String code = unique("t12l");
		// Both adds use the same code and both redirect, but only the first body is expected to be
		// stored.
		for (String body : new String[] { "{\"r\":\"成功\"}", "second" }) {
			mockMvc.perform(post("/admin/paymentlog_do.action").param("action", "add").param("paymentId", "-12")
					.param("paymentCode", code).param("body", body)).andExpect(redirectedUrl("paymentlog.action"));
		}
		List<PayMentLog> logs = list(code);
		assertEquals(1, logs.size());
		assertEquals("{\"r\":\"成功\"}", logs.get(0).getBody());

		String id = logs.get(0).getId().toString();
		// The edit changes the payment id from -12 to -13 as well as the body; both are checked on
		// the row read back.
		mockMvc.perform(post("/admin/paymentlog_do.action").param("action", "edit").param("id", id)
				.param("paymentId", "-13").param("paymentCode", code).param("body", "edited"));
		PayMentLog log = superdao.get(PayMentLog.class, logs.get(0).getId());
		assertEquals("edited", log.getBody());
		assertEquals(Integer.valueOf(-13), log.getPaymentId());

		// After the delete the code's list is empty.
		mockMvc.perform(post("/admin/paymentlog_do.action").param("action", "delete").param("id", id));
		assertEquals(0, list(code).size());
	}
}
