/*
 * Checks the request rules shared by every public /interface.action method, on rows each test
 * inserts with the base's suffix in their titles so keyword searches see only those rows. The
 * tests cover the client code check, the switch between the older data and the 2.x data on the v
 * parameter, trimming a reply to the fields parameter, the XML form of a reply and choosing a
 * page. Requests go through the base's call, and the code test drives it by resetting the session
 * and code fields before each call.
 */
package cn.prirorio.mobilecms.action;

import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * The rules every method of the public API rests on: the client code check, the choice of
 * processV2 by v, the fields filter, the XML writer and paging.
 */
public class InterfacePublicRulesTest extends PublicApiTestBase {

	/**
	 * Inserts a published, free, unfinished row under menu 2 of t_article with description 'text',
	 * and returns what sql returns for it; the tests expect that value as the id in replies.
	 */
	private int comic(String title) {
		return sql(superdao, "insert into t_article(menuId,title,description,publish,isfree,isOver,createtime) values(2,?,'text',1,1,0,now())",
				title);
	}

	@Test
	public void codeMustNameAPublishedDeveloperAppAndVersion() throws Exception {
		// The first three characters of the base's code are a published developer code, and the
		// cases below append other parts to it.
		String dev = code.substring(0, 3);
		String hidden;
		// Takes the last three base-36 characters of nanoTime and retries until no t_developer row
		// has them as companyCode, so the unpublished developer inserted next is the only one with
		// that code.
		do {
			hidden = Long.toString(System.nanoTime(), 36);
			hidden = hidden.substring(hidden.length() - 3);
		} while (count(superdao, "select count(*) from t_developer where companyCode=?", hidden) > 0);
		sql(superdao, "insert into t_developer(title,companyCode,publish,createtime) values(?,?,0,now())", "hidden " + suffix, hidden);
		// Each pair is a client code and the exception code expected for it: null and empty give
		// 211, a developer and app with no version part 212, the unpublished developer 213, an
		// unknown app 214 and an unknown version 215.
		String[][] cases = { { null, "211" }, { "", "211" }, { dev + "app", "212" }, { hidden + "appv01", "213" }, { dev + "zzzv01", "214" },
				{ dev + "appv99", "215" } };
		for (String[] c : cases) {
			// Each case sets code on a new session, so no case runs on the session of the case
			// before it.
			session = new MockHttpSession();
			code = c[0];
			assertThat(c[0], call("effects.get"), startsWith("{\"exception\":{\"code\":\"" + c[1] + "\""));
		}
		// app.down is the one method that needs no code
		assertEquals("{\"url\":\"/upload/app/app_" + suffix + "_1.apk\"}", call("app.down", "version_id", "" + versionId));
	}

	@Test
	public void vStartingWith2ChoosesProcessV2() throws Exception {
		// The same suffix goes into both stores: the t_article row answers older requests, and the
		// t_vcomiccomics row with its published, checked t_vcomicplus row answers 2.x requests, so
		// only the title shows which store replied.
		comic("old " + suffix);
		int comic = sql(superdao, "insert into t_vcomiccomics(name,type,chargeable,createtime,updatetime) values(?,0,0,now(),now())", "new " + suffix);
		sql(superdao, "insert into t_vcomicplus(comicId,check_status,publish,priceType) values(?,1,1,0)", comic);
		String old = "{\"result_total\":1,\"comics\":[{\"title\":\"old " + suffix + "\"}]}";
		String v2 = "{\"result_total\":1,\"comics\":[{\"title\":\"new " + suffix + "\"}]}";
		// No v, 1.0 and 3.0 all get the older reply while 2.0 and 2.5 get the 2.x one, so the
		// choice rests on v starting with 2, not on v being 2 or more.
		assertEquals(old, call("comics.get", "fields", "title", "keyword", suffix));
		assertEquals(old, call("comics.get", "fields", "title", "keyword", suffix, "v", "1.0"));
		assertEquals(v2, call("comics.get", "fields", "title", "keyword", suffix, "v", "2.0"));
		assertEquals(v2, call("comics.get", "fields", "title", "keyword", suffix, "v", "2.5"));
		assertEquals(old, call("comics.get", "fields", "title", "keyword", suffix, "v", "3.0"));
		// a method that has only a 2.x version
		assertThat(call("comics.guess.like.get", "comic_id", "" + comic), startsWith("{\"exception\":{\"code\":\"222\""));
	}

