/*
 * Drives /interface/android.action, the Android client's interface, against the data prepared by
 * LegacyApiTestBase and LegacyApiData. A sign-in stub process is started once for the class and
 * destroyed afterwards. Requests go through call, which adds the code and the method name, and
 * json parses the answer. Some tests start local HttpServer instances and point configuration URLs
 * at them, putting the old values back in finally blocks. followForward replays the forwards the
 * controller asks for.
 */
package cn.prirorio.mobilecms.action;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Favorite;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.PayMent;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.json.ExceptionErrorListener;
import cn.prirorio.mobilecms.util.json.JSONValidatingReader;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * /interface/android.action: the Android client's calls on data each test makes.
 */
public class InterfaceAndroidActionTest extends LegacyApiTestBase {

	/**
	 * Shared by every test in the class. stopStub checks for null in case startStub threw before
	 * the assignment.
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
	 * Adds the data's code and the method m, and hands the remaining name/value pairs to perform.
	 */
	MockHttpServletResponse call(String m, String... params) throws Exception {
		return perform(get("/interface/android.action").param("code", data.code).param("m", m), params);
	}

	/**
	 * JSON numbers come back as Long or Double, which is why the assertions compare with 200L or
	 * 0.0.
	 */
	@SuppressWarnings("unchecked")
	Map<String, Object> json(String m, String... params) throws Exception {
		return (Map<String, Object>) new JSONValidatingReader(new ExceptionErrorListener()).read(call(m, params)
				.getContentAsString());
	}

	/**
	 * Signs in through LegacyApiData with the context's dataSource, superdao and the shared
	 * session, and returns the signed-in user.
	 */
	User signIn() throws Exception {
		return LegacyApiData.signIn(wac.getBean("dataSource", DataSource.class), superdao, session);
	}

	@Test
	public void signUpSignInPasswordResetAndProfileEdit() throws Exception {
		String name = unique("a");
		String email = name + "@example.com";
		// Its answer is not checked.
		publicApi("comic.cats.get");
		// The same registration twice: 200 the first time, 301 the second.
		assertEquals(200L, json("register", "username", name, "password", "secret1", "email", email).get("error"));
		assertEquals(301L, json("register", "username", name, "password", "secret1", "email", email).get("error"));
		assertEquals(406L, json("login", "username", name, "password", "wrong99").get("error"));
		Map<String, Object> login = json("login", "username", name, "password", "secret1");
		assertEquals(200L, login.get("error"));
		assertNotNull(login.get("sessionid"));
		assertEquals(name, json("get_account").get("username"));
		// the sign-in server's user is the program's t_user row of that name
		assertEquals(0.0, json("get_balance", "username", name).get("amount"));
		// 200 when the email matches the account, 453 when it does not.
		assertEquals(200L, json("findpassword", "username", name, "email", email).get("error"));
		assertEquals(453L, json("findpassword", "username", name, "email", "other@example.com").get("error"));

		// the profile is that row, which the sign-in server checks the password against
		assertEquals(308L, json("editprofile", "password", "123", "email", "new@example.com").get("error"));
		assertEquals(200L, json("editprofile", "password", "newpass1", "email", "new@example.com").get("error"));
		// the public API's user actions hand the session's password to the sign-in server
		assertEquals("{\"result\":true}", publicApi("comic.recommend.add", "comic_id", "1"));
		// The new password from editprofile is now the one that works.
		assertEquals(200L, json("login", "username", name, "password", "newpass1").get("error"));
		User saved = new User();
		saved.setUsername(name);
		assertEquals("new@example.com", superdao.getList(saved).get(0).getEmail());
	}

