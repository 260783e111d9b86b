/*
 * Renders FreeMarker templates to files, to an HTTP response or to a string. A lazily built
 * Configuration, cached in the instance until close, loads templates from a directory under the
 * web application's real path when a request was given, or under the working directory's source
 * webapp folder otherwise. Each output method fetches the template through getTemplate and
 * processes it with the caller's map; on failure it prints the exception and rethrows it. getMap
 * turns the application's configuration properties into a model map whose keys templates can use
 * as variable names.
 */
package cn.prirorio.mobilecms.util;

import cn.prirorio.mobilecms.bean.enu.Host;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TemplateFreeMarker {
	Configuration cfg = null;
	HttpServletRequest request =null;
	public TemplateFreeMarker(){}
	public TemplateFreeMarker(HttpServletRequest request){
		this.request = request;
	}
	/**
	 * Builds the configuration once; both branches append the same configured template path. The
	 * path is then normalised, so "C:\app\" plus "/tpl" becomes "C:/app//tpl" and then
	 * "C:/app/tpl".
	 */
	private Configuration getConfig() throws Exception {
		if (cfg == null) {
			cfg = new Configuration();
			String file_path = null;
			if(request != null)
				file_path = request.getSession().getServletContext().getRealPath("/") + Config
					.getMessage("template.freemarker.path");
			if(request == null)
				file_path = System.getProperty("user.dir")+"/src/main/webapp"+Config
					.getMessage("template.freemarker.path");
			file_path = file_path.replace("\\", "/");
			file_path = file_path.replace("//", "/");
			File tempf = new File(file_path);
			System.out.println(tempf.exists()+"<<是否存在"+file_path);
			cfg.setDirectoryForTemplateLoading(tempf);
		}
		return cfg;
	}

	/**
	 * Drops the cached configuration so the next getTemplate builds a new one and resolves the
	 * template directory again.
	 */
	public void close() {
		if (cfg != null)
			cfg = null;
	}

	/**
	 * Reads the template as UTF-8; on any failure the stack trace is printed and null is returned
	 * instead of an exception.
	 */
	public Template getTemplate(String templateName) {
		try {
			return this.getConfig().getTemplate(templateName, "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Writes the rendered template under the working directory into apidemopublic_fh,
	 * apidemopublic_ktx or both, depending on host; Host.all writes the same output to both
	 * folders. The _ktx folder is created up front whatever the host. Returns false after writing.
	 */
	public boolean create(Host host ,String filename, String templatename, Map map) throws UnsupportedEncodingException,
			FileNotFoundException, IOException, TemplateException {
			
		String path = System.getProperty("user.dir")+"/apidemopublic"+"_ktx";
		File pathfile = new File(path);
		if(!pathfile.exists()){
			pathfile.mkdirs();
		}
		Writer out = null;
		try {
			if(host == Host.all || host == Host.fh){
				path = System.getProperty("user.dir")+"/apidemopublic"+"_fh";
				File outfile = new File(path);
				if(!outfile.exists()){
					outfile.mkdirs();
				}
				// filename may contain subfolders, so the file's parent directories are created
				// before the stream is opened.
				createFolder(path + "/" + filename);
				
				out = new OutputStreamWriter(new FileOutputStream(path + "/" + filename), "utf-8");
				getTemplate(templatename).process(map, out);
				// Closed here because the ktx branch below reassigns out when the host is
				// Host.all.
				out.close();
			}
			if(host == Host.all || host == Host.ktx){
				
				
				path = System.getProperty("user.dir")+"/apidemopublic"+"_ktx";
				File outfile = new File(path);
				if(!outfile.exists()){
					outfile.mkdirs();
				}
				createFolder(path + "/" + filename);
				out = new OutputStreamWriter(new FileOutputStream(path + "/" + filename), "utf-8");
				getTemplate(templatename).process(map, out);
			}
			out.close();
			out = null;
			return false;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw e;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (TemplateException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closes the writer only when an exception left it open; the success path has already
			// closed it and set it to null.
			if (out != null)
				out.close();
		}
	}
	/**
	 * Creates any missing parent directories of the given file path, so "a/b/c.html" gets "a/b";
	 * the file itself is not created.
	 */
	private void createFolder(String path){
		File f = new File(path);
		if(!f.getParentFile().exists())
			f.getParentFile().mkdirs();
	}
	/**
	 * Renders the same way into path/filename and creates path when it is missing; unlike the host
	 * variant, subfolders inside filename are not created. Returns false after writing.
	 */
	public boolean create(String path, String filename, String templatename, Map map) throws UnsupportedEncodingException,
			FileNotFoundException, IOException, TemplateException {
		File pathfile = new File(path);
		if(!pathfile.exists()){
			pathfile.mkdirs();
		}
		Writer out = null;
		try {
			File file = new File(path + "/" + filename);
			out = new OutputStreamWriter(new FileOutputStream(path + "/" + filename), "utf-8");
			getTemplate(templatename).process(map, out);
			out.close();
			out = null;
			return false;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw e;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (TemplateException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (out != null)
				out.close();
		}
	}
	
	/**
	 * Streams the rendered output into the response writer, which is left open for the container;
	 * the content type and encoding are whatever the response already has.
	 */
	public void writer(String path, String templatename, Map map,HttpServletResponse response) throws UnsupportedEncodingException,
	FileNotFoundException, IOException, TemplateException {
			try {
					getTemplate(templatename).process(map, response.getWriter());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				throw e;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				throw e;
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			} catch (TemplateException e) {
				e.printStackTrace();
				throw e;
			}
	}
	
	/**
	 * Renders into memory and returns the text, for callers that need the output as a string.
	 */
	public String getStr(String path, String templatename, Map map) throws UnsupportedEncodingException,
	FileNotFoundException, IOException, TemplateException {
		try {
			StringWriter str = new StringWriter();
			getTemplate(templatename).process(map, str);
			return str.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw e;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (TemplateException e) {
			e.printStackTrace();
			throw e;
		}
	}


	// 获取配置文件放到Map变量里面
	public static  Map getMap(){
		// Config keys become model keys with dots replaced by underscores, so
		// "template.freemarker.path" becomes "template_freemarker_path", because a dot in a
		// FreeMarker expression would be read as property access.
		Map map = new HashMap();
		
		Set keyset = Config.getProps().keySet();
		String key = null;
		String value = null;
		
		Iterator it = keyset.iterator();
		while(it.hasNext()){
			key = (String)it.next();
			value = Config.getMessage(key);
			key = key.replace(".", "_").replace("[.]", "_");
			map.put(key, value);
		}
		return map;
	}
	
}
