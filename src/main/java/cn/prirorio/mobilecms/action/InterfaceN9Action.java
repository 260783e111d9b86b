/*
 * Serves a JSON mobile API in which both mapped URLs run the same handler. The handler first
 * validates the request's code through interServiceN9.checkCode, then dispatches on the m
 * parameter to one private method per command. Each data command takes a response bean from
 * interServiceN9 and prints it through the writer field. mobileinterface assigns that field a
 * fresh JSONWriter before any helper runs, so the helpers depend on that call order. The two click
 * commands instead look up an ad or a news item by id and redirect the client to its link.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.News;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.resp.ErrorResponse;
import cn.prirorio.mobilecms.bean.resp.FavoriteAddResponse;
import cn.prirorio.mobilecms.bean.resp.GetAdResponse;
import cn.prirorio.mobilecms.bean.resp.GetCoolImgResponse;
import cn.prirorio.mobilecms.bean.resp.GetHotsResponse;
import cn.prirorio.mobilecms.bean.resp.GetLoadingResponse;
import cn.prirorio.mobilecms.bean.resp.GetNewsResponse;
import cn.prirorio.mobilecms.bean.resp.GetTagsResponse;
import cn.prirorio.mobilecms.bean.resp.MagListResponse;
import cn.prirorio.mobilecms.util.JSONWriter;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class InterfaceN9Action extends BaseAction{

	public static int[] hots_filter_ids = {2,3,6,21,31,8,7};
	
	/**
	 * Command names accepted in the m request parameter; Spring binds the parameter text to the
	 * constant with the same name, and the switch in mobileinterface maps each constant to its
	 * handler.
	 */
	public enum m{
		get_catalog,
		get_maglist,
		get_vision,
		get_hots,
		get_news,
		get_ad,
		get_loading,
		add_favorite,
		clickad,
		clicknews
	}
	
	/**
	 * Second URL for the same API; it passes every bound parameter unchanged to mobileinterface,
	 * so both paths behave identically.
	 */
	@RequestMapping("/interface/samsungBada.action")
	public void mobileinterfacebada(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap,m m,
			String code,Integer article_id,Integer year,Integer vol,
			Integer comicid,Integer chapter_id,User user,
			Integer productid,String catalog,Float price,Integer mag_id,
			Integer menu_id,String date,String mail,Integer newsid,
			Integer magid,Integer visionid,Integer hotid,String promocode,
			Integer p,Integer id) throws Exception{
		this.mobileinterface(request, response, modelMap, m, code, article_id, year, vol, comicid, chapter_id, user, productid, catalog, price, mag_id, menu_id, date, mail, newsid, magid, visionid, hotid, promocode, p, id);
	}
	
	@RequestMapping("/interface/mobilen9.action")
	public void mobileinterface(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap,m m,
			String code,Integer article_id,Integer year,Integer vol,
			Integer comicid,Integer chapter_id,User user,
			Integer productid,String catalog,Float price,Integer mag_id,
			Integer menu_id,String date,String mail,Integer newsid,
			Integer magid,Integer visionid,Integer hotid,String promocode,
			Integer p,Integer id) throws Exception{
		response.setCharacterEncoding("utf-8");
		Integer error = 0;
		// The writer must be set here, before the switch, because every helper below prints
		// through this field rather than creating its own writer.
		writer = new JSONWriter();
		// Any status other than 200 is sent back as the error code with success 0, and no command
		// runs.
		int status = interServiceN9.checkCode(code, request);
		if(status!=200){
			ErrorResponse resp = new ErrorResponse();
			resp.setError(status);
			resp.setSuccess(0);
			response.getWriter().print(writer.write(resp));
			return;
		}
		// A request without m gets error 221 and success 0.
		if(m==null){
			ErrorResponse resp = new ErrorResponse();
			resp.setError(221);
			resp.setSuccess(0);
			response.getWriter().print(writer.write(resp));
			return ;
		}
		switch (m) {
		case get_catalog:
			get_catalog(request,response);
			break;
		case get_maglist:
			get_maglist(request,response,p);
			break;
		case get_vision:
			get_vision(request,response,p);
			break;
		case get_hots:
			// magid is passed on as the articleId argument of get_hots.
			get_hots(request,response,catalog,p,magid);
			break;
		case get_news:
			get_news(request,response);
			break;
		case get_ad:
			get_ad(request,response);
			break;
		case get_loading:
			get_loading(request,response);
			break;
		case add_favorite:
			addFavorite(request,response,newsid,magid,visionid,hotid);
			break;
		// Both click commands share one handler, which tells them apart by the command value it
		// receives.
		case clicknews:
		case clickad:
			click(request,response,m,id);
			break;
		// Every constant of m has a case above, so this branch runs only for a constant added to m
		// without a case; it answers with error 222.
		default:
			noMethod(request,response);
		}
	}

	JSONWriter writer;
	
	/**
	 * Builds the response itself from the tag list and sets success 1, whereas the other getters
	 * print a finished response bean returned by the service.
	 */
	private void get_catalog(HttpServletRequest request,HttpServletResponse response) throws IOException {
		GetTagsResponse resp = new GetTagsResponse();
		List<Tag> listtag = interServiceN9.getTagsDetail();
		resp.setListTag(listtag);
		resp.setSuccess(1);
		response.getWriter().print(writer.write(resp));
	}

	private void noMethod(HttpServletRequest request,HttpServletResponse response) throws IOException {
		ErrorResponse resp = new ErrorResponse();
		resp.setError(222);
		resp.setSuccess(0);
		response.getWriter().print(writer.write(resp));
	}

	private void get_maglist(HttpServletRequest request,HttpServletResponse response,Integer p) throws Exception{
		MagListResponse resp = new MagListResponse();
		resp = interServiceN9.getArticleList(request, p);
		response.getWriter().print(writer.write(resp));
	}
	
	private void get_vision(HttpServletRequest request,HttpServletResponse response,Integer p) throws Exception{
		GetCoolImgResponse resp = new GetCoolImgResponse();
		resp = interServiceN9.getVision(request, p);
		response.getWriter().print(writer.write(resp));
	}
	
	private void get_hots(HttpServletRequest request,HttpServletResponse response,String catalog,Integer p,Integer articleId) throws Exception{
		GetHotsResponse resp = new GetHotsResponse();
		resp = interServiceN9.getHots(catalog,p,articleId,request);
		response.getWriter().print(writer.write(resp));
	}
	
	private void get_news(HttpServletRequest request,HttpServletResponse response) throws Exception{
		GetNewsResponse resp = interServiceN9.getNews(request);
		response.getWriter().print(writer.write(resp));
	}
	
	private void get_ad(HttpServletRequest request,HttpServletResponse response) throws Exception{
		GetAdResponse resp = interServiceN9.getAd(request);
		response.getWriter().print(writer.write(resp));
	}
	
	private void get_loading(HttpServletRequest request,HttpServletResponse response) throws Exception{
		GetLoadingResponse resp = interServiceN9.getLoading(request);
		response.getWriter().print(writer.write(resp));
	}
	
	private void addFavorite(HttpServletRequest request,HttpServletResponse response,Integer newsid,Integer magid,Integer visionid,Integer hotid) throws Exception{
		FavoriteAddResponse resp =  interServiceN9.addFavorite(request,newsid,magid,visionid,hotid);
		response.getWriter().print(writer.write(resp));
	}
	
	/**
	 * Looks up the item by id and redirects to its link; when the lookup yields null the method
	 * returns without writing anything, so the client gets an empty body.
	 */
	private void click(HttpServletRequest request,HttpServletResponse response,m command,Integer id) throws Exception{
		if(command==m.clickad){
			Ad ad = interServiceN9.getAd(id);
			if(ad==null||ad.equals("")){
				return;
			}
			response.sendRedirect(ad.getLink());
			return;
		}
		if(command==m.clicknews){
			News news = interServiceN9.getNews(id);
			if(news==null||news.equals("")){
				return;
			}
			response.sendRedirect(news.getLink());
			return;
		}
		return;
	}
}
