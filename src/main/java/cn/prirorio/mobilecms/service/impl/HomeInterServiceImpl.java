/*
 * Serves the mobile client's interface calls. It covers content listings (issues, comics, image
 * details, chapters, news, messages, ads, tags), account actions (register, login, password
 * recovery, profile edit, balance) and purchases (fee purchase, promo-code recharge, store receipt
 * validation), plus comments, ratings, favorites and suggestions. Most listings join through
 * LinkTag rows so that only content linked to the session version's app id is returned. The
 * results are then enriched in place with bought flags from the user's orders, tag names,
 * normalized prices, image paths and, on request, chapters, details and focus rows. Several
 * queries register an id list or ordering on the shared dao just before the getList call they
 * narrow, so those calls must stay adjacent and in order. Many failures are returned as success 0
 * with error 300 rather than thrown.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Account;
import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Column;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Favorite;
import cn.prirorio.mobilecms.bean.Fee;
import cn.prirorio.mobilecms.bean.Focus;
import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Message;
import cn.prirorio.mobilecms.bean.News;
import cn.prirorio.mobilecms.bean.Order;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.PayMent;
import cn.prirorio.mobilecms.bean.PayMentLog;
import cn.prirorio.mobilecms.bean.Point;
import cn.prirorio.mobilecms.bean.Suggest;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.Filter;
import cn.prirorio.mobilecms.bean.enu.OrderBy;
import cn.prirorio.mobilecms.bean.pub.ConfigInterface;
import cn.prirorio.mobilecms.bean.pub.IphoneConfig;
import cn.prirorio.mobilecms.bean.resp.ArticleVol;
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
import cn.prirorio.mobilecms.bean.resp.itotem.AppStoreReceipt;
import cn.prirorio.mobilecms.bean.userapi.FhLogin;
import cn.prirorio.mobilecms.bean.userapi.FhReg;
import cn.prirorio.mobilecms.service.HomeInterService;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.DateUtil;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.JSONWriterV2;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.ValidateAppstore;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Inherits superdao, getSuperdao() and now() from BaseServiceImpl, and both superdao and
 * getSuperdao() are used below for queries, inserts and updates.
 */
