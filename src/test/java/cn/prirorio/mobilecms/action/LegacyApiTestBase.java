package cn.prirorio.mobilecms.action;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import cn.prirorio.mobilecms.WebTestBase;

import org.junit.Before;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The older client APIs' tests: the data each test makes, and calls on one client session.
 */
abstract class LegacyApiTestBase extends WebTestBase {

	LegacyApiData data;
	MockHttpSession session;

	@Before
	public void makeData() {
		data = new LegacyApiData(superdao);
		session = new MockHttpSession(wac.getServletContext());
	}

	/** Runs req on the session with the further parameters (name, value, ...). */
	MockHttpServletResponse perform(MockHttpServletRequestBuilder req, String... params) throws Exception {
		req.session(session);
		for (int i = 0; i < params.length; i += 2) {
			req.param(params[i], params[i + 1]);
		}
		return mockMvc.perform(req).andReturn().getResponse();
	}

	/**
	 * A public API 2.0 call on the session. The session's first call drops the user signed in
	 * before it (the release time check), so a test makes one before signing in.
	 */
	String publicApi(String method, String... params) throws Exception {
		return perform(get("/interface.action").param("code", data.code).param("method", method).param("v", "2.0"),
				params).getContentAsString();
	}
}
