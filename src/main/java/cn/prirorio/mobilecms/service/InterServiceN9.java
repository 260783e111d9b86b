/*
 * Declares a second client-facing service contract covering ads, news, article and gallery lists,
 * registration and login, comic purchase, chapters and their details, tags, keyword search and
 * favorites. Compared with InterServiceAndroid, login and purchase here return a bare int rather
 * than a response bean. getChapterList likewise returns List<Chapter> directly. Methods that need
 * client context receive the HttpServletRequest, and getArticleList and getVision also take a
 * version argument.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.News;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.resp.FavoriteAddResponse;
import cn.prirorio.mobilecms.bean.resp.GetAdResponse;
import cn.prirorio.mobilecms.bean.resp.GetCoolImgResponse;
import cn.prirorio.mobilecms.bean.resp.GetHotsResponse;
import cn.prirorio.mobilecms.bean.resp.GetLoadingResponse;
import cn.prirorio.mobilecms.bean.resp.GetNewsResponse;
import cn.prirorio.mobilecms.bean.resp.MagListResponse;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * getAd and getNews are each overloaded. Given an Integer positionId, they return a single Ad or
 * News bean. Given an HttpServletRequest, they return a GetAdResponse or GetNewsResponse, and of
 * these only the getAd request form declares throws Exception. Integer and HttpServletRequest are
 * unrelated types, so a bare getAd(null) fails to compile as ambiguous and needs a cast.
 * addFavorite orders its arguments as sid, cid, operate, page, unlike the Android variant.
 */
public interface InterServiceN9 extends BaseService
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
	 * 取得广告
	 * 
	 * @param positionId
	 * @return
	 */
	public Ad getAd(Integer positionId);

	/**
	 * 取得新闻
	 * 
	 * @param positionId
	 * @return
	 */
	public News getNews(Integer positionId);

	/**
	 * 得到最新文章列表
	 * 
	 * @return
	 */
	public List<Article> getMagazineLatest(HttpServletRequest httpServletRequest);

	/**
	 * 得到文章列表
	 * 
	 * @return
	 */
	public List<Article> getMagazineList(HttpServletRequest httpServletRequest);

	/**
	 * 得到图库详细信息
	 * 
	 * @param galleryId
	 * @param version
	 * @return
	 */
	public Article getGallery(Integer galleryId, Integer version);

	/**** 用户接口 ****/
	// 注册
	public int register(User user);

	// 登录
	public int login(User user, HttpServletRequest httpServletRequest);

	// 找回密码
	public int findpassword(User user);

	/**** 购买接口 ****/
	// 购买漫画
	public int purchase(String uid, Integer sid, HttpServletRequest httpServletRequest);

	/**** 最新刊接口 ****/
	// 最新刊
	public GetNewsResponse getNews(HttpServletRequest httpServletRequest);

	/**** 章节接口 ****/
	// 获取章节
	public List<Chapter> getChapterList(int catid, HttpServletRequest httpServletRequest);

	// 获取章节包含的图片
	public List<Detail> getDetailList(Integer catid, Integer page, HttpServletRequest httpServletRequest)
			throws Exception;

	// 获取关联的标签列表
	public List<Tag> getTags();

	// 获取关联的标签详情
	public List<Tag> getTagsDetail();

	/**
	 * 获取说说列表 传从客户端获取的版本号 返回更新后的说说表对象结构列表
	 */
	public MagListResponse getArticleList(HttpServletRequest httpServletRequest, Integer version) throws Exception;

	/**
	 * 获取图片配置列表 传从客户端获取的版本号 返回更新后的列表
	 */
	public GetCoolImgResponse getVision(HttpServletRequest httpServletRequest, Integer version) throws Exception;

	/**
	 * 搜索漫画名/标签/作者/话题 传从客户端获取的关键词 返回搜索结果
	 */
	public GetHotsResponse getHots(String keyword, Integer pagesize, Integer page, HttpServletRequest req)
			throws Exception;

	/**
	 * 取得广告信息
	 */
	public GetAdResponse getAd(HttpServletRequest httpServletRequest) throws Exception;

	/**
	 * 取得启动页信息
	 */
	public GetLoadingResponse getLoading(HttpServletRequest httpServletRequest) throws Exception;

	// 收藏
	public FavoriteAddResponse addFavorite(HttpServletRequest httpServletRequest, Integer sid, Integer cid,
			Integer operate, Integer page);

}
