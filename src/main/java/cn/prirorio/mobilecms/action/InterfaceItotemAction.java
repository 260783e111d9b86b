/*
 * Serves every mobile-client operation through one HTTP endpoint, choosing a private handler from
 * the enum request parameter m. Each request first has its code checked by the service; any status
 * other than 200 is written back as an ErrorResponse, and a missing m gives error 221. Most
 * handlers pass their parameters to the service, serialize the response object it returns with the
 * writer field, and print the JSON to the servlet writer. Three handlers instead forward the
 * request to /interface.action with method and format attributes. new_inter builds its result
 * through FengHuiApi and inserts a success flag into the JSON text. Exceptions from the other
 * handlers are caught by the dispatcher and reported as error 300.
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
import cn.prirorio.mobilecms.util.JSONWriter;
import cn.prirorio.mobilecms.util.JSONWriterV2;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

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
 * Spring controller whose single request mapping covers all operations. The fields are instance
 * state shared by the handler methods of this bean.
 */
@Controller
public class InterfaceItotemAction extends BaseAction {
	/**
	 * Reassigned at the start of every call to mobileinterface and read by each JSON-writing
	 * handler, so a handler must run after that assignment.
	 */
	JSONWriter writer;
	int status;
	Integer adapterId;

	/**
	 * Spring binds the m request parameter to these constants by name. Each constant has its own
	 * case in the dispatcher switch, and get_chapter and get_comicchapter lead to the same
	 * handler.
	 */
	public enum m {
		register, login, findpassword, purchase, get_current_issue, get_chapter, get_comic, get_catalog, get_maglist, get_coolimages, promocharge, get_purchase, get_news, get_vol, get_message, 
		get_balance, search, get_loading,
		comment, get_comment, suggest, get_productid, validate,
		add_favorite, get_comicchapter, editprofile, click, get_ad,
		mag_shots_get, comic_shots_get, shots_get,
		new_inter
	}

