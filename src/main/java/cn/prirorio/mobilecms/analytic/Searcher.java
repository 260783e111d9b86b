/*
 * Counts and fetches log documents from the Lucene index for time buckets. Each query ANDs exact
 * term matches from an optional map with a date range, then can thin the hits to one document per
 * distinct value of chosen fields. searchList runs this for each ItemLine with one shared
 * searcher, storing on the item a hit count, a count deduplicated by ip, and the kept documents.
 * searchValue returns the content field of the hits, and getListGroup the distinct values of one
 * field.
 */
package cn.prirorio.mobilecms.analytic;

import cn.prirorio.mobilecms.bean.enu.Circle;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TermRangeQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

public class Searcher {

	public File indexPath = new File("E:\\lucene\\index");

	Analyzer analyzer = new StandardAnalyzer(Version.LUCENE_34);

	/**
	 * indexPath becomes ConfigLucene's index folder; the folder derived from the class path is
	 * unused. If that URI is malformed the exception is swallowed and the E:\lucene\index default
	 * stays.
	 */
	public Searcher() {
		try {
			File f= new File(this.getClass().getClassLoader().getResource("").toURI());
 
			f=f.getParentFile().getParentFile();
			indexPath=ConfigLucene.getIndexFile();
		} catch (URISyntaxException e1) {
		}

	}

	public static void main(String[] args) {

		Searcher lu = new Searcher();
		// Prints this month's day buckets with their counts.
		List<ItemLine> listitem = ItemLine.listItemLine(Circle.day, null, null);
		lu.search(listitem, null);
		for (ItemLine item : listitem) {
			System.out.println(item + " uv:" + item.getCountuv());
		}
	}

	public void search(List<ItemLine> listitem,String[] filters) {
		searchList(null, listitem,filters);
	}

