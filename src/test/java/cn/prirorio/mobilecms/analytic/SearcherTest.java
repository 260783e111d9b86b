package cn.prirorio.mobilecms.analytic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.prirorio.mobilecms.bean.enu.Circle;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Counting calls and visitors per bucket over an index of a small log (under a temporary
 * base.path), and the two command-line searches.
 */
public class SearcherTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	String basePath;

	@Before
	public void indexLog() throws Exception {
		basePath = Config.getMessage("base.path");
		Config.getProps().setProperty("base.path", tmp.getRoot().getPath());
		File log = new File(ConfigLucene.getLogFile(), "2025/3/5.log");
		log.getParentFile().mkdirs();
		FileWriter w = new FileWriter(log);
		w.write("2025-03-05 10:00:00|10.0.0.1|method=a.get&code=AAAAAAAA1|UA\n");
		w.write("2025-03-05 11:00:00|10.0.0.2|method=a.get&code=AAAAAAAA1|UA\n");
		w.write("2025-03-05 12:00:00|10.0.0.2|method=b.get&code=BBBBBBBB2|UA\n");
		// no code: not indexed; too short: not indexed
		w.write("2025-03-05 13:00:00|10.0.0.9|method=a.get|UA\n");
		w.write("garbage\n");
		w.write("2025-03-06 00:00:00|10.0.0.1|method=b.get&code=AAAAAAAA1|UA\n");
		w.write("2025-03-06 09:00:00|10.0.0.3|m=list&code=AAAAAAAA1|UA\n");
		w.write(FormatText.getStringDate(new Date()) + "|10.0.0.4|method=c.get&code=CCCCCCCC3|UA\n");
		w.close();
		new Indexer().creatIndex(ConfigLucene.getIndexFile(), ConfigLucene.getLogFile(), ConfigLucene.getLockFile());
	}

	@After
	public void restoreBasePath() {
		Config.getProps().setProperty("base.path", basePath);
	}

	/** "count/uv" of the 5th and the 6th of March 2025. */
	private String march5And6(Map map, String[] filters) {
		List<ItemLine> list = ItemLine.listItemLine(Circle.day, 2025, 3);
		new Searcher().searchList(map, list, filters);
		ItemLine d5 = list.get(31 - 5), d6 = list.get(31 - 6);
		return d5.getCount() + "/" + d5.getCountuv() + " " + d6.getCount() + "/" + d6.getCountuv();
	}

	@Test
	public void countsCallsAndVisitorsOfEachDay() {
		// 10.0.0.1 comes back on the 6th and is a visitor of both days; the line at midnight
		// belongs to the 6th only
		assertEquals("3/2 2/2", march5And6(null, null));
	}

	@Test
	public void filtersOnTheClientCodeAndKeepsOneCallPerValue() {
		Map map = new HashMap();
		map.put("code", "AAAAAAAA1");
		assertEquals("2/2 2/2", march5And6(map, null));
		map.put("method", "b.get");
		assertEquals("0/0 1/1", march5And6(map, null));
		// one call per code, one per method (lines without the field drop out)
		assertEquals("2/2 1/1", march5And6(null, new String[] { "code" }));
		assertEquals("2/2 1/1", march5And6(null, new String[] { "method" }));
		List<String> methods = new Searcher().getListGroup("method");
		Collections.sort(methods);
		assertEquals("[a.get, b.get, c.get]", methods.toString());
	}

	@Test
	public void mainsPrintTheCountsOfTheIndex() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			Searcher.main(new String[0]);
			LuceneDemo.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = buf.toString("UTF-8");
		// today's line is in this month's buckets, and the demo's range covers all six lines
		assertTrue(printed, printed.contains(FormatText.getPathFromDate(new Date()) + "->"));
		assertTrue(printed, printed.contains(" count:1 uv:1"));
		assertTrue(printed, printed.contains("hits: 6"));
	}
}
