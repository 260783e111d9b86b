/*
 * Runs the iPhone client's action through MockMvc: each call is a GET carrying the test data's app
 * code and a method name m, and a sign-in server process runs for the whole class. call returns
 * the reply body, and error parses it as JSON and returns its "error" value, the code most
 * assertions check. The tests register and sign in, browse the test data, redeem a promo code, and
 * buy a fee. A receipt is then sent to a local HTTP server that the configured verify URL is
 * pointed at for the length of one call.
 */
package cn.prirorio.mobilecms.action;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import cn.prirorio.mobilecms.bean.Fee;
import cn.prirorio.mobilecms.bean.Order;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.json.ExceptionErrorListener;
import cn.prirorio.mobilecms.util.json.JSONValidatingReader;

import com.sun.net.httpserver.HttpServer;

import java.util.Date;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * /interface/mobile.action: the iPhone client's calls on data each test makes.
 */
public class InterfaceItotemActionTest extends LegacyApiTestBase {

	/**
	 * Sign-in server process shared by every test of the class; it stays null if starting it
	 * threw, which the check in stopStub covers.
	 */
	static Process stub;

	@BeforeClass
	public static void startStub() throws Exception {
		stub = LegacyApiData.startSignInStub();
	}

	@AfterClass
	public static void stopStub() {
		if (stub != null) {
			stub.destroy();
		}
	}

	/**
	 * Every request carries the data's app code and m; the extra strings go on to perform with the
	 * request, written by callers as name and value pairs.
	 */
	String call(String m, String... params) throws Exception {
		return perform(get("/interface/mobile.action").param("code", data.code).param("m", m), params)
				.getContentAsString();
	}

	Object error(String m, String... params) throws Exception {
		// The reply must parse as a JSON object; its integer "error" is compared against long
		// literals such as 200L.
		return ((Map<?, ?>) new JSONValidatingReader(new ExceptionErrorListener()).read(call(m, params))).get("error");
	}

	@Test
	public void signUpAndSignIn() throws Exception {
		String name = unique("i");
		publicApi("comic.cats.get");
		assertEquals(200L, error("register", "username", name, "password", "secret1", "email", name + "@example.com"));
		// A wrong password gives 406, and the right one 200.
		assertEquals(406L, error("login", "username", name, "password", "wrong99"));
		assertEquals(200L, error("login", "username", name, "password", "secret1"));
		assertEquals(200L, error("findpassword", "username", name, "email", name + "@example.com"));
		assertEquals(200L, error("editprofile", "password", "secret2", "email", name + "@example.com"));
		// the public API's user actions hand the session's password to the sign-in server
		assertEquals("{\"result\":true}", publicApi("comic.recommend.add", "comic_id", "1"));
	}

	@Test
	public void browsing() throws Exception {
		assertThat(call("get_current_issue"), containsString("mag " + data.suffix));
		// The chapter list, asked for page 1 of size 10, must hold the data's second chapter.
		assertThat(call("get_chapter", "id", "" + data.comicId, "page_no", "1", "page_size", "10"),
				containsString("comic chapter 2 " + data.suffix));
		assertThat(call("get_comic", "catalog_id", "" + data.catalogId), containsString("comic two " + data.suffix));
		assertThat(call("get_coolimages"), containsString("cool " + data.suffix));
		assertThat(call("get_news"), containsString("news " + data.suffix));
		assertThat(call("get_loading"), containsString("loading ad " + data.suffix));
		assertThat(call("search", "id", "" + data.magId), containsString("mag " + data.suffix));
	}

	@Test
	public void promoCodePurchaseAndRefusedReceipt() throws Exception {
		User user = LegacyApiData.signIn(wac.getBean("dataSource", DataSource.class), superdao, session);

		assertEquals(200L, error("promocharge", "username", user.getUsername(), "promocode", data.promo1));
		// Redeeming the same promo code a second time is refused with 822.
		assertEquals(822L, error("promocharge", "username", user.getUsername(), "promocode", data.promo1));

		Fee fee = new Fee();
		fee.setTitle("fee " + data.suffix);
		fee.setType(1);
		fee.setArticleId(data.magId);
		fee.setPrice(4f);
		fee.setPublish(true);
		fee.setPubBegin(new Date());
		int feeId = superdao.insert(fee);
		// A purchase in a username other than the signed-in one gives 809.
		assertEquals(809L, error("purchase", "username", "someone else", "productid", "" + feeId));
		Map<?, ?> bought = (Map<?, ?>) new JSONValidatingReader(new ExceptionErrorListener()).read(call("purchase",
				"username", user.getUsername(), "productid", "" + feeId));
		assertEquals(200L, bought.get("error"));
		// 6.0 is the balance the test expects left after paying for the fee priced 4.
		assertEquals(6.0, bought.get("balance"));
		Order order = new Order();
		order.setFeeId(feeId);
		// The purchase leaves an order for the new fee, and its first order must be marked paid.
		assertEquals(Integer.valueOf(Order.STATUS_HAS_PAY), superdao.getList(order).get(0).getStatus());
		// Buying the same fee again gives 808.
		assertEquals(808L, error("purchase", "username", user.getUsername(), "productid", "" + feeId));

		HttpServer apple = InterfaceAndroidActionTest.answering("{\"status\":21003}");
		String url = Config.getMessage("apple.verify.url");
		try {
			// Config's properties are changed in place, so the verify URL points at the local
			// server only inside try; finally restores it and stops the server even when the
			// assertion fails, keeping later tests on the configured URL.
			Config.getProps().setProperty("apple.verify.url", "http://127.0.0.1:" + apple.getAddress().getPort() + "/");
			// With the local server's fixed answer, validate reports 861.
			assertEquals(861L, error("validate", "receipt", "dGVzdA=="));
		} finally {
			Config.getProps().setProperty("apple.verify.url", url);
			apple.stop(0);
		}
	}
}
