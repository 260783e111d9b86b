package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.resp.wordpress.GetCategorysResponse;
import cn.prirorio.mobilecms.bean.resp.wordpress.GetListFromCatResponse;
import cn.prirorio.mobilecms.bean.resp.wordpress.GetPostResponse;
import cn.prirorio.mobilecms.bean.resp.wordpress.SendCommResponse;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * downApp returns nothing and receives the HttpServletResponse, so its outcome reaches the client
 * only through that response. Of the content methods only getListFromCat takes the request;
 * getCategorys, getPost and sendComm receive only their arguments.
 */
public interface InterServiceWordPress extends BaseService
{

	/**
	 * 刷新验证码
	 * 
	 * @param code
	 * @param httpServletRequest
	 * @return
	 */
	public int checkCode(String code, HttpServletRequest httpServletRequest);

	/**
	 * 取得分类列表
	 */
	public GetCategorysResponse getCategorys();

	/**
	 * 取得文章列表
	 */
	public GetListFromCatResponse getListFromCat(Integer cat, Integer page,
			Integer type, HttpServletRequest req);

	/**
	 * 取得文章内容
	 * 
	 * @param cat
	 * @return
	 */
	public GetPostResponse getPost(Integer cat);

	/**
	 * 发送评论
	 * 
	 * @param postid
	 * @param text
	 * @return
	 */
	public SendCommResponse sendComm(Integer postid, String text);

	/**
	 * 跳转到应用下载
	 * @param request
	 * @param response
	 */
	public void downApp(HttpServletRequest request, HttpServletResponse response);
}
