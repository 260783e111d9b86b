/*
 * Declares the server-side contract behind the Android client: ads and the launch screen, magazine
 * articles, volumes and issues, comics with their chapters and page details, user accounts,
 * comments, suggestions and favorites, and purchases, balances and payments. Six methods take no
 * HttpServletRequest: getAd, getGallery, register, findpassword, getTags and getTagsDetail. Every
 * other method receives the raw request, so the implementation can read whatever it carries, such
 * as parameters, headers or the session. Most methods return response beans from the resp and
 * resp.android packages. A few return plain beans, lists or int codes instead. The interface
 * inherits further members from BaseService and holds no state of its own.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Account;
import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.Filter;
import cn.prirorio.mobilecms.bean.enu.OrderBy;
import cn.prirorio.mobilecms.bean.resp.CommentResponse;
import cn.prirorio.mobilecms.bean.resp.EditProfileResponse;
import cn.prirorio.mobilecms.bean.resp.FavoriteAddResponse;
import cn.prirorio.mobilecms.bean.resp.GetAdResponse;
import cn.prirorio.mobilecms.bean.resp.GetChaptersResponse;
import cn.prirorio.mobilecms.bean.resp.GetComicResponse;
import cn.prirorio.mobilecms.bean.resp.GetCommentResponse;
import cn.prirorio.mobilecms.bean.resp.GetCoolImgResponse;
import cn.prirorio.mobilecms.bean.resp.GetLoadingResponse;
import cn.prirorio.mobilecms.bean.resp.GetMessagesResponse;
import cn.prirorio.mobilecms.bean.resp.GetNewsResponse;
import cn.prirorio.mobilecms.bean.resp.GetPurchaseResponse;
import cn.prirorio.mobilecms.bean.resp.LoginResponse;
import cn.prirorio.mobilecms.bean.resp.MagListResponse;
import cn.prirorio.mobilecms.bean.resp.PurchaseResponse;
import cn.prirorio.mobilecms.bean.resp.ReChangeResponse;
import cn.prirorio.mobilecms.bean.resp.SuggestResponse;
import cn.prirorio.mobilecms.bean.resp.ValidateResponse;
import cn.prirorio.mobilecms.bean.resp.VolListResponse;
import cn.prirorio.mobilecms.bean.resp.android.GetAccountResponse;
import cn.prirorio.mobilecms.bean.resp.android.GetLikesResponse;
import cn.prirorio.mobilecms.bean.resp.android.GetOrdersResponse;
import cn.prirorio.mobilecms.bean.resp.android.GetPayMentsResponse;
import cn.prirorio.mobilecms.bean.resp.android.PayAlipayResponse;
import cn.prirorio.mobilecms.bean.resp.android.PayCartResponse;
import cn.prirorio.mobilecms.bean.resp.android.PayMentResponse;
import cn.prirorio.mobilecms.bean.resp.android.PayOrderResponse;
import cn.prirorio.mobilecms.bean.resp.android.PayPromocodeResponse;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Nine methods declare throws Exception, so callers must catch or rethrow it: getDetailList,
 * getCoolImages, getPurchase, getMessages, getBalance, getLoading, comment, suggest and validate.
 * Paging arrives as a pageSize and page pair in getMagazine, getPurchase, getPayMents, getOrders
 * and getLikes. getComment takes only a pageSize, and getComic takes a single page together with
 * Filter and OrderBy enum values. getOrders and getLikes are the only methods that also receive
 * the HttpServletResponse, which gives them direct access to the response. Most numeric arguments
 * are boxed Integer, so a null can reach the implementation. getChapterList takes a primitive int
 * feature, so passing it a null Integer throws NullPointerException while unboxing at the call
 * site. payPromocode takes feature as a String. comment, addFavorite, payCart, payOrder and
 * payMent take it as Integer, and payAlipay takes a Float named operate.
 */
