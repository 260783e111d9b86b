package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.resp.netease.Rss;

import javax.servlet.http.HttpServletRequest;

/**
 * checkCode matches the signature in the other Inter service interfaces, so one shared
 * implementation satisfies them all.
 */
public interface InterServiceNetEase extends BaseService
{

	/**
	 * 取得订阅详情
	 * 
	 * @param catId
	 * @return
	 */
	public Detail getDetail(Integer catId, HttpServletRequest httpServletRequest);

	/**
	 * 取得订阅RSS列表
	 * 
	 * @return
	 */
	public Rss getRss(HttpServletRequest httpServletRequest);

	/**
	 * 刷新验证
	 * 
	 * @param code
	 * @param httpServletRequest
	 * @return
	 */
	public int checkCode(String code, HttpServletRequest httpServletRequest);
}
