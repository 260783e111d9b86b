package cn.prirorio.mobilecms.analytic;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Calendar;
import java.util.Date;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;
import org.junit.Test;

/**
 * Adds every parseable log line to a Lucene index, and marks each log once it is finished.
 */
public class Indexer {
	Connection conn = null;
	private Connection openAndGetConn() {
		try {
			if (conn != null && !conn.isClosed()) {
				return conn;
			} else {
				Class.forName("com.mysql.jdbc.Driver");
				conn = DriverManager.getConnection("jdbc:mysql://localhost/mobilecms/", "root", "<password>");
				return conn;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	Analyzer analyzer =  new StandardAnalyzer(Version.LUCENE_34);
	public static void main(String[] args) {
		
		Indexer indexer  = new Indexer();
	      
		indexer.getClass().getResource("");
		// The log, index and lock paths all come from ConfigLucene (base.path).
		File logfile = ConfigLucene.getLogFile();
		if(logfile.exists()&&logfile.isDirectory()){
		    File indexFile = ConfigLucene.getIndexFile();
		    File lockFile = ConfigLucene.getLockFile();
			try {
				indexer.creatIndex(indexFile, logfile, lockFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			    System.out.println("no find log directory:"+logfile.getAbsolutePath());
		}

	}

	@Test
	public void creatIndex(File indexFile, File logFile, File lockFile) throws Exception {
		Calendar ca =Calendar.getInstance();
		long startTime = new Date().getTime();
		IndexWriterConfig conf = new IndexWriterConfig(Version.LUCENE_34, analyzer);
		// CREATE_OR_APPEND keeps earlier documents, so only the lock markers stop a file from
		// being indexed twice.
		conf.setOpenMode(IndexWriterConfig.OpenMode.CREATE_OR_APPEND);
		IndexWriter indexWriter = new IndexWriter(FSDirectory.open(indexFile), conf);
		indexFile(logFile, lockFile, indexWriter);
		// Closing the writer commits the added documents.
		indexWriter.close();
		long endTime = new Date().getTime();
		System.out.println("It takes " + (endTime - startTime)
				+ " milliseconds to create index for the files in directory ");
	}

	private void indexFile( File logFile, File lockFile, IndexWriter indexWriter) throws IOException {
		if (logFile.isFile() && logFile.getName().endsWith(".log")) {

			// already indexed
			if(File2Document.getKey(lockFile, logFile)){
				return;
			}
			if(this.checkCurrentDate(logFile)){
				System.out.println("当天的日志,取消抓取:"+logFile.getAbsolutePath());
				return;
			}
			if(1==1){
				BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(logFile)));
				 String line=null;
				 Document document =null;
				 while((line= br.readLine()) != null){
					 if(line.equals(""))continue;
					 try {
						 // Lines that string2Document rejects, such as those without a code, are
						 // skipped silently.
						 document = File2Document.string2Document(line);
				  } catch (Exception e) {
							// skip lines that cannot be parsed
							continue;
					  }
					 indexWriter.addDocument(document);						
				 }
				 // The marker follows the whole file. An IOException while reading leaves the file
				 // unmarked, so it is read again on the next run.
				 File2Document.createKey(lockFile, logFile);
				 br.close();
			}
		} else if (logFile.isDirectory()) {
			for (int i = 0; i < logFile.listFiles().length; i++) {
				try {
				 	indexFile(logFile.listFiles()[i], lockFile, indexWriter);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	   
	}
	 /**
	  * This is true for year/month/day.log matching today with unpadded numbers, and also for any
	  * directory.
	  */
	 private boolean checkCurrentDate(File file){
		   if(file.isDirectory()){
			   System.out.println("设置错误,must directory");
			   return true;
		   }
		   Calendar ca = Calendar.getInstance();
		   System.out.println(file.getName() );
		   boolean day =  file.getName().equals(ca.get(Calendar.DAY_OF_MONTH)+".log");
		   boolean month = file.getParentFile().getName().equals(ca.get(Calendar.MONTH)+1+"");
		   boolean year = file.getParentFile().getParentFile().getName().equals(ca.get(Calendar.YEAR)+"");
		   if(day&&month&&year) return true;
		   return false;
	   }
}