	@Test
	public void fieldsKeepsOnlyTheNamedReplyFields() throws Exception {
		int comic = comic("c " + suffix);
		assertEquals("{\"comic\":{\"id\":" + comic + "}}", call("comic.get", "fields", "id", "comic_id", "" + comic));
		// Spaces around names and the empty entry after a trailing comma are ignored, and only id
		// and desc are written.
		assertEquals("{\"comic\":{\"id\":" + comic + ",\"desc\":\"text\"}}", call("comic.get", "fields", " id, desc ,", "comic_id", "" + comic));
		// In a list reply the filter trims each entry and leaves result_total in place.
		assertEquals("{\"result_total\":1,\"comics\":[{\"title\":\"c " + suffix + "\"}]}", call("comics.get", "fields", "title", "keyword", suffix));
		// without fields every value is written
		String all = call("comic.get", "comic_id", "" + comic);
		// The whole reply is the assertion message, so a failure shows what was written.
		assertEquals(all, true, all.contains("\"title\":\"c " + suffix + "\"") && all.contains("\"desc\":\"text\"") && all.contains("\"is_free\":true"));
	}

	@Test
	public void xmlCarriesWhatJsonCarries() throws Exception {
		int comic = comic("c " + suffix);
		MockHttpServletResponse json = mockMvc.perform(get("/interface.action").session(session).param("method", "comics.get")
				.param("code", code).param("fields", "id,title,is_free").param("keyword", suffix)).andReturn().getResponse();
		MockHttpServletResponse xml = mockMvc.perform(get("/interface.action").session(session).param("method", "comics.get")
				.param("code", code).param("fields", "id,title,is_free").param("keyword", suffix).param("format", "xml")).andReturn().getResponse();
		// The same request with format=xml changes only the content type and the body form: the
		// reply sits in a response element, each JSON key becomes an element and each list entry
		// an item element.
		assertEquals("application/json;charset=utf-8", json.getContentType());
		assertEquals("{\"result_total\":1,\"comics\":[{\"id\":" + comic + ",\"title\":\"c " + suffix + "\",\"is_free\":true}]}",
				json.getContentAsString());
		assertEquals("text/xml;charset=utf-8", xml.getContentType());
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><response><result_total>1</result_total><comics><item><id>"
				+ comic + "</id><title>c " + suffix + "</title><is_free>true</is_free></item></comics></response>", xml.getContentAsString());
		// An error reply takes the requested format too, with the exception code as an element.
		assertThat(call("comics.get", "page_no", "x", "format", "xml"),
				startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><response><exception><code>223</code>"));
	}

	@Test
	public void pageNoAndPageSizeChooseThePage() throws Exception {
		comic("c1 " + suffix);
		comic("c2 " + suffix);
		comic("c3 " + suffix);
		// Ordered by id ascending with two per page, page 2 holds only the third comic, while
		// result_total still counts all three matches rather than the page.
		assertEquals("{\"result_total\":3,\"comics\":[{\"title\":\"c3 " + suffix + "\"}]}",
				call("comics.get", "fields", "title", "keyword", suffix, "order_by", "id:asc", "page_size", "2", "page_no", "2"));
		// With no page_no the first page is returned.
		assertEquals("{\"result_total\":3,\"comics\":[{\"title\":\"c1 " + suffix + "\"},{\"title\":\"c2 " + suffix + "\"}]}",
				call("comics.get", "fields", "title", "keyword", suffix, "order_by", "id:asc", "page_size", "2"));
		// a page number that is no number
		assertThat(call("comics.get", "page_no", "two"), startsWith("{\"exception\":{\"code\":\"223\""));
	}
}