public class HomeInterServiceImpl extends BaseServiceImpl implements
		HomeInterService {
	/**
	 * Supplies the image-variant arguments (article cover, news, detail, ad, vision) passed to
	 * every setPathToListV2 and setPathToListSmallV2 call in this class; one instance is shared by
	 * all methods.
	 */
	ConfigInterface config = new IphoneConfig();

	/**
	 * 获取用户余额
	 * 
	 * @param userId
	 * @return
	 */
	private Float getAccount(Integer userId) {
		// Reads the balance from the first Account row for this user id, with setMaxresult(1) set
		// on superdao just before the query. A user with no account row gets 0.0 instead of null,
		// so purchase, reChange and validate can always put a number into the response.
		Account acc = new Account();
		acc.setUserId(userId);
		superdao.setMaxresult(1);
		List<Account> listacc = (List<Account>) superdao.getList(acc);
		if (listacc.size() == 0) {
			return 0.0f;
		} else {
			return listacc.get(0).getAmount();
		}
	}

	/**
	 * Loads one issue by id and returns null if it does not exist. For a logged-in user, any of
	 * their orders on this article with type 1 marks it as bought. The method then attaches the
	 * tag name and the normalized price and, only when full is 1, the chapters with their details;
	 * a full of null or 0 skips those queries.
	 */
	@Override
	public Article getMagazine(HttpServletRequest request, Integer articleId,
			Integer full) {
		Article article = super.getSuperdao().get(Article.class,
				articleId);
		if (article == null)
			return null;
		
		// The context path and file path let the client build image URLs for this single article;
		// the list methods use Article.setPathToListV2 for this instead.
		article.setContextpath(Config.getMessage("contextpath.interface"));
		// 设置文件路径
		article.setFilepath(Config.getMessage("img.path.article"));
		User user = MobileSessionUtil.getUser( request);
		if(user!=null){
			Order order=new Order();
			order.setUserId(user.getId());
			order.setArticleId(articleId);
			List<Order> listorder=super.getSuperdao().getList(order);
			for(int i=0;i<listorder.size();i++){
				if(listorder.get(i).getType()==1){
					article.setIsBuy(true);
				}
			}
			user=null;
			order=null;
		}
		packageTagToArticle(article);
		setPriceToList(article);
		if (full != null && full == 1) {
			setChapterAndDetailToArticle(article);
		}


		return article;
	}

	/**
	 * Returns the newest published issue visible to the session's app. The join keeps article-menu
	 * articles linked to this app id with link type 11, ordered by index then id descending. The
	 * arguments 0 and 1 sit in the slots that getCoolImages fills with the page's first row and
	 * length, so only the first row is requested. DISTINCT keeps an article from repeating when it
	 * has several matching links.
	 */
	@Override
	public List<Article> getMagazineLatest(HttpServletRequest request,Integer full) {
		Article article = new Article();
		Date date = new Date();
		List<Article> listart =new ArrayList<Article>();
		String hql="select DISTINCT article from Article article,LinkTag link where article.id=link.articleId and link.appId=?  and article.publish=true  and link.type=?  and article.menuId=? order by article.index desc,article.id desc";
		Map map=new HashMap();
		// Parameters are keyed by map.size(), so each put takes the next position (0, 1, 2) and
		// matches the ? marks from left to right; reordering the puts would bind values to the
		// wrong placeholders.
		map.put(map.size(),MobileSessionUtil.getSessionVersion(request).getAppId());
		map.put(map.size(),11);
		map.put(map.size(),Menu.MENU_ARTICLE);
		listart = super.getSuperdao().getByHql(hql,map,0,1);
		User user = MobileSessionUtil.getUser( request);
		Integer userId=null;
		if(listart!=null&&listart.size()>0){
			Integer[] ids=new Integer[listart.size()];
			for(int i=0;i<listart.size();i++){
				ids[i]=listart.get(i).getId();
			}
			if(user!=null){
				userId=user.getId();
				// The article-id restriction is registered on superdao right before the Order
				// query it is meant to narrow, so no other query may be placed between these
				// calls.
				super.getSuperdao().addIn("articleId", ids);
				Order order=new Order();
				order.setUserId(userId);
				order.setType(1);
				List<Order> listorder=superdao.getList( order);
				for(int i=0;i<listart.size();i++){
					for(int j=0;j<listorder.size();j++){
						// Marks the article as bought when any type 1 order of this user refers to
						// its id; the comparison uses intValue because both sides are Integer
						// objects.
						if(listart.get(i).getId().intValue()==listorder.get(j).getArticleId().intValue()){
							listart.get(i).setIsBuy(true);
						}
					}
				}
			}
		}

		// Paths and prices are applied even to an empty list; full equal to 1 adds chapters,
		// details and focus through setChapterAndDetailToList.
		Article.setPathToListV2(listart,
				Config.getMessage("contextpath.interface"),
				Config.getMessage("img.path.article"),config.getArticleCover());
		setPriceToList(listart);
		if (full != null && full == 1) {
			setChapterAndDetailToList(listart);
		}
		return listart;
	}

	/**
	 * 获取期刊包装标签
	 * 
	 * @param article
	 */
	private void packageTagToArticle(Article article) {
		// Wraps the article in a one-element list so the list version does the tagging; the
		// article object is changed in place, so the caller sees its new catalog.
		List<Article> listart = new ArrayList<Article>();
		listart.add(article);
		packageTagToArticle( listart);
		article = listart.get(0);
		listart = null;
	}

	private void packageTagToArticle(List<Article> listart) {

		// Sets each article's catalog to a tag name using two queries: first the type 1 LinkTag
		// rows for all article ids, then the published type 1 tags those links name. An empty
		// article list returns before any query is made.
		Integer[] ids = new Integer[listart.size()];
		if (ids.length == 0)
			return;
		for (int i = 0; i < listart.size(); i++) {
			ids[i] = listart.get(i).getId();

		}
		LinkTag lintag = new LinkTag();
		lintag.setType(1);
		super.getSuperdao().addIn("articleId", ids);
		List<LinkTag> listlink = (List<LinkTag>) super.getSuperdao()
				.getList(lintag);
		// Reuses ids for the tag ids of the found links. When no link exists, the tag query is
		// skipped and every catalog stays as it was.
		ids = new Integer[listlink.size()];
		if (ids != null && ids.length > 0) {
			for (int i = 0; i < listlink.size(); i++) {
				ids[i] = listlink.get(i).getTagId();
			}
			Tag tag = new Tag();
			tag.setType(1);
			tag.setPublish(true);

			super.getSuperdao().addIn("id", ids);

			List<Tag> listtag = (List<Tag>) super.getSuperdao().getList(tag);
			tag = null;
			// For each article the links are scanned in query order, and the first link whose tag
			// appears in listtag wins; break linkLoop leaves both inner loops. Example: with links
			// (article 5, tag 2) and (article 5, tag 7), where tag 2 is unpublished and tag 7 is
			// published, article 5 gets the name of tag 7.
			for (int i = 0; i < listart.size(); i++) {
				// 每篇期刊只取第一个匹配的标签
				linkLoop:
				for (int j = 0; j < listlink.size(); j++) {
					if (listart.get(i).getId().intValue() == listlink.get(j)
							.getArticleId().intValue()) {
						for (int k = 0; k < listtag.size(); k++) {
							if (listlink.get(j).getTagId().intValue() == listtag.get(k)
									.getId().intValue()) {

								listart.get(i).setCatalog(
										listtag.get(k).getName());

								break linkLoop;
							}
						}

					}
				}
			}
		}
		listlink = null;
		List<Tag> listtag = null;
		ids = null;
	}

	/**
	 * Returns the whole article-menu list with no page, catalog, filter or ordering, so
	 * getArticleList uses its default order and sets no page count. getArticleList already
	 * normalizes prices, and applying the rules again leaves them unchanged (6 stays 6, 12 stays
	 * 12). An exception becomes success 0 with error 300.
	 */
	@Override
	public MagListResponse getMagList(HttpServletRequest request) {

		MagListResponse resp = new MagListResponse();
		try {
			List<Article> listarticle = getArticleList(request, Menu.MENU_ARTICLE, null, null, null,
					null, null);

			// 设置价格

			setPriceToList(listarticle);
			resp.setListarticle(listarticle);
			resp.setSuccess(1);
			resp.setError(200);
		} catch (Exception e) {
			e.printStackTrace();
			resp.setSuccess(0);
			resp.setError(300);
		}

		return resp;
	}

	/**
	 * Pages the comic menu. p defaults to 1, the page length comes from the pagelength.comic
	 * setting, and getArticleList fills page.rsall from its count query so that count and pcount
	 * can be reported.
	 */
	@Override
	public GetComicResponse getComic(HttpServletRequest request,
			Integer catalog_id, Integer p, Filter filter, OrderBy orderby,
			Integer full) {

		GetComicResponse resp = new GetComicResponse();
		try {
			// 分页
			if(p==null){
				p=1;
			}
			Page page = new Page(request);
			page.setPagenow(p);
			page.setPagelength(Config.getMessageInt("pagelength.comic"));
			List<Article> listarticle = getArticleList(request, Menu.MENU_COMIC, catalog_id, page, filter,
					orderby, full);

			resp.setCount(page.getRsall());
			resp.setP(p);
			resp.setPcount(page.getPageall());
			resp.setListarticle(listarticle);
			resp.setSuccess(1);
			resp.setError(200);
		} catch (Exception e) {
			e.printStackTrace();
			resp.setSuccess(0);
			resp.setError(300);
		}

		return resp;
	}

	/**
	 * Checks the fields in order and returns the first failing code: 304 for no username, 307 for
	 * a missing or malformed email, 308 for no password. Otherwise the status from
	 * WebApiUtil.fhReg is returned unchanged, and any exception gives 300. No local user row is
	 * written here.
	 */
	@Override
	public int register(User user) {
		User fuser = null;
		try {
			fuser = new User();
			if (user.getUsername() == null)
				return 304;
			fuser.setUsername(user.getUsername());

			if (user.getEmail() == null
					|| (!FormatText.checkEmail(user.getEmail())))
				return 307;
			fuser = new User();
			fuser.setEmail(user.getEmail());

			// 验证密码
			if (user.getPassword() == null)
				return 308;
			FhReg fhreg = WebApiUtil.fhReg(user.getUsername(),
					user.getPassword(), user.getEmail());
			return fhreg.getStatus();

		} catch (Exception e) {
			e.printStackTrace();
			return 300;
		} finally {
			fuser = null;
		}

	}

	/**
	 * Echoes the submitted credentials into the response and starts with success 0. A null
	 * username gives 405 and a null password gives 403, both before any remote call. Only status
	 * 200 from fhLogin puts the user into the session and sets success 1; any other status is
	 * passed back as the error, and an exception gives 300.
	 */
	@Override
	public LoginResponse login(User user, HttpServletRequest request) {

		LoginResponse resp = new LoginResponse();
		resp.setUsername(user.getUsername());
		resp.setPassword(user.getPassword());

		int status;
		resp.setSuccess(0);
		try {
			User fuser = new User();
			if (user.getUsername() == null) {
				resp.setError(405);
				return resp;

			}
			fuser.setUsername(user.getUsername());

			if (user.getPassword() == null) {
				resp.setError(403);
				return resp;
			}
			// web api 验证用户
			FhLogin fhlogin = WebApiUtil.fhLogin(user.getUsername(),
					user.getPassword());
			status = fhlogin.getStatus();

			// 用户名密码正确后
			if (status == 200) {

				// 用户登录成功之后,将基本数据填入内置用户表
				fuser.setId(Integer.parseInt(fhlogin.getUser().getId()));
				fuser.setEmail(fhlogin.getUser().getEmail());
				// 验证通过，登录用户
				fuser.setNick(fhlogin.getUser().getNickname());
				// the public API's user actions hand it on to the sign-in server
				fuser.setPassword(user.getPassword());
				MobileSessionUtil.loginUser(fuser, request);
				resp.setSuccess(1);
				resp.setError(status);
				// 初始化当前账户
				Account acc = getSuperdao().initAccount(fuser.getId(),
						fuser.getUsername());
				resp.setBalance(acc.getAmount());
			} else {
				resp.setSuccess(0);
				resp.setError(status);
			}

		} catch (Exception e) {
			e.printStackTrace();
			status = 300;
			resp.setSuccess(0);
			resp.setError(status);

		}
		return resp;
	}

	/**
	 * A null or empty username gives 451 and a null or empty email gives 452. Otherwise the status
	 * from WebApiUtil.fhFindPwd is returned as is, and an exception gives 300.
	 */
	@Override
	public int findpassword(User user) {

		try {
			User fuser = new User();
			if (user.getUsername() == null || user.getUsername().equals("")) {
				return 451;
			}
			if (user.getEmail() == null || user.getEmail().equals("")) {
				return 452;
			}

			fuser.setUsername(user.getUsername());
			fuser.setEmail(user.getEmail());
			// 验证邮箱
			int status = WebApiUtil.fhFindPwd(user.getUsername(),
					user.getEmail()).getStatus();
			return status;
		} catch (Exception e) {
			e.printStackTrace();

			return 300;
		}

	}

	/**
	 * Buys a Fee for the session user from the stored balance. The session username must equal
	 * usernamexx (809) and the fee must exist (807). Two duplicate checks give 808: an existing
	 * order for the same fee, or one for the same article, chapter, detail and type. A missing
	 * account or a balance below the price gives 805; only then is the order inserted and paid
	 * through buy.
	 */
	@Override
	public PurchaseResponse purchase(String usernamexx, Integer feeId,
			HttpServletRequest request) {

		User user = MobileSessionUtil.getUser( request);
		PurchaseResponse resp = new PurchaseResponse();
		resp.setUsername(user.getUsername());
		resp.setProductid(feeId);
		resp.setUsername(user.getUsername());

		if (!user.getUsername().equals(usernamexx)) {
			resp.setError(809);
			return resp;
		}
		if (feeId == null) {
			resp.setError(807);
			return resp;
		}
		Fee fee = super.getSuperdao().get(Fee.class, feeId);
		if (fee == null) {
			resp.setError(807);
			return resp;
		}
		Order order = new Order();
		order.setFeeId(fee.getId());
		order.setUserId(user.getId());
		List<Order> listorder=super.getSuperdao().getList(order);
		if(listorder.size()>0){
			resp.setError(808);
			return resp;
		}
		
		// This Order first serves as the duplicate query. Once the fee id, price, title, time and
		// status are added below, the same object is the row that gets inserted, so its article,
		// chapter, detail and type come straight from the fee.
		order = new Order();
		order.setUserId(user.getId());
		order.setArticleId(fee.getArticleId());
		order.setChapterId(fee.getChapterId());
		order.setDetailId(fee.getDetailId());
		order.setType(fee.getType());
		listorder=super.getSuperdao().getList(order);
		
		if (listorder.size() > 0) {
			resp.setError(808);
			return resp;
		}
		Account account = super.getSuperdao().get(Account.class,
				user.getId());
		if (account == null) {
			resp.setError(805);
			return resp;
		}
		// Example: a balance of 5.0 against a price of 6.0 returns 805 with no order written; a
		// balance equal to the price passes.
		if (account.getAmount() < fee.getPrice()) {
			resp.setError(805);
			return resp;
		}

		// buy() pays an order by its id and answers 200, so the order for this fee is made first
		order.setFeeId(fee.getId());
		order.setPrice(fee.getPrice());
		order.setTitle(fee.getTitle());
		order.setCreatetime(now());
		order.setStatus(Order.STATUS_DEFAULT_NOT_CHECK);
		// The value returned by insert is handed to buy, so the insert must run first. Any buy
		// status other than 200 gives error 300.
		int buyStatus = super.getSuperdao().buy(super.getSuperdao().insert(order), request);

		// On success the balance is read again through getAccount, so the response shows the
		// amount left after payment.
		if (buyStatus == 200) {
			resp.setError(200);
			if (resp.getError() != null
					&& resp.getError() == 200) {
				resp.setSuccess(1);
				resp.setError(200);
				resp.setBalance(this.getAccount(user.getId()));
			} else {
				resp.setSuccess(0);
				resp.setError(300);
			}
			return resp;
		} else {
			resp.setError(300);
			return resp;
		}

	}

	/**
	 * Lists published news linked to this app with link type 8, ordered by index then id
	 * descending. Both the large and the small image paths are set, each from its own config
	 * variant, and an exception becomes error 300.
	 */
	@Override
	public GetNewsResponse getNews(HttpServletRequest request) {
		GetNewsResponse resp = new GetNewsResponse();
		try {
			String hql = "select news from News news,LinkTag link where news.id=link.newsId and link.appId=?  and news.publish=true  and link.type=?  order by news.index desc,news.id desc";
			Map map = new HashMap();
			map.put(map.size(), MobileSessionUtil.getSessionVersion(request)
					.getAppId());
			map.put(map.size(), 8);
			List<News> listnews = super.getSuperdao().getByHql(hql, map, null);
			News.setPathToListV2(listnews,
					Config.getMessage("contextpath.interface"),
					Config.getMessage("img.path.news"),config.getNewsHomeImg());
			News.setPathToListSmallV2(listnews,
					Config.getMessage("contextpath.interface"),
					Config.getMessage("img.path.news"),config.getNewsDetailImg());
			resp.setError(200);
			resp.setListnews(listnews);
			resp.setSuccess(1);
		} catch (Exception e) {
			e.printStackTrace();
			resp.setError(300);
			resp.setSuccess(0);
		}
		return resp;
	}

	/**
	 * Lists every published article-menu issue visible to the app, ordered by index, number, then
	 * id descending, with no paging. Fields the volume list does not need are set to null before
	 * ArticleVol.getList maps the articles, and count is the size of the mapped list.
	 */
	@Override
	public VolListResponse getVolList(HttpServletRequest request) {

		String hql="select DISTINCT article from Article article,LinkTag link where article.id=link.articleId and link.appId=?  and article.publish=true  and link.type=?  and article.menuId=? order by article.index desc,article.number desc,article.id desc";
		Map map=new HashMap();
		map.put(map.size(),MobileSessionUtil.getSessionVersion(request).getAppId());
		map.put(map.size(),11);
		map.put(map.size(),Menu.MENU_ARTICLE);
		List<Article> listarticle = super.getSuperdao().getByHql(hql,map);
		VolListResponse resp = new VolListResponse();
		for (int i = 0; i < listarticle.size(); i++) {
			listarticle.get(i).setThumb(null);
			listarticle.get(i).setDesc(null);
			listarticle.get(i).setMenuId(null);
			listarticle.get(i).setIsBuy(null);
			listarticle.get(i).setRecommend(null);
			listarticle.get(i).setCreatetime(null);
		}
		List<ArticleVol> listartv = ArticleVol.getList(listarticle);
		listarticle = null;
		resp.setCount(listartv.size());
		resp.setError(200);
		resp.setListvol(listartv);
		resp.setSuccess(1);
		return resp;
	}

	/**
	 * Pages the published chapters of one article, ordered by vol then id ascending; page_no
	 * defaults to 1 and page_size to 9. The count is taken first and copied into page.rsall, and
	 * only after that are the ordering and page set for the list query. Each chapter then gets its
	 * column title and image, and with full equal to 1 also its details.
	 */
	@Override
	public GetChaptersResponse getChapterList(int articleId,
			HttpServletRequest request, Integer page_no, Integer page_size,
			Integer full) {
		GetChaptersResponse resp = new GetChaptersResponse();
		if(page_no==null){
			page_no=1;
		}
		if(page_size==null){
			page_size=9;
		}
		// 查询章节列表
		Chapter chapter = new Chapter();
		chapter.setArticleId(articleId);
		chapter.setPublish(true);
		Long count = super.getSuperdao().getCount(chapter);
		resp.setCount(count.intValue());

		super.getSuperdao().addOrderBy("vol:asc");
		super.getSuperdao().addOrderBy("id:asc");
		Page page = new Page();
		page.setPagenow(page_no);
		page.setPagelength(page_size);
		page.setRsall(count.intValue());
		super.getSuperdao().setPage(page);
		List<Chapter> listchapter = super.getSuperdao().getList(chapter);
		User user = MobileSessionUtil.getUser(request);

		List<Detail> listdetail = new ArrayList<Detail>();
		// Details are loaded for the whole article, not per page, and the same list feeds both the
		// full grouping and setChapterImg. If loading fails, the list stays empty and the chapters
		// are still returned.
		try {
			listdetail = getDetailList(articleId, null, request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (full != null && full == 1) {
			for (int i = 0; i < listchapter.size(); i++) {
				listchapter.get(i).setListDetail(new ArrayList<Detail>());
				for (int j = 0; j < listdetail.size(); j++) {

					if (listchapter.get(i).getId().intValue() == listdetail.get(j)
							.getChapterId().intValue()) {
						listchapter.get(i).getListDetail()
								.add(listdetail.get(j));
					}
				}

			}
		}
		// When the page has no chapters, the column lookup and the image step are skipped.
		if (listchapter.size() == 0) {
			resp.setSuccess(1);
			resp.setError(200);
			resp.setListchapter(listchapter);
			return resp;
		}

		// A chapter without a column leaves a null slot in ids. Titles are matched back by column
		// id, and the inner loop stops at the first column that matches.
		Integer[] ids = new Integer[listchapter.size()];
		for (int i = 0; i < listchapter.size(); i++) {
			if(listchapter.get(i).getColumnId()!=null){
				ids[i] = listchapter.get(i).getColumnId();
			}
			
		}
		Column column = new Column();
		super.getSuperdao().addIn("id", ids);
		List<Column> listcolumn = super.getSuperdao().getList(column);
		for (int i = 0; i < listchapter.size(); i++) {
			for (int j = 0; j < listcolumn.size(); j++) {
				if(listchapter.get(i).getColumnId()==null){
					continue;
				}

				if (listchapter.get(i).getColumnId().intValue() == listcolumn.get(j)
						.getId().intValue()) {
					listchapter.get(i).setColumn(listcolumn.get(j).getTitle());
					break;
				}
			}
		}
		// setChapterImg receives the same detail list, so chapter images come from this article's
		// published details.
		setChapterImg(listchapter,listdetail,config);

		resp.setSuccess(1);
		resp.setError(200);
		resp.setListchapter(listchapter);
		return resp;
	}

	/**
	 * Loads the published details of an article, optionally limited to one chapter, ordered by
	 * index then id. Each detail gets its Focus rows matched by detailId, and image paths are set
	 * with the detail description variant. A detail with no focus rows keeps a null focus list,
	 * and failures are thrown to the caller.
	 */
	@Override
	public List<Detail> getDetailList(Integer articleId, Integer chapterId,
			HttpServletRequest request) throws Exception {

		Detail detail = new Detail();
		detail.setArticleId(articleId);
		detail.setChapterId(chapterId);
		detail.setPublish(true);
		super.getSuperdao().addOrderBy("index:asc");
		super.getSuperdao().addOrderBy("id:asc");
		List<Detail> listdetail = super.getSuperdao().getList(detail);

		if (listdetail.size() > 0) {
			Focus focus = new Focus();
			Integer[] ids = new Integer[listdetail.size()];
			for (int i = 0; i < listdetail.size(); i++) {
				ids[i] = listdetail.get(i).getId();
			}
			// The detail-id restriction is set just before the Focus query so that focus rows are
			// fetched for these details.
			super.getSuperdao().addIn("detailId", ids);
			List<Focus> listfocus = superdao.getList(focus);
			for (int i = 0; i < listdetail.size(); i++) {
				for (int j = 0; j < listfocus.size(); j++) {
					if (listdetail.get(i).getId().intValue() == listfocus.get(j)
							.getDetailId().intValue()) {
						if (listdetail.get(i).getListfocus() == null) {
							listdetail.get(i).setListfocus(new ArrayList());
						}
						listdetail.get(i).getListfocus().add(listfocus.get(j));
					}
				}
			}
		}

		Detail.setPathToListV2(listdetail,
				Config.getMessage("contextpath.interface"),
				Config.getMessage("img.path.detail"),config.getDetailDescImg());

		return listdetail;
	}

	/**
	 * Returns the published tags of type 1, the same type packageTagToArticle reads when it fills
	 * catalogs.
	 */
	@Override
	public List<Tag> getTags() {
		Tag tag = new Tag();
		tag.setPublish(true);
		tag.setType(1);
		List<Tag> listtag = super.getSuperdao().getList(tag);
		return listtag;

	}

	/**
	 * 查询期刊列表分页
	 * 
	 * @param request
	 * @param menuId
	 * @param catalog_id
	 * @param page
	 * @return
	 */
	private List<Article> getArticleList(HttpServletRequest request, Integer menuId,
			Integer catalog_id, Page page, Filter filter, OrderBy orderby,
			Integer full) throws Exception {
		// Builds one WHERE clause shared by a count query and a list query. Alias link must carry
		// the catalog tag with type 1, and alias link2 must link the article to the session app
		// with type 11, which is why LinkTag appears twice. Example: catalog 4 with filter
		// thisweek binds position 0 to the menu id, 1 to 4, 2 to type 1, 3 to the app id, 4 to
		// type 11, and 5 and 6 to the week's first and last day.
		List<Article> listarticle=new ArrayList<Article>();
		// 先找出当前版本可以访问的内容。
		Article article = null;

		article = new Article();

		String hqlw = " from Article article,LinkTag link,LinkTag link2  where article.id=link.articleId  and article.id=link2.articleId  and article.publish=true ";
		Map m = new HashMap();
		hqlw = hqlw + " and article.menuId=?";
		m.put(m.size(), menuId);
		if (catalog_id != null) {
			hqlw = hqlw + " and link.tagId=? and link.type=?";
			m.put(m.size(), catalog_id);
			m.put(m.size(), 1);
		}

		hqlw = hqlw + " and link2.appId=? and link2.type=? ";
		m.put(m.size(), MobileSessionUtil
				.getSessionVersion(request).getAppId());
		m.put(m.size(), 11);
		if (filter != null) {
			switch (filter) {
			case thisweek:
				hqlw = hqlw + " and article.pubTime>=? and article.pubTime<=?";
				m.put(m.size(), DateUtil.getThisWeekFirstDay());
				m.put(m.size(), DateUtil.getThisWeekLastDay());
				break;
			case prevweek:
				hqlw = hqlw + " and article.pubTime>=? and article.pubTime<=?";
				m.put(m.size(), DateUtil.getPrevWeekFirstDay());
				m.put(m.size(), DateUtil.getPrevWeekLastDay());
				break;
			case free:
				hqlw = hqlw + " and article.isfree=true ";
				break;
			case fee:
				hqlw = hqlw + " and article.isfree=false ";
				break;
			default:
				break;
			}
		}

		// Without a catalog the link alias is unconstrained and multiplies the rows, so both
		// queries count and select DISTINCT article. The count is turned into an int through
		// string concatenation, and page.rsall is set only when a page is given.
		String hql = "select count(DISTINCT article ) " + hqlw;
		List list = super.getSuperdao().getByHql(hql, m, null);
		if (list != null && page != null) {
			page.setRsall(Integer.parseInt("" + list.get(0)));

		}
		hql = "SELECT DISTINCT(article) " + hqlw;
		// OrderBy.other is the fallback when no order is given. rate sorts by point, recomm by
		// recommend, and any other value by index, each followed by pubTime descending.
		if (orderby == null || (orderby != null && orderby.equals(""))) {
			orderby = OrderBy.other;// 如果orderby没有设置为最新
		}

		switch (orderby) {
		case rate:// 评分
			hql = hql + " order by article.point desc,article.pubTime desc";
			break;
		case recomm:// 推荐
			hql = hql + " order by article.recommend desc,article.pubTime desc";
			break;

		default:// 其它是最新
			hql = hql + " order by article.index desc,article.pubTime desc";
			break;
		}
		// When page is null, the whole result is requested.
		listarticle = super.getSuperdao().getByHql(hql, m, page);
		if(listarticle==null||listarticle.size()==0){
			return listarticle;
		}
		Integer[] ids=new Integer[listarticle.size()];
		if (ids != null && ids.length > 0) {
			for (int i = 0; i < listarticle.size(); i++) {

				ids[i] = listarticle.get(i).getId();

			}
		}
		// The same bought-flag pass as in getMagazineLatest, limited through addIn to this page's
		// article ids.
		User user = MobileSessionUtil.getUser(request);
		Integer userId=null;

		if(user!=null){
			userId=user.getId();
			super.getSuperdao().addIn("articleId", ids);
			Order order=new Order();
			order.setUserId(userId);
			order.setType(1);
			List<Order> listorder=superdao.getList( order);
			for(int i=0;i<listarticle.size();i++){
				for(int j=0;j<listorder.size();j++){
					if(listarticle.get(i).getId().intValue()==listorder.get(j).getArticleId().intValue()){
						listarticle.get(i).setIsBuy(true);
					}
				}
			}
		}

		// Enrichment runs in this order: chapters (only when full is 1), tag catalog, price
		// normalization, then image paths; each step changes fields on the same article objects.
		if (full != null && full == 1) {
			setChapterAndDetailToList(listarticle);
		}
		// 获取所有article标签
		this.packageTagToArticle(listarticle);

		setPriceToList(listarticle);
		Article.setPathToListV2(listarticle,
				Config.getMessage("contextpath.interface"),
				Config.getMessage("img.path.article"),config.getArticleCover());

		return listarticle;
	}

	/**
	 * Pages the published image details of the cool-image menu that are linked to the app with
	 * link type 12. The count query and the page query share hqlWhere and the positional map, so
	 * every new condition must go through hqlWhere together with its parameter. The week filters
	 * here use strict bounds (> and <), while getArticleList uses >= and <=.
	 */
	@Override
	public GetCoolImgResponse getCoolImages(HttpServletRequest request,
			Integer p, Filter filter) throws Exception {
		GetCoolImgResponse resp = new GetCoolImgResponse();

		String hql = "SELECT DISTINCT(detail) FROM Detail detail,LinkTag link ";
		String hqlcount = "SELECT COUNT(DISTINCT detail) FROM  Detail detail,LinkTag link ";
		String hqlorderby = " ORDER BY detail.index desc,detail.id desc";
		String hqlWhere = "WHERE detail.id=link.detailId ";
		Map m = new HashMap();
		Page page = new Page(request);
		if(p==null){
			p=1;
		}
		page.setPagenow(p);
		page.setPagelength(Config.getMessageInt("pagelength.coolimage"));
		new Detail();

		hqlWhere = hqlWhere + " AND detail.menuId=?";
		m.put(m.size(), Menu.MENU_COOIMAGE);
		hqlWhere = hqlWhere + " AND detail.publish=?";
		m.put(m.size(), true);
		hqlWhere = hqlWhere + " AND link.type=?";
		m.put(m.size(), 12);
		hqlWhere = hqlWhere + " AND link.appId=?";
		m.put(m.size(), MobileSessionUtil.getSessionVersion(request).getAppId());
		
		if (filter != null) {

			// 本周，上周，免费，付费；全部时不加条件
			switch (filter) {
			case thisweek:
				hqlWhere = hqlWhere+" AND detail.pubTime>?";
				m.put(m.size(),DateUtil.getThisWeekFirstDay());
				hqlWhere = hqlWhere+" AND detail.pubTime<?";
				m.put(m.size(),DateUtil.getThisWeekLastDay());
				break;
			case prevweek:
				hqlWhere = hqlWhere+" AND detail.pubTime>?";
				m.put(m.size(),DateUtil.getPrevWeekFirstDay());
				hqlWhere = hqlWhere+" AND detail.pubTime<?";
				m.put(m.size(),DateUtil.getPrevWeekLastDay());
				break;
			case free:
				hqlWhere = hqlWhere+" AND detail.isfree=?";
				m.put(m.size(),true);
				break;
			case fee:
				hqlWhere = hqlWhere+" AND detail.isfree=?";
				m.put(m.size(),false);
				break;
			default:
				break;
			}
		}
		
		List listcount = super.getSuperdao().getByHql(hqlcount+hqlWhere,m);
		// The COUNT result is a Long and is narrowed to int for the page; the list query then
		// takes page.getRsfirst() and page.getLimit() as its offset and size.
		page.setRsall((int) ((long) (Long) listcount.get(0)));
		List<Detail> listdetail = super.getSuperdao().getByHql(
				hql+ hqlWhere+hqlorderby,m,page.getRsfirst(),page.getLimit());
		// An empty page returns early with the counts filled and skips the order lookup.
		if(listdetail.size()==0){
			resp.setSuccess(1);
			resp.setCount(page.getRsall());
			resp.setError(200);
			resp.setListdetail(listdetail);
			resp.setP(p);
			resp.setPcount(page.getPageall());
			return resp;
		}
		Integer[] ids=new Integer[listdetail.size()];
		for(int i=0;i<listdetail.size();i++){
			ids[i]=listdetail.get(i).getId();
		}
		User user = MobileSessionUtil.getUser(request);
		Integer userId=null;
		// Orders of type 3 for these detail ids mark details as bought; ids is never empty here
		// because of the early return above.
		if(user!=null&&ids.length>0){
			userId=user.getId();
			super.getSuperdao().addIn("detailId", ids);
			Order order=new Order();
			order.setUserId(userId);
			order.setType(3);
			List<Order> listorder=superdao.getList( order);
			for(int i=0;i<listdetail.size();i++){
				for(int j=0;j<listorder.size();j++){
					if(listdetail.get(i).getId().intValue()==listorder.get(j).getDetailId().intValue()){
						listdetail.get(i).setIsbuy(true);
					}
				}
			}
		}
		
		// Paths use the vision variant rather than the detail description variant used by the
		// other detail methods.
		Detail.setPathToListV2(listdetail, 
				Config.getMessage("contextpath.interface"),
				Config.getMessage("img.path.detail"),config.getVision());

		resp.setSuccess(1);
		resp.setCount(page.getRsall());
		resp.setError(200);
		resp.setListdetail(listdetail);
		resp.setP(p);
		resp.setPcount(page.getPageall());
		return resp;
	}

	/**
	 * Redeems a promo code for the session user through reChagnge. Only status 200 gives success
	 * 1, and the status is returned as the error either way. The balance is read afterwards, so a
	 * rejected code still reports the current amount.
	 */
	@Override
	public ReChangeResponse reChange(String usernamexx, String code,
			HttpServletRequest request) {

		User user = MobileSessionUtil.getUser(request);
		int status = 0;
		ReChangeResponse resp = new ReChangeResponse();
		resp.setUsername(user.getUsername());
		resp.setPromocode(code);

		status = super.getSuperdao().reChagnge(code, user.getId(), true, request);

		resp.setError(status);
		if (status == 200) {
			resp.setSuccess(1);
		} else {
			resp.setSuccess(0);
		}
		resp.setBalance(getAccount(user.getId()));
		return resp;
	}

	/**
	 * Tells whether the session user owns an article (id) or a detail (coolid). No logged-in user
	 * gives 201 and neither id gives 843. Exactly one matching order gives 200, and none gives
	 * 843. More than one matching order throws an exception instead of answering.
	 */
	@Override
	public GetPurchaseResponse getPurchase(HttpServletRequest request,
			Integer id, Integer coolid) throws Exception {
		GetPurchaseResponse resp = new GetPurchaseResponse();
		User user = MobileSessionUtil.getUser(request);
		if (user == null) {
			resp.setError(201);
			resp.setSuccess(0);
			return resp;
		}
		if (id == null && coolid == null) {
			resp.setError(843);
			resp.setSuccess(0);
			return resp;
		}
		Order order = new Order();

		order.setUserId(user.getId());
		// 判断当前是期刊还是cimg
		order.setArticleId(id);
		order.setDetailId(coolid);

		List<Order> listorder = super.getSuperdao().getList(order);
		if (listorder.size() > 1) {
			throw new Exception("包含多个Order");
		} else if (listorder.size() == 1) {
			resp.setError(200);
			resp.setSuccess(1);
			return resp;
		} else if (listorder.size() == 0) {
			resp.setError(843);
			resp.setSuccess(0);
			return resp;
		}

		resp.setError(300);
		resp.setSuccess(0);
		return resp;
	}

	/**
	 * Returns the published messages linked to the app with link type 9, ordered by index then id
	 * descending, with no paging; count is the size of the list.
	 */
	@Override
	public GetMessagesResponse getMessages(HttpServletRequest request)
			throws Exception {

		GetMessagesResponse resp = new GetMessagesResponse();

		String hql = "select message from Message message,LinkTag link  where message.id=link.messageId and link.appId=?  and message.publish=true  and link.type=? order by message.index desc,message.id desc";
		Map map = new HashMap();
		map.put(map.size(), MobileSessionUtil
				.getSessionVersion(request).getAppId());
		map.put(map.size(), 9);

		List<Message> listmessage = super.getSuperdao().getByHql(hql,
				map, null);
		Message message = new Message();

		resp.setCount(listmessage.size());
		resp.setError(200);
		resp.setListmessage(listmessage);
		resp.setSuccess(1);
		return resp;

	}

	/**
	 * Same as getTags but for tags of type 3.
	 */
	@Override
	public List<Tag> getTagsDetail() {
		Tag tag = new Tag();
		tag.setPublish(true);
		tag.setType(3);
		List<Tag> listtag = super.getSuperdao().getList(tag);
		return listtag;

	}

	/**
	 * Returns null when no User row has this username. Otherwise it returns the first Account with
	 * that username, or an unsaved Account with amount 0 when none exists, so a known user always
	 * gets a balance object.
	 */
	@Override
	public Account getBalance(HttpServletRequest request, String username)
			throws Exception {
		User user = new User();
		user.setUsername(username);
		List<User> listuser = super.getSuperdao().getList(user);
		if (listuser == null || listuser.size() == 0) {
			return null;
		}
		Account account = new Account();
		account.setUsername(username);
		List<Account> listaccount = super.getSuperdao().getList(account);
		if (listaccount == null || listaccount.size() == 0) {
			account.setAmount(0f);
			return account;
		}
		return listaccount.get(0);
	}

	@Override
	public GetLoadingResponse getLoading(HttpServletRequest request)
			throws Exception {

		// Returns loading-screen ads of type Ad.TYPE_AD_LOADING that are published and linked to
		// the app with link type 10, ordered by index then id descending, with the loading image
		// variant. An exception becomes error 300.
		GetLoadingResponse resp = new GetLoadingResponse();
		try {
			// 联查到广告
			String hql = "select ad from Ad ad,LinkTag link where  ad.id=link.adId  and link.appId=?  and ad.type=?  and link.type=?  and ad.publish=? order by ad.index desc,ad.id desc";
			Map map = new HashMap();
			map.put(map.size(), MobileSessionUtil.getSessionVersion(request).getAppId());
			map.put(map.size(), Ad.TYPE_AD_LOADING);
			map.put(map.size(), 10);
			map.put(map.size(), true);
			List<Ad> listad = super.getSuperdao().getByHql(hql, map, null);
			Ad.setPathToListV2(listad,
					Config.getMessage("contextpath.interface"),
					Config.getMessage("img.path.ad"),config.getAdLoadingImg());
			resp.setError(200);
			resp.setListad(listad);
			resp.setSuccess(1);
		} catch (Exception e) {
			e.printStackTrace();
			resp.setError(300);
			resp.setSuccess(0);
		}
		return resp;

	}

	/**
	 * Posts a comment, and optionally a rating, on an image detail for a logged-in user: 201 when
	 * not logged in, 906 when the detail is missing. A type 3 Point row is written only for this
	 * user's first rating, while the comment is stored on every call that passes both checks. The
	 * detail's average and comment count are then updated and saved, and a user who rated before
	 * gets 904 with success 1.
	 */
	private CommentResponse comment_coolimg(HttpServletRequest request,
			Integer detailId, Integer point, String comment) throws Exception {

		CommentResponse resp = new CommentResponse();
		// 是否登录
		User user = MobileSessionUtil.getUser(request);
		if (user == null) {
			resp.setError(201);
			resp.setSuccess(0);
			return resp;
		}
		// detail是否存在
		Detail detail = super.getSuperdao()
				.get(Detail.class, detailId);
		if (detail == null) {
			resp.setError(906);
			resp.setSuccess(0);
			return resp;
		}

		// 是否点评过
		Point p = new Point();
		p.setType(3);
		p.setDetailId(detailId);
		p.setUserId(user.getId());

		// count is taken before any insert, so it reflects only earlier ratings, and it decides
		// both the Point insert and the 904 answer below.
		long count = superdao.getCount(p);
		if (count == 0 && point != null) {
			p.setPoint(point);
			p.setCreatetime(this.now());
			p.setUsername(user.getUsername());
			p.setType(3);
			p.setDetailId(detailId);
			super.getSuperdao().insert( p);
		}

		// 写评论
		Comment com = new Comment();
		com.setType(3);// 当前为酷图vision
		// 图片id
		com.setDetailId(detailId);
		// 用户id
		com.setUserId(user.getId());
		// 用户登录名
		com.setUsername(user.getUsername());
		// 评论时间
		com.setCreatetime(this.now());
		com.setAppCode(MobileSessionUtil.getAppCode(request));
		// 评论内容
		com.setDesc(comment);
		com.setStatus(Comment.STATUS_NOTHING);
		super.getSuperdao().insert(com);

		// 更新产品评分
		int number = 0;
		if (detail.getPointNumber() != null) {
			number = detail.getPointNumber();
		}
		if (detail.getPoint() == null) {
			detail.setPoint(0f);
		}
		if (count == 0 && point != null) {
			// Running average: a point of 4.0 over 3 ratings plus a new 5 gives po = (4.0 × 3 + 5)
			// / 4 = 4.25, and pointNumber becomes 4. The float point value keeps this from being
			// integer division.
			float po = (detail.getPoint() * number + point) / (number + 1);

			detail.setPointNumber(number + 1);
			detail.setPoint(po);
		}
		// 评论数加一

		Integer commentcount = detail.getCommentCount();
		if (commentcount == null) {
			commentcount = 1;
		} else {
			commentcount = commentcount + 1;
		}
		detail.setCommentCount(commentcount);
		super.getSuperdao().update(detail);
		// 已经顶过
		if (count > 0) {
			resp.setError(904);
			resp.setSuccess(1);
			return resp;
		}

		resp.setError(200);
		resp.setSuccess(1);
		return resp;
	}

	/**
	 * Exactly one of articleId and detailId must be given: a detail alone goes to comment_coolimg,
	 * an article alone goes to comment_article, and both or neither give 906.
	 */
	@Override
	public CommentResponse comment(HttpServletRequest request,
			Integer articleId, Integer detailId, Integer point, String comment)
			throws Exception {

		if (articleId == null && detailId != null) {
			return this.comment_coolimg(request, detailId, point, comment);
		} else if (articleId != null && detailId == null) {
			return this.comment_article(request, articleId, point, comment);
		} else {
			CommentResponse resp = new CommentResponse();
			resp.setError(906);
			resp.setSuccess(0);
			return resp;
		}
	}

	/**
	 * Article counterpart of comment_coolimg: 201 without a login, 905 when the article is
	 * missing, Point and Comment rows of type 1, and the same running-average and comment-count
	 * update saved on the article.
	 */
	private CommentResponse comment_article(HttpServletRequest request,
			Integer articleId, Integer point, String comment) throws Exception {
		CommentResponse resp = new CommentResponse();
		// 是否登录
		User user = MobileSessionUtil.getUser(request);
		if (user == null) {
			resp.setError(201);
			resp.setSuccess(0);
			return resp;
		}
		// article是否存在
		Article article = super.getSuperdao().get(Article.class,
				articleId);
		if (article == null) {
			resp.setError(905);
			resp.setSuccess(0);
			return resp;
		}

		// 是否点评过
		Point p = new Point();
		p.setType(1);
		p.setArticleId(articleId);
		p.setUserId(user.getId());

		long count = superdao.getCount(p);
		if (count == 0 && point != null) {
			p.setPoint(point);
			p.setCreatetime(this.now());
			p.setUsername(user.getUsername());
			p.setType(1);
			super.getSuperdao().insert(p);
		}

		// 写评论
		Comment com = new Comment();
		com.setType(1);// 当前为杂志article
		// 文章id
		com.setArticleId(articleId);
		// 用户id
		com.setUserId(user.getId());
		// 用户登录名
		com.setUsername(user.getUsername());
		// 评论时间
		com.setCreatetime(this.now());

		// 设备码
		com.setAppCode(MobileSessionUtil.getAppCode(request));

		// 评论内容
		com.setDesc(comment);
		com.setStatus(Comment.STATUS_NOTHING);
		super.getSuperdao().insert(com);

		// 更新产品评分
		int number = 0;
		if (article.getPointNumber() != null) {
			number = article.getPointNumber();
		}
		if (article.getPoint() == null) {
			article.setPoint(0f);
		}
		if (count == 0 && point != null) {
			float po = (article.getPoint() * number + point) / (number + 1);

			article.setPointNumber(number + 1);
			article.setPoint(po);
		}
		// 评论数加一

		Integer commentcount = article.getCommentCount();
		if (commentcount == null) {
			commentcount = 1;
		} else {
			commentcount = commentcount + 1;
		}
		article.setCommentCount(commentcount);
		super.getSuperdao().update(article);
		// 已经顶过
		if (count > 0) {
			resp.setError(904);
			resp.setSuccess(1);
			return resp;
		}

		resp.setError(200);
		resp.setSuccess(1);
		return resp;

	}

	@Override
	public SuggestResponse suggest(HttpServletRequest request, String suggest)
			throws Exception {
		SuggestResponse resp = new SuggestResponse();
		// Accepts suggestions of 3 to 100 characters: 2 characters give 921 and 101 give 922. The
		// user id and name are attached only when someone is logged in, so anonymous suggestions
		// are stored too, each tagged with the app code.
		if (suggest == null || suggest.length() < 3) {
			resp.setError(921);
			resp.setSuccess(0);
			return resp;
		} else if (suggest != null && suggest.length() > 100) {
			resp.setError(922);
			resp.setSuccess(0);
			return resp;
		}
		Suggest su = new Suggest();
		su.setBody(suggest);
		su.setCreatetime(this.now());
		su.setAppCode(MobileSessionUtil.getAppCode(request));
		User user = MobileSessionUtil.getUser(request);
		if (user != null) {
			su.setUserId(user.getId());
			su.setUsername(user.getUsername());
		}
		super.getSuperdao().insert(su);
		resp.setError(200);
		resp.setSuccess(1);
		return resp;
	}

	@Override
	public ValidateResponse validate(HttpServletRequest request, String receipt)
			throws Exception {

		ValidateResponse resp = new ValidateResponse();

		// The response starts as success 1 with error 200, and each failing branch overwrites both
		// fields.
		resp.setSuccess(1);
		resp.setReceipt(receipt);
		resp.setError(200);

		User user = MobileSessionUtil.getUser(request);

		if (user == null) {
			resp.setSuccess(0);
			resp.setReceipt(receipt);
			resp.setError(201);
			return resp;
		}

		// Checks the receipt through ValidateAppstore. On status 0, the product id's prefix picks
		// the menu, and the rest of the id, parsed as an integer, names the article or detail
		// whose price and title fill an Order marked as paid. Any other receipt status gives 861.
		AppStoreReceipt appreceipt = ValidateAppstore.receipt(receipt);
		if (appreceipt.getStatus() == 0) {
			Order order = new Order();

			// Example: a product id made of the magazine prefix followed by 42 gives article 42 in
			// the article menu; a remainder that is not a number makes parseInt throw.
			if (appreceipt.getProduct_id().startsWith(
					"com.haifeng.vistafenghui.magazineid")) {
				order.setMenuId(Menu.MENU_ARTICLE);
				order.setArticleId(Integer.parseInt(appreceipt
						.getProduct_id().replace(
								"com.haifeng.vistafenghui.magazineid", "")));
				Article article = super.getSuperdao().get(
						Article.class, order.getArticleId());
				order.setPrice(article.getPrice());
				order.setTitle(article.getTitle());

			} else if (appreceipt.getProduct_id().startsWith(
					"com.haifeng.vistafenghui.comicid")) {
				order.setMenuId(Menu.MENU_COMIC);
				order.setArticleId(Integer.parseInt(appreceipt
						.getProduct_id()
						.replace("com.haifeng.vistafenghui.comicid", "")));
				Article article = super.getSuperdao().get(
						Article.class, order.getArticleId());
				order.setPrice(article.getPrice());
				order.setTitle(article.getTitle());
			} else if (appreceipt.getProduct_id().startsWith(
					"com.haifeng.vistafenghui.coolimage")) {
				order.setMenuId(Menu.MENU_COOIMAGE);
				order.setDetailId(Integer.parseInt(appreceipt
						.getProduct_id()
						.replace("com.haifeng.vistafenghui.coolimage", "")));
				Detail detail = super.getSuperdao().get(Detail.class,
						order.getDetailId());
				order.setPrice(detail.getPrice());
				order.setTitle(detail.getTitle());

			}
			// 创建订单，订单类型为已付款
			Date now = new Date();
			order.setCode(MobileSessionUtil.getSessionCode(request));

			order.setCreatetime(now);
			order.setStatus(Order.STATUS_HAS_PAY);
			order.setUserId(MobileSessionUtil.getUser( request)
					.getId());
			order.setUsername(MobileSessionUtil.getUser( request)
					.getUsername());
			order.setPayType(PayMent.PAYMENT_TYPE_APPSTORE);
			// 判断是否有订单，如果重复提交订单，则订单不重复，但支付成功。
			Order ordersearch = new Order();
			ordersearch.setArticleId(order.getArticleId());
			ordersearch.setDetailId(order.getDetailId());
			ordersearch.setMenuId(order.getMenuId());
			ordersearch.setUserId(user.getId());
			long count = super.getSuperdao().getCount(ordersearch);
			if (count == 0) {

				// 创建Order
				int index = super.getSuperdao().insert( order);
				// 创建交易记录
				PayMent payment = new PayMent();
				payment.setCreatetime(now);
				payment.setOrderId(index);
				payment.setUserId(user.getId());
				payment.setUsername(user.getUsername());
				payment.setPrice(order.getPrice());
				payment.setSuccess(true);

				payment.setType(PayMent.PAYMENT_TYPE_APPSTORE);
				payment.setIsAdmin(false);
				payment.setCode(appreceipt.getBid());
				index = super.getSuperdao().insert( payment);

				PayMentLog paymentlog = new PayMentLog();
				paymentlog.setPaymentId(index);
				paymentlog.setCreatetime(now);
				// The log body is the receipt serialized with JSONWriterV2 and stored under the
				// payment id.
				JSONWriterV2 writer = new JSONWriterV2();
				paymentlog.setBody(writer.write(appreceipt).toString());
				super.getSuperdao().insert( paymentlog);

			}

			resp.setSuccess(1);
			resp.setError(200);
			resp.setReceipt(receipt);
		} else {
			// 查询不成功
			resp.setSuccess(0);
			resp.setError(861);

		}

		// The balance is added on both the valid and the rejected receipt path.
		resp.setBalance(this.getAccount(user.getId()));
		return resp;

	}

	@Override
	public FavoriteAddResponse addFavorite(HttpServletRequest request,
			Integer magid, Integer comicid, Integer chapterid, Integer detailid) {

		// Stores a favorite for the given content, and at least one id is required (941).
		// articleId comes from magid before comicid, while menuId is overwritten by a found
		// chapter and then by a found detail. Type is 1 when an article id is set, else 2 for a
		// chapter, else 3 for a detail. Example: magid 5 with an existing detailid 9 gives type 1,
		// articleId 5, detailId 9 and the detail's menu id.
		FavoriteAddResponse resp = new FavoriteAddResponse();
		resp.setSuccess(1);
		resp.setError(200);
		Integer articleId = null;
		Integer chapterId = null;
		Integer detailId = null;
		Integer menuId = null;
		if (comicid == null && magid == null && chapterid == null
				&& detailid == null) {
			resp.setSuccess(0);
			resp.setError(941);
			return resp;
		}
		Favorite fav = new Favorite();
		if (magid != null) {
			articleId = magid;
			menuId = Menu.MENU_ARTICLE;
		} else if (comicid != null) {
			articleId = comicid;
			menuId = Menu.MENU_COMIC;
		}
		// A chapter or detail id that matches no row is dropped rather than rejected.
		if (chapterid != null) {
			Chapter chapter = super.getSuperdao().get(Chapter.class,
					chapterid);
			if (chapter != null) {
				chapterId = chapterid;
				menuId = chapter.getMenuId();
			}
		}
		if (detailid != null) {
			Detail detail = super.getSuperdao().get(Detail.class,
					detailid);
			if (detail != null) {
				detailId = detailid;
				menuId = detail.getMenuId();
			}
		}

		// Without a session user the favorite is still inserted, just without a user id or name.
		User user = MobileSessionUtil.getUser( request);
		if (user != null) {
			fav.setUserId(user.getId());
			fav.setUsername(user.getUsername());
		}
		fav.setArticleId(articleId);
		fav.setChapterId(chapterId);
		fav.setDetailId(detailId);
		fav.setMenuId(menuId);
		fav.setCreatetime(this.now());
		try {
			if (articleId != null) {
				fav.setType(1);
			} else if (chapterId != null) {
				fav.setType(2);
			} else if (detailId != null) {
				fav.setType(3);
			}
			this.getSuperdao().insert(fav);
		} catch (Exception e) {
			e.printStackTrace();
			resp.setSuccess(0);
			resp.setError(300);
		} finally {
			fav = null;
		}
		return resp;
	}

	@Override
	public GetCommentResponse getComment(HttpServletRequest request,
			Integer articleId, Integer detailId) {

		// Lists comments newest first for either an article (type 1) or a detail (type 3), leaving
		// out status Comment.STATUS_UNALLOW through addNotequals set just before the query. When
		// both or neither id is given, no query runs and the list is null while success is still
		// 1.
		GetCommentResponse resp = new GetCommentResponse();
		try {
			Comment comment = new Comment();
			List<Comment> listcomment = null;
			if (articleId != null && detailId == null) {
				comment.setArticleId(articleId);
				comment.setType(1);
				super.getSuperdao().addNotequals("status",
						Comment.STATUS_UNALLOW);
				super.getSuperdao().addOrderBy("id:desc");
				listcomment = super.getSuperdao().getList(comment);
			}
			if (detailId != null && articleId == null) {
				comment.setDetailId(detailId);
				comment.setType(3);
				super.getSuperdao().addNotequals("status",
						Comment.STATUS_UNALLOW);
				super.getSuperdao().addOrderBy("id:desc");
				listcomment = super.getSuperdao().getList(comment);
			}
			comment = null;
			resp.setListcomment(listcomment);
			resp.setSuccess(1);
			resp.setError(200);
		} catch (Exception e) {
			e.printStackTrace();
			resp.setSuccess(0);
			resp.setError(300);
		}

		return resp;
	}

	@Override
	public EditProfileResponse editProfile(HttpServletRequest request,
			String password, String email) {

		// Requires a logged-in user (201), a valid email (307) and a password of 6 to 30
		// characters: 5 characters give 308 and 31 give 309. The stored row gets the email and
		// FormatText.Md5 of the password, and then the session is refreshed with the same user
		// object.
		EditProfileResponse resp = new EditProfileResponse();
		resp.setEmail(email);
		resp.setPassword(password);

		if (!MobileSessionUtil.isloginUser(request)) {
			resp.setError(201);
			resp.setSuccess(0);
			return resp;
		}

		if (email == null || email.equals("") || !FormatText.checkEmail(email)) {
			resp.setError(307);
			resp.setSuccess(0);
			return resp;
		}

		if (password == null || password.equals("") || password.length() < 6) {
			resp.setError(308);
			resp.setSuccess(0);
			return resp;

		}

		if (password.length() > 30) {
			resp.setError(309);
			resp.setSuccess(0);
			return resp;
		}

		User user = super.getSuperdao().get(User.class,
				MobileSessionUtil.getUser(request).getId());

		if (email != null && !email.equals("")) {
			user.setEmail(email);
		}
		if (password != null && !password.equals("")) {
			user.setPassword(FormatText.Md5(password));
		}
		super.getSuperdao().update(user);
		// the session keeps the plain password, as after a login
		user.setPassword(password);
		MobileSessionUtil.loginUser(user,request);
		resp.setError(200);
		resp.setSuccess(1);
		return resp;
	}

	@Override
	public Ad getAd(Integer id) {

		// A null id returns null without a query.
		if (id == null) {
			return null;
		}
		Ad ad = super.getSuperdao().get(Ad.class, id);
		return ad;
	}

	@Override
	public GetAdResponse getAdResponse(HttpServletRequest request) {
		// Returns app-icon ads of type Ad.TYPE_AD_APPICON that are published and linked to the app
		// with link type 10, ordered by index then id descending, with the app image variant. An
		// exception becomes error 300.
		GetAdResponse resp = new GetAdResponse();
		try {
			String hql="select ad from Ad ad,LinkTag link  where ad.id=link.adId and link.appId=?  and ad.publish=true  and ad.type=?  and link.type=? order by ad.index desc,ad.id desc";
			Map map=new HashMap();
			map.put(map.size(),MobileSessionUtil.getSessionVersion(request).getAppId());
			map.put(map.size(),Ad.TYPE_AD_APPICON);
			map.put(map.size(),10);
			List<Ad> listad = super.getSuperdao().getByHql(hql,map,null);

			Ad.setPathToListV2(listad,
					Config.getMessage("contextpath.interface"),
					Config.getMessage("img.path.ad"),config.getAdAppImg());
			resp.setError(200);
			resp.setListad(listad);
			resp.setSuccess(1);
		} catch (Exception e) {
			e.printStackTrace();
			resp.setError(300);
			resp.setSuccess(0);
		}
		return resp;
	}

	/**
	 * 按内容类型规整列表中的价格
	 * 
	 * @param listarticle
	 */
	private <T> void setPriceToList(List<T> listarticle) {
		// Applies the single-item price rules to each element, and a null list is ignored.
		if (listarticle == null)
			return;

		for (int i = 0; i < listarticle.size(); i++) {
			setPriceToList(listarticle.get(i));
		}
	}

	/**
	 * Normalizes prices by exact class, so any other type, chapters included, passes through
	 * unchanged. A paid article priced 0 stays 0, a price up to 6 becomes 6, a price above 6 up to
	 * 12 becomes 12, and a price above 12 is kept; free articles become 0. Examples: 4.5 becomes
	 * 6, 9 becomes 12, 15 stays 15. Paid details keep their price and free details become 0.
	 */
	private <T> void setPriceToList(T t) {
		Article article = null;
		Chapter chapter = null;
		Detail detail = null;
		if (t.getClass() == Article.class) {
			article = (Article) t;

			if (!article.getIsfree()) {
				if (article.getPrice().floatValue() == 0) {// 如果是付费内容，但是金额为0，设置金额为0
					((Article) t).setPrice(0f);
				} else if (article.getPrice() <= 6) {// 不超过6元档
					((Article) t).setPrice(6f);
				} else if (article.getPrice() <= 12) {// 不超过12元档
					((Article) t).setPrice(12f);
				}

			} else {
				((Article) t).setPrice(0f);
			}

		}
		if (t.getClass() == Detail.class) {
			detail = (Detail) t;

			if (!detail.getIsfree()) {
				if (detail.getPrice().floatValue() == 0) {
					((Detail) t).setPrice(0f);
				}
			} else {
				detail.setPrice(0f);
			}
		}
	}

	/**
	 * 将章节和图片加入到期刊中
	 * 
	 * @param article
	 */
	private void setChapterAndDetailToArticle(Article article) {
		// Single-article wrapper around setChapterAndDetailToList; the article is filled in place,
		// and a null article is ignored.
		if (article == null) {
			return;
		}
		List<Article> listarticle = new ArrayList<Article>();
		listarticle.add(article);
		setChapterAndDetailToList(listarticle);
		article = listarticle.get(0);

	}

	/**
	 * 将章节和图片加入到期刊列表
	 * 
	 * @param listarticle
	 */
	private void setChapterAndDetailToList(List<Article> listarticle) {
		// Loads published chapters (by vol), published details (by index then id) and published
		// focus rows for all given articles at once, each after its own addIn on the article ids.
		// Focus rows are then attached to details, details to chapters by chapterId, and chapters
		// to articles by articleId, so three queries run whatever the list size.
		if (listarticle == null || listarticle.size() == 0) {
			return;
		}
		Integer[] ids = new Integer[listarticle.size()];
		for (int i = 0; i < listarticle.size(); i++) {
			ids[i] = listarticle.get(i).getId();
		}
		// 取出所有的章节
		Chapter chapter = new Chapter();
		chapter.setPublish(true);
		super.getSuperdao().addIn("articleId", ids);
		super.getSuperdao().addOrderBy("vol:asc");
		List<Chapter> listchapter = (List<Chapter>) super.getSuperdao()
				.getList(chapter);
		// 获取所有的图片
		Detail detail = new Detail();
		detail.setPublish(true);
		super.getSuperdao().addIn("articleId", ids);
		super.getSuperdao().addOrderBy("index:asc");
		super.getSuperdao().addOrderBy("id:asc");
		List<Detail> listdetail = (List<Detail>) super.getSuperdao().getList(
				detail);
		// 获取所有的焦点
		Focus focus = new Focus();
		focus.setPublish(true);
		super.getSuperdao().addIn("articleId", ids);

		List<Focus> listfocus = (List<Focus>) super.getSuperdao().getList(focus);

		// 将focus加入到detail
		for (int i = 0; i < listdetail.size(); i++) {

			for (int j = 0; j < listfocus.size(); j++) {
				if (listdetail.get(i).getId().intValue() == listfocus.get(j).getDetailId().intValue()) {
					if (listdetail.get(i).getListfocus() == null) {
						listdetail.get(i).setListfocus(new ArrayList<Focus>());
					}
					listdetail.get(i).getListfocus().add(listfocus.get(j));
				}
			}
		}
		// Both the normal and the small image paths are set before grouping, so the details placed
		// in chapter lists already carry them.
		Detail.setPathToListV2(listdetail,
				Config.getMessage("contextpath.interface"),
				Config.getMessage("img.path.detail"),config.getDetailDescImg());
		Detail.setPathToListSmallV2(listdetail,
				Config.getMessage("contextpath.interface"),
				Config.getMessage("img.path.detail"),config.getDetailDescImgSmall());

		// Details with no chapter id are skipped and belong to no chapter. Each chapter's details
		// keep the index-then-id order of the query, and a chapter with no details keeps a null
		// list.
		for (int i = 0; i < listchapter.size(); i++) {
			for (int j = 0; j < listdetail.size(); j++) {
				if (listdetail.get(j).getChapterId() == null)
					continue;
				if (listchapter.get(i).getId().intValue() == listdetail.get(j)
						.getChapterId().intValue()) {
					if (listchapter.get(i).getListDetail() == null) {

						listchapter.get(i).setListDetail(new ArrayList<Detail>());
					}
					listchapter.get(i).getListDetail().add(listdetail.get(j));
				}
			}
		}
		// An article with no published chapters keeps a null chapter list, and chapters keep their
		// vol order inside each article.
		for (int i = 0; i < listarticle.size(); i++) {
			for (int j = 0; j < listchapter.size(); j++) {
				if (listarticle.get(i).getId().intValue() == listchapter.get(j)
						.getArticleId().intValue()) {
					if (listarticle.get(i).getListChapter() == null) {
						listarticle.get(i).setListChapter(new ArrayList<Chapter>());
					}
					listarticle.get(i).getListChapter().add(listchapter.get(j));
				}
			}
		}

	}

}