	/**
	 * 
	 * @param request
	 * @param response
	 * @param modelMap
	 * @param m枚举类m的一个元素
	 * @param code验证码
	 * @param article_id杂志ID
	 * @param year年份
	 * @param vol期数
	 * @param comicid表情包ID
	 * @param chapter_id表情章节的ID
	 * @param productid请求交互接口的一个产品ID
	 * @param catalog_id元素编号
	 * @param price酷图价格
	 * @param magid杂志的主键id
	 * @param id主键ID
	 * @param coolid酷图ID
	 * @param date当前时间
	 * @param email当前电子邮件地址
	 * @param chapterid章节ID
	 * @param promocode优惠代码
	 * @param username账号
	 * @param password密码
	 * @param rating点赞数多少
	 * @param comment点赞评论
	 * @param suggest意见
	 * @param receipt
	 * @param detailid
	 * @param name产品名称
	 * @param p当前页
	 * @param filter过滤
	 * @param orderby顺序控制
	 * @param full
	 * @param page_no第几页
	 * @param page_size页尺寸大小
	 * @param method新增的内容接口方法参数
	 * @throws Exception
	 */
	@RequestMapping(value = "/interface/mobile.action")
	public void mobileinterface(HttpServletRequest request, HttpServletResponse response, ModelMap modelMap,
			m m, String code, // 验证码
			Integer article_id, // 杂志ID
			Integer year, // 年份
			Integer vol, // 期数
			Integer comicid, // 表情包ID
			Integer chapter_id, // 表情章节的ID
			Integer productid, // 请求交互接口的一个产品ID
			Integer catalog_id, // 元素编号
			Float price, // 酷图价格
			Integer magid, // 杂志的主键id
			Integer id, // 主键ID
			Integer coolid, // 酷图ID
			String date, // 当前时间
			String email, // 当前电子邮件地址
			Integer chapterid, // 章节ID
			String promocode, // 优惠代码
			String username, // 账号
			String password, // 密码
			Integer rating, // 点赞数多少
			String comment, // 点赞评论
			String suggest, // 意见
			String receipt,
			Integer detailid,
			String name, // 产品名称
			Integer p, // 当前页
			Filter filter, // 过滤
			OrderBy orderby, // 顺序控制
			Integer full,
			Integer page_no, // 第几页
			Integer page_size, // 页尺寸大小
			String method // 新增的内容接口方法参数
	) throws Exception {

		// Set before any getWriter call, because the servlet writer takes its encoding when it is
		// obtained; a later call would not change the encoding of Chinese text in the JSON.
		response.setCharacterEncoding("utf-8");// 防止中文乱码的
		// A fresh writer is made for each request. The type argument is erased at runtime, so this
		// one instance serializes every response type the handlers produce.
		writer = new JSONWriter<GetCoolImgResponse>();
		try {
			// 判断验证码是否正确
			int status = homeInterService.checkCode(code, request);
			if (status != 200) {
				ErrorResponse resp = new ErrorResponse();
				resp.setError(status);
				resp.setSuccess(0);
				response.getWriter().print(writer.write(resp));
				return;
			}
			// 判断接口方法是否为空
			if (m == null) {
				ErrorResponse resp = new ErrorResponse();
				resp.setError(221);// “无请求方法”
				resp.setSuccess(0);
				response.getWriter().print(writer.write(resp));
				return;
			}
			// Each case calls exactly one handler, and that handler writes the whole response
			// body, whether JSON, a redirect or a forward.
			switch (m) {
			case register:// 注册
				register(request, response, username, password, email);
				break;
			case login:// 登录
				login(request, response, username, password);
				break;
			case findpassword:// 忘记密码
				findpassword(request, response, username, email);
				break;
			case purchase:// 购买
				purchase(request, response, username, productid);
				break;
			case get_current_issue:// 获取最新杂志
				get_current_issue(request, response, full);
				break;
			case get_chapter:
				get_chapter(request, response, id, page_no, page_size, full);// 获得章节
				break;
			case get_comic:
				get_comic(request, response, catalog_id, p, filter, orderby, full);// 获得漫画列表
				break;
			case get_catalog:
				get_catalog(request, response);// 标签列表
				break;
			case get_maglist:
				get_maglist(request, response);// 获取杂志列表
				break;
			case get_coolimages:
				get_coolimages(request, response, p, filter);// 酷图列表
				break;
			case promocharge:
				promocharge(request, response, username, promocode);// 充值
				break;
			case get_purchase:
				get_purchase(request, response, id, coolid);// 图片获得明细
				break;
			case get_news:
				get_news(request, response);// 获得新闻
				break;
			case get_vol:
				get_vol(request, response);// 期数列表
				break;
			case get_message:
				get_message(request, response);// 获得消息
				break;
			case get_balance:
				get_balance(request, response, username);// 得到用户余额
				break;
			case search:
				// The id parameter is passed to search as the magazine key.
				search(request, response, id, full);// 获得指定杂志信息
				break;
			case get_loading:
				get_loading(request, response);// 启动界面
				break;
			case comment:
				// rating is passed on as the point argument of comment.
				comment(request, response, id, coolid, rating, comment);// 评论
				break;
			case get_comment:
				get_comment(request, response, id, coolid);// 获得评论
				break;
			case suggest:
				suggest(request, response, suggest);// 意见反馈
				break;
			case get_productid:
				getProductid(request, response);// 初始化支付方式
				break;
			case validate:
				validate(request, response, receipt);// 苹果订单验证
				break;
			case add_favorite:
				// 收藏
				addFavorite(request, response, id, comicid, chapterid, detailid);
				break;
			case get_comicchapter:
				// 章节获取
				get_chapter(request, response, id, page_no, page_size, full);
				break;
			case editprofile:
				// 编辑个人资料
				editProfile(request, response, password, email);
				break;
			case click:
				// 点击广告,提供广告ID
				click(request, response, id);
				break;
			case get_ad:
				// 获得广告
				get_ad(request, response);
				break;
			case mag_shots_get:
				magShotsGet(request, response);
				break;
			case comic_shots_get:
				comicShotsGet(request, response);
				break;
			case shots_get:
				shotsGet(request, response);
				break;
			// 统一接口,参数method
			case new_inter:
				newInter(request, response, modelMap, method);
				break;
			// 未知的请求方法
			default:
				noMethod(request, response);
				break;
			}
		} catch (Exception e) {
			// Any exception thrown by a handler or the service ends here, and the client receives
			// error 300 with success 0 instead of a servlet error page.
			e.printStackTrace();
			error(request, response);
		}
	}

