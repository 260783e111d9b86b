/*
 * Writes a small access log under a temporary base.path, runs the indexer action, and queries the
 * report and detail screens. writeLog saves base.path, points it at the temporary folder and
 * writes four log lines; restoreBasePath puts the old value back after every test. Every test that
 * reads reports calls indexNow first, because the screens read the index and not the log.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.analytic.ConfigLucene;
import cn.prirorio.mobilecms.analytic.ItemLine;
import cn.prirorio.mobilecms.analytic.ItemLog;
import cn.prirorio.mobilecms.util.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The access-log report screens over a log under a temporary base.path, indexed by the screen's
 * own indexer.
 */
public class AnalyticActionTest extends WebTestBase {

	/**
	 * JUnit makes a fresh folder for each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Holds base.path as it was before the test so that restoreBasePath can put it back in the
	 * shared configuration.
	 */
	String basePath;
	File log;

	@Before
	public void writeLog() throws Exception {
		basePath = Config.getMessage("base.path");
		// This changes the shared configuration properties for the whole application context; the
		// @After method undoes it.
		Config.getProps().setProperty("base.path", tmp.getRoot().getPath());
		// The log is placed at a year/month/day path, 2025/3/5.log, below ConfigLucene's log
		// folder, which is read after base.path has been changed.
		log = new File(ConfigLucene.getLogFile(), "2025/3/5.log");
		log.getParentFile().mkdirs();
		FileWriter w = new FileWriter(log);
		w.write("2025-03-05 10:00:00|10.0.0.1|method=comic.get&code=AAAAAAAA1|UA\n");
		w.write("2025-03-05 11:00:00|10.0.0.1|method=comic.get&code=AAAAAAAA1|UA\n");
		w.write("2025-03-05 12:00:00|10.0.0.2|method=mags.get&code=AAAAAAAA1|UA\n");
		w.write("2025-03-05 13:00:00|10.0.0.3|method=comic.get&code=BBBBBBBB2|UA\n");
		w.close();
	}

	@After
	public void restoreBasePath() {
		Config.getProps().setProperty("base.path", basePath);
	}

	/**
	 * Runs the indexer action and returns the text of its response.
	 */
	private String indexNow() throws Exception {
		return mockMvc.perform(get("/admin/analytic_indexer.action")).andReturn().getResponse().getContentAsString();
	}

	@Test
	public void indexerIndexesTheLogsUnderBasePath() throws Exception {
		assertEquals("success! please goback or close this window.", indexNow());
		// The lock file is named after the log's absolute path with each '/' replaced by '_'.
		assertTrue(new File(ConfigLucene.getLockFile(), log.getAbsolutePath().replace("/", "_") + ".lock").exists());
		assertTrue(new File(ConfigLucene.getIndexFile(), "segments.gen").exists());
	}

	@Test
	public void indexerSaysWhenThereIsNoLogFolder() throws Exception {
		// Points base.path at a folder that does not exist under the temporary root.
		Config.getProps().setProperty("base.path", new File(tmp.getRoot(), "none").getPath());
		assertTrue(indexNow().startsWith("no find log directory:"));
	}

	@Test
	public void reportCountsCallsPerDayForTheChosenCodeAndMethod() throws Exception {
		indexNow();
		Map<String, Object> model = mockMvc.perform(get("/admin/analytic.action").param("circle", "day")
				.param("year", "2025").param("month", "3").param("code", "AAAAAAAA1")).andReturn().getModelAndView()
				.getModel();
		// Index 31 - 5 = 26 holds day 5, and the assertion checks its number. AAAAAAAA1 had three
		// calls that day from two addresses, hence 3 calls and 2 visitors.
		ItemLine day5 = ((List<ItemLine>) model.get("listitem")).get(31 - 5);
		assertEquals("5: 3 calls, 2 visitors", day5.getNumber() + ": " + day5.getCount() + " calls, " + day5.getCountuv() + " visitors");
		// The model also lists the methods and codes found in the index, including ones not
		// selected.
		assertTrue(model.get("listm").toString(), ((List) model.get("listm")).contains("mags.get"));
		assertTrue(model.get("listcode").toString(), ((List) model.get("listcode")).contains("BBBBBBBB2"));

		// No code is given here; the list is filtered on method comic.get with filters=ip.
		model = mockMvc.perform(get("/admin/analytic.action").param("circle", "month").param("year", "2025")
				.param("m", "comic.get").param("filters", "ip")).andReturn().getModelAndView().getModel();
		ItemLine march = ((List<ItemLine>) model.get("listitem")).get(12 - 3);
		assertEquals("3: 2 calls, 2 visitors", march.getNumber() + ": " + march.getCount() + " calls, " + march.getCountuv() + " visitors");
	}

	@Test
	public void detailListsTheCallsOfTheBucket() throws Exception {
		indexNow();
		List<ItemLog> list = (List<ItemLog>) mockMvc.perform(get("/admin/analytic_detail.action")
				.param("begintime", "2025-03-05").param("endtime", "2025-03-06").param("code", "BBBBBBBB2"))
				.andReturn().getModelAndView().getModel().get("listitem");
		assertEquals(1, list.size());
		assertEquals("10.0.0.3 comic.get", list.get(0).getIp() + " " + list.get(0).getAction().get("method"));
	}
}
