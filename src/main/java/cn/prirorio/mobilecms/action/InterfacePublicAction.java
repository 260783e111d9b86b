/*
 * Dispatches a public API by method name. mobileinterfacev2 turns a dotted name into a Process
 * class by reflection, checks caching, validates the client code, then calls process or processV2
 * and writes the returned Response. checkCode splits the code into developer, app and version
 * parts and looks each one up as a published record through SuperDao. It then stores the code and
 * the matched Version, with its thumbs, in the mobile session. publicaction reads that session
 * Version to redirect to a download file, and the login and index mappings only show a view or
 * redirect.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.Thumb;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.Path;
import cn.prirorio.mobilecms.bean.pub.method.AppDown;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.process.Process;
import cn.prirorio.mobilecms.bean.pub.response.ExceptionResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.util.CacheUtil;
import cn.prirorio.mobilecms.dao.SuperDao;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.XMLWriter;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class InterfacePublicAction extends BaseAction{
	@Autowired
	SuperDao superdao;

	@Autowired
	SuperDao superdaoFh;
	
	public static enum format{
		json,
		xml
	}
	
	/**
	 * Values of the m parameter that publicaction acts on.
	 */
	public static enum act{
		appdown
	}
	

	
	/**
	 * 统一接口入口，按method参数分发到对应的Process
	 * @param request
	 * @param response
	 * @param modelMap
	 * @param method
	 * @param v 以"2."开头时使用processV2
	 * @throws Exception
	 */
	@RequestMapping("/interface.action")
	public void mobileinterfacev2(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap,String method,String v) throws Exception{
	    Enumeration enums = request.getParameterNames();
	    while(enums.hasMoreElements()){
	        enums.nextElement();
	    }
		
		// The bound method argument is replaced by the raw request parameter, and a request
		// attribute is used when the parameter is absent.
		method = request.getParameter("method");
		response.setCharacterEncoding("utf-8");
		if(method==null&&request.getAttribute("method")!=null){
			method = (String)request.getAttribute("method");
		}
	
		// Example: method app.down splits into app and down, which are capitalised to AppDown, so
		// the class Path.PROCESS_PATH + ".AppDownProcess" is instantiated.
		Process process = methodStr2Process(method);
		// The Process class must carry @ApiProcess; its method() class is instantiated both for
		// the cache check and for building an ExceptionResponse.
		ApiProcess apiprocess = process.getClass().getAnnotation(ApiProcess.class);

		//如果使用缓存，则在此进行缓存判定
		if(CacheUtil.useCache((Method)apiprocess.method().newInstance(), request, response)){
			return;
		}
		
		Response resp = null;
		try {
			MobileSessionUtil.checkReleaseSystemTime(request);
			//app.down不校验code
			if(!method.equals("app.down")){
				checkCode(request,superdao);
			}
			// A v such as 2.1 selects processV2, while a null v or any other value uses process;
			// both branches inject the same two DAOs first.
			if(v!=null&&v.startsWith("2.")){
				process.setSuperdao(superdao);
				process.setSuperdaoFh(superdaoFh);
				resp = process.processV2(request);
			}else{
				process.setSuperdao(superdao);
				process.setSuperdaoFh(superdaoFh);
				resp = process.process(request);
			}
			
		} catch (ApiException e) {
			// Only ApiException becomes an error response. Other exceptions are printed and rethrown.
			resp = new ExceptionResponse((Method)apiprocess.method().newInstance(),e);
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		// resp is set here either by the process or by the ApiException handler, because other
		// exceptions leave the method before this line.
		resp.writeToResponse(request, response);
	}
	
	/**
	 * 下载页的下载地址(m=appdown):按code找到版本,转到它的文件
	 */
	@RequestMapping("/interface/public.action")
	public void publicaction(HttpServletRequest request,HttpServletResponse response,String m) throws Exception{
		// Only m=appdown does anything; any other value returns with nothing written.
		if(act.appdown.name().equals(m)){
			try {
				checkCode(request,superdao);
			} catch (ApiException e) {
				response.setCharacterEncoding("utf-8");
				new ExceptionResponse(new AppDown(),e).writeToResponse(request, response);
				return;
			}
			// The target joins the context path, the app.path config message and the file name of
			// the Version that checkCode stored; context /cms, app.path /app/ and file x.apk give
			// /cms/app/x.apk.
			response.sendRedirect(request.getContextPath()+Config.getMessage("app.path")+MobileSessionUtil.getSessionVersion(request).getFileName());
		}
	}
	
	/**
	 * Mapped with an empty body, so nothing is written to the response.
	 */
	@RequestMapping("/api/index.action")
	public void api_index(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap,String method) throws Exception{
	}
	
	@RequestMapping("/api/login.action")
	public String login(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap,String method) throws Exception{
		return "api/login";
	}
	

	@RequestMapping("/api/logindo.action")
	public void logindo(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap,String method,String username,String password) throws Exception{
		// Redirects to /api/index.action under the context path.
		response.sendRedirect(request.getContextPath() + "/api/index.action");
	}
	
	
	
	
	
	
	
	/**
	 * Uses the same name conversion as methodStr2Process but loads a Method class from
	 * Path.METHOD_PATH with no suffix; a null methodstr is logged, then split throws
	 * NullPointerException.
	 */
	public Method methodStr2Method(String methodstr) throws InstantiationException, IllegalAccessException, ClassNotFoundException{
		if(methodstr==null){
			Logger.getLogger(this.getClass().getSimpleName()).info("method is null");
		}
		Method method = null;
		String[] arr = methodstr.split("[.]");
		String methodName = "";
		for(int i=0;i<arr.length;i++){
			// Each segment must be non-empty: a name like app..down yields an empty middle
			// segment, and substring(0,1) on it throws.
			methodName += arr[i].substring(0,1).toUpperCase() + arr[i].substring(1,arr[i].length());
		}
		method = (Method)Class.forName(Path.METHOD_PATH+"."+methodName).newInstance();
		return method;
	}
	
	public Process methodStr2Process(String methodstr) throws InstantiationException, IllegalAccessException, ClassNotFoundException{
		if(methodstr==null){
			Logger.getLogger(this.getClass().getSimpleName()).info("method is null");
		}
		Process process = null;
		String[] arr = methodstr.split("[.]");
		String methodName = "";
		for(int i=0;i<arr.length;i++){
			methodName += arr[i].substring(0,1).toUpperCase() + arr[i].substring(1,arr[i].length());
		}
		process = (Process)Class.forName(Path.PROCESS_PATH+"."+methodName+"Process").newInstance();
		
		return process;
	}
	
	/**
	 * Validates the client code and, on success, saves it and its Version in the session; a later
	 * request with the same code returns at the first check without any lookups.
	 */
	public  void checkCode(HttpServletRequest request,SuperDao dao) throws Exception{
		String code = request.getParameter("code");
		
		if(code==null&&request.getAttribute("code")!=null){
			code = (String)request.getAttribute("code");
		}
		
		String codesrc = MobileSessionUtil.getSessionCode(request);
		
		
		//code相同，说明已经访问过，直接过
		if(codesrc!=null&&code!=null&&codesrc.equals(code)){
			codesrc = null;
			return;
		}
		
		
		// Error codes follow the checks in order: 211 for a missing or empty code, 212 for fewer
		// than nine characters, 213 for no developer, 214 for no app and 215 for no version.
		if(code==null||code.equals("")){
			throw new ApiException(Integer.valueOf(211));
		}
		
		if(code.length()<9){
			throw new ApiException(Integer.valueOf(212));
		}
		
		String developerCode,appCode,versionCode,clientVersion;
		// Example: code ABC123V01x2 gives developer ABC, app 123, version V01 and client version
		// x2; a code of exactly nine characters leaves clientVersion empty.
		developerCode = code.substring(0,3);
		appCode = code.substring(3,6);
		versionCode = code.substring(6,9);
		clientVersion = code.substring(9,code.length());
		
		//判断开发者
		Developer developer = new Developer();
		developer.setPublish(true);
		developer.setCompanyCode(developerCode);
		int count =0;
		List<Developer> listdeveloper = dao.getList(developer);
		count = listdeveloper.size();
		if(count==0){
			throw new ApiException(Integer.valueOf(213));
		}
		// When several published records match, the first in the DAO list is used; the app and
		// version lookups work the same way.
		developer = listdeveloper.get(0);
		//判断app
		App app = new App();
		app.setAppCode(appCode);
		app.setPublish(true);
		app.setDeveloperId(developer.getId());
		
		
		List<App> listapp = dao.getList(app);
		count = listapp.size();
		if(count==0){
			throw new ApiException(Integer.valueOf(214));
		}
		app = listapp.get(0);
		//判断版本
		Version version = new Version();
		version.setVersionCode(versionCode);
		version.setPublish(true);
		version.setAppId(app.getId());
		version.setDeveloperId(developer.getId());
		List<Version> listversion = dao.getList(version);
		count = listversion.size();
		if(count==0){
			throw new ApiException(Integer.valueOf(215));
		}
		version = listversion.get(0);
		//获取此appId下的所有Thumb
		List<Thumb> listthumb = thumbAdminService.getListThumb(version.getAppId());
		Map<String,Thumb> thumbMap = new HashMap<String,Thumb>();
		for(Thumb t:listthumb){
			thumbMap.put(t.getKey(), t);
		}
		version.setThumbMap(thumbMap);
		// The session changes only after every lookup succeeds, so a failing code leaves the
		// previous session code and version in place.
		MobileSessionUtil.setSessionCode(request,code);
		
		MobileSessionUtil.setSessionVersion(request, version);
		
		app = null;
		developer = null;
	}
	
	
	XMLWriter writer;
}
