/*
 * Serves one XML endpoint for a mobile client. The request's code is checked first, then the act
 * parameter picks a handler that asks interServiceWordPress for a response bean and prints it
 * through a fresh XMLWriter. A failed check, a missing act, or an act without a case is answered
 * with an ErrorResponse whose success is 0 and whose error holds a numeric code. The encoding and
 * XML content type are set before anything is written, so every branch shares them. Two helpers
 * rewrite non-empty ad and news links into click URLs on the interface context path.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.News;
import cn.prirorio.mobilecms.bean.resp.ErrorResponse;
import cn.prirorio.mobilecms.bean.resp.wordpress.GetCategorysResponse;
import cn.prirorio.mobilecms.bean.resp.wordpress.GetListFromCatResponse;
import cn.prirorio.mobilecms.bean.resp.wordpress.GetPostResponse;
import cn.prirorio.mobilecms.bean.resp.wordpress.SendCommResponse;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.XMLWriter;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class InterfaceWordpressAction extends BaseAction{
	public static int[] hots_filter_ids = { 2, 3, 6, 21, 31,8 };
    public static Integer[] filter_ids = { 490,417 };

	
	/**
	 * Spring fills act, code, startPos, number, postID, comm and categoryID from request
	 * parameters of the same names. Any of them may be null when its parameter is absent.
	 */
	@RequestMapping(value = "/interface/FG-api.action")
	public void mobileinterface(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap,act act,String code,Integer startPos,Integer number,Integer postID,String comm,Integer categoryID) throws Exception {
		// Set before the first getWriter call, because a servlet writer's character encoding is
		// fixed once the writer has been obtained.
		response.setCharacterEncoding("utf-8");
		response.setContentType("text/xml");
		Integer error=0;
		// Each request uses its own writer, created before the checks below write through it.
		XMLWriter xmlWriter=new XMLWriter();
		// checkCode returns 200 when the code passes. Any other value is copied into the error
		// element as it is, and no handler runs.
		int checkerror = interServiceWordPress.checkCode(code, request);
		if (checkerror != 200) {
			ErrorResponse errorResponse = new ErrorResponse();
			errorResponse.setError(checkerror);
			errorResponse.setSuccess(0);
			response.getWriter().print(xmlWriter.write(errorResponse));
			return;
		}
		// A missing act gets error 221. This keeps it apart from the 222 that noMethod sends for
		// an act with no handler.
		if (act == null) {
			ErrorResponse errorResponse = new ErrorResponse();
			errorResponse.setError(221);
			errorResponse.setSuccess(0);
			response.getWriter().print(xmlWriter.write(errorResponse));
			return;
		}
	
		// checkVersion is a constant of act but has no case here, so it falls to default and gets
		// error 222.
		switch (act) {
		case getCategoryList:
			getCategoryList(request, response);
			break;
        case getListFromCat:
            // startPos, number and categoryID are passed on as received, null included, together
            // with the request.
            getListFromCat(request, response, startPos, number, categoryID);
	        break;
        case getPost:
            getPost(request, response, postID);
	        break;
		case sendComm:
            sendComm(request, response, postID, comm);
	        break;
	    case downApp:
            downApp(request, response);
	        break;
		default:
			noMethod(request, response);
			break;
		}
	}
	private void getCategoryList(HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		GetCategorysResponse resp = interServiceWordPress.getCategorys();
		response.getWriter().print(new XMLWriter().write(resp));
	}
	
    private void getListFromCat(HttpServletRequest request, HttpServletResponse response, Integer startPos, Integer number, Integer categoryID) throws IOException {
        GetListFromCatResponse resp = interServiceWordPress.getListFromCat(startPos, number, categoryID, request);
        response.getWriter().print(new XMLWriter().write(resp));
    }
    
    private void getPost(HttpServletRequest request, HttpServletResponse response, Integer postID) throws IOException {
        GetPostResponse resp = interServiceWordPress.getPost(postID);
        response.getWriter().print(new XMLWriter().write(resp));
    }
    
    private void sendComm(HttpServletRequest request, HttpServletResponse response, Integer postID, String comm) throws IOException {
        SendCommResponse resp = interServiceWordPress.sendComm(postID, comm);
        response.getWriter().print(new XMLWriter().write(resp));
    }
    
    /**
     * Unlike the other handlers, this one hands the response itself to the service and prints no
     * XMLWriter output here.
     */
    private void downApp(HttpServletRequest request, HttpServletResponse response) throws IOException {
        interServiceWordPress.downApp(request, response);
    }
	private void noMethod(HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		ErrorResponse errorResponse = new ErrorResponse();
		errorResponse.setError(222);
		errorResponse.setSuccess(0);
		response.getWriter().print(new XMLWriter().write(errorResponse));
		return;
	}
	
	/**
	 * Replaces each non-empty ad link in place with a clickad URL built from the interface context
	 * path, the given code and the ad id. Null or empty links stay as they are. For example, code
	 * abc and id 5 give <contextpath>/interface/mobilen9.action?code=abc&m=clickad&id=5.
	 */
	private void adLinkAdd(HttpServletRequest request ,List<Ad> listad,String code) {
		if(listad==null){
			return;
		}
		for(int i=0;i<listad.size();i++){
			if(listad.get(i).getLink()==null||listad.get(i).getLink().equals("")){
			}else{
				listad.get(i).setLink(Config.getMessage("contextpath.interface")+"/interface/mobilen9.action?code="+code+"&m=clickad&id="+listad.get(i).getId());
			}
		}
	}
	
	/**
	 * Performs the same in-place rewrite as adLinkAdd, for news items and with m=clicknews.
	 */
	private void newsLinkAdd(HttpServletRequest request ,List<News> listnews,String code) {
		if(listnews==null){
			return;
		}
		for(int i=0;i<listnews.size();i++){
			if(listnews.get(i).getLink()==null||listnews.get(i).getLink().equals("")){
			}else{
				listnews.get(i).setLink(Config.getMessage("contextpath.interface")+"/interface/mobilen9.action?code="+code+"&m=clicknews&id="+listnews.get(i).getId());
			}
		}
	}
	
	/**
	 * The constant names are the exact values the act request parameter must carry to reach a
	 * handler.
	 */
	public enum act {
		getCategoryList,
		getListFromCat,
		getPost,
		sendComm,
		checkVersion,
		downApp
	};
}