public interface InterServiceAndroid extends BaseService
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

	/*
	 * V 主要接口
	 */
	// 获取广告
	public GetAdResponse getAdResponse(HttpServletRequest req);

	// 获取说说列表
	public Article getMagazine(HttpServletRequest req, Integer pagesize, Integer page);

	// 获取周刊头部说说
	public List<Article> getMagazineLatest(HttpServletRequest req, Integer articleType);

	// 获取卷列表
	public VolListResponse getVolList(HttpServletRequest req);

	// 获取期列表
	public MagListResponse getMagList(HttpServletRequest req);

	// 获取漫画
	/**
	 * @param req
	 * @param chapterId
	 * @param page
	 * @param filter
	 * @param orderBy
	 * @param pageType
	 * @param currentChapterId
	 * @param isFirst
	 * @return
	 */
	public GetComicResponse getComic(HttpServletRequest req, Integer chapterId, Integer page, Filter filter,
			OrderBy orderBy, Integer pageType, String currentChapterId, Boolean isFirst);

	// 获取图片页
	public Article getGallery(Integer galleryId, Integer version);

	/**** 用户接口 ****/
	// 注册
	public int register(User user);

	// 登录
	public LoginResponse login(User user, HttpServletRequest req);

	// 找回密码
	public int findpassword(User user);

	/**** 购买接口 ****/
	// 购买漫画
	public PurchaseResponse purchase(String uid, Integer chapterId, HttpServletRequest httpServletRequest);

	/**** 最新刊接口 ****/
	// 最新刊
	public GetNewsResponse getNews(HttpServletRequest httpServletRequest);

	/**** 章节接口 ****/
	// 获取章节
	public GetChaptersResponse getChapterList(int feature, HttpServletRequest httpServletRequest);

	// 获取章节包含的图片
	public List<Detail> getDetailList(Integer chapterId, Integer version, HttpServletRequest httpServletRequest)
			throws Exception;

	// 获取关联的标签列表
	public List<Tag> getTags();

	// 获取关联的标签详情
	public List<Tag> getTagsDetail();

	// 获取图片列表
	public GetCoolImgResponse getCoolImages(HttpServletRequest httpServletRequest, Integer colorId, Filter filter)
			throws Exception;

	// 修改密码
	public ReChangeResponse reChange(String oldPassword, String password, HttpServletRequest req);

	// 我购买的漫画列表
	public GetPurchaseResponse getPurchase(HttpServletRequest req, Integer pageSize, Integer page) throws Exception;

	// 取得用户消息列表
	public GetMessagesResponse getMessages(HttpServletRequest req) throws Exception;

	// 取得帐户余额
	public Account getBalance(HttpServletRequest req, String userId) throws Exception;

	// 取得启动页广告信息
	public GetLoadingResponse getLoading(HttpServletRequest req) throws Exception;

	// 用户评论
	public CommentResponse comment(HttpServletRequest req, Integer chapterId, Integer feature, Integer sid,
			String commcontent) throws Exception;

	// 漫画评论列表
	public GetCommentResponse getComment(HttpServletRequest req, Integer chapterId, Integer pageSize);

	// 用户建议
	public SuggestResponse suggest(HttpServletRequest req, String content) throws Exception;

	// 验证码校验
	public ValidateResponse validate(HttpServletRequest req, String code) throws Exception;

	// 收藏
	public FavoriteAddResponse addFavorite(HttpServletRequest req, Integer chapterId, Integer feature, Integer sid,
			Integer operate);

	// 个人资料
	public EditProfileResponse editProfile(HttpServletRequest req, String nickname, String avatar);

	// 帐户漫画付费
	public PayCartResponse payCart(HttpServletRequest req, Integer feature, Integer operate);

	/**** 支付宝服务端接口 ****/
	// 支付订单处理
	public PayOrderResponse payOrder(HttpServletRequest req, Integer sid, String nickname, Integer feature);

	// 支付完成通知
	public PayMentResponse payMent(HttpServletRequest req, Integer feature);

	// 支付宝
	public PayAlipayResponse payAlipay(HttpServletRequest req, Float operate);

	// 充值码
	public PayPromocodeResponse payPromocode(String promocode, String feature, HttpServletRequest req);

	// 用户帐号
	public GetAccountResponse getAccount(HttpServletRequest req);

	// 充值记录
	public GetPayMentsResponse getPayMents(HttpServletRequest req, Integer pageSize, Integer page);

	// 漫画购买记录
	public GetOrdersResponse getOrders(HttpServletRequest req, HttpServletResponse res, Integer pageSize, Integer page);

	// 喜欢的漫画
	public GetLikesResponse getLikes(HttpServletRequest req, HttpServletResponse res, Integer pageSize, Integer page,
			Integer version);

}
