/*
 * Caches API responses as files per method, session and request parameters. A method is cached
 * only when its ApiMethodField sets cacheNeed. useCache streams a fresh cache file into the
 * response and deletes one older than cacheTime seconds; createCache writes the response text to
 * the same path. Both get the path from getCacheFile, so a caller that gets false from useCache
 * can build the output and store it with createCache.
 */
package cn.prirorio.mobilecms.bean.pub.util;

import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

public class CacheUtil {
	/**
	 * Returns false for a null method or a class without ApiMethodField. useCache and createCache
	 * depend on this check before getCacheFile reads the annotation.
	 */
	public static boolean needCache(Method method) {
		// 是否开启缓存
		if(method==null){
			return false;
		}
		ApiMethodField apifield=method.getClass().getAnnotation(ApiMethodField.class);
		return apifield!=null && apifield.cacheNeed();
	}

	/**
	 * Lifetime in seconds: 60 when there is no method or no annotation, otherwise the annotation's
	 * cacheTime.
	 */
	public static long timeCache(Method method) {
		// 读取缓存的时间
		if(method==null){
			return 60L;
		}
		ApiMethodField apifield=method.getClass().getAnnotation(ApiMethodField.class);
		if(apifield==null){
			return 60L;
		}
		return apifield.cacheTime();
	}

	/**
	 * Returns true only when the response was served from the cache file.
	 */
	public static boolean useCache(Method method,HttpServletRequest request,HttpServletResponse response) {
		// 使用缓存
		if(needCache(method)){
			// 需要缓存
			File f=getCacheFile(method,request);
			if(!f.exists()){
				return false;
			}
			long timecache=timeCache(method);
			//读取文件 
			long currentTime = new Date().getTime();
			long timefile=f.lastModified();
			// Compares an age in milliseconds with seconds times 1000. With cacheTime 60, a file
			// modified more than 60000 ms ago is deleted and counts as a miss.
			if(currentTime-timefile>timecache*1000){
				f.delete();
				return false;
			}
			FileReader fi = null;
			BufferedReader br =null;
			try {
				fi = new FileReader(f);
				br = new BufferedReader(fi);
				int length = 1024;
				int start = 0;
				String s = null;
				// readLine drops line terminators, so the lines reach the response joined with no
				// separators.
				while((s=br.readLine())!=null){
					response.getWriter().write(s);
				}
				fi.close();
			} catch (Exception e) {
				// A read error returns false, even though part of the file may already be in the
				// response writer.
				e.printStackTrace();
				return false;
			} finally {
				IOUtils.closeQuietly(br);
			}
			//使用缓存文件
			return true;
		}
		return false;
	}

	/**
	 * Always returns true; the file is written only when needCache holds.
	 */
	public static boolean createCache(Method method,HttpServletRequest request, StringBuffer sb) {
		// 创建缓存
		if(needCache(method)){
			// 需要缓存
			File f=getCacheFile(method,request);
			writeFile(sb,f);
		}
		return true;		
	}
	/**
	 * Copies the buffer in chunks of 1024 characters and shrinks the last one. For 2500 characters
	 * it copies 0-1024, then 1024-2048; then srcEnd is cut to 2500 and a 452-character array
	 * copies 2048-2500, and srcBegin 3072 ends the loop. A buffer shorter than 1024 is written in
	 * one chunk, and an empty buffer gives an empty file.
	 */
	public static void writeFile(StringBuffer sb,File f){
		FileWriter fw = null;
		try {
			// Creating the parent folders makes sure the per-session directory exists on the first
			// write.
			if(!f.exists()){
				f.getParentFile().mkdirs();
				f.createNewFile();
			}
			fw = new FileWriter(f);
			int length=1024;
			int srcEnd=length;
			int srcBegin=0;
			int dstBegin=0;
			if(sb.length()<length){
				srcEnd=sb.length();
				length=sb.length();
			}
			char[] cha=new char[length];
			while(true){
				sb.getChars(srcBegin, srcEnd, cha, dstBegin);
				fw.write(cha);
				srcBegin+=length;
				srcEnd+=length;
				if(srcBegin>=sb.length()){
					break;
				}
				if(srcEnd>sb.length()){
					srcEnd=sb.length();
					cha=new char[srcEnd-srcBegin];
				}
			} 
	
			fw.flush();
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(fw);
		}
	}
	public static File getCacheFile(Method method,HttpServletRequest request) {
		ApiMethodField apifield=method.getClass().getAnnotation(ApiMethodField.class);
		String code = MobileSessionUtil.getSessionCode(request);
		File f=new File(request.getSession().getServletContext().getRealPath("/")+Config.getMessage("path.apicache")+"/"+code+"/"+apifield.method()+"_"+getparam(request)+".json");
		return f;
	}

	/**
	 * 获取参数
	 * @param request
	 * @return
	 */
	private static String getparam(HttpServletRequest request) {
		// Joins key=value pairs with "&" in the map's iteration order, then takes the MD5. Only
		// the first value of each parameter counts. "|" becomes "/", and "code" keeps 9 chars.
		Map<String, String[]> map = request.getParameterMap();
		Set set=map.keySet();
		Iterator it =set.iterator();
		String param = "";
		while(true){
			if(!it.hasNext()){
				break;
			}else{
				String key = (String) it.next();
				String[] values = map.get(key);
				if(param.equals("")){

				}else{
					param+="&";
				}
				String value = values[0];
				value=value.replace("|", "/");
				if(key.equals("code")&&value.length()>9){
					value=value.substring(0, 9);
				}
				param+=key+"="+value.trim();
			}
		}  
		return FormatText.Md5(param);
	}
 
}
