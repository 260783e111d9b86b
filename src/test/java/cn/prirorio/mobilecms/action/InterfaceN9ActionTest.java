/*
 * Calls two older client actions through MockMvc with the test data's code and a method name m.
 * The checks look at reply bodies for the data's titles and links, at the redirect targets of the
 * click methods, and at a favorite row written to the database. call returns the whole
 * MockHttpServletResponse so a test can read either the body or the redirected URL.
 */
package cn.prirorio.mobilecms.action;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Favorite;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * /interface/mobilen9.action and /interface/samsungBada.action on data each test makes.
 */
public class InterfaceN9ActionTest extends LegacyApiTestBase {

	MockHttpServletResponse call(String path, String m, String... params) throws Exception {
		return perform(get(path).param("code", data.code).param("m", m), params);
	}

	@Test
	public void browsingAndClicks() throws Exception {
		// the magazine list shows the magazines of the highest numbers
		Article mag = superdao.get(Article.class, data.magId);
		// The current time in seconds makes this number larger than any set the same way by an
		// earlier run.
		mag.setNumber((int) (System.currentTimeMillis() / 1000));
		superdao.update(mag);
		String n9 = "/interface/mobilen9.action";
		assertThat(call(n9, "get_catalog").getContentAsString(), containsString(data.hotTag));
		assertThat(call(n9, "get_maglist").getContentAsString(), containsString("mag " + data.suffix));
		assertThat(call(n9, "get_vision").getContentAsString(), containsString("cool " + data.suffix));
		assertThat(call(n9, "get_hots", "catalog", data.hotTag, "magid", "" + data.magId).getContentAsString(),
				containsString("hot detail " + data.suffix));
		String news = call(n9, "get_news").getContentAsString();
		assertThat(news, containsString("news " + data.suffix));
		// News and ads are listed with links back to the click methods, which the redirects below
		// follow.
		assertThat(news, containsString("m=clicknews&id=" + data.newsId));
		assertThat(call(n9, "get_ad").getContentAsString(), containsString("m=clickad&id=" + data.adId));
		assertThat(call(n9, "get_loading").getContentAsString(), containsString("loading ad " + data.suffix));
		// clickad and clicknews answer with a redirect to the item's stored link.
		assertEquals("http://127.0.0.1/ad", call(n9, "clickad", "id", "" + data.adId).getRedirectedUrl());
		assertEquals("http://127.0.0.1/news", call(n9, "clicknews", "id", "" + data.newsId).getRedirectedUrl());

		String bada = "/interface/samsungBada.action";
		assertThat(call(bada, "get_vision").getContentAsString(), containsString("cool " + data.suffix));
		assertThat(call(bada, "add_favorite", "hotid", "" + data.hotId).getContentAsString(),
				containsString("\"error\":200"));
		Favorite favorite = new Favorite();
		favorite.setDetailId(data.hotId);
		// The favorite reaches the database as one row for the hot detail.
		assertEquals(1, superdao.getList(favorite).size());
		// With no hotid, or with only a newsid, add_favorite answers 941.
		assertThat(call(bada, "add_favorite").getContentAsString(), containsString("\"error\":941"));
		assertThat(call(bada, "add_favorite", "newsid", "" + data.newsId).getContentAsString(), containsString("\"error\":941"));
	}
}
