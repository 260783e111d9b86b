/*
 * Two queries against the Lucene index in ConfigLucene's index folder. One parses the text 2
 * across the itemlog and content fields and runs it, discarding the hits. The other ANDs exact
 * term matches from a map with an inclusive date range, then prints the query and its total hit
 * count. main calls the second with an empty map, over the range from the present moment in 2010
 * up to now.
 */
package cn.prirorio.mobilecms.analytic;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.MultiFieldQueryParser;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Filter;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TermRangeQuery;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;
import org.junit.Test;

public class LuceneDemo {

	String filePath = "E:\\lucene\\src";

	public File indexPath = ConfigLucene.getIndexFile();

	String filePathLock = "E:\\lucene\\src\\lock\\";

	/**
	 * Used only by the query parser in search(); the map-based search builds its terms unanalysed,
	 * so map values must equal indexed terms exactly.
	 */
	Analyzer analyzer = new StandardAnalyzer(Version.LUCENE_34);

	public static void main(String[] args) {

		LuceneDemo lu = new LuceneDemo();
		try {

			Map map = new HashMap();
			Calendar ca = Calendar.getInstance();
			ca.set(Calendar.YEAR, 2010);

			lu.search(map, ca.getTime(), new Date());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Test
	public void search() throws Exception {

		String queryString = "2";
		String[] fields = {
				"itemlog",
				"content",
		};
		QueryParser queryParser = new MultiFieldQueryParser(
				Version.LUCENE_34,
				fields, analyzer);

		Query query = queryParser.parse(queryString);

		IndexSearcher indexSearcher = new IndexSearcher(FSDirectory
				.open(indexPath));
		try {
			Filter filter = null;

			// Up to 10000 hits are fetched with no filter; the searcher is closed in finally even
			// if the search throws.
			indexSearcher.search(query, filter, 10000);
		} finally {
			indexSearcher.close();
		}
	}

	public void search(Map map, Date start, Date end) throws Exception {

		BooleanQuery m_BooleanQuery = new BooleanQuery();

		Iterator it = map.keySet().iterator();
		String key = null, value = null;
		while (it.hasNext()) {
			key = (String) it.next();
			value = (String) map.get(key);
			m_BooleanQuery.add(new TermQuery(new Term(key, value)),
					BooleanClause.Occur.MUST);
		}
		// Dates are compared as formatted strings, so the range holds only if
		// File2Document.dateformat sorts in time order; if either date is null there is no date
		// clause.
		if (start != null && end != null)
			m_BooleanQuery.add(new TermRangeQuery("date", File2Document.dateformat
					.format(start), File2Document.dateformat.format(end), true,
					true), BooleanClause.Occur.MUST);

		System.out.println(m_BooleanQuery.toString());
		try (FSDirectory directory = FSDirectory.open(indexPath);
				IndexSearcher indexSearcher = new IndexSearcher(directory)) {
			// totalHits counts every match, not only the 100 documents retrieved.
			System.out.println("hits: " + indexSearcher.search(m_BooleanQuery, 100).totalHits);
		}
	}
}
