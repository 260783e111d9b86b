/*
 * Exercises the back-office payment screens: the filtered list and the edit screen, the recharge
 * form's field checks, and the per-app JSON lists of several screens. Each test inserts its rows
 * through the data access object, drives the controllers with MockMvc and deletes what it
 * inserted. A refused form comes out as a NestedServletException whose cause holds the
 * controller's message.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Account;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.PayMent;
import cn.prirorio.mobilecms.bean.User;

import java.util.List;

import org.junit.Test;
import org.springframework.web.util.NestedServletException;

public class AdminPayMentActionTest extends WebTestBase {

	/**
	 * A payment is found by its code, type and status, and shown on its own screen.
	 */
	@Test
	public void listByFiltersAndShow() throws Exception {
		// The list filter below passes type "0", which has to match PAYMENT_ALIPAY for this row to
		// be found.
		PayMent payment = new PayMent();
		payment.setCode(unique("t12p"));
		payment.setType(PayMent.PAYMENT_ALIPAY);
		// The status text is used as it stands, both here and in the filter.
		payment.setStatus("createed");
		payment.setPrice(5F);
		payment.setSuccess(false);
		int id = superdao.insert(payment);
		List<PayMent> list = (List<PayMent>) mockMvc.perform(get("/admin/payment.action")
				.param("code", payment.getCode()).param("type", "0").param("status", "createed")).andReturn()
				.getModelAndView().getModel().get("listpayment");
		assertEquals(1, list.size());
		PayMent shown = (PayMent) mockMvc.perform(get("/admin/payment_edit.action").param("id", String.valueOf(id)))
				.andReturn().getModelAndView().getModel().get("payment");
		assertEquals(payment.getCode(), shown.getCode());
		superdao.delete(PayMent.class, id);
	}

	/**
	 * The back-office recharge form needs a user id and a price, and by itself makes no payment
	 * and credits no balance.
	 */
	@Test
	public void rechangeChecksFieldsAndPaysNothing() throws Exception {
		// Users are inserted until one gets an id with no Account row, because the account below
		// is stored under that same id and must start fresh.
		int userId;
		do {
			User user = new User();
			user.setUsername(unique("t12u"));
			userId = superdao.insert(user);
		} while (superdao.get(Account.class, userId) != null);
		Account account = new Account();
		account.setUserId(userId);
		account.setAmount(0F);
		account.setPublish(true);
		superdao.insert(account);
		String code = unique("t12p");
		// Each row gives the user id, the price and the expected message; one field is blank in
		// each.
		String[][] cases = { { "", "10", "not find userid" }, { String.valueOf(userId), "", "not find price" } };
		for (String[] c : cases) {
			try {
				mockMvc.perform(post("/admin/payment_do.action").param("action", "rechange").param("userId", c[0])
						.param("price", c[1]).param("code", code));
				fail(c[2]);
			} catch (NestedServletException e) {
				assertEquals(c[2], e.getCause().getMessage());
			}
		}
		// With both fields present the recharge is accepted and redirects to the list.
		mockMvc.perform(post("/admin/payment_do.action").param("action", "rechange")
				.param("userId", String.valueOf(userId)).param("price", "10").param("code", code))
				.andExpect(redirectedUrl("payment.action"));
		PayMent example = new PayMent();
		example.setCode(code);
		// No payment carries the code and the balance is still 0, so the form alone records
		// nothing.
		assertEquals(0, superdao.getCount(example).intValue());
		assertEquals(0F, superdao.get(Account.class, userId).getAmount(), 0F);
		superdao.delete(Account.class, userId);
		superdao.delete(User.class, userId);
	}

	/**
	 * The per-app lists of the voucher, code, payment, order and payment-log screens give a
	 * developer's apps as JSON, with the developer's title.
	 */
	@Test
	public void appListsGiveTheDevelopersApps() throws Exception {
		// A developer with one app is inserted so the JSON lists have something to return.
		Developer developer = new Developer();
		developer.setTitle(unique("t12 dev"));
		developer.setPublish(true);
		int developerId = superdao.insert(developer);
		App app = new App();
		app.setName(unique("t12 app"));
		app.setAppCode("t12");
		app.setDeveloperId(developerId);
		app.setPublish(true);
		int appId = superdao.insert(app);
		// Each screen's _applist action takes the developer id and returns a JSON array of that
		// developer's apps, each with the developer's title.
		for (String screen : new String[] { "vouchers", "voucherscode", "payment", "order", "paymentlog" }) {
			String json = mockMvc.perform(get("/admin/" + screen + "_applist.action")
					.param("developerId", String.valueOf(developerId))).andReturn().getResponse().getContentAsString();
			assertTrue(screen + ": " + json, json.startsWith("[{") && json.contains("\"name\":\"" + app.getName() + "\"")
					&& json.contains("\"developerTitle\":\"" + developer.getTitle() + "\""));
		}
		// The app is deleted before its developer.
		superdao.delete(App.class, appId);
		superdao.delete(Developer.class, developerId);
	}
}
