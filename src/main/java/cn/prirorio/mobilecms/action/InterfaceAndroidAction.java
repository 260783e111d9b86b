/*
 * Spring MVC controller that serves an Android client's JSON API from a single entry point whose
 * enum parameter `m` picks the operation. Each request first passes a code check through the
 * inherited `interServiceAndroid`. It is then dispatched in a switch to a private handler, which
 * mostly asks that service for a response bean and prints it as JSON through the shared `writer`
 * field. Failures come back as an `ErrorResponse` with `success` 0 and an `error` code: the check
 * status, 221, 222, 300 or 951. Some operations forward to `/interface.action` with `method` and
 * `format` request attributes, and `newInter` calls `FengHuiApi` directly and splices a `success`
 * flag into its JSON. Handlers depend on `mobileinterface` having created `writer` before they
 * run.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.Account;
import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Product;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.Filter;
import cn.prirorio.mobilecms.bean.enu.OrderBy;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ExceptionResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.resp.CommentResponse;
import cn.prirorio.mobilecms.bean.resp.EditProfileResponse;
import cn.prirorio.mobilecms.bean.resp.ErrorResponse;
import cn.prirorio.mobilecms.bean.resp.FavoriteAddResponse;
import cn.prirorio.mobilecms.bean.resp.FindPasswordResponse;
import cn.prirorio.mobilecms.bean.resp.GetAdResponse;
import cn.prirorio.mobilecms.bean.resp.GetBalanceResponse;
import cn.prirorio.mobilecms.bean.resp.GetChaptersResponse;
import cn.prirorio.mobilecms.bean.resp.GetComicResponse;
import cn.prirorio.mobilecms.bean.resp.GetCommentResponse;
import cn.prirorio.mobilecms.bean.resp.GetCoolImgResponse;
import cn.prirorio.mobilecms.bean.resp.GetLoadingResponse;
import cn.prirorio.mobilecms.bean.resp.GetMessagesResponse;
import cn.prirorio.mobilecms.bean.resp.GetNewsResponse;
import cn.prirorio.mobilecms.bean.resp.GetPkgResponse;
import cn.prirorio.mobilecms.bean.resp.GetProductResponse;
import cn.prirorio.mobilecms.bean.resp.GetPurchaseResponse;
import cn.prirorio.mobilecms.bean.resp.GetTagsResponse;
import cn.prirorio.mobilecms.bean.resp.LatestMagazineListResponse;
import cn.prirorio.mobilecms.bean.resp.LoginResponse;
import cn.prirorio.mobilecms.bean.resp.MagListResponse;
import cn.prirorio.mobilecms.bean.resp.PurchaseResponse;
import cn.prirorio.mobilecms.bean.resp.ReChangeResponse;
import cn.prirorio.mobilecms.bean.resp.RegisterResponse;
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
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.JSONWriter;
import cn.prirorio.mobilecms.util.JSONWriterV2;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Holds no data of its own beyond the serializer field, so every handler output depends on the
 * request parameters and on what `interServiceAndroid`, inherited from `BaseAction`, returns.
 */
@Controller
public class InterfaceAndroidAction extends BaseAction {
	/**
	 * Replaced with a new instance at the start of each `mobileinterface` call, and once more in
	 * `get_current_issue`; every handler except `newInter` prints through it.
	 */
	JSONWriter writer;
	int status;
	Integer adapterId;

	/**
	 * Passes every bound argument unchanged to `mobileinterface`, so `/interface/android.action`
	 * and `/interface/androidSamsung.action` behave identically; a new parameter must be added to
	 * both signatures and to this call.
	 */
	@RequestMapping(value = "/interface/android.action")
	public void mobileinterfaceAndroid(HttpServletRequest request,
			HttpServletResponse response,
			ModelMap modelMap,
			m m,
			String code, 
			Integer article_id,
			Integer year,
			Integer vol,
			Integer comicid,
			Integer chapter_id,
			Integer productid,
			Integer catalog_id,
			Float price,
			Integer magid,
			Integer id,
			Integer coolid,
			String date,
			String email,
			Integer chapterid,
			String promocode,
			String username, 
			String password,
			Integer rating,
			String comment,
			String suggest,
			String receipt,
			Integer detailid,
			String name,
			Integer p, 
			Filter filter, 
			OrderBy orderby,
			Integer full, 
			String chapterids,
			String keyword, 
			Boolean isfree,
			Integer page_no,
			Integer page_size,
			String method) throws Exception {
		mobileinterface(request, response, modelMap, m, code, article_id, year, vol, comicid,
				chapter_id, productid, catalog_id, price, magid, id, coolid, date, email, chapterid, promocode,
				username, password, rating, comment, suggest, receipt, detailid, name, p, filter, orderby, full,
				chapterids, keyword, isfree, page_no, page_size, method);
	}
			
