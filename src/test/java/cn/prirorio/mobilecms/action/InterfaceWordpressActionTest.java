/*
 * Drives the XML API at /interface/FG-api.action, where act picks the operation, on rows
 * LegacyApiData made for this test. The single test walks the category list, one category's posts,
 * a post, a comment on it, the app download and the version check, then a client code no developer
 * has.
 */
package cn.prirorio.mobilecms.action;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import cn.prirorio.mobilecms.util.Config;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * /interface/FG-api.action (XML) on data each test makes.
 */
public class InterfaceWordpressActionTest extends LegacyApiTestBase {

	/**
	 * Sends a GET with the client code and act, adds params through the base's perform, and
	 * returns the raw response so callers can read either the body or the redirect.
	 */
	MockHttpServletResponse call(String code, String act, String... params) throws Exception {
		return perform(get("/interface/FG-api.action").param("code", code).param("act", act), params);
	}

	@Test
	public void categoriesListsPostsCommentsAndAppDownload() throws Exception {
		String categories = call(data.code, "getCategoryList").getContentAsString();
		assertThat(categories, containsString("<Categorys>"));
		assertThat(categories, containsString(data.hotTag));
		// Replaces the whole list with the id of the Category element whose text holds the hot tag
		// name; the groups that refuse to cross </Category> keep the id and the name inside one
		// element. With no match the string is left unchanged.
		String hotTagId = categories.replaceAll("(?s).*<Category[^>]*>(?:(?!</Category>).)*<id>(\\d+)</id>(?:(?!</Category>).)*"
				+ data.hotTag + ".*", "$1");
		assertThat(call(data.code, "getListFromCat", "startPos", "1", "number", "10", "categoryID", hotTagId)
				.getContentAsString(), containsString("title=\"hot detail " + data.suffix + "\""));
		assertThat(call(data.code, "getPost", "postID", "" + data.hotId).getContentAsString(),
				containsString("<title>hot detail " + data.suffix + "</title>"));
		// The comment sent here must then show in the post's content on the next getPost.
		assertThat(call(data.code, "sendComm", "postID", "" + data.hotId, "comm", "comment " + data.suffix)
				.getContentAsString(), containsString("<Com>"));
		assertThat(call(data.code, "getPost", "postID", "" + data.hotId).getContentAsString(),
				containsString("<content>comment " + data.suffix + "</content>"));
		// The download redirects to the file of version 101, the version LegacyApiData pushes,
		// under the configured app path, although data.code names version 100.
		assertThat(call(data.code, "downApp").getRedirectedUrl(), containsString(Config.getMessage("app.path")));
		assertThat(call(data.code, "downApp").getRedirectedUrl(), containsString("app-101.apk"));
		// checkVersion answers with error 222 on this data, and a code that matches no developer
		// gets 213.
		assertThat(call(data.code, "checkVersion").getContentAsString(), containsString("<error>222</error>"));
		assertThat(call("zzzzzzzzzzzz", "getCategoryList").getContentAsString(), containsString("<error>213</error>"));
	}
}
