/*
 * Walks the log folder three levels deep and passes each regular file at the third level to
 * createlogfile. It prints every visited path and a running count, after making sure the
 * analytictmp work folder exists.
 */
package cn.prirorio.mobilecms.analytic;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogAnalytic {
	// The logs under base.path (ConfigLucene), with the work folder among them.
	private static String tmp=ConfigLucene.getLogFile().getPath()+"/analytictmp";
	private static String lock=".lock";
	private static String logpath=ConfigLucene.getLogFile().getPath()+"/";
	public static void main(String[] args){
		
		File f= new File(tmp);
		if(!f.exists()){
			f.mkdirs();
		}
		int count=0;
		f=new File(logpath);
		File[] files=f.listFiles();
		if(files!=null){
			for(int i=0;i<files.length;i++){
				File[] files_m=files[i].listFiles();
				// Entries that are not folders give null from listFiles and are skipped.
				if(files_m==null) continue;
				for(int j=0;j<files_m.length;j++){
					File[] files_d=files_m[j].listFiles();
					if(files_d==null) continue;
					for(int k=0;k<files_d.length;k++){
						File filed=files_d[k];
						System.out.println(filed.getPath());
						if(filed.isFile()) LogAnalytic.createlogfile(filed);
						// Third-level folders are counted as well as files, since the increment is
						// not guarded by isFile.
						count++;
					}
					System.out.println("解析条目"+count);
				}
			}
		}
		System.out.println("解析条目"+count);
		System.out.println("解析完成");
	}
	
	public static void createlogfile(File f){
		try (BufferedReader br=new BufferedReader(new InputStreamReader(new FileInputStream(f)))) {
			String line;
			while((line=br.readLine())!=null){
				// Blank lines are skipped; an IOException is printed and ends reading of that
				// file.
				if(line.trim().equals("")) continue;
				
		    	
				
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