	private void register(HttpServletRequest request, HttpServletResponse response, String username, String password,
			String email) throws Exception {
		
		User user = new User();
		user.setEmail(email);
		user.setUsername(username);
		user.setPassword(password);
		// The submitted password is kept before register is called, so the response echoes the
		// value as it was sent, whatever the service does to the User object.
		String pwdsrc = password;
		int ststus = homeInterService.register(user);

		RegisterResponse resp = new RegisterResponse();
		resp.setUsername(user.getUsername());
		resp.setPassword(pwdsrc);
		resp.setEmail(user.getEmail());
		// success is 1 only for status 200, but the status is always copied into error, so a
		// client can read the failure code when success is 0.
		if (ststus == 200) {
			resp.setSuccess(1);
			resp.setError(ststus);
		} else {
			resp.setSuccess(0);
			resp.setError(ststus);
		}
		response.getWriter().print(writer.write(resp));
	}

	private void login(HttpServletRequest request, HttpServletResponse response, String username, String password)
			throws Exception {

		User user = new User();
		user.setUsername(username);
		user.setPassword(password);
		// The service builds the whole LoginResponse, including success and error, and this method
		// only serializes it.
		LoginResponse resp = homeInterService.login(user, request);
		response.getWriter().print(writer.write(resp));
	}

