/*
 * Admin pages over logged analytics entries. manager builds time-bucket ItemLines and hands them
 * to Searcher.searchList, along with year, month, method, code and version choices for the view.
 * lucene_detail lists individual log entries between two days, and analytic_indexer rebuilds the
 * search index from the log directory. Searches go through str2Map, which turns the optional
 * method and code parameters into field filters, and ConfigLucene locates the index, lock and log
 * files.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.analytic.ConfigLucene;
import cn.prirorio.mobilecms.analytic.Indexer;
import cn.prirorio.mobilecms.analytic.ItemLine;
import cn.prirorio.mobilecms.analytic.ItemLog;
import cn.prirorio.mobilecms.analytic.Searcher;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.enu.Circle;

import java.io.File;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AnalyticAction extends BaseAction {

	@RequestMapping(value = "/admin/analytic.action", method=RequestMethod.GET)
	public String manager(
			HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,Date begintime,Date endtime,Circle circle,
			Integer year,Integer month,String[] filters,String m,String code
			) throws Exception {

		Map value=new HashMap();
		Map attr=new HashMap();

		if(begintime==null){
			Calendar ca=Calendar.getInstance();
			ca.set(Calendar.YEAR, 1900);
			begintime=ca.getTime();
		}
		if(endtime==null){
			endtime=new Date();
		}

		// Without a circle parameter, the items are laid out by Circle.day; year and month go to
		// listItemLine as given, null included.
		if(circle==null)circle=Circle.day;
		Searcher search=new Searcher();
		List<ItemLine> listitem=null;
		
		listitem=ItemLine.listItemLine(circle,year,month);

		// A search failure is only printed, so the page still renders with the items as they stand
		// after the failed call.
		try {
			search.searchList(str2Map(m, code), listitem,filters);
		} catch (Exception e) {
			e.printStackTrace();
		}
		modelMap.put("listitem", listitem);

		Calendar ca=Calendar.getInstance();
		List<Integer> listyear= new ArrayList<Integer>();
		List<Integer> listmonth= new ArrayList<Integer>();
		// Years run from the current calendar year down to 2011 inclusive, newest first, so three
		// years after 2011 gives four entries.
		for (int i = ca.get(Calendar.YEAR); i >= 2011; i--) {
			listyear.add(i);
		}
		modelMap.put("listyear", listyear);
		
		for (int i = 1; i <= 12; i++) {
			listmonth.add(i);
		}
		modelMap.put("listmonth", listmonth);

		// The method and code choices come from grouping the indexed field values. If that fails,
		// the page renders without listm and listcode.
		try {
			List<String> listm=search.getListGroup("method");
			modelMap.put("listm", listm);
			List<String> listcode=search.getListGroup("code");
			modelMap.put("listcode", listcode);	
		} catch (Exception e) {
			e.printStackTrace();
		}

		Version version=new Version();
		List<Version> listVersion=versionAdminService.getListVersion(version, null);

		modelMap.put("listVersion", listVersion);

		return "/admin/analytic";
	}

	@RequestMapping(value = "/admin/analytic_detail.action", method=RequestMethod.GET)
	public String lucene_detail(
			HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,String begintime,String endtime,Circle circle,
			Integer year,Integer month,String[] filters,String m,String code
			) throws Exception {

		// Both dates must be text in yyyy-MM-dd form. A missing or malformed value makes parse
		// throw, and unlike manager this method does not catch it.
		SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
		Searcher search=new Searcher();
		List listvalue=search.searchValue(str2Map(m, code), formatter.parse(begintime), formatter.parse(endtime), filters);
		// The raw search results are turned into ItemLog rows and put under the same listitem key
		// manager uses, though for a different view.
		List listlog=ItemLog.getListItemLog(listvalue);

		modelMap.put("listitem", listlog);

		return "/admin/analytic_detail";
	}
	/**
	 * Only non-empty m and code are put in the map, m as the field "method" (the API method of
	 * /interface.action, the same field the page lists with getListGroup). When both are empty the
	 * search gets an empty map.
	 */
	private Map str2Map(String m, String code) {
		Map param=new HashMap();
		if(m!=null && !m.equals("")){
			param.put("method", m);
		}
		if(code!=null && !code.equals("")){
			param.put("code", code);
		}
		return param;
	}
	
	
	/**
	 * doIndexer
	 * @param request
	 * @param response
	 * @param modelMap
	 * @throws Exception
	 */
	@RequestMapping(value = "/admin/analytic_indexer.action", method=RequestMethod.GET)
	public void analytic_indexer(
			HttpServletRequest request,HttpServletResponse response,ModelMap modelMap) throws Exception {
		
		Indexer indexer=new Indexer();

		
		indexer.getClass().getResource("");
		// The log directory is base.path/log, as ConfigLucene gives it.
		File logfile=ConfigLucene.getLogFile();
		
		// The index is rebuilt only when the log path exists and is a directory; otherwise the
		// absolute path is reported and nothing is indexed.
		if(logfile.exists()&&logfile.isDirectory()){
			File indexFile=ConfigLucene.getIndexFile();
			File lockFile=ConfigLucene.getLockFile();
			
			// Index errors are logged and reported, and the success text below is not printed.
			try {
				indexer.creatIndex(indexFile ,logfile, lockFile);
			} catch (Exception e1) {
				e1.printStackTrace();
				response.getWriter().println("create index error:"+e1.getMessage());
				return;
			}
		}else{
			response.getWriter().println("no find log directory:"+logfile.getAbsolutePath());
			return;
		}
				
		// This text is printed only after the index was rebuilt.
		response.getWriter().print("success! please goback or close this window.");
	}	
}