	@Test
	public void browsing() throws Exception {
		// Each browsing call is checked only for a title carrying this run's data.suffix.
		assertThat(call("get_current_issue").getContentAsString(), containsString("mag " + data.suffix));
		assertThat(call("get_maglist").getContentAsString(), containsString("mag " + data.suffix));
		assertThat(call("get_vol").getContentAsString(), containsString("mag " + data.suffix));
		String chapters = call("get_chapter", "id", "" + data.magId).getContentAsString();
		assertThat(chapters, containsString("mag chapter " + data.suffix));
		assertThat(chapters, containsString("mag page " + data.suffix));
		String comics = call("get_comic", "catalog_id", "" + data.catalogId, "full", "1").getContentAsString();
		assertThat(comics, containsString("comic chapter 2 " + data.suffix));
		assertThat(comics, containsString("comic two " + data.suffix));
		assertThat(call("get_comicchapter", "id", "" + data.comicId).getContentAsString(),
				containsString("comic page 1 " + data.suffix));
		assertThat(call("get_catalog").getContentAsString(), containsString("catalog " + data.suffix));
		assertThat(call("get_coolimages").getContentAsString(), containsString("cool " + data.suffix));
		assertThat(call("get_news").getContentAsString(), containsString("news " + data.suffix));
		assertThat(call("get_message").getContentAsString(), containsString("message " + data.suffix));
		assertThat(call("get_ad").getContentAsString(), containsString("icon ad " + data.suffix));
		assertThat(call("get_loading").getContentAsString(), containsString("loading ad " + data.suffix));
		assertThat(call("search", "id", "" + data.magId, "full", "1").getContentAsString(),
				containsString("mag page " + data.suffix));
		// click answers with a redirect to the ad's URL.
		assertEquals("http://127.0.0.1/ad", call("click", "id", "" + data.adId).getRedirectedUrl());
	}

	@Test
	public void codesAndMethodsItDoesNotKnow() throws Exception {
		// An unknown code gives 213, the androidSamsung path without m gives 221, and addorder
		// gives 222.
		assertThat(mockMvc.perform(get("/interface/android.action").param("code", "zzzzzzzzzzzz").param("m", "get_news"))
				.andReturn().getResponse().getContentAsString(), containsString("\"error\":213"));
		assertThat(mockMvc.perform(get("/interface/androidSamsung.action").param("code", data.code)).andReturn()
				.getResponse().getContentAsString(), containsString("\"error\":221"));
		assertEquals(222L, json("addorder").get("error"));
	}

	@Test
	public void commentsRatingsSuggestionsFavouritesAndLikes() throws Exception {
		// 201 before signing in; the same call succeeds once the session is signed in.
		assertEquals(201L, json("comment", "id", "" + data.magId, "rating", "4", "comment", "nice").get("error"));
		User user = signIn();
		assertEquals(200L, json("comment", "id", "" + data.magId, "rating", "4", "comment", "nice").get("error"));
		Article mag = superdao.get(Article.class, data.magId);
		// After one rating of 4 the average is 4 and the comment count is 1.
		assertEquals(4f, mag.getPoint(), 0.001);
		assertEquals(Integer.valueOf(1), mag.getCommentCount());
		// The same user's second comment gets 904, yet the text "again" still appears in
		// get_comment below.
		assertEquals(904L, json("comment", "id", "" + data.magId, "rating", "2", "comment", "again").get("error"));
		String comments = call("get_comment", "id", "" + data.magId).getContentAsString();
		assertThat(comments, containsString("\"again\""));
		assertThat(comments, containsString(user.getUsername()));
		assertEquals(200L, json("comment", "coolid", "" + data.coolId, "rating", "5", "comment", "cool").get("error"));
		assertThat(call("get_comment", "coolid", "" + data.coolId).getContentAsString(), containsString("\"cool\""));
		// a second rating by the same user leaves the average as it was
		assertEquals(904L, json("comment", "coolid", "" + data.coolId, "rating", "1", "comment", "cool again").get("error"));
		assertEquals(5f, superdao.get(Detail.class, data.coolId).getPoint(), 0.001);
		// With neither id nor coolid the answer is 906.
		assertEquals(906L, json("comment").get("error"));

		assertEquals(200L, json("suggest", "suggest", "more comics please").get("error"));
		// The long suggestion is accepted and the two-letter one gets 921.
		assertEquals(921L, json("suggest", "suggest", "no").get("error"));
		assertEquals(200L, json("add_favorite", "comicid", "" + data.comicId, "chapterid", "" + data.comicChapter1Id)
				.get("error"));
		// 941 with neither comicid nor chapterid.
		assertEquals(941L, json("add_favorite").get("error"));
		assertEquals(200L, json("add_favorite", "comicid", "" + data.comicId).get("error"));
		Favorite favorite = new Favorite();
		favorite.setUserId(user.getId());
		// Counts this user's favourites without a chapter: the comic-only add must give exactly
		// one, under MENU_COMIC.
		int comicOnly = 0;
		for (Favorite stored : superdao.getList(favorite)) {
			if (stored.getChapterId() == null) {
				assertEquals(Integer.valueOf(Menu.MENU_COMIC), stored.getMenuId());
				comicOnly++;
			}
		}
		assertEquals(1, comicOnly);

		// the other comic of the same catalog, not the comic itself
		String likes = call("get_likes", "id", "" + data.comicId).getContentAsString();
		assertThat(likes, containsString("comic two " + data.suffix));
		// The leading quote matches only a value that starts with "comic " and the suffix, so
		// "comic two ..." does not trip it.
		assertThat(likes, not(containsString("\"comic " + data.suffix)));
	}