	private void findpassword(HttpServletRequest request, HttpServletResponse response, String username, String email)
			throws Exception {
		User user = new User();
		// The User was just created, so both getters return null and each non-null parameter is
		// copied; a request that gives only one of the two leaves the other field null.
		if (email != null && user.getEmail() == null) {
			user.setEmail(email);
		}
		if (username != null && user.getUsername() == null) {
			user.setUsername(username);
		}
		int ststus = homeInterService.findpassword(user);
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
	 * Needs no service call: it always returns success 1 and error 200 with an empty product list.
	 */
	private void getProductid(HttpServletRequest request, HttpServletResponse response) throws IOException {
		GetProductResponse resp = new GetProductResponse();
		List<Product> listproduct = new ArrayList<Product>();
		resp.setError(200);
		resp.setListproduct(listproduct);
		resp.setSuccess(1);
		response.getWriter().print(writer.write(resp));
	}

	private void purchase(HttpServletRequest request, HttpServletResponse response, String username, Integer productid)
			throws Exception {
		PurchaseResponse resp = homeInterService.purchase(username, productid, request);
		response.getWriter().print(writer.write(resp));
	}

	private void get_current_issue(HttpServletRequest request, HttpServletResponse response, Integer full)
			throws Exception {
		LatestMagazineListResponse resp = new LatestMagazineListResponse();
		List<Article> listarticle = homeInterService.getMagazineLatest(request, full);
		resp.setListarticle(listarticle);
		resp.setSuccess(1);
		// The writer field is replaced by a new instance before serializing, so the handler does
		// not depend on the earlier writer.
		writer = new JSONWriter<GetCoolImgResponse>();
		response.getWriter().print(writer.write(resp));
	}

	private void get_chapter(HttpServletRequest request, HttpServletResponse response, Integer magid, Integer page_no,
			Integer page_size, Integer full) throws Exception {

		GetChaptersResponse resp = new GetChaptersResponse();
		// The object made on the previous line is discarded and replaced by the service result;
		// magid here holds the id request parameter.
		resp = homeInterService.getChapterList(magid, request, page_no, page_size, full);
		response.getWriter().print(writer.write(resp));
	}

	private void get_comic(HttpServletRequest request, HttpServletResponse response, Integer catalog_id, Integer p,
			Filter f, OrderBy orderby, Integer full) throws Exception {
		GetComicResponse resp = new GetComicResponse();
		// The catalog id, page number, filter, order and full flag are passed through unchanged,
		// so paging and sorting are decided by the service.
		resp = homeInterService.getComic(request, catalog_id, p, f, orderby, full);
		response.getWriter().print(writer.write(resp));
	}

	private void get_catalog(HttpServletRequest request, HttpServletResponse response) throws Exception {
		GetTagsResponse resp = new GetTagsResponse();
		List<Tag> listtag = homeInterService.getTags();
		resp.setListTag(listtag);
		resp.setSuccess(1);
		response.getWriter().print(writer.write(resp));
	}

	private void get_maglist(HttpServletRequest request, HttpServletResponse response) throws Exception {
		MagListResponse resp = new MagListResponse();
		// The service builds the complete MagListResponse, including its flags.
		resp = homeInterService.getMagList(request);
		response.getWriter().print(writer.write(resp));
	}

	private void get_coolimages(HttpServletRequest request, HttpServletResponse response, Integer p, Filter filter)
			throws Exception {
		GetCoolImgResponse resp = new GetCoolImgResponse();
		// Paging uses p and the filter enum; the service result replaces the placeholder object.
		resp = homeInterService.getCoolImages(request, p, filter);
		response.getWriter().print(writer.write(resp));
	}

	private void promocharge(HttpServletRequest request, HttpServletResponse response, String username,
			String promocode) throws Exception {
		// The service builds the ReChangeResponse from the username and promo code.
		ReChangeResponse resp = homeInterService.reChange(username, promocode, request);
		response.getWriter().print(writer.write(resp));
	}

	private void get_purchase(HttpServletRequest request, HttpServletResponse response, Integer id, Integer coolid)
			throws Exception {
		GetPurchaseResponse resp = new GetPurchaseResponse();
		// Either id or coolid identifies the item, and both are passed through for the service to
		// resolve.
		resp = homeInterService.getPurchase(request, id, coolid);
		response.getWriter().print(writer.write(resp));
	}

	private void get_news(HttpServletRequest request, HttpServletResponse response) throws Exception {
		GetNewsResponse resp = new GetNewsResponse();
		resp = homeInterService.getNews(request);
		response.getWriter().print(writer.write(resp));
	}

	private void get_vol(HttpServletRequest request, HttpServletResponse response) throws Exception {
		VolListResponse resp = new VolListResponse();
		resp = homeInterService.getVolList(request);
		response.getWriter().print(writer.write(resp));

	}

	private void get_message(HttpServletRequest request, HttpServletResponse response) throws Exception {
		GetMessagesResponse resp = homeInterService.getMessages(request);// 获取消息
		response.getWriter().print(writer.write(resp));
	}

	// 返回杂志信息
	private void search(HttpServletRequest request, HttpServletResponse response, Integer magid, Integer full)
			throws IOException {
		// The single magazine is wrapped in a list so the reply has the same shape as
		// get_current_issue. If getMagazine returns null, the list holds one null entry and
		// success is still 1.
		Article article = homeInterService.getMagazine(request, magid, full); // 调用获得杂志方法，将返回的值赋值给article
		LatestMagazineListResponse resp = new LatestMagazineListResponse(); // new LatestMagazineListResponse对象

		resp.setSuccess(1); // methods setSuccess赋值

		resp.setError(200);// methods setError赋值
		resp.setListarticle(new ArrayList<Article>()); // setListarticle赋值
		resp.getListarticle().add(article); // 把article放入resp的列表中
		response.getWriter().print(writer.write(resp)); // 将resp用JSON序列化后写入response
	}

	private void noMethod(HttpServletRequest request, HttpServletResponse response) throws IOException {
		ErrorResponse resp = new ErrorResponse();
		// Error 222 is also the code that newInter uses when the public interface has no such
		// method.
		resp.setError(222);// "无此请求方法"
		resp.setSuccess(0);
		response.getWriter().print(writer.write(resp));
	}

	private void error(HttpServletRequest request, HttpServletResponse response) throws IOException {
		ErrorResponse resp = new ErrorResponse();
		// Error 300 is the generic failure code; newInter also uses it for unexpected exceptions.
		resp.setError(300);
		resp.setSuccess(0);
		response.getWriter().print(writer.write(resp));
	}

	private void get_balance(HttpServletRequest request, HttpServletResponse response, String username)
			throws Exception {

		Account account = homeInterService.getBalance(request,username);
		
		GetBalanceResponse resp = new GetBalanceResponse();
		resp.setUsername(username);
		// A null account means the lookup failed. For example, an unknown user gets success 0 and
		// error 851 with no amount, while the username is echoed in both cases.
		if (account != null) {
			resp.setSuccess(1);
			resp.setError(200);
			resp.setAmount(account.getAmount());
		} else {
			resp.setSuccess(0);
			resp.setError(851);
		}
		response.getWriter().print(writer.write(resp));

	}

	private void get_loading(HttpServletRequest request, HttpServletResponse response) throws Exception {

		GetLoadingResponse resp = homeInterService.getLoading(request);
		response.getWriter().print(writer.write(resp));
	}

	private void get_comment(HttpServletRequest request, HttpServletResponse response, Integer magid, Integer coolid)
			throws IOException {
		GetCommentResponse resp = homeInterService.getComment(request, magid, coolid); // 调用获得评论方法
		response.getWriter().print(writer.write(resp));

	}

	// 提交评论
	private void comment(HttpServletRequest request, HttpServletResponse response, Integer magid, Integer coolid,
			Integer point, String comment) throws Exception {
		CommentResponse resp = homeInterService.comment(request, magid, coolid, point, comment); // 直接调用homeInterService.comment添加评论，并将返回值赋值给resp
		// A write failure is caught here and only logged, so it never reaches the dispatcher catch
		// and no error 300 is written for it.
		try {
			response.getWriter().print(writer.write(resp)); // 将resp用JSON序列化后写入response
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("1:" + response);
			System.out.println("2:" + response.getWriter());
			System.out.println("1:" + writer);
		}
	}

	private void suggest(HttpServletRequest request, HttpServletResponse response, String suggest) throws Exception {

		SuggestResponse resp = homeInterService.suggest(request, suggest);
		response.getWriter().print(writer.write(resp));

	}

	private void validate(HttpServletRequest request, HttpServletResponse response, String receipt) throws Exception {

		ValidateResponse resp = homeInterService.validate(request, receipt);

		response.getWriter().print(writer.write(resp));
	}

	// 加入收藏
	private void addFavorite(HttpServletRequest request, HttpServletResponse response, Integer magid, Integer comicid,
			Integer chapterid, Integer detailid) throws Exception {

		FavoriteAddResponse resp = homeInterService.addFavorite(request, magid, comicid, chapterid, detailid);

		response.getWriter().print(writer.write(resp));
	}

	// 编辑用户基本信息
	private void editProfile(HttpServletRequest request, HttpServletResponse response, String password, String email)
			throws Exception {

		EditProfileResponse resp = homeInterService.editProfile(request, password, email);
		response.getWriter().print(writer.write(resp));
	}

	// 获得广告
	private void get_ad(HttpServletRequest request, HttpServletResponse response) throws Exception {

		GetAdResponse resp = homeInterService.getAdResponse(request);

		response.getWriter().print(writer.write(resp));

	}

	// 点击广告
	private void click(HttpServletRequest request, HttpServletResponse response, Integer id) throws Exception {
		// When the ad exists, the client is redirected to its link. When it does not, nothing is
		// written and the response body stays empty.
		Ad ad = homeInterService.getAd(id); // 按广告编号取得广告，存在则跳转到广告链接
		if (ad != null) {
			response.sendRedirect(ad.getLink());
			return;
		}
	}

	// 转发到 mag.shots.get 接口
	private void magShotsGet(HttpServletRequest request, HttpServletResponse response) {
		try {
			// The attributes give the target at /interface.action the method name and output
			// format, in place of request parameters.
			request.setAttribute("method", "mag.shots.get");// 设置跳转url属性，方法
			request.setAttribute("format", "json");// 设置跳转url属性，项目类型
			// Forwarding hands the same request and response to the target, which writes the body.
			// Exceptions are only printed, so the dispatcher does not write an error 300 after a
			// failed forward.
			request.getRequestDispatcher("/interface.action").forward(request, response);// 请求转发（下一个Servlet）
		} catch (ServletException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 转发到 comic.shots.get 接口
	private void comicShotsGet(HttpServletRequest request, HttpServletResponse response) {
		try {
			// Same forwarding pattern as magShotsGet, differing only in the method name passed to
			// the target.
			request.setAttribute("method", "comic.shots.get");// 设置跳转url属性，方法
			request.setAttribute("format", "json");// 设置跳转url属性，项目类型
			request.getRequestDispatcher("/interface.action").forward(request, response);// 请求转发（下一个Servlet）
		} catch (ServletException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 转发到 shots.get 接口
	private void shotsGet(HttpServletRequest request, HttpServletResponse response) {
		try {
			// Same forwarding pattern again, with the shots.get method name.
			request.setAttribute("method", "shots.get");// 设置跳转url属性，方法
			request.setAttribute("format", "json");// 设置跳转url属性，项目类型
			request.getRequestDispatcher("/interface.action").forward(request, response);// 请求转发（下一个Servlet）
		} catch (ServletException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 统一接口，借助InterfacePublicAction解析方法
	 * 
	 * @param request
	 * @param response
	 * @param modelMap
	 * @param method表示操作方法参数
	 */
	private void newInter(HttpServletRequest request, HttpServletResponse response, ModelMap modelMap, String method) {
		try {
			// This content type is replaced at the end of the method before anything is written,
			// so only the later value reaches the client.
			response.setContentType("text");
			request.setAttribute("format", "json"); // 发送数据类型
			InterfacePublicAction inter = new InterfacePublicAction();
			response.setCharacterEncoding("utf-8"); // 解决乱码
			// An explicit method parameter wins. If it is absent, a method attribute set earlier
			// on the request is used instead.
			if (method == null && request.getAttribute("method") != null) {
				method = (String) request.getAttribute("method");
			}
			// 对应Method枚举值
			Method apiMethod = null;
			// 返回Response
			Response resp = null;
			// 构造方法传需要的code
			FengHuiApi api = new FengHuiApi(request.getParameter("code"));
			// 系统释放验证
			try {
				// 释放系统检查时间
				MobileSessionUtil.checkReleaseSystemTime(request);
				// A name the public interface cannot resolve ends up as ClassNotFoundException,
				// which the second catch maps to error 222.
				apiMethod = inter.methodStr2Method(method);// 将输入的方法类型字符改成Method类型
				resp = api.getResp(apiMethod);// 返回的resp为方法调用getResp的返回的Response类型参数

			} catch (ApiException e) { // 抛出exception报错
				// An ApiException keeps its own error code. Unresolvable methods map to 222, and
				// any other failure maps to 300, matching the codes used by noMethod and error.
				resp = new ExceptionResponse(apiMethod, e);
				e.printStackTrace();
			} catch (ClassNotFoundException e) { // 公共接口没有此方法
				resp = new ExceptionResponse(apiMethod, new ApiException(222));
			} catch (Exception e) {
				resp = new ExceptionResponse(apiMethod, new ApiException(300));
				e.printStackTrace();
			}
			// This local writer hides the writer field, so this branch always serializes with
			// JSONWriterV2 rather than the per-request JSONWriter.
			JSONWriterV2 writer = new JSONWriterV2<Object>();

			String result = writer.write(resp).toString();// 将resp用JSON序列化并转为字符串

			// Success is judged only by whether the quoted key exception appears anywhere in the
			// JSON text. That text must end with its closing brace, because the flag is spliced in
			// before the last character.
			if (result.indexOf("\"exception\"") == -1) { // 等于-1说明结果中没有exception信息
				// Example: {"data":[1]} becomes {"data":[1],"success":1}. Only the final character
				// is moved after the inserted field.
				result = result.substring(0, result.length() - 1) + ",\"success\":1"
						+ result.substring(result.length() - 1, result.length());// 在结尾括号前插入success字段

			} else { // 方法出异常
				result = result.substring(0, result.length() - 1) + ",\"success\":0"
						+ result.substring(result.length() - 1, result.length());
			}
			

			// The JSON content type and charset are set just before the single print of the
			// finished string.
			response.setContentType("application/json;charset=utf-8");
			response.getWriter().print(result);

		} catch (Exception e) {
			// Failures outside the inner try are only logged, so the client may receive an empty
			// body.
			e.printStackTrace();
		}
	}
}