	@RequestMapping(value = "/interface/androidSamsung.action")
	public void mobileinterface(HttpServletRequest request,
			HttpServletResponse response,
			ModelMap modelMap,
			m m,
			String code, 
			Integer article_id,
			Integer year,
			Integer vol,
			Integer comicid,
			Integer chapter_id,
			Integer productid,
			Integer catalog_id,
			Float price,
			Integer magid,
			Integer id,
			Integer coolid,
			String date,
			String email,
			Integer chapterid,
			String promocode,
			String username, 
			String password,
			Integer rating,
			String comment,
			String suggest,
			String receipt,
			Integer detailid,
			String name,
			Integer p, 
			Filter filter, 
			OrderBy orderby,
			Integer full, 
			String chapterids,
			String keyword, 
			Boolean isfree,
			Integer page_no,
			Integer page_size,
			String method) throws Exception {

		// Must run before any `response.getWriter()` call, because the writer's character encoding
		// is fixed once the writer is obtained.
		response.setCharacterEncoding("utf-8");
		writer = new JSONWriter();
		int status;
		try {
			// Any status other than 200 is echoed to the client as the error code with `success`
			// 0, and no handler runs.
			status = interServiceAndroid.checkCode(code, request);
			if (status != 200) {
				ErrorResponse resp = new ErrorResponse();
				resp.setError(status);
				resp.setSuccess(0);
				response.getWriter().print(writer.write(resp));
				return;
			}
			// An absent `m` parameter leaves this null; the client then gets error 221 rather than
			// the 222 used for a known but unhandled operation.
			if (m == null) {
				ErrorResponse resp = new ErrorResponse();
				resp.setError(221);
				resp.setSuccess(0);
				response.getWriter().print(writer.write(resp));
				return;
			}
			// Every matched case returns right after its handler. The enum values `addorder`,
			// `pay_check` and `get_products` have no case, so they reach `default` and then
			// `noMethod`, giving error 222.
			switch (m) {
			// 获取最新新闻
			case get_news:
				get_news(request,response);
				return;
				// 注册
			case register:
				register(request, response, username, password, email);
				return;
			case login:
				login(request, response, username, password);
				return;
			case findpassword:
				findpassword(request, response, username, email);
				return;
			case purchase:
				purchase(request, response, username, productid);
				return;
			case get_current_issue:
				get_current_issue(request, response, full);
				return;
			case get_chapter:
				get_chapter(request, response, id);
				return;
			case get_comic:
				// The generic `keyword` parameter is the search key for the comic list.
				get_comic(request, response, catalog_id, p, filter,orderby, full, keyword,isfree);
				return;
			case get_catalog:
				get_catalog(request, response);
				return;
			case get_maglist:
				get_maglist(request, response);
				return;
			case get_coolimages:
				get_coolimages(request, response, p, filter);
				return;
			case promocharge:
				promocharge(request, response, username, promocode);
				return;
			case get_purchase:
				get_purchase(request, response, id, coolid);
				return;
			case get_vol:
				get_vol(request, response);
				return;
			case get_message:
				get_message(request, response);
				return;
			case get_balance:
				get_balance(request, response, username);
				return;
			case search:
				// `id` serves as the magazine id here, as it does for chapters, favorites,
				// comments and packages.
				search(request, response, id, full);
				return;
			case get_loading:
				get_loading(request, response);
				return;
			case comment:
				comment(request, response, id, coolid, rating, comment);
				return;
			case get_comment:
				get_comment(request, response, id, coolid);
				return;
			case suggest:
				suggest(request, response, suggest);
				return;
			case get_productid:
				getProductid(request, response);
				return;
			case validate:
				validate(request, response, receipt);
				return;
			case add_favorite:
				addFavorite(request, response, id, comicid, chapterid, detailid);
				return;
			case get_comicchapter:
				// Shares the chapter handler with `get_chapter`, so both operations return the
				// same chapter list for `id`.
				get_chapter(request, response, id);
				return;
			case editprofile:
				editProfile(request, response, password, email);
				return;
			case click:
				click(request, response, id);
				return;
			case get_ad:
				get_ad(request, response);
				return;
			case get_pkg:
				getPkg(request, response,id);
				return;
			case down_pkg:
				downPkg(request, response,id);
				return;
			case pay_cart:
				// `id` and `coolid` become the article id and the visual id of the cart payment.
				payCart(request, response,id, coolid);
				return;
			case pay_order:
				payOrder(request, response);
				return;
			case pay_ment:
				payMent(request, response);
				return;
			case pay_alipay:
				payAlipay(request, response, price);
				return;
			case pay_promo:
				payPromocode(request, response, promocode);
				return;
			case get_account:
				getAccount(request, response);
				return;
			case get_payments:
				getPayments(request, response,page_no,page_size);
				return;
			case get_orders:
				getOrders(request, response,page_no,page_size);
				return;
			case mag_shots_get:
				magShotsGet(request, response);
				return;
			case comic_shots_get:
				comicShotsGet(request, response);
				return;
			case shots_get:
				publishInterface(request, response, "shots.get");
				return;
			case message_push_get:
				publishInterface(request, response, "message.push.get");
				return;
			case get_likes:
				getLikes(request, response, id, page_no, page_size);
				return;
			// Both spellings forward to the same public method name, so either value gives the
			// same result.
			case app_version_update_:
			case app_version_update_get:
				publishInterface(request, response, "app.version.update.get");
				return;
			case new_inter:
				// Only this case uses the free-form `method` parameter; `newInter` falls back to
				// the `method` request attribute when it is null.
				newInter(request, response,modelMap, method);
				return;
			default:
				break;
			}
			// Reached only through `default`, for an enum value with no case.
			noMethod(request, response);
		} catch (Exception e) {
			e.printStackTrace();
			error(request, response);
			return;
		}

	}

	
	/**
	 * 用户注册
	 * 
	 * @param request
	 * @param response
	 * @param username
	 * @param password
	 * @param email
	 * @throws Exception
	 */
	private void register(HttpServletRequest request,
			HttpServletResponse response, String username, String password,
			String email) throws Exception {
		// The `User` is built only from the three request values and handed to the service, which
		// returns just a status code.
		User user = new User();
		user.setEmail(email);
		user.setUsername(username);
		user.setPassword(password);
		// The raw password is kept so that the response echoes the value as submitted, independent
		// of anything `register` does to the `User`.
		String pwdsrc = password;
		int ststus = interServiceAndroid.register(user);
		RegisterResponse resp = new RegisterResponse();
		resp.setUsername(user.getUsername());
		resp.setPassword(pwdsrc);
		resp.setEmail(user.getEmail());
		// Success is 1 only for status 200, but `error` always carries the status, so a successful
		// reply shows `error` 200.
		if (ststus == 200) {
			resp.setSuccess(1);
			resp.setError(ststus);
		} else {
			resp.setSuccess(0);
			resp.setError(ststus);
		}
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 用户登录
	 * 
	 * @param request
	 * @param response
	 * @param username
	 * @param password
	 * @throws Exception
	 */
	private void login(HttpServletRequest request,
			HttpServletResponse response, String username, String password)
			throws Exception {
		User user = new User();
		user.setUsername(username);
		user.setPassword(password);
		// The service builds the whole `LoginResponse` and receives the request as well; this
		// method only serializes it.
		LoginResponse resp = interServiceAndroid.login(user, request);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 找回密码
	 * 
	 * @param request
	 * @param response
	 * @param username
	 * @param email
	 * @throws Exception
	 */
	private void findpassword(HttpServletRequest request,
			HttpServletResponse response, String username, String email)
			throws Exception {
		User user = new User();
		// An email given as a parameter is applied first, even when it is the empty string.
		if (email != null && user.getEmail() ==null) {
			user.setEmail(email);
		}
		// Falls back to the `mail` parameter when `email` is missing or empty; for example
		// `email=""` and `mail=x` sends `x`, while `email=""` with no `mail` keeps the empty
		// string.
		if ((email == null || email.equals("")) && request.getParameter("mail")!=null) {
			
			email = request.getParameter("mail") ;
			user.setEmail(email);
		}
		if (username != null) {
			user.setUsername(username);
		}
		// The success flag follows the same rule as `register`: 1 only for status 200, with the
		// status always in `error`.
		int ststus = interServiceAndroid.findpassword(user);
		FindPasswordResponse resp = new FindPasswordResponse();

		resp.setUsername(user.getUsername());
		resp.setEmail(user.getEmail());
		if (ststus == 200) {
			resp.setSuccess(1);
			resp.setError(ststus);
		} else {
			resp.setSuccess(0);
			resp.setError(ststus);
		}
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 获得支持的产品ID列表（适用于安卓）
	 * 
	 * @param request
	 * @param response
	 * @throws IOException
	 */

	private void getProductid(HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		// Makes no service call; every request gets an empty product list with `success` 1 and
		// `error` 200.
		GetProductResponse resp = new GetProductResponse();
		List<Product> listproduct = new ArrayList<Product>();
		resp.setError(200);
		resp.setListproduct(listproduct);
		resp.setSuccess(1);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 充值余额
	 * 
	 * @param request
	 * @param response
	 * @param username
	 * @param productid
	 * @throws Exception
	 */
	private void purchase(HttpServletRequest request,
			HttpServletResponse response, String username, Integer productid)
			throws Exception {
		// The service builds the whole recharge result from `username`, `productid` and the
		// request.
		PurchaseResponse resp = interServiceAndroid.purchase(username,
				productid, request);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 获得最近更新的杂志（适合于手机客户端）
	 * 
	 * @param request
	 * @param response
	 * @param full
	 * @throws Exception
	 */
	private void get_current_issue(HttpServletRequest request,
			HttpServletResponse response, Integer full) throws Exception {
		LatestMagazineListResponse resp = new LatestMagazineListResponse();

		// `full` is passed through to the service unchanged and shapes the returned article list.
		List<Article> listarticle = interServiceAndroid.getMagazineLatest(
				request, full);
		resp.setListarticle(listarticle);
		resp.setSuccess(1);
		// Reassigns the shared field, so the serializer created in `mobileinterface` is discarded
		// for this response.
		writer = new JSONWriter();
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 获得杂志章节（适合于手机客户端）
	 * 
	 * @param request
	 * @param response
	 * @param magid
	 * @throws Exception
	 */
	private void get_chapter(HttpServletRequest request,
			HttpServletResponse response, Integer magid) throws Exception {
		GetChaptersResponse resp = new GetChaptersResponse();
		// The freshly built response is discarded and replaced by the service's result, including
		// its success and error fields.
		resp = interServiceAndroid.getChapterList(magid, request);

		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 获取漫画列表（手机端）
	 * 
	 * @param request
	 * @param response
	 * @param catalog_id
	 * @param p
	 * @param f
	 * @param orderby
	 * @param full
	 * @param key
	 * @param isfree
	 * @throws Exception
	 */
	private void get_comic(HttpServletRequest request,
			HttpServletResponse response, Integer catalog_id, Integer p,
			Filter f, OrderBy orderby, Integer full, String key, Boolean isfree)
			throws Exception {
		GetComicResponse resp = new GetComicResponse();
		resp = interServiceAndroid.getComic(request, catalog_id, p, f, orderby,
				full, key, isfree);

		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 获取分类列表
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	private void get_catalog(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		GetTagsResponse resp = new GetTagsResponse();
		// Only the tag list and `success` 1 are set; the error field keeps whatever default
		// `GetTagsResponse` has.
		List<Tag> listtag = interServiceAndroid.getTags();
		resp.setListTag(listtag);
		resp.setSuccess(1);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 获取杂志列表（手机端）
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	private void get_maglist(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		MagListResponse resp = new MagListResponse();
		// Same pattern as the other list handlers: the service result is serialized as it is.
		resp = interServiceAndroid.getMagList(request);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 获取酷图列表（手机端）
	 * 
	 * @param request
	 * @param response
	 * @param p
	 * @param filter
	 * @throws Exception
	 */
	private void get_coolimages(HttpServletRequest request,
			HttpServletResponse response, Integer p, Filter filter)
			throws Exception {
		GetCoolImgResponse resp = new GetCoolImgResponse();
		// `p` is the page parameter and `filter` the enum bound from the request; both go straight
		// to the service.
		resp = interServiceAndroid.getCoolImages(request, p, filter);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 充值
	 * 
	 * @param request
	 * @param response
	 * @param username
	 * @param promocode
	 * @throws Exception
	 */
	private void promocharge(HttpServletRequest request,
			HttpServletResponse response, String username, String promocode)
			throws Exception {
		// Shares `reChange` with `payPromocode`; this path passes the explicit `username`.
		ReChangeResponse resp = interServiceAndroid.reChange(username,
				promocode, request);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 获取购买产品信息
	 * 
	 * @param request
	 * @param response
	 * @param id
	 * @param coolid
	 * @throws Exception
	 */
	private void get_purchase(HttpServletRequest request,
			HttpServletResponse response, Integer id, Integer coolid)
			throws Exception {
		GetPurchaseResponse resp = new GetPurchaseResponse();
		// `id` and `coolid` select the magazine or the cool image whose purchase information is
		// returned.
		resp = interServiceAndroid.getPurchase(request, id, coolid);

		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 获得最新资讯（适合于手机客户端）
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	private void get_news(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		GetNewsResponse resp = new GetNewsResponse();
		resp = interServiceAndroid.getNews(request);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 获取年份期数列表（适合手机客户端）
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	private void get_vol(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		VolListResponse resp = new VolListResponse();
		resp = interServiceAndroid.getVolList(request);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 获取消息列表
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	private void get_message(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		GetMessagesResponse resp = interServiceAndroid.getMessages(request);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 搜索杂志（根据杂志ID）
	 * 
	 * @param request
	 * @param response
	 * @param magid
	 * @param full
	 * @throws IOException
	 */
	private void search(HttpServletRequest request,
			HttpServletResponse response, Integer magid, Integer full)
			throws IOException {
		// The single article is wrapped in a one-element list so the client can parse it like
		// `get_current_issue`; `success` is 1 and `error` 200 whatever the service returns, and a
		// null article becomes a null list entry.
		Article article = interServiceAndroid.getMagazine(request, magid, full);
		LatestMagazineListResponse resp = new LatestMagazineListResponse();
		resp.setSuccess(1);
		resp.setError(200);
		resp.setListarticle(new ArrayList<Article>());
		resp.getListarticle().add(article);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * no method
	 * 
	 * @param request
	 * @param response
	 * @throws IOException
	 */
	private void noMethod(HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		// Error 222 means the operation named by `m` has no handler.
		ErrorResponse resp = new ErrorResponse();
		resp.setError(222);
		resp.setSuccess(0);
		response.getWriter().print(writer.write(resp));
	}

	private void error(HttpServletRequest request, HttpServletResponse response)
			throws IOException {
		// Error 300 is the generic failure reply for any exception caught in `mobileinterface`.
		ErrorResponse resp = new ErrorResponse();
		resp.setError(300);
		resp.setSuccess(0);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 获取用户余额
	 * 
	 * @param request
	 * @param response
	 * @param username
	 * @throws Exception
	 */
	private void get_balance(HttpServletRequest request,
			HttpServletResponse response, String username) throws Exception {
		// A null account is treated as failure with error 851; the requested username is echoed in
		// both outcomes.
		Account account = interServiceAndroid.getBalance(request, username);
		GetBalanceResponse resp = new GetBalanceResponse();
		resp.setUsername(username);
		if (account != null) {
			resp.setSuccess(1);
			resp.setError(200);
			// The amount is copied only when an account was found, so the failure reply leaves it
			// at its default.
			resp.setAmount(account.getAmount());
		} else {
			resp.setSuccess(0);
			resp.setError(851);
		}

		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 获取启动页
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	private void get_loading(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		GetLoadingResponse resp = interServiceAndroid.getLoading(request);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 获取评论
	 * 
	 * @param request
	 * @param response
	 * @param magid
	 * @param coolid
	 * @throws IOException
	 */
	private void get_comment(HttpServletRequest request,
			HttpServletResponse response, Integer magid, Integer coolid)
			throws IOException {
		// `magid` and `coolid` choose which item's comments the service returns.
		GetCommentResponse resp = interServiceAndroid.getComment(request,
				magid, coolid);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 添加评论
	 * 
	 * @param request
	 * @param response
	 * @param magid
	 * @param coolid
	 * @param point
	 * @param comment
	 * @throws Exception
	 */
	private void comment(HttpServletRequest request,
			HttpServletResponse response, Integer magid, Integer coolid,
			Integer point, String comment) throws Exception {
		CommentResponse resp = interServiceAndroid.comment(request, magid,
				coolid, point, comment);
		// A failure while printing is caught here and logged to standard output with the response,
		// its writer and the serializer, so it never becomes the 300 error reply.
		try {
			response.getWriter().print(writer.write(resp));
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("1:" + response);
			System.out.println("2:" + response.getWriter());
			System.out.println("1:" + writer);

		}
	}

	/**
	 * 添加建议
	 * 
	 * @param request
	 * @param response
	 * @param suggest
	 * @throws Exception
	 */
	private void suggest(HttpServletRequest request,
			HttpServletResponse response, String suggest) throws Exception {
		// The suggestion text goes to the service as given, and its response is printed unchanged.
		SuggestResponse resp = interServiceAndroid.suggest(request, suggest);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 校验购买凭证
	 * 
	 * @param request
	 * @param response
	 * @param receipt
	 * @throws Exception
	 */
	private void validate(HttpServletRequest request,
			HttpServletResponse response, String receipt) throws Exception {
		// The receipt string is passed unchanged to the service, which produces the whole
		// validation result.
		ValidateResponse resp = interServiceAndroid.validate(request, receipt);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 添加收藏
	 * 
	 * @param request
	 * @param response
	 * @param magid
	 * @param comicid
	 * @param chapterid
	 * @param detailid
	 * @throws Exception
	 */
	private void addFavorite(HttpServletRequest request,
			HttpServletResponse response, Integer magid, Integer comicid,
			Integer chapterid, Integer detailid) throws Exception {
		// Any of the four ids may be null; the service decides which kind of favorite to add.
		FavoriteAddResponse resp = interServiceAndroid.addFavorite(request,
				magid, comicid, chapterid, detailid);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 编辑个人信息
	 * 
	 * @param request
	 * @param response
	 * @param password
	 * @param email
	 * @throws Exception
	 */
	private void editProfile(HttpServletRequest request,
			HttpServletResponse response, String password, String email)
			throws Exception {
		// Only password and email can be changed here; the service finds the user from the
		// request.
		EditProfileResponse resp = interServiceAndroid.editProfile(request,
				password, email);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 获取广告
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	private void get_ad(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		GetAdResponse resp = interServiceAndroid.getAdResponse(request);
		response.getWriter().print(writer.write(resp));
	}

	/**
	 * 点击广告
	 * 
	 * @param request
	 * @param response
	 * @param id
	 * @throws Exception
	 */
	private void click(HttpServletRequest request,
			HttpServletResponse response, Integer id) throws Exception {
		// A known ad answers with an HTTP redirect to its link instead of JSON; an unknown id
		// sends no body at all.
		Ad ad = interServiceAndroid.getAd(id);
		if (ad != null) {
			response.sendRedirect(ad.getLink());
			return;
		}
	}

	// 购物车支付
	private void payCart(HttpServletRequest request, HttpServletResponse response,Integer articleId,Integer visualId){
		// An `IOException` while writing is caught and printed here, so no error JSON reaches the
		// client; the following pay and account handlers follow the same pattern.
		PayCartResponse resp = interServiceAndroid.payCart(request,articleId,visualId);
		try {
			response.getWriter().print(writer.write(resp));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// 创建订单接口
	private void payOrder(HttpServletRequest request, HttpServletResponse response){
		// Reads raw request parameters instead of the bound arguments; an absent or empty id or
		// coolid becomes null, and a non-numeric one throws `NumberFormatException`, which
		// `mobileinterface` turns into error 300.
		String articleId_str = request.getParameter("id");
		String chapterids_str = request.getParameter("chapterids");
		String visualId_str = request.getParameter("coolid");
		Integer articleId = null;
		// Example: `id=12` and `coolid=` give an article id of 12 and a null visual id;
		// `chapterids` is passed on as the raw string.
		if (articleId_str != null && !articleId_str.equals(""))
			articleId = Integer.parseInt(articleId_str);
		Integer visualId = null;
		if (visualId_str != null && !visualId_str.equals(""))
			visualId = Integer.parseInt(visualId_str);

		PayOrderResponse resp = interServiceAndroid.payOrder(request,
				articleId, chapterids_str, visualId);
		try {
			response.getWriter().print(writer.write(resp));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// 支付接口
	private void payMent(HttpServletRequest request, HttpServletResponse response){
		String order_idsrt = request.getParameter("order_id");
		String magid_str = request.getParameter("mag_id");
		// `order_id` is required: if it is absent, `parseInt(null)` throws, and the client gets
		// error 300 from `mobileinterface`.
		Integer order_id = Integer.parseInt(order_idsrt);
		PayMentResponse resp = interServiceAndroid.payMent(request, order_id);
		try {
			response.getWriter().print(writer.write(resp));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 获取包信息
	 * @param request
	 * @param response
	 * @param id
	 */
	private void getPkg(HttpServletRequest request,
			HttpServletResponse response,Integer id) {
		// The file path is the web root's real path, then the `app.path` setting, then `/`, then
		// the id and `.zip`; for id 7 it ends in `/7.zip`, and a null id gives `null.zip`.
		File f = new File(request.getSession().getServletContext().getRealPath("/") + Config.getMessage("app.path") + "/" + id+".zip");

		try {
			// A missing package gives error 951 with `success` 0; an exception is only printed,
			// and the client gets nothing written.
			if (!f.exists()) {
				ErrorResponse resp = new ErrorResponse();
				resp.setError(951);
				resp.setSuccess(0);
				response.getWriter().print(writer.write(resp));
			} else {
				GetPkgResponse resp = new  GetPkgResponse();
				resp.setError(200);
				resp.setSuccess(1);
				// The size is the file's length in bytes, so the client knows what to expect
				// before downloading.
				resp.setSize(f.length());
				// The download URL joins the `contextpath.interface` and `app.path` settings with
				// the id and `.zip`.
				resp.setUrl(Config.getMessage("contextpath.interface")+Config.getMessage("app.path") + id+".zip");
				response.getWriter().print(writer.write(resp));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 下载包
	 * @param request
	 * @param response
	 * @param id
	 */
	private void downPkg(HttpServletRequest request,
			HttpServletResponse response,Integer id) {
	
		// Builds the same file path as `getPkg`, so both operations agree on whether a package
		// exists.
		File f = new File(request.getSession().getServletContext().getRealPath("/") + Config.getMessage("app.path") + "/" + id+".zip");
		try {
			if (!f.exists()) {
				ErrorResponse resp = new ErrorResponse();
				resp.setError(951);
				resp.setSuccess(0);
				response.getWriter().print(writer.write(resp));
			} else {
				// The headers are set before forwarding so that the forwarded resource is
				// delivered as an attachment named after the id.
				response.setContentType("application/octet-stream; charset=UTF-8");
				response.addHeader("Content-Disposition", "attachment; filename=\""
						+ id + ".zip" + "\"");
				// The container serves the file through a request dispatcher forward to the
				// context-relative `app.path` location, instead of this method streaming it.
				request.getRequestDispatcher(Config.getMessage("app.path") +id+".zip"). forward(request, response); 	 
		        
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 阿里支付接口
	private void payAlipay(HttpServletRequest request, HttpServletResponse response, Float price){
		// The price comes from the bound `price` parameter and may be null when absent; the
		// service builds the whole response.
		PayAlipayResponse resp = interServiceAndroid.payAlipay(request,price);
		try {
			response.getWriter().print(writer.write(resp));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// 推广码支付
	private void payPromocode(HttpServletRequest request, HttpServletResponse response, String promocode) {
		// Passes a null username, so the account must come from the request; the reply has the
		// same shape as `promocharge`.
		ReChangeResponse resp = interServiceAndroid.reChange(null,promocode, request);
		try {
			response.getWriter().print(writer.write(resp));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// 获取账户信息接口
	private void getAccount(HttpServletRequest request, HttpServletResponse response){
		// Takes only the request, so the account shown is determined by the service from the
		// request alone.
		GetAccountResponse resp = interServiceAndroid.getAccount(request);
		try {
			response.getWriter().print(writer.write(resp));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// 分页获取支付列表接口
	private void getPayments(HttpServletRequest request, HttpServletResponse response, Integer page_no, Integer page_size){
		// `page_no` and `page_size` go to the service as given, null included; this handler
		// applies no paging defaults.
		GetPayMentsResponse resp = interServiceAndroid.getPayMents(request, page_no, page_size);
		try {
			response.getWriter().print(writer.write(resp));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// 获取我的订单接口
	private void getOrders(HttpServletRequest request, HttpServletResponse response, Integer page_no, Integer page_size){
		// The response object is also passed to the service, as in `getLikes`.
		GetOrdersResponse resp = interServiceAndroid.getOrders(request, response, page_no, page_size);
		try {
			response.getWriter().print(writer.write(resp));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// 获取杂志幻灯
	private void magShotsGet(HttpServletRequest request, HttpServletResponse response){
		try {
			// The target action receives the method name and the JSON format as request
			// attributes, not as parameters.
			request.setAttribute("method", "mag.shots.get");
			request.setAttribute("format", "json");
			request.getRequestDispatcher("/interface.action").forward(request, response);
		} catch (ServletException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// 获取漫画幻灯
	private void comicShotsGet(HttpServletRequest request, HttpServletResponse response){
		try {
			// Same forwarding as `magShotsGet`, differing only in the method name.
			request.setAttribute("method", "comic.shots.get");
			request.setAttribute("format", "json");
			request.getRequestDispatcher("/interface.action").forward(request, response);
		} catch (ServletException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// 转发到公共接口，以 json 格式输出
	private void publishInterface(HttpServletRequest request, HttpServletResponse response, String method){
		try {
			// Generic form of the two forwarders above, used for `shots_get`, `message_push_get`
			// and both app update values.
			request.setAttribute("method", method);
			request.setAttribute("format", "json");
			request.getRequestDispatcher("/interface.action").forward(request, response);
		} catch (ServletException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// 获取我的收藏列表接口
	private void getLikes(HttpServletRequest request, HttpServletResponse response, Integer id, Integer page_no, Integer page_size){
		// `id`, `page_no` and `page_size` select and page the favorites list; nothing here
		// validates them.
		GetLikesResponse resp = interServiceAndroid.getLikes(request, response, id, page_no, page_size);
		try {
			response.getWriter().print(writer.write(resp));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// 调用新版接口，并在结果中追加 success 字段
	private void newInter(HttpServletRequest request,
			HttpServletResponse response,
			ModelMap modelMap, String method) {
		try {
			request.setAttribute("format", "json");
			// A new `InterfacePublicAction` is created only to convert the method string into a
			// `Method`.
			InterfacePublicAction inter = new InterfacePublicAction();
			response.setCharacterEncoding("utf-8");
			
			// Lets a method name set as a request attribute stand in when the `method` parameter
			// is missing.
			if(method == null && request.getAttribute("method") != null){
				method = (String) request.getAttribute("method");
			}
			// The API object is built from the raw `code` parameter; `mobileinterface` has already
			// checked that code.
			FengHuiApi api = new FengHuiApi(request.getParameter("code"));
			Response resp = null;
			Method m = null;
			try {
				// `checkReleaseSystemTime` runs only when the method was resolved and answered
				// without an exception.
				m = inter.methodStr2Method(method);
				resp = api.getResp(m);
				MobileSessionUtil.checkReleaseSystemTime(request);
			} catch (ApiException e) {
				// An `ApiException` is serialized as an `ExceptionResponse` for the resolved
				// method, so its error details reach the client.
				resp = new ExceptionResponse(m, e);
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				// 公共接口没有此方法
				resp = new ExceptionResponse(m, new ApiException(222));
			} catch (Exception e) {
				// Any other exception leaves `resp` null, and serialization below proceeds with
				// that.
				e.printStackTrace();
			}
			// A local `JSONWriterV2` shadows the shared `writer` field, so this path uses the
			// newer serializer only.
			JSONWriterV2 writer = new JSONWriterV2();
			String result = writer.write(resp).toString();
			// The serialized text must end in a single closing brace: its last character is cut
			// off, the success field is inserted, and that character is appended again. For
			// example, `{"a":1}` becomes `{"a":1,"success":1}`, and any output containing the key
			// `"exception"` gets `success` 0.
			if (result.indexOf("\"exception\"") != -1) {
				result = result.substring(0, result.length() - 1)+",\"success\":0"+result.substring(result.length() - 1,result.length());
			} else {
				result = result.substring(0, result.length() - 1)+",\"success\":1"+result.substring(result.length() - 1,result.length());
			}
			response.getWriter().print(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Bound from the `m` request parameter by name, so clients must send these identifiers
	 * exactly. A new value also needs a case in the `mobileinterface` switch, or it answers with
	 * error 222.
	 */
	public enum m {
		get_news, register, login, findpassword, purchase, get_current_issue, get_chapter, get_comic, get_catalog, get_maglist, get_coolimages, promocharge, get_purchase, get_vol, get_message,
		get_balance, search, get_loading, comment, get_comment, suggest, get_productid, validate, add_favorite,
		get_comicchapter, editprofile, click, get_ad, addorder, get_pkg,down_pkg, pay_cart, pay_order, pay_check, pay_ment,pay_alipay,pay_promo,get_account,get_payments,get_products,get_orders,
		mag_shots_get, comic_shots_get, shots_get, message_push_get,get_likes, app_version_update_, app_version_update_get, new_inter 
	}

}
