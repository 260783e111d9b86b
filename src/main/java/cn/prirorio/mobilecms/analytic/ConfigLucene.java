/*
 * Builds the analytic index, log and lock directories under the base.path setting. Each static
 * getter creates a throwaway instance only so that it can call getBasePath.
 */
package cn.prirorio.mobilecms.analytic;

import cn.prirorio.mobilecms.util.Config;

import java.io.File;

public class ConfigLucene {

	
	public static File getIndexFile(){
		return  new File(new ConfigLucene().getBasePath().getAbsolutePath()+"/analytic/index/");
	  }
	  public static File getLogFile(){
		   return new File(new ConfigLucene().getBasePath().getAbsolutePath()+"/log/");
	  }
	  public static File getLockFile(){
		  return  new File(new ConfigLucene().getBasePath().getAbsolutePath()+"/analytic/lock/");
	  }
	  /**
	   * Reads base.path from Config on every call, so a change to that setting shows up in the
	   * next path that is built.
	   */
	  public File getBasePath(){
		  return new File(Config.getMessage("base.path"));
	  }
}
