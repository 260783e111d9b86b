/*
 * Writes logs for two days under a temporary base.path, runs ImportToDatabase.main twice, and
 * reads the tb_api_log rows for one code to check daily page views (lines) and visitors (distinct
 * IPs). The code is unique per run, so the rows made here can be found and removed by code alone.
 * base.path is restored afterwards because Config's properties are shared.
 */
package cn.prirorio.mobilecms.analytic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.prirorio.mobilecms.bean.ApiLog;
import cn.prirorio.mobilecms.dao.SuperDao;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * ImportToDatabase's daily page views and visitors per code, from logs under a temporary
 * base.path into tb_api_log (the context makes the tables).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("file:src/main/webapp/WEB-INF/applicationContext.xml")
public class ImportToDatabaseTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Autowired
	SuperDao superdao;

	String basePath;
	String code;

	@Before
	public void writeLogs() throws Exception {
		basePath = Config.getMessage("base.path");
		Config.getProps().setProperty("base.path", tmp.getRoot().getPath());
		String u = Long.toString(System.nanoTime(), 36);
		// "t" plus the last 8 base-36 digits of nanoTime, which tells this run's rows apart from
		// all others.
		code = "t" + u.substring(u.length() - 8);
		write("2025/3/5.log", "2025-03-05 10:00:00|10.0.0.1|method=a.get&code=" + code + "|UA\n"
				+ "2025-03-05 11:00:00|10.0.0.1|method=b.get&code=" + code + "|UA\n"
				+ "2025-03-05 12:00:00|10.0.0.2|method=a.get&code=" + code + "|UA\n");
		write("2025/3/6.log", "2025-03-06 10:00:00|10.0.0.1|method=a.get&code=" + code + "|UA\n");
	}

	private void write(String name, String lines) throws Exception {
		File log = new File(ConfigLucene.getLogFile(), name);
		log.getParentFile().mkdirs();
		FileWriter w = new FileWriter(log);
		w.write(lines);
		w.close();
	}

	@After
	public void deleteRowsAndRestoreBasePath() {
		// Deletes only rows with this run's code, leaving the rest of tb_api_log untouched.
		for (ApiLog log : rows()) {
			superdao.delete(log);
		}
		Config.getProps().setProperty("base.path", basePath);
	}

	private List<ApiLog> rows() {
		ApiLog example = new ApiLog();
		example.setCode(code);
		return superdao.getList(example);
	}

	private List<String> imported() {
		List<String> list = new ArrayList<String>();
		for (ApiLog log : rows()) {
			list.add(FormatText.getStringDateYMD(log.getDate()) + " pv " + log.getPv() + " uv " + log.getUv());
		}
		// Sorting on the date-first text makes the check independent of the order the rows come
		// back in.
		Collections.sort(list);
		return list;
	}

	@Test
	public void mainStoresViewsAndVisitorsPerCodeAndDay() throws Exception {
		ImportToDatabase.main(new String[0]);
		// 10.0.0.1 is a visitor on both days
		assertEquals("[2025-03-05 pv 3 uv 2, 2025-03-06 pv 1 uv 1]", imported().toString());

		// imported logs are not read again, while Indexer still finds them unread
		ImportToDatabase.main(new String[0]);
		// The second run must add no rows for this code.
		assertEquals(2, rows().size());
		// Checked against the same lock file IndexerTest finds marked after indexing.
		assertFalse(File2Document.getKey(ConfigLucene.getLockFile(), new File(ConfigLucene.getLogFile(), "2025/3/5.log")));
	}
}