	public void searchList(Map map, List<ItemLine> listitem,String[] filters) {
		TopDocs topdocs = null;
		IndexSearcher indexSearcher=null;
		// If the index cannot be opened the searcher stays null; each item's search then throws,
		// is printed, and the item's counts stay unset.
		try {
			indexSearcher = new IndexSearcher(FSDirectory
					.open(indexPath));
		} catch (CorruptIndexException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		for (int i = 0; i < listitem.size(); i++) {
			try {
				search(map, listitem.get(i),filters,indexSearcher);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		try {
			if(indexSearcher!=null) indexSearcher.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the query twice over the item's begin and end time: with the given filters for count,
	 * then with ip appended as the last filter for countuv. Example: hits d1 (m=a, ip=1), d2 (m=b,
	 * ip=1), d3 (m=a, ip=2) with filters {m} keep d1 and d2, so count is 2. Adding ip drops d2,
	 * whose ip repeats d1's, so countuv is 1. The stored documents come from the second query, at
	 * most 100.
	 */
	public ItemLine search(Map map, ItemLine item,String[] filters,IndexSearcher indexSearcher)
			throws Exception {
		TopDocs topdocs = search(map, item.getBegintime(), item.getEndtime(),
				filters,indexSearcher);
		item.setCount(topdocs.totalHits);
		 
		String[] arr;
		if(filters!=null){
			  arr=new String[filters.length+1];
			for (int i = 0; i < filters.length; i++){
				arr[i]=filters[i];
			}
			arr[arr.length-1]="ip";
		}else{
			arr=new String[]{"ip"};

		}
		topdocs = search(map, item.getBegintime(), item.getEndtime(),
				arr,indexSearcher);
		item.setCountuv(topdocs.totalHits);
		List<Document> listDocument=new ArrayList<Document>();
		for (int i = 0; i < topdocs.scoreDocs.length; i++) {
			Document document = indexSearcher.doc(topdocs.scoreDocs[i].doc);
			listDocument.add(document);
		}
		item.setListDocument(listDocument);
		return item;
	}

	/**
	 * Opens and closes its own searcher and returns the content field of at most 100 hits, after
	 * any filters.
	 */
	public List<String> searchValue(Map map, Date start, Date end,
			String[] filters) throws Exception {
		IndexSearcher indexSearcher = new IndexSearcher(FSDirectory
				.open(indexPath));
		TopDocs topdocs = search(map, start, end, filters,indexSearcher);
		List<String> listValue = new ArrayList<String>();
		for (int i = 0; i < topdocs.scoreDocs.length; i++) {
			Document document = indexSearcher.doc(topdocs.scoreDocs[i].doc);
			listValue.add(document.get("content"));
		}
		indexSearcher.close();
		return listValue;
	}

	public TopDocs search(Map map, Date start, Date end, String[] filter,IndexSearcher indexSearcher)
			throws Exception {

		BooleanQuery m_BooleanQuery = new BooleanQuery();
		// Map keys and values are cast to String and each pair must match as an exact term.
		if (map != null) {

			Iterator it = map.keySet().iterator();
			String key = null, value = null;
			while (it.hasNext()) {
				key = (String) it.next();
				value = (String) map.get(key);
				m_BooleanQuery.add(new TermQuery(new Term(key, value)),
						BooleanClause.Occur.MUST);
			}
		}
		// The start is inclusive and the end exclusive, so a line at the boundary of two buckets
		// counts in the later one only. Without both dates the range runs from 1900, same month,
		// day and time as now, up to now inclusive.
		if (start != null && end != null) {
			m_BooleanQuery.add(new TermRangeQuery("date", File2Document.dateformat
					.format(start), File2Document.dateformat.format(end), true,
					false), BooleanClause.Occur.MUST);
		}else{
	        Calendar ca=Calendar.getInstance();
	        ca.set(Calendar.YEAR, 1900);
	        
	        m_BooleanQuery.add(new TermRangeQuery("date", File2Document.dateformat
					.format(ca.getTime()), File2Document.dateformat.format(new Date()), true,
					true), BooleanClause.Occur.MUST);
		}
		// Only the first 100 documents are retrieved here, but totalHits counts every match.
		TopDocs topDocs = indexSearcher.search(m_BooleanQuery, 100);
		// Each non-empty filter keeps, among the hits of the query, the first document per value
		// of that field (documents without the field are dropped); filters stack in order. (A
		// DuplicateFilter would pick one document per value over the whole index, so a value
		// whose kept document lies outside the query's dates was not counted at all.)
		if (filter != null) {
			// Every match is fetched again so the filters see all hits; Math.max keeps the
			// requested count at least 1 when nothing matched.
			List<ScoreDoc> kept = new ArrayList<ScoreDoc>(Arrays.asList(indexSearcher.search(m_BooleanQuery,
					Math.max(1, topDocs.totalHits)).scoreDocs));
			for (int i = 0; i < filter.length; i++) {
				if (filter[i] == null || filter[i].equals("")) {
					continue;
				}
				Set<String> values = new HashSet<String>();
				List<ScoreDoc> next = new ArrayList<ScoreDoc>();
				for (ScoreDoc scoreDoc : kept) {
					String value = indexSearcher.doc(scoreDoc.doc).get(filter[i]);
					if (value != null && values.add(value)) {
						next.add(scoreDoc);
					}
				}
				kept = next;
			}
			// totalHits becomes the number of kept documents, but at most the first 100 are
			// carried, with the unfiltered query's max score. If every filter is null or empty,
			// all matches are kept.
			topDocs = new TopDocs(kept.size(), kept.subList(0, Math.min(100, kept.size())).toArray(new ScoreDoc[0]),
					topDocs.getMaxScore());
		}
		return topDocs;
	}
	/**
	 * 获取列表，如$mobilecms$chartset按$符分组或者ip地址列表
	 * @param field
	 * @return
	 */
	public List<String> getListGroup(String field){
		// Searches the default range from 1900 to now, filtered on field, so each hit has a
		// distinct non-null value; only the first 100 are read. Values are trimmed and empty ones
		// skipped, then deduplicated again because trimming can make two values equal, such as "a"
		// and "a ".
		TopDocs topdocs=null;
		List<String> listM=new ArrayList<String>();
		IndexSearcher indexSearcher = null;
		try {
			indexSearcher = new IndexSearcher(FSDirectory.open(indexPath)); 
			topdocs = search(null,null,null,new String[]{field},indexSearcher);
			for (int i = 0; i < topdocs.scoreDocs.length; i++) {  
				ScoreDoc doc = topdocs.scoreDocs[i]; 
				Document document = indexSearcher.doc(doc.doc); 
				String m = document.get(field).trim();
 				
				if (!m.equals(""))
					listM.add(m );
			}
		} catch (Exception e) { 
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(indexSearcher);
		}
		listM = removeDuplicateWithOrder(listM);

		return listM;
	}



	// 删除ArrayList中重复元素，保持顺序
	private static List removeDuplicateWithOrder(List<String> list) {
		Set set = new HashSet();
		List newList = new ArrayList();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (set.add(element))
				newList.add(element);
		}
 		return newList;
	}
}