	@Test
	public void balancePromoCodesOrdersCartPaymentsAndPackages() throws Exception {
		User user = signIn();
		// The code can be charged once; a second pay_promo with it gives 822 and an unknown code
		// gives 821. The balance then reads 10.0.
		assertEquals(200L, json("promocharge", "username", user.getUsername(), "promocode", data.promo1).get("error"));
		assertEquals(822L, json("pay_promo", "promocode", data.promo1).get("error"));
		assertEquals(821L, json("pay_promo", "promocode", "no such code").get("error"));
		assertEquals(10.0, json("get_balance", "username", user.getUsername()).get("amount"));

		String cart = call("pay_cart", "id", "" + data.comicId).getContentAsString();
		// Before payment the cart marks the chapters as not bought.
		assertThat(cart, containsString("\"isBuy\":false"));
		Map<String, Object> order = json("pay_order", "id", "" + data.comicId, "chapterids", data.comicChapter1Id + ","
				+ data.comicChapter2Id);
		// Ordering two chapters costs 1.0 in total.
		assertEquals(1.0, order.get("price"));
		String orderId = "" + order.get("orderId");
		assertEquals(200L, json("pay_ment", "order_id", orderId).get("error"));
		// Paying the same order again gives 808.
		assertEquals(808L, json("pay_ment", "order_id", orderId).get("error"));
		// Balance 10.0 - 1.0 = 9.0.
		assertEquals(9.0, json("get_account").get("amount"));
		assertThat(call("pay_cart", "id", "" + data.comicId).getContentAsString(), not(containsString("\"isBuy\":false")));
		assertThat(call("get_orders").getContentAsString(), containsString("comic chapter 2 " + data.suffix));
		assertThat(call("get_payments").getContentAsString(), containsString(data.promo1));
		assertThat((String) json("pay_alipay", "price", "5").get("alipayUrl"), containsString("payment_id="));

		// The remainder lies between -1e6 and 1e6, so pkg is between 1 and 1999999 whatever the
		// sign of nanoTime.
		int pkg = (int) (System.nanoTime() % 1000000) + 1000000;
		File zip = new File(wac.getServletContext().getRealPath("/") + Config.getMessage("app.path") + pkg + ".zip");
		zip.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(zip);
		// Four bytes, so get_pkg reports size 4.
		out.write(new byte[] { 'P', 'K', 5, 6 });
		out.close();
		try {
			assertEquals(4L, json("get_pkg", "id", "" + pkg).get("size"));
		} finally {
			zip.delete();
		}
		assertEquals(951L, json("get_pkg", "id", "" + pkg).get("error"));
	}

	@Test
	public void appStoreReceipts() throws Exception {
		User user = signIn();
		// The product_id ends in the magazine id, and bid carries data.suffix, which later shows
		// up as the payment's code.
		String answer = "{\"status\":0,\"receipt\":{\"product_id\":\"com.haifeng.vistafenghui.magazineid" + data.magId
				+ "\",\"bid\":\"" + data.suffix + "\"}}";
		// The first server answers with a non-zero status.
		HttpServer apple = answering("{\"status\":21003}");
		String url = Config.getMessage("apple.verify.url");
		try {
			// The verify URL points at the local server's port; the original value is put back in
			// finally.
			Config.getProps().setProperty("apple.verify.url", "http://127.0.0.1:" + apple.getAddress().getPort() + "/");
			assertEquals(861L, json("validate", "receipt", "dGVzdA==").get("error"));
			// 843 because no purchase has been recorded yet.
			assertEquals(843L, json("get_purchase", "id", "" + data.magId).get("error"));
			apple.stop(0);
			// A second server with the successful answer replaces the first one, on a new port.
			apple = answering(answer);
			Config.getProps().setProperty("apple.verify.url", "http://127.0.0.1:" + apple.getAddress().getPort() + "/");
			assertEquals(200L, json("validate", "receipt", "dGVzdA==").get("error"));
		} finally {
			Config.getProps().setProperty("apple.verify.url", url);
			apple.stop(0);
		}
		// After the accepted receipt the purchase is found.
		assertEquals(200L, json("get_purchase", "id", "" + data.magId).get("error"));
		PayMent payment = new PayMent();
		payment.setUserId(user.getId());
		payment.setType(PayMent.PAYMENT_TYPE_APPSTORE);
		List<PayMent> payments = superdao.getList(payment);
		// The receipt created exactly one payment of the App Store type, with the bid as code and
		// price 3.
		assertEquals(1, payments.size());
		assertEquals(data.suffix, payments.get(0).getCode());
		assertEquals(3f, payments.get(0).getPrice(), 0.001);
	}

