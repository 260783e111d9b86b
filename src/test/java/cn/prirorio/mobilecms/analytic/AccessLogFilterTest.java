/*
 * Points base.path at a temporary folder, passes a GET to the public API and a POST to the mobile
 * API through AccessLogFilter, and parses the lines it wrote to today's log with ItemLog. Config's
 * properties are shared across tests, so the original base.path is saved first and restored after
 * each test.
 */
package cn.prirorio.mobilecms.analytic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.prirorio.mobilecms.util.Config;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The lines the filter writes for API calls, read back as the indexers read them.
 */
public class AccessLogFilterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	String basePath;

	@Before
	public void useTemporaryBasePath() {
		basePath = Config.getMessage("base.path");
		// ConfigLucene derives the log folder from base.path, so the filter writes into the
		// temporary folder instead of the real log folder.
		Config.getProps().setProperty("base.path", tmp.getRoot().getPath());
	}

	@After
	public void restoreBasePath() {
		Config.getProps().setProperty("base.path", basePath);
	}

	@Test
	public void writesEachCallToTodaysLogInTheFormItemLogReads() throws Exception {
		MockHttpServletRequest get = new MockHttpServletRequest("GET", "/mobilecms/interface.action");
		get.setQueryString("method=comic.get&code=AAAAAAAA1&id=3");
		get.setRemoteAddr("10.0.0.1");
		get.addHeader("User-Agent", "Comic/1.0 (iPhone)");
		MockFilterChain chain = new MockFilterChain();
		new AccessLogFilter().doFilter(get, new MockHttpServletResponse(), chain);
		// The chain received the request, so the filter passed the call on after logging it.
		assertNotNull(chain.getRequest());

		MockHttpServletRequest post = new MockHttpServletRequest("POST", "/mobilecms/interface/mobile.action");
		post.addParameter("m", "getArticleList");
		post.addParameter("code", "BBBBBBBB2");
		new AccessLogFilter().doFilter(post, new MockHttpServletResponse(), new MockFilterChain());

		// The log path is year/month/day with no zero padding: month 3, day 5 gives ".../3/5.log"
		// under the year folder.
		File log = new File(ConfigLucene.getLogFile(), new SimpleDateFormat("yyyy/M/d").format(new Date()) + ".log");
		List<String> lines = Files.readAllLines(log.toPath(), Charset.forName("UTF-8"));
		// One line per call, in call order.
		assertEquals(2, lines.size());
		ItemLog first = new ItemLog(lines.get(0));
		assertEquals("10.0.0.1 AAAAAAAA1 comic.get Comic/1.0 (iPhone)", first.getIp() + " " + first.getCode() + " "
				+ first.getAction().get("method") + " " + first.getBrowser());
		// The logged time must lie within 5 seconds of now.
		assertEquals(new Date().getTime(), first.getDate().getTime(), 5000);
		ItemLog second = new ItemLog(lines.get(1));
		// For the POST, the code and "m" come from the form parameters, since it has no query
		// string.
		assertEquals("BBBBBBBB2 getArticleList", second.getCode() + " " + second.getM());
	}
}
