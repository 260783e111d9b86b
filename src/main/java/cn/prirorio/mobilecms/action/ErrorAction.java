/*
 * Renders the error pages. The 404, 500 and 405 handlers return their view names with nothing
 * added to the model. The message handler passes its m parameter to the "error/message" view so
 * the page can show a caller-supplied message.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Account;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class ErrorAction  extends BaseAction{
	// 404, 500 and 405 are the error pages of web.xml: the container forwards to them with the failed request's method (POST too)
	@RequestMapping(value = "/error/404.action")	
	public String err404( HttpServletRequest request, HttpServletResponse response,
			 ModelMap modelMap,Account account, Integer p) throws Exception {

		return "error/404";
	
	}
	
	
	@RequestMapping(value = "/error/500.action")	
	public String err500( HttpServletRequest request, HttpServletResponse response,
			 ModelMap modelMap,Account account, Integer p) throws Exception {
	
		return "error/500";
	
	}
	
	@RequestMapping(value = "/error/405.action")	
	public String err405( HttpServletRequest request, HttpServletResponse response,
			 ModelMap modelMap,Account account, Integer p) throws Exception {
	
		return "error/405";
	
	}
	
	@RequestMapping(value = "/error/message.action", method = RequestMethod.GET)	
	public String message( HttpServletRequest request, HttpServletResponse response,
			 ModelMap modelMap,Account account, String m) throws Exception {
	
		// m is placed in the model as given; null leaves the page without a message.
		modelMap.put("m", m);
		return "error/message";
	
	}
	
}
