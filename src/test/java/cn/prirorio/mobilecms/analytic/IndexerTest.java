/*
 * Runs the indexer over logs under a temporary base.path: one past day's log and today's log, each
 * with two lines from different addresses. The tests count documents in the Lucene index and check
 * which logs the lock file marks as done. One test holds the index's write lock with its own
 * IndexWriter to show a second indexer fails and leaves the log unmarked. Another captures
 * standard output from LogAnalytic.
 */
package cn.prirorio.mobilecms.analytic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.Date;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.LockObtainFailedException;
import org.apache.lucene.util.Version;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Indexing the logs under a temporary base.path: past days once each, today's not yet, and never
 * two indexers at once.
 */
public class IndexerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	String basePath;
	File pastLog;
	File todayLog;

	@Before
	public void writeLogs() throws Exception {
		basePath = Config.getMessage("base.path");
		Config.getProps().setProperty("base.path", tmp.getRoot().getPath());
		pastLog = new File(ConfigLucene.getLogFile(), "2025/3/5.log");
		// Named like the access log filter's files and filled with the current time, so this log
		// counts as today's.
		todayLog = new File(ConfigLucene.getLogFile(), new java.text.SimpleDateFormat("yyyy/M/d").format(new Date()) + ".log");
		write(pastLog, "2025-03-05 10:00:00");
		write(todayLog, FormatText.getStringDate(new Date()));
	}

	private void write(File log, String date) throws Exception {
		log.getParentFile().mkdirs();
		FileWriter w = new FileWriter(log);
		w.write(date + "|10.0.0.1|method=a.get&code=AAAAAAAA1|UA\n");
		w.write(date + "|10.0.0.2|method=a.get&code=AAAAAAAA1|UA\n");
		w.close();
	}

	@After
	public void restoreBasePath() {
		Config.getProps().setProperty("base.path", basePath);
	}

	private int indexed() throws Exception {
		// Opened fresh on each call, so it counts the documents committed so far.
		IndexReader reader = IndexReader.open(FSDirectory.open(ConfigLucene.getIndexFile()));
		int n = reader.numDocs();
		reader.close();
		return n;
	}

	@Test
	public void mainIndexesEachPastLogOnceAndLeavesTodaysForLater() throws Exception {
		Indexer.main(new String[0]);
		// 2 documents are the past log's two lines only; today's lines are not indexed.
		assertEquals(2, indexed());
		assertTrue(File2Document.getKey(ConfigLucene.getLockFile(), pastLog));
		assertFalse(File2Document.getKey(ConfigLucene.getLockFile(), todayLog));

		// A second run finds the past log marked and today's still skipped, so the count stays 2.
		Indexer.main(new String[0]);
		assertEquals(2, indexed());
	}

	@Test
	public void aSecondIndexerWaitsForTheFirstToFinish() throws Exception {
		// Opening a writer takes the index's write lock, so creatIndex cannot open its own writer
		// and throws LockObtainFailedException.
		IndexWriter first = new IndexWriter(FSDirectory.open(ConfigLucene.getIndexFile()),
				new IndexWriterConfig(Version.LUCENE_34, new StandardAnalyzer(Version.LUCENE_34)));
		try {
			new Indexer().creatIndex(ConfigLucene.getIndexFile(), ConfigLucene.getLogFile(), ConfigLucene.getLockFile());
			fail("indexed while another writer held the index");
		} catch (LockObtainFailedException e) {
			// the log is left unmarked for the next run
			assertFalse(File2Document.getKey(ConfigLucene.getLockFile(), pastLog));
		} finally {
			// Closing releases the write lock; the run that follows can index and adds the past
			// log's 2 lines.
			first.close();
		}
		new Indexer().creatIndex(ConfigLucene.getIndexFile(), ConfigLucene.getLogFile(), ConfigLucene.getLockFile());
		assertEquals(2, indexed());
	}

	@Test
	public void logAnalyticWalksTheLogsOfEachDay() throws Exception {
		// System.out is swapped for a buffer and put back in finally, even if main throws, so
		// later tests print normally.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			LogAnalytic.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = buf.toString("UTF-8");
		// Both logs are named in the output, including today's, which Indexer skips.
		assertTrue(printed, printed.contains(pastLog.getPath()) && printed.contains(todayLog.getPath()));
		// The output must end with the fixed closing lines, the first of them carrying the count
		// 2.
		assertTrue(printed, printed.endsWith("解析条目2\n解析完成\n"));
	}
}
