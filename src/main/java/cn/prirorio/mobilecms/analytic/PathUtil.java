/*
 * Maps a log item's date to a bucket folder path and a counter-file path, by year, month, day or
 * week. It creates those files and keeps a per-bucket counter that rises once for each new marker
 * name written into the bucket folder.
 */
package cn.prirorio.mobilecms.analytic;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;

public class PathUtil {
	public enum d{year, month, day, week };

	/**
	 * basepath is joined to the year without a separator, so it must end in a slash. For
	 * 2012-03-05 the day case gives basepath+"2012/day/3/5", the month shifted up from Calendar's
	 * 0-based value.
	 */
	public static String getIndexPath(ItemLog item,String basepath, d dateType) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(item.getDate());
		switch (dateType) {
		 
		case year:
			return basepath+ ca.get(Calendar.YEAR);
		case month:
			return basepath+ ca.get(Calendar.YEAR) + "/month/"
					+ (ca.get(Calendar.MONTH) + 1);
		case day:
			return basepath+ ca.get(Calendar.YEAR) + "/day/"
					+ (ca.get(Calendar.MONTH) + 1) + "/" + ca.get(Calendar.DATE);
		case week:
			return basepath+ ca.get(Calendar.YEAR) + "/week/"
					+ ca.get(Calendar.WEEK_OF_YEAR);

		default:
			return null;

		}
	}

	public static String getCountPath(ItemLog item,String basepath, d dateType) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(item.getDate());
		switch (dateType) {
		case year:
			// Here a slash follows basepath: 2012-03-05 gives basepath+"/count/2012/month/3.txt",
			// and the year case repeats the year as the file name.
			return basepath+"/count/"
			+ ca.get(Calendar.YEAR)
					+ "/year/" + ca.get(Calendar.YEAR) + ".txt";
		case month:
			return basepath+"/count/"
			+ ca.get(Calendar.YEAR)
					+ "/month/" + (ca.get(Calendar.MONTH) + 1) + ".txt";
		case day:
			return basepath+"/count/"
			+ ca.get(Calendar.YEAR)
					+ "/day/"+ (ca.get(Calendar.MONTH) + 1) + "/" + ca.get(Calendar.DATE)
							+ ".txt";
		case week:
			return basepath+"/count/"
			+ ca.get(Calendar.YEAR)
					+ "/week/" + ca.get(Calendar.WEEK_OF_YEAR) + ".txt";

		default:
			return null;

		}
	}
	public static void createFile(File filepath,File countpath) {
		if (!filepath.exists()) {
			filepath.mkdirs();
		}
		if (!countpath.exists()) {
			try {
				countpath.getParentFile().mkdirs();
				countpath.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	public static void createIndexAndNumber(File filepath,File countpath,String times){

		
		File f= new File(filepath.getPath()+"/"+times);

		// The counter moves only when the marker file is new, so a repeated times value leaves it
		// unchanged.
		if(!f.exists()){
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The count file is created here only when its folder was missing; if the folder
			// exists without the file, the read below throws, is printed, and nothing is written.
			if(!countpath.getParentFile().exists()){
				countpath.getParentFile().mkdirs();
				try {
					countpath.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			BufferedReader b;
			try {
				b = new BufferedReader(new InputStreamReader(
						new FileInputStream(countpath)));
 				int count;
 				String i = b.readLine();
				b.close();
				// An empty file or empty first line counts as 0, so the first update writes 1; a
				// non-numeric line throws, is caught below, and the file keeps its text.
				if (i == null||i.equals("")) {
					count=0;
				} else {
					count = Integer.parseInt(i); 				}
				count++;
				FileWriter fw = new FileWriter(countpath);
				fw.write(count+"");
				fw.flush();
				fw.close();
				f=null;

			}catch(Exception e ){
				e.printStackTrace();
			}
		}	
	}
}
