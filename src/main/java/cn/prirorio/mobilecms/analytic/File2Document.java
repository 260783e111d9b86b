/*
 * Turns a single log line into a Lucene Document, and manages empty marker files that record which
 * log files are already done. string2Document parses the line with ItemLog and stores the raw
 * text, its length, the code, browser, IP, formatted date and every action entry as fields.
 * createKey and getKey share one naming rule (getLockname), so that a marker written for a log
 * path is found again for the same absolute path.
 */
package cn.prirorio.mobilecms.analytic;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Map;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

public class File2Document {


   /**
    * The single formatter is shared by every call, so every date field uses the same
    * second-precision text layout.
    */
   public static SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
/**
 * Builds a Lucene document from one log line.
 * @param line
 * @return
 * @throws Exception when the line has no code
 */
   public static Document string2Document(String line) throws Exception{
	   Document doc = new Document();
	   doc.add(new Field("content", line, Field.Store.YES, Field.Index.ANALYZED));  
	   doc.add(new Field("size", String.valueOf(line.length()), Field.Store.YES, Field.Index.NOT_ANALYZED));  
	   ItemLog item=new ItemLog(line);
	   // A line that has no code aborts with an exception whose message is empty, so callers have
	   // to catch it in order to skip that line.
	   if(item.getCode()==null){
		 throw new Exception("");  
	   }
	   // Codes longer than nine characters are cut to their first nine. For example, a
	   // 12-character code is stored as its first 9 characters, and shorter codes are stored
	   // whole.
	   doc.add(new Field("code", item.getCode()!=null&&item.getCode().length()>9?item.getCode().substring(0, 9):item.getCode(), Field.Store.YES, Field.Index.NOT_ANALYZED));
	   doc.add(new Field("browser", item.getBrowser(), Field.Store.YES, Field.Index.ANALYZED));
	   doc.add(new Field("ip", item.getIp(), Field.Store.YES, Field.Index.NOT_ANALYZED));
	   doc.add(new Field("date",dateformat.format( item.getDate()), Field.Store.YES, Field.Index.NOT_ANALYZED));
	   // Each action entry becomes its own stored, unanalyzed field named by its key. The casts
	   // assume that both keys and values are Strings.
	   Map map = item.getAction();
	   Iterator  it = map.keySet().iterator();
	   String key = null;
	   String value = null;
	   while(it.hasNext()){
		   key = (String)it.next();
		   value = (String)map.get(key);
		   doc.add(new Field(key, value, Field.Store.YES, Field.Index.NOT_ANALYZED));
	   }
	   
	  return doc;
   }
   /**
    * Creates the lock directory if it is needed, then creates an empty marker file. It returns
    * true only when the marker did not exist before; an existing marker or an IOException gives
    * false.
    */
   public  static boolean createKey(File lockfile,File file){
	   File lockDir = lockfile;
		if (!lockDir.exists()) {
			lockDir.mkdirs();
		}
		System.out.println("Indexing file " + file.getAbsolutePath());
		File lockEntry = new File(lockfile.getAbsoluteFile() + "/" + getLockname(file.getAbsolutePath()));
		try {
			return lockEntry.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
   }

   private static String getLockname(String path){
	   if(path!=null){
		   // Turns the whole absolute path into one file name. For example, /base/log/a/b.log
		   // becomes _base_log_a_b.log.lock, and on Windows the drive colon is dropped.
		   return path.replace("/", "_").replace("\\", "_").replace(":","")+".lock";
	   }
	   return null;
   }
   /**
    * Returns true when createKey has already made the marker for this file, which callers treat as
    * already processed.
    */
   public static boolean getKey(File lockfile,File file){
	   
		File lockEntry = new File(lockfile.getAbsolutePath() + "/" + getLockname(file.getAbsolutePath()));
		if(lockEntry.exists()){
			return true;
		}
		return false;
  }
   /**
    * 读文件内容
    * 
    * @param file
    * @return
    */
   private static String readFileContent(File file) {
       try {
           BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
           StringBuffer content = new StringBuffer();
           try {
               String line = null;
               while ((line = br.readLine()) != null) {
                   content.append(line).append("\n");
               }
           } catch (IOException e) {
               e.printStackTrace();
           }
           return content.toString();
       } catch (FileNotFoundException e) {
           e.printStackTrace();
       }
       return null;
   }

   /**
    * Document.get returns null for any field the document does not hold, and string2Document sets
    * neither name nor path.
    */
   public static void printDocumentInfo(Document doc) {
       System.out.println("name -->" + doc.get("name"));
       System.out.println("content -->" + doc.get("content"));
       System.out.println("path -->" + doc.get("path"));
       System.out.println("size -->" + doc.get("size"));
   }
}
