/*
 * Aggregates daily page views and unique visitors per API code from log files and writes them to
 * the tb_api_log table in MariaDB. main points indexFile at base.path/log. indexFile walks the
 * directory recursively and, for each .log file not yet marked and not today's, feeds the parsed
 * lines through addItemToLog into currentlog. It then replaces the matching rows and writes a
 * marker. currentlog, ipmap and conn are instance state that is shared across every file in one
 * run.
 */
package cn.prirorio.mobilecms.analytic;

import cn.prirorio.mobilecms.bean.ApiLog;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ImportToDatabase {

	/**
	 * Reused across calls by openAndGetConn and closed at the end of every indexFile call, so the
	 * next call reconnects.
	 */
	Connection conn = null;
	/**
	 * Holds the code, day and IP keys already counted by addItemToLog; only the presence of a key
	 * matters.
	 */
	Map ipmap = new HashMap();
	/**
	 * Returns the cached connection while it is open; otherwise it loads the MariaDB driver and
	 * connects with the database.url, database.user and database.pwd settings. On failure it
	 * returns null, so the caller's createStatement throws.
	 */
	private Connection openAndGetConn() {
		try {
			if (conn != null && !conn.isClosed()) {
				return conn;
			} else {
				Class.forName("org.mariadb.jdbc.Driver");
				conn = DriverManager.getConnection(Config.getMessage("database.url"),
						Config.getMessage("database.user"), Config.getMessage("database.pwd"));
				return conn;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * The lock/db subdirectory is passed in even if it does not exist yet, because createKey
	 * creates it when the first marker is written.
	 */
	public static void main(String[] args) {
		System.out.println("运行");
		ImportToDatabase indexer  = new ImportToDatabase();
		indexer.getClass().getResource("");
		File basepath=null;
		basepath = new File(Config.getMessage("base.path"));
		
		File logfile = new File(basepath.getAbsolutePath() + "/log");
		if(logfile.exists()&&logfile.isDirectory()){
		    // Markers of its own (lock/db/), apart from Indexer's, so each tool reads every log once.
		    File lockFile = new File(ConfigLucene.getLockFile(), "db");
			try {
				indexer.creatIndex( logfile, lockFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			    System.out.println("no find log directory:"+logfile.getAbsolutePath());
		}

	}

	@Test
	public void creatIndex( File logFile, File lockFile) throws Exception {
		Calendar ca =Calendar.getInstance();
		long startTime = new Date().getTime();
		indexFile( logFile, lockFile);
		long endTime = new Date().getTime();
		System.out.println("It takes " + (endTime - startTime)
				+ " milliseconds to create index for the files in directory ");
	}

	/**
	 * The temporary table is emptied on every call, including each recursive call for a child file
	 * or directory.
	 */
	private void indexFile( File logFile, File lockFile) throws Exception {
		Map listItem = new HashMap();
		Map ipmap = new HashMap();
		String sql ="delete from tb_api_log_rowtmp";
		Statement stmt = this.openAndGetConn().createStatement();
		stmt.executeUpdate(sql);
		stmt.close();
		Calendar ca = Calendar.getInstance();
		// Anything that is neither a .log file nor a directory is ignored apart from the table
		// clear and the connection close.
		if (logFile.isFile() && logFile.getName().endsWith(".log")) {

			// already imported
			if(File2Document.getKey(lockFile, logFile)){
				return;
			}
			// A log whose year/month/day path matches today is skipped, because the day may still
			// be growing; it is picked up on a later run once the date has changed.
			if(this.checkCurrentDate(logFile)){
				System.out.println("当天的日志,取消抓取:"+logFile.getAbsolutePath());
				return;
			}
			if(1==1){
				BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(logFile)));
				try {
				 String line=null;
				 int i=0;
				 // Blank lines and lines without a code are skipped and do not count toward i.
				 while((line= br.readLine()) != null){
					 if(line.equals(""))continue;
					 ItemLog item = new ItemLog(line);
					 if(item.getCode()==null){
						 continue;
					 }
					 this.addItemToLog(item);
					
					i++;
					if (i % 1000 == 0)
						System.out.println("满:" + i+new Date().getTime());
				 }
				 System.out.println("执行长度"+i);
				 // currentlog is never cleared, so every later file rewrites the totals for all
				 // codes and days seen so far in the run. Deleting before inserting keeps one row
				 // per date and code.
				 List<ApiLog> loglist = this.getListApiLog();
				 PreparedStatement deleteStmt = this.openAndGetConn().prepareStatement("delete from tb_api_log where date=? and code=?");
				 PreparedStatement insertStmt = this.openAndGetConn().prepareStatement("insert into tb_api_log (date,code,pv,uv) values (?,?,?,?)");
				 for(ApiLog log : loglist){
					 deleteStmt.setString(1, FormatText.getStringDateYMD(log.getDate()));
					 deleteStmt.setString(2, log.getCode());
					 deleteStmt.executeUpdate();
					 insertStmt.setString(1, FormatText.getStringDateYMD(log.getDate()));
					 insertStmt.setString(2, log.getCode());
					 insertStmt.setObject(3, log.getPv());
					 insertStmt.setObject(4, log.getUv());
					 insertStmt.executeUpdate();
				 }
				 deleteStmt.close();
				 insertStmt.close();
				 i=0;
				 // The marker is written only after all rows are stored. An exception before this
				 // point leaves the file unmarked, so it is read again on the next run.
				 File2Document.createKey(lockFile, logFile);
				} finally {
				 br.close();
				}
			}
		} else if (logFile.isDirectory()) {
			// An exception in one child is printed and the loop moves on to the next child.
			for (int i = 0; i < logFile.listFiles().length; i++) {
				try {
				 	indexFile(logFile.listFiles()[i], lockFile);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Closing here means a parent directory's call reconnects after each child, through
		// openAndGetConn.
		if(conn!=null)conn.close();
	}
	 /**
	  * Expects paths of the form year/month/day.log, with the month 1-based and no zero padding on
	  * month or day. For example, 7.log matches day 7 but 07.log does not. A directory is reported
	  * as true, so it is treated like today's log and skipped.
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
	 /**
	  * pv grows on every line, and uv grows only the first time a code, day and IP combination is
	  * seen. For example, three lines for one code and day from IPs A, A and B give pv 3 and uv 2.
	  */
	 private void addItemToLog(ItemLog item){
		 if(item.getCode()==null||item.getDate()==null)return ;
		 String key = item.getCode()+FormatText.getStringDateYMD(item.getDate());
		 ApiLog apilog = currentlog.get(key);
		 
		 if(apilog==null){
			 apilog = new ApiLog();
			 apilog.setCode(item.getCode());
			apilog.setDate(item.getDate());
			apilog.setPv(0);
			apilog.setUv(0);
			currentlog.put(key, apilog);
		 }
		 // ipmap is keyed by code, day and IP and persists for the run. An IP therefore adds to
		 // uv once per code and day.
		 Object obj = ipmap.get(key+"|"+item.getIp());
		 if(obj==null){
			 apilog=currentlog.get(key);
			 apilog.setPv(apilog.getPv()+1);
			 apilog.setUv(apilog.getUv()+1);
			 ipmap.put(key+"|"+item.getIp(), 1);
		 }else {
			 apilog=currentlog.get(key);
			 apilog.setPv(apilog.getPv()+1);
			 ipmap.put(key+"|"+item.getIp(), 1);
		 }
	 }
	 /**
	  * Keyed by code followed by the day string, with one ApiLog for each code and day.
	  */
	 Map<String,ApiLog> currentlog = new HashMap<String,ApiLog>();
	 /**
	  * Copies the ApiLog values into a list, in HashMap iteration order, which has no defined
	  * order.
	  */
	 private  List<ApiLog> getListApiLog(){
		 Iterator it = currentlog.keySet().iterator();
		 String key=null;
		 ApiLog log=null;
		 List<ApiLog> lsitlog = new ArrayList();
		 while(it.hasNext()){
			  key = (String)it.next();
			  log = currentlog.get(key);
			  lsitlog.add(log);
			}
		 
		 return lsitlog;
	 }
}
