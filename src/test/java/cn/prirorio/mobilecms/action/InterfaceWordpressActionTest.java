package cn.prirorio.mobilecms.action;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.util.Config;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * /interface/FG-api.action (XML) on data each test makes.
 */
public class InterfaceWordpressActionTest extends WebTestBase {

	LegacyApiData data;
	MockHttpSession session;

	@Before
	public void makeData() {
		data = new LegacyApiData(superdao);
		session = new MockHttpSession(wac.getServletContext());
	}

	MockHttpServletResponse call(String code, String act, String... params) throws Exception {
		MockHttpServletRequestBuilder req = get("/interface/FG-api.action").session(session).param("code", code)
				.param("act", act);
		for (int i = 0; i < params.length; i += 2) {
			req.param(params[i], params[i + 1]);
		}
		return mockMvc.perform(req).andReturn().getResponse();
	}

	@Test
	public void categoriesListsPostsCommentsAndAppDownload() throws Exception {
		String categories = call(data.code, "getCategoryList").getContentAsString();
		assertThat(categories, containsString("<Categorys>"));
		assertThat(categories, containsString(data.hotTag));
		String hotTagId = categories.replaceAll("(?s).*<Category[^>]*>(?:(?!</Category>).)*<id>(\\d+)</id>(?:(?!</Category>).)*"
				+ data.hotTag + ".*", "$1");
		assertThat(call(data.code, "getListFromCat", "startPos", "1", "number", "10", "categoryID", hotTagId)
				.getContentAsString(), containsString("title=\"hot detail " + data.suffix + "\""));
		assertThat(call(data.code, "getPost", "postID", "" + data.hotId).getContentAsString(),
				containsString("<title>hot detail " + data.suffix + "</title>"));
		assertThat(call(data.code, "sendComm", "postID", "" + data.hotId, "comm", "comment " + data.suffix)
				.getContentAsString(), containsString("<Com>"));
		assertThat(call(data.code, "getPost", "postID", "" + data.hotId).getContentAsString(),
				containsString("<content>comment " + data.suffix + "</content>"));
		assertThat(call(data.code, "downApp").getRedirectedUrl(), containsString(Config.getMessage("app.path")));
		assertThat(call(data.code, "downApp").getRedirectedUrl(), containsString("app-101.apk"));
		assertThat(call(data.code, "checkVersion").getContentAsString(), containsString("<error>222</error>"));
		assertThat(call("zzzzzzzzzzzz", "getCategoryList").getContentAsString(), containsString("<error>213</error>"));
	}
}