	@Test
	public void versionChecksPushesShotsAndTheNewInterface() throws Exception {
		MockHttpServletResponse forwarded = call("app_version_update_get");
		// MockMvc does not carry out forwards; it only records the target, so followForward runs
		// it.
		assertEquals("/interface.action", forwarded.getForwardedUrl());
		assertThat(followForward("app.version.update.get"), containsString("\"code\":\"101\""));
		// Its response is not checked; the forwarded call below is what shows the message.
		call("message_push_get");
		assertThat(followForward("message.push.get"), containsString("message " + data.suffix));
		assertEquals("/interface.action", call("mag_shots_get").getForwardedUrl());

		// new_inter calls the public API over HTTP (FengHuiApi); here a server in the test hands
		// the call to /interface.action of this program
		HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		api.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					// Each request that arrives becomes a POST to /interface.action in the test's
					// session.
					MockHttpServletRequestBuilder req = post("/interface.action").session(session);
					// If there is no query, getRawQuery gives null and the string starts with
					// "null". That piece has no '=' and is skipped below.
					String query = ex.getRequestURI().getRawQuery() + "&" + IOUtils.toString(ex.getRequestBody(), "UTF-8");
					for (String pair : query.split("&")) {
						int eq = pair.indexOf('=');
						// Pieces without '=' or with an empty name are skipped; names and values
						// are URL-decoded.
						if (eq > 0) {
							req.param(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair
									.substring(eq + 1), "UTF-8"));
						}
					}
					byte[] body = mockMvc.perform(req).andReturn().getResponse().getContentAsString().getBytes("UTF-8");
					ex.sendResponseHeaders(200, body.length);
					ex.getResponseBody().write(body);
				} catch (Exception e) {
					// Any failure is rethrown unchecked.
					throw new RuntimeException(e);
				} finally {
					// The exchange is closed on every path, so the client is never left waiting.
					ex.close();
				}
			}
		});
		api.start();
		// Kept so the finally block can put the API URL back.
		String url = Config.getMessage("fenghui.api.url");
		try {
			Config.getProps().setProperty("fenghui.api.url", "http://127.0.0.1:" + api.getAddress().getPort() + "/");
			String news = call("new_inter", "method", "news.get").getContentAsString();
			assertThat(news, containsString("news " + data.suffix));
			assertThat(news, containsString("\"success\":1"));
			String unknown = call("new_inter", "method", "no.such").getContentAsString();
			// An unknown method comes back with code "222" and success 0.
			assertThat(unknown, containsString("\"code\":\"222\""));
			assertThat(unknown, containsString("\"success\":0"));
		} finally {
			Config.getProps().setProperty("fenghui.api.url", url);
			api.stop(0);
		}
	}

	/** Runs the forward the controller asked for, as the servlet container would. */
	String followForward(String method) throws Exception {
		return mockMvc.perform(get("/interface.action").session(session).param("code", data.code)
				.requestAttr("method", method).requestAttr("format", "json")).andReturn().getResponse()
				.getContentAsString();
	}

	/**
	 * Port 0 lets the system pick a free port, which callers read back from getAddress. Every
	 * request gets the same answer after its body has been read in full.
	 */
	static HttpServer answering(final String answer) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws java.io.IOException {
				IOUtils.toByteArray(ex.getRequestBody());
				byte[] body = answer.getBytes("UTF-8");
				ex.sendResponseHeaders(200, body.length);
				OutputStream out = ex.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}
}
