/*
 * Publishes news as an RSS feed and renders single articles for that feed. rss checks the request
 * code with interServiceNetEase and writes any failure as an XML ErrorResponse; otherwise it
 * serialises the service's Rss bean as UTF-8 text/xml. mobileinterface loads one Detail by id and
 * hands it to the interface/netease_detail view.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.resp.ErrorResponse;
import cn.prirorio.mobilecms.bean.resp.netease.Rss;
import cn.prirorio.mobilecms.util.XMLWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class InterfaceNetEaseAction extends BaseAction{

	/**
	 * URL paths of the two handlers below, matching their request mappings.
	 */
	public String rssurl = "/interface/netease.action";
	public String rssdetailurl = "/interface/netease_detail.action";
	
	XMLWriter writer;
	@RequestMapping(value="/interface/netease.action",method=RequestMethod.GET)
	public void rss(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap,String code,Integer id) throws Exception{
		// The error branch prints before the encoding and content type are set, so only the
		// successful feed is marked as UTF-8 text/xml.
		writer = new XMLWriter();
		int status = interServiceNetEase.checkCode(code, request);
		if(status!=200){
			ErrorResponse resp = new ErrorResponse();
			resp.setError(status);
			resp.setSuccess(0);
			response.getWriter().print(writer.write(resp));
			return;
		}
		Rss rss = interServiceNetEase.getRss(request);
		response.setCharacterEncoding("utf-8");
		response.setContentType("text/xml");
		response.getWriter().print(writer.write(rss));
	}
	
	@RequestMapping(value="/interface/netease_detail.action",method=RequestMethod.GET)
	public String mobileinterface(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap,Integer id) throws Exception{
		if(id==null){
			return null;
		}
		Detail detail = interServiceNetEase.getDetail(id , request);
		// An unpublished or future article is not served.
		if(detail==null){
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return null;
		}
		// Line breaks in the description become <br/> so they show in the HTML view; getDesc must
		// not return null here.
		detail.setDesc(detail.getDesc().replace("\n", "<br/>"));
		modelMap.put("detail", detail);
		return "interface/netease_detail";
	}
	
}
