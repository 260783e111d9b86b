/*
 * Serves the mobile client's content, account, comment and payment calls. Methods read the
 * logged-in user and app version from the session through MobileSessionUtil, query entities
 * through the inherited superdao, then decorate them with prices, bought flags, tag names and
 * image paths before wrapping them in a response with a 1/0 success flag and a numeric error
 * status. Listing queries scope rows to the client app by joining LinkTag on the session's app id,
 * and bind HQL parameters through maps keyed 0, 1, 2… in the order the '?' placeholders appear.
 * Helper chains such as getArticleList → setChapterAndDetailToList → setPriceToListChapter →
 * initIsBuy share the same article objects and change them in place. Each addIn, addOrderBy or
 * addNotequals call on the dao is made right before the getList it is meant to shape.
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
import cn.prirorio.mobilecms.bean.Focus;
import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Message;
import cn.prirorio.mobilecms.bean.News;
import cn.prirorio.mobilecms.bean.Order;
import cn.prirorio.mobilecms.bean.OrderProduct;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.PayMent;
import cn.prirorio.mobilecms.bean.PayMentLog;
import cn.prirorio.mobilecms.bean.Point;
import cn.prirorio.mobilecms.bean.Suggest;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.Filter;
import cn.prirorio.mobilecms.bean.enu.OrderBy;
import cn.prirorio.mobilecms.bean.enu.PayType;
import cn.prirorio.mobilecms.bean.pub.AndroidSamsungConfig;
import cn.prirorio.mobilecms.bean.pub.ConfigInterface;
import cn.prirorio.mobilecms.bean.pub.Path;
import cn.prirorio.mobilecms.bean.pub.util.PriceBuyUtil;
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
import cn.prirorio.mobilecms.bean.resp.android.GetAccountResponse;
import cn.prirorio.mobilecms.bean.resp.android.GetLikesResponse;
import cn.prirorio.mobilecms.bean.resp.android.GetOrdersResponse;
import cn.prirorio.mobilecms.bean.resp.android.GetPayMentsResponse;
import cn.prirorio.mobilecms.bean.resp.android.PayAlipayResponse;
import cn.prirorio.mobilecms.bean.resp.android.PayCartResponse;
import cn.prirorio.mobilecms.bean.resp.android.PayMentResponse;
import cn.prirorio.mobilecms.bean.resp.android.PayOrderResponse;
import cn.prirorio.mobilecms.bean.resp.android.PayPromocodeResponse;
import cn.prirorio.mobilecms.bean.resp.itotem.AppStoreReceipt;
import cn.prirorio.mobilecms.bean.userapi.FhLogin;
import cn.prirorio.mobilecms.bean.userapi.FhReg;
import cn.prirorio.mobilecms.service.InterServiceAndroid;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.DateUtil;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.JSONWriterV2;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.ValidateAppstore;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Request-level operations for the mobile interface, built on BaseServiceImpl's superdao and
 * helpers such as setChapterPrice and setChapterImg.
 */
public class InterServiceAndroidImpl extends BaseServiceImpl implements InterServiceAndroid{

	/**
	 * Builds a fresh config from the session code on every call; the config supplies the image
	 * size settings passed to the setPathToListV2 and setPathToListSmallV2 helpers.
	 */
	private ConfigInterface getConfig(HttpServletRequest request){
		ConfigInterface config=new AndroidSamsungConfig(MobileSessionUtil.getSessionCode(request));
		return config;
		
	}
	/**
	 * Page length used by getComic; getArticleList applies it through the Page object for both the
	 * count and the row query.
	 */
	int PAGE_LENGTH_COMIC=10;

	/**
	 * Balance lookup keyed by user id, since Account rows are fetched by the same id as the user;
	 * a missing Account ends in a NullPointerException here.
	 */
	private Float getAccount(Integer userId) {
		Account acc=superdao.get(Account.class, userId);
		return acc.getAmount();
	}
	
	/**
	 * Returns one article by id, or null when none exists, with its paths, catalog tag and price
	 * filled in. When full is 1 it also attaches chapters and details. When a user is logged in it
	 * marks what that user has bought: the article itself for the article menu, and the chapter
	 * list for the comic menu.
	 */
	@Override
	public Article getMagazine(HttpServletRequest request,Integer articleId,Integer full) {
		Article article =super.getSuperdao().get(Article.class, articleId);
		if(article==null){
			return null;
		}
		// The context path and file path are copied onto the article so the client can build
		// absolute image URLs.
		article.setContextpath(Config.getMessage("contextpath.interface"));
		article.setFilepath(Config.getMessage("img.path.article"));
		User user=MobileSessionUtil.getUser(request);
		packageTagToArticle(article);
		setPriceToList(article);
		// Articles are bought as a whole, so the bought flag is set on the article object.
		if(article.getMenuId()==Menu.MENU_ARTICLE){
			if(full!=null&&full==1){
				setChapterAndDetailToArticle(article, request);
				setPriceToListChapter(article.getListChapter(),article);
			}
			if(user!=null){
				getSuperdao().initIsBuy(article, Menu.MENU_ARTICLE, user.getId());
			}
		}
		// Comics are bought per chapter, so initIsBuy is given the chapter list, which
		// setChapterAndDetailToArticle fills only when full is 1.
		if(article.getMenuId()==Menu.MENU_COMIC){
			if(full!=null&&full==1){
				setChapterAndDetailToArticle(article, request);
				setPriceToListChapter(article.getListChapter(),article);
			}
			setPriceToList(article);
			if(user!=null){
				getSuperdao().initIsBuy(article.getListChapter(), Menu.MENU_COMIC, user.getId());
			}
		}
		// The download package URL and size are set last, and only when the package file exists on
		// disk.
		setPkgPath(article, request);
		return article;
	}

	/**
	 * Latest published articles of the article menu linked to the session's app, capped at the
	 * "article.size.latest" config count and ordered by index and then id, both descending.
	 */
	@Override
	public List<Article> getMagazineLatest(HttpServletRequest request,Integer full) {
		Article article =new Article();
		
		Date date=new Date();
		List<Article> listart =new ArrayList<Article>();
		// DISTINCT is needed because an article can have several LinkTag rows that match the join.
		String hql="select DISTINCT article from Article article,LinkTag link where article.id=link.articleId and link.appId=?  and article.publish=true  and link.type=?  and article.menuId=? order by article.index desc,article.id desc";
		Map map=new HashMap();
		// The key of each put is the map size before that put, so the parameters get keys 0, 1 and
		// 2. These match the three '?' in order: app id, link type 11, then the article menu id.
		map.put(map.size(), MobileSessionUtil.getSessionVersion(request).getAppId());
		map.put(map.size(), 11);
		map.put(map.size(), Menu.MENU_ARTICLE);
		// The two trailing arguments are the first row and the row limit, so only the first
		// configured number of rows is loaded.
		listart=super.getSuperdao().getByHql(hql,map,0,Config.getMessageInt("article.size.latest"));
		User user=MobileSessionUtil.getUser(request);
		Integer userId=null;
		
		int size=0;
		if(listart!=null)
		size=listart.size();
		
			// Cover image URLs are built from the interface context path, the article image folder
			// and the cover size taken from the per-request config.
			Article.setPathToListV2(listart,
					Config.getMessage("contextpath.interface"),
					Config.getMessage("img.path.article"), getConfig(request).getArticleCover());
		setPriceToList(listart);
		if(full!=null&&full==1){
			setChapterAndDetailToList(listart,request);
		}
		// With a logged-in user, each article's bought flag is set first, and PriceBuyUtil then
		// prices that article's chapters.
		if(user!=null){
			for (Article arti : listart) {
				superdao.initIsBuy(arti, arti.getMenuId(), user.getId());
				PriceBuyUtil.setPriceToListChapter(arti.getListChapter(),arti);
			}
		}		
		setPkgPath(listart, request);
		return listart;
	}
	
	/**
	 * Wraps a single article in a one-element list so the list version can set its catalog name in
	 * place.
	 */
	private void packageTagToArticle(Article article) {
		List<Article> listart=new ArrayList<Article>();
		listart.add(article);
		packageTagToArticle(listart);
		article=listart.get(0);
		
	}

	/**
	 * Sets each article's catalog to the name of a published type-1 tag linked to it. It does this
	 * with two IN queries instead of one query per article: first the type-1 LinkTag rows for all
	 * the article ids, then the published type-1 tags for the tag ids those links carry. An empty
	 * list returns at once, before any query.
	 */
	private void packageTagToArticle(List<Article> listart) {
		Integer[] ids=new Integer[listart.size()];
		if(ids.length==0)
			return;
		for (int i = 0; i < listart.size(); i++) {
			ids[i]=listart.get(i).getId();
		}
		// The link query is limited to type-1 links and to the collected article ids through the
		// IN filter set just before getList.
		LinkTag lintag=new LinkTag();
		lintag.setType(1);
		super.getSuperdao().addIn("articleId", ids);
		List<LinkTag> listlink=super.getSuperdao().getList(lintag);
		// The array is reused for tag ids and sized to the link count; with no links the tag query
		// and matching are skipped, and catalogs stay unchanged.
		ids=new Integer[listlink.size()];
		if(ids!=null&&ids.length>0){
			
			for (int i = 0; i < listlink.size(); i++) {
				ids[i]=listlink.get(i).getTagId();
			}
			
			// A link whose tag is unpublished or not of type 1 finds no match in listtag, so that
			// link is passed over.
			Tag tag=new Tag();
			tag.setType(1);
			tag.setPublish(true);
			super.getSuperdao().addIn("id", ids);
			List<Tag> listtag=super.getSuperdao().getList(tag);
			tag=null;
			// For each article the links are scanned in the order the dao returned them. The
			// labelled break stops at the first link whose tag is in listtag, so an article with
			// tags A and B gets whichever tag's link comes first.
			for (int i = 0; i < listart.size(); i++) {
				l1:
				for (int j = 0; j < listlink.size(); j++) {
					if(listart.get(i).getId().intValue()==listlink.get(j).getArticleId().intValue()){
						for (int k = 0; k < listtag.size(); k++) {
							if(listlink.get(j).getTagId().intValue()==listtag.get(k).getId().intValue()){
								listart.get(i).setCatalog(listtag.get(k).getName());
								break l1;
							}
						}
					}
				}
			}
		}
		listlink=null;
		ids=null;
	}

	/**
	 * Lists every published article-menu article for the app, with no paging, filter or ordering
	 * option. Any exception turns into success 0 with error 300.
	 */
	@Override
	public MagListResponse getMagList(HttpServletRequest request) {
		MagListResponse resp=new MagListResponse();
		try{
			List<Article> listarticle=getArticleList(request,Menu.MENU_ARTICLE,null,null,null,null,null,null,null);
			setPriceToList(listarticle);
			resp.setListarticle(listarticle);
			resp.setSuccess(1);
			resp.setError(200);
		}catch(Exception e){
			e.printStackTrace();
			resp.setSuccess(0);
			resp.setError(300);
		}
		return resp;
	}

	/**
	 * Paged comic listing. A null page number becomes 1 and the page length is fixed at
	 * PAGE_LENGTH_COMIC. The catalog, filter, order, key and isfree arguments are passed straight
	 * to getArticleList.
	 */
	@Override
	public GetComicResponse getComic(HttpServletRequest request, Integer catalog_id, Integer p,Filter filter,OrderBy orderby,Integer full,String key,Boolean isfree) {
		GetComicResponse resp=new GetComicResponse();
		try{
			if(p==null)p=1;
			// getArticleList writes the total row count into this Page, so count and pcount are
			// read from it only after that call.
			Page page=new Page(request);
			page.setPagenow(p);
			page.setPagelength(PAGE_LENGTH_COMIC);

			List<Article> listarticle=getArticleList(request,Menu.MENU_COMIC,catalog_id,page,filter,orderby,full,key,isfree);
			setPkgPath(listarticle, request);
			resp.setCount(page.getRsall());
			resp.setP(p);
			resp.setPcount(page.getPageall());
			resp.setListarticle(listarticle);
			resp.setSuccess(1);
			resp.setError(200);
		}catch(Exception e){
			e.printStackTrace();
			resp.setSuccess(0);
			resp.setError(300);
		}
		return resp;
	}

	@Override
	public Article getGallery(Integer adapterId, Integer userId) {
		return null;
	}

	/**
	 * Validates the fields in a fixed order and returns the first failing code: 304 for a missing
	 * username, 307 for a missing or malformed email, 308 for a missing password. Registration
	 * itself is done by WebApiUtil.fhReg, whose status is returned as is. Any exception gives 300.
	 */
	@Override
	public int register(User user) {
		User fuser=null;
		try{
			if(user.getUsername()==null)
				return 304;
			fuser=new User();
			fuser.setUsername(user.getUsername());
			if(user.getEmail()==null
					||FormatText.checkEmail(user.getEmail())==false)
				return 307;
			fuser=new User();
			fuser.setEmail(user.getEmail());
			if(user.getPassword()==null)
				return 308;
			// The remote service decides whether the username or email is already taken; no local
			// lookup is made here.
			FhReg fhreg=WebApiUtil.fhReg(user.getUsername(),user.getPassword(),user.getEmail());
			return fhreg.getStatus();
		}catch(Exception e){
			e.printStackTrace();
			return 300;
		}finally{
			fuser=null;
		}
	}

	/**
	 * Signs in through the remote user API and, on status 200, stores a session user built from
	 * the remote profile. The response echoes the submitted username and password and starts with
	 * success 0, so every early return reports a failure.
	 */
	@Override
	public LoginResponse login(User user,HttpServletRequest request) {
		LoginResponse resp =new LoginResponse();
		resp.setUsername(user.getUsername());
		resp.setPassword(user.getPassword());
		resp.setSuccess(0);
		User fuser=null;
		int status=200;
		try{
			fuser=new User();
			// A missing username gives 405 and a missing password gives 403, before any remote
			// call is made.
			if(user.getUsername()==null)
			{
				resp.setError(405);
				return resp;
			}
			fuser.setUsername(user.getUsername());
			if(user.getPassword()==null)
			{
				resp.setError(403);
				return resp;
			}
			// Any status other than 200 from the remote login is copied into the response
			// unchanged.
			FhLogin fhlogin=WebApiUtil.fhLogin(user.getUsername(),user.getPassword());
			status=fhlogin.getStatus();
			// The remote user id arrives as a string and is parsed to an Integer; a non-numeric id
			// throws, and the catch block turns that into error 300.
			if(status==200){
				fuser.setId(Integer.parseInt(fhlogin.getUser().getId()));
				fuser.setEmail(fhlogin.getUser().getEmail());
				fuser.setNick(fhlogin.getUser().getNickname());
				// the public API's user actions hand it on to the sign-in server
				fuser.setPassword(user.getPassword());
				// After loginUser the session copy is read back, so the account lookup uses the
				// user exactly as the session stores it.
				MobileSessionUtil.loginUser(fuser,request);
				user=MobileSessionUtil.getUser(request);
				resp.setSessionid(request.getSession().getId());
				resp.setSuccess(1);
				resp.setError(status);
				// The balance in the response comes from the Account that initAccount returns for
				// this user id and username.
				Account acc=superdao.initAccount(user.getId(), user.getUsername());
				resp.setBalance(acc.getAmount());
			}else{
				resp.setSuccess(0);
				resp.setError(status);
			}
		}catch(Exception e){
			// Exceptions from the remote call or from the account lookup end as success 0 with
			// error 300.
			e.printStackTrace();
			status=300;
			resp.setSuccess(0);
			resp.setError(status);
		}
		return resp;
	}

	/**
	 * Password recovery needs both a username and an email: an empty or missing username gives 451
	 * and an empty or missing email gives 452. Otherwise the remote API's status is returned, and
	 * 300 on exception.
	 */
	@Override
	public int findpassword(User user) {
		User fuser=null;
		try{
			fuser=new User();
			if(user.getUsername()==null||user.getUsername().equals(""))
				return 451;
			if(user.getEmail()==null||user.getEmail().equals(""))
				return 452;
			fuser.setUsername(user.getUsername());
			fuser.setEmail(user.getEmail());
			int status=WebApiUtil.fhFindPwd(user.getUsername(),user.getEmail()).getStatus();
			return status;
		}catch(Exception e){
			e.printStackTrace();
			return 300;
		}
	}

	/**
	 * Buys an article for the session user after a series of checks, each ending the call with its
	 * own code. The session user is read without a null check.
	 */
	@Override
	public PurchaseResponse purchase(String usernamexx,Integer articleId,HttpServletRequest request) {
		User user=MobileSessionUtil.getUser(request);
		PurchaseResponse resp = new PurchaseResponse();
		resp.setUsername(user.getUsername());
		resp.setProductid(articleId);
		resp.setUsername(user.getUsername());
		// The username parameter must match the session user's name, otherwise 809.
		if(!user.getUsername().equals(usernamexx)){
			resp.setError(809);
			return resp;

		}
		if(articleId==null){
			resp.setError(807);
			return resp;
		}
		// An order already recorded for this user and article gives 808; the same lookup is made
		// twice with the fields set in a different order.
		Order order=new Order();
		order.setArticleId(articleId);
		order.setUserId(user.getId());
		List<Order> listorder=super.getSuperdao().getList(order);
		if(listorder.size()>0){
			resp.setError(808);
			return resp;
		}
		
		order=new Order();
		order.setUserId(user.getId());
		order.setArticleId(articleId);
		listorder=super.getSuperdao().getList(order);
		if(listorder.size()>0){
			resp.setError(808);
			return resp;
		}
		
		// A user with no Account row gets 805.
		Account account=super.getSuperdao().get(Account.class, user.getId());
		
		if(account==null){
			resp.setError(805);
			return resp;
		}
		
		int status=0;
		if(status==1){
			resp.setError(200);
			if(resp.getError()!=null && resp.getError()==200){
				resp.setSuccess(1);
				resp.setError(200);
				resp.setBalance(getAccount(user.getId()));
			}else{
				resp.setSuccess(0);
				resp.setError(300);
			}
		}else{
			resp.setError(300);
		}
		return resp;
	}

	/**
	 * Published news items linked to the app with link type 8, newest index first and then highest
	 * id, with no paging.
	 */
	@Override
	public GetNewsResponse getNews(HttpServletRequest request) {
		GetNewsResponse resp=new GetNewsResponse();
		try{
			// The HQL has no DISTINCT, so a news item with two matching links would appear twice.
			String hql="select news from News news,LinkTag link where news.id=link.newsId and link.appId=?  and news.publish=true  and link.type=?  order by news.index desc,news.id desc";
			Map map=new HashMap();
			map.put(map.size(), MobileSessionUtil.getSessionVersion(request).getAppId());
			map.put(map.size(), 8);
			List<News> listnews=super.getSuperdao().getByHql(hql, map,null);			
			// Both the large and the small image URLs are built from the same getNewsHomeImg size
			// setting.
			News.setPathToListV2(listnews,
					Config.getMessage("contextpath.interface"),
					Config.getMessage("img.path.news"), getConfig(request)
							.getNewsHomeImg());
			News.setPathToListSmallV2(
					listnews,
					Config.getMessage("contextpath.interface"),
					Config.getMessage("img.path.news"), getConfig(request)
							.getNewsHomeImg());
			resp.setError(200);
			resp.setListnews(listnews);
			resp.setSuccess(1);

		}catch(Exception e){
			e.printStackTrace();
			resp.setError(300);
			resp.setSuccess(0);
		}
		return resp;
	}

	/**
	 * Returns the app's published article-menu issues as ArticleVol items, ordered by index, then
	 * number, then id, all descending.
	 */
	@Override
	public VolListResponse getVolList(HttpServletRequest request) {
		
		// Unlike getMagazineLatest, this query also orders by article.number between index and id,
		// and has no row limit.
		String hql="select DISTINCT article from Article article,LinkTag link where article.id=link.articleId and link.appId=?  and article.publish=true  and link.type=?  and article.menuId=? order by article.index desc,article.number desc,article.id desc";
		Map map=new HashMap();
		map.put(map.size(), MobileSessionUtil.getSessionVersion(request).getAppId());
		map.put(map.size(), 11);
		map.put(map.size(), Menu.MENU_ARTICLE);
		List<Article> listarticle=super.getSuperdao().getByHql(hql, map);
		VolListResponse resp =new VolListResponse();
		// These fields are cleared on the loaded Article objects themselves before they are
		// converted; the list is discarded right after.
		for (int i = 0; i < listarticle.size(); i++) {
				listarticle.get(i).setThumb(null);
				listarticle.get(i).setDesc(null);
				listarticle.get(i).setMenuId(null);
				listarticle.get(i).setIsBuy(null);
				listarticle.get(i).setRecommend(null);
				listarticle.get(i).setCreatetime(null);
		}
		// The count in the response is the size of the converted list, not a separate database
		// count.
		List<ArticleVol> listartv=ArticleVol.getList(listarticle);
		listarticle=null;
		resp.setCount(listartv.size());
		resp.setError(200);
		resp.setListvol(listartv);
		resp.setSuccess(1);
		return resp;
	}

	/**
	 * Returns the published chapters of one article, each carrying its details, column title,
	 * price and image. When a user is logged in, the bought flags are set too. An article with no
	 * published chapters returns a response whose success was never set.
	 */
	@Override
	public GetChaptersResponse getChapterList(int articleId,HttpServletRequest request) {
		GetChaptersResponse resp=new GetChaptersResponse();
		Chapter chapter=new Chapter();
		chapter.setArticleId(articleId);
		chapter.setPublish(true);
		// Chapters are sorted by index descending and then id ascending, while details inside a
		// chapter keep getDetailList's ascending index order.
		super.getSuperdao().addOrderBy("index:desc");
		super.getSuperdao().addOrderBy("id:asc");
		List<Chapter> listchapter=super.getSuperdao().getList(chapter);
		Article article = superdao.get(Article.class, articleId);
		User user=MobileSessionUtil.getUser(request);
		
		List<Detail> listdetail=null;
		try {
			
			// The details are fetched once for the whole article with no chapter id, then grouped
			// into chapters by chapterId. A detail whose chapterId is null belongs to no chapter.
			// An exception is printed and the method carries on.
			listdetail = getDetailList(articleId, null, request);
			for (int i = 0; i < listchapter.size(); i++) {
				listchapter.get(i).setListDetail(new ArrayList<Detail>());
				for (int j = 0; j < listdetail.size(); j++) {
					if(listdetail.get(j).getChapterId()!=null){
						if(listchapter.get(i).getId().intValue()==listdetail.get(j).getChapterId().intValue()){
							listchapter.get(i).getListDetail().add(listdetail.get(j));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// This early return comes after the grouping step and before the column query, so an empty
		// chapter list never runs the IN query.
		if(listchapter.size()==0)
			return resp;
		
		// The array has one slot per chapter; a chapter without a column leaves its slot null.
		Integer[] ids=new Integer[listchapter.size()];
		for (int i = 0; i < listchapter.size(); i++) {
			if(listchapter.get(i).getColumnId()!=null)
				ids[i]=listchapter.get(i).getColumnId();
		}
		Column column=new Column();
		// One IN query loads the column titles for all chapters; the inner loop then copies the
		// first column whose id matches each chapter's columnId.
		super.getSuperdao().addIn("id", ids);
		List<Column> listcolumn=super.getSuperdao().getList(column);
		for (int i = 0; i < listchapter.size(); i++) {
			for (int j = 0; j < listcolumn.size(); j++) {
				if(listchapter.get(i).getColumnId()!=null)
				if(listchapter.get(i).getColumnId().intValue()==listcolumn.get(j).getId().intValue()){
					listchapter.get(i).setColumn(listcolumn.get(j).getTitle());
					break;
				}
			}
		}
		
		// Prices and images are set before the bought flags, so initIsBuy sees priced chapters.
		setChapterPrice(articleId,listchapter);
		
		setChapterImg(listchapter,listdetail,getConfig(request));
		
		
		// For the article menu the chapters are attached to the article and initIsBuy is run on
		// the article; for the comic menu it is run on the chapter list directly.
		if(user!=null){
			if(article.getMenuId()==Menu.MENU_ARTICLE){
				article.setListChapter(listchapter);
				superdao.initIsBuy(article, article.getMenuId(), user.getId());
			}
			if(article.getMenuId()==Menu.MENU_COMIC){
				superdao.initIsBuy(listchapter, article.getMenuId(), user.getId());
			}
		}
		resp.setListchapter(listchapter);
		resp.setSuccess(1);
		return resp;
	}

	/**
	 * Loads the published details of an article, optionally narrowed to one chapter, sorted by
	 * index and then id ascending. Each detail gets its Focus rows and its large and small image
	 * URLs. Callers pass null as chapterId to get all of an article's details.
	 */
	@Override
	public List<Detail> getDetailList(Integer articleId, Integer chapterId,HttpServletRequest request) throws Exception {
		Detail detail= new Detail();
		detail.setArticleId(articleId);
		detail.setChapterId(chapterId);
		detail.setPublish(true);
		// The order-by clauses are registered on the dao just before the getList they apply to.
		super.getSuperdao().addOrderBy("index:asc");
		super.getSuperdao().addOrderBy("id:asc");	
		List<Detail> listdetail=super.getSuperdao().getList(detail);
		if(listdetail.size()>0){			
			// Focus rows for every loaded detail come from one IN query on detailId, then go into
			// each detail's listfocus, which is created only for details that have at least one
			// focus.
			Focus focus = new Focus();
			Integer[] ids =new Integer[listdetail.size()];
			for (int i = 0; i < listdetail.size(); i++) {
				ids[i]=listdetail.get(i).getId();
			}
			super.getSuperdao().addIn("detailId", ids);
			
			List<Focus> listfocus = superdao.getList(focus);			
			for (int i = 0; i < listdetail.size(); i++) {
				for (int j = 0; j < listfocus.size(); j++) {
					if(listdetail.get(i).getId().intValue()==listfocus.get(j).getDetailId().intValue()){
						if(listdetail.get(i).getListfocus()==null)
							listdetail.get(i).setListfocus(new ArrayList<Focus>());
						listdetail.get(i).getListfocus().add(listfocus.get(j));
					}
				}
			}
		}
		// Large URLs use the detail description size and small URLs the small size, both from the
		// per-request config.
		Detail.setPathToListV2(listdetail,
				Config.getMessage("contextpath.interface"),
				Config.getMessage("img.path.detail"),getConfig(request).getDetailDescImg());

		Detail.setPathToListSmallV2(listdetail,
				Config.getMessage("contextpath.interface"),
				Config.getMessage("img.path.detail"), getConfig(request).getDetailDescImgSmall());
				
		return listdetail;
	}

	/**
	 * Published tags of type 1, the same tag type packageTagToArticle and getArticleList use for
	 * catalogs.
	 */
	@Override
	public List<Tag> getTags() {
		Tag tag =new Tag();
		tag.setPublish(true);
		tag.setType(1);
		List<Tag> listtag=super.getSuperdao().getList(tag);
		return listtag;
	}
	
	/**
	 * Shared article query for listings and recommendations. It builds a WHERE clause and a
	 * parameter map step by step, runs a count query to fill page.rsall when a page is given, and
	 * then runs the row query with the chosen order. The loaded articles are then enriched in this
	 * order: chapters and details (full=1), bought flags, prices, catalog tag, cover URLs.
	 */
	private List<Article> getArticleList(HttpServletRequest request,Integer menuId,Integer catalog_id,Page page,Filter filter,OrderBy orderby,Integer full,String key,Boolean isfree) throws Exception{
		List<Article> listarticle=new ArrayList<Article>();
		Article article=null;

		
		article = new Article();
		// Two LinkTag aliases are joined: link filters by catalog tag and link2 by app. Because
		// link is joined even when no catalog is given, one article can match many rows, so both
		// the count and the select use DISTINCT.
		String hqlw=" from Article article,LinkTag link,LinkTag link2  where article.id=link.articleId  and article.id=link2.articleId  and article.publish=true ";
		Map m=new HashMap();
		hqlw+=" and article.menuId=?";
		m.put(m.size(), menuId);
		// The key becomes a substring match. For example, key "sea" binds "%sea%" to the title
		// LIKE.
		if(key!=null&&!key.equals("")){
			hqlw+=" and article.title like ? ";
			m.put(m.size(), "%"+key+"%");
		}
		
		// A catalog id restricts link to a type-1 link with that tag; without it the link alias is
		// left unconstrained.
		if(catalog_id!=null){
			hqlw+=" and link.tagId=? and link.type=?";
			m.put(m.size(), catalog_id);
			m.put(m.size(),1);
		}
		
		// The app restriction is always added. Its two parameters follow the menu id and the
		// optional key and catalog parameters, so the map keys stay in '?' order.
		hqlw+=" and link2.appId=? and link2.type=? ";
		m.put(m.size(), MobileSessionUtil.getSessionVersion(request).getAppId());
		m.put(m.size(), 11);
		// isfree and a free or fee filter can both add an isfree clause; when they disagree, no
		// row matches.
		if(isfree!=null){
			if(isfree){
				hqlw+=" and article.isfree=true ";
			}else if(!isfree){
				hqlw+=" and article.isfree=false ";
			}
		}
		// The week filters bind both ends of the week range inclusively with >= and <=, unlike
		// getCoolImages, which uses strict bounds.
		if(filter!=null){
			switch (filter) {
			case thisweek:
				hqlw+=" and article.pubTime>=? and article.pubTime<=?";
				m.put(m.size(), DateUtil.getThisWeekFirstDay());
				m.put(m.size(), DateUtil.getThisWeekLastDay());
				
				break;
			case prevweek:
				hqlw+=" and article.pubTime>=? and article.pubTime<=?";
				m.put(m.size(), DateUtil.getPrevWeekFirstDay());
				m.put(m.size(), DateUtil.getPrevWeekLastDay());
				break;
			case free:
						hqlw+=" and article.isfree=true ";
				break;
			case fee:
					hqlw+=" and article.isfree=false ";
				break;
			default:
				break;
			}
		}
		
		// The count reuses the same WHERE text and map as the row query, so the page total matches
		// the rows that can be paged through.
		String hql="SELECT count(DISTINCT article) "+hqlw;
		List list=super.getSuperdao().getByHql(hql,m,null);         
		// The count arrives as an untyped list element and is converted through its string form to
		// an int.
		if(list!=null && page!=null)
		page.setRsall(Integer.parseInt(list.get(0)+""));
		hql="SELECT DISTINCT(article) "+hqlw;
		// A null order falls back to OrderBy.other, which sorts by index and then publish time,
		// both descending.
		if(orderby==null||orderby.equals(""))
			orderby=OrderBy.other;
		switch (orderby) {
		case rate:
			hql+=" order by article.point desc,article.pubTime desc";
			break;
		case recomm:
			hql+=" order by article.recommend desc,article.pubTime desc";
			break;
		case other:
			hql+=" order by article.index desc,article.pubTime desc";
			break;
		default:
			hql+=" order by article.index desc,article.pubTime desc";
			break;
		}
		if(page!=null)
		System.out.println(">>>>>"+page.getRsall()+">>"+page.getRsfirst());
		
		// The page argument lets the dao apply the first row and length; a null page loads every
		// match.
		listarticle=super.getSuperdao().getByHql(hql,m,page);		

		// An empty or null result is returned before any enrichment, so none of the later IN
		// queries runs with an empty id list.
		if(listarticle==null||listarticle.size()==0){
			return listarticle;
		}
		User user=MobileSessionUtil.getUser(request);
		// listChapter stays null for an article with no published chapters, which is why both
		// loops below check it before use.
		if(full!=null&&full==1){
			setChapterAndDetailToList(listarticle, request);
			for (Article art : listarticle) {
				if(art.getListChapter()!=null)
				setPriceToListChapter(art.getListChapter(),art);
			}
		}
		
		// Bought flags are set on the chapters and on the article itself, whatever the article's
		// menu.
		if(user!=null){
			for (Article art : listarticle) {
				if(art.getListChapter()!=null)
				getSuperdao().initIsBuy(art.getListChapter(), art.getMenuId(), user.getId());
				getSuperdao().initIsBuy(art, art.getMenuId(), user.getId());
			}
		}		
		
		// setPriceToList sets the article price after chapter pricing, and free articles end at
		// price 0.
		setPriceToList(listarticle);
		packageTagToArticle(listarticle);
		Article.setPathToListV2(listarticle,
				Config.getMessage("contextpath.interface"),
				Config.getMessage("img.path.article"), getConfig(request).getArticleCover());
		
		return listarticle;
	}

	/**
	 * Paged list of published cool-image details linked to the app with link type 12, optionally
	 * narrowed by week or free/fee. When a user is logged in, details the user has bought are
	 * marked with isbuy.
	 */
	@Override
	public GetCoolImgResponse getCoolImages(HttpServletRequest request,Integer p,Filter filter) throws Exception {
		GetCoolImgResponse resp = new GetCoolImgResponse();
		// The select, count, where and order pieces are kept apart so the count and row queries
		// can share the where clause and its parameter map.
		String hql = "SELECT DISTINCT detail FROM Detail detail,LinkTag link ";
		String hqlcount = "SELECT COUNT(DISTINCT detail) FROM  Detail detail,LinkTag link "; 
		String hqlorderby=" ORDER BY detail.index desc,detail.id desc";
		String hqlWhere = "WHERE detail.id=link.detailId ";
		Map m=new HashMap();
		Page page = new Page(request);
		if(p==null)p=1;
		page.setPagenow(p);
		page.setPagelength(Config.getMessageInt("pagelength.coolimage"));
		Detail detail = new Detail();
		// Each condition is added together with its parameter so the map keys, taken from the map
		// size, stay in the order of the '?' marks.
		hqlWhere+=" AND detail.menuId=?";
		m.put(m.size(), Menu.MENU_COOIMAGE);
		hqlWhere+=" AND detail.publish=?";
		m.put(m.size(), true);
		hqlWhere+=" AND link.type=?";
		m.put(m.size(), 12);
		hqlWhere+=" AND link.appId=?";
		m.put(m.size(), MobileSessionUtil.getSessionVersion(request).getAppId());
		// The week filters here use strict > and < on pubTime, so a detail published exactly at a
		// bound is left out.
		if(filter!=null){
			switch (filter) {
			case thisweek:
				hqlWhere += " AND detail.pubTime>?";
				m.put(m.size(), DateUtil.getThisWeekFirstDay());
				hqlWhere += " AND detail.pubTime<?";
				m.put(m.size(), DateUtil.getThisWeekLastDay());
				break;
			case prevweek:
				hqlWhere += " AND detail.pubTime>?";
				m.put(m.size(), DateUtil.getPrevWeekFirstDay());
				hqlWhere += " AND detail.pubTime<?";
				m.put(m.size(), DateUtil.getPrevWeekLastDay());
				break;
			case free:
				hqlWhere += " AND detail.isfree=?";
				m.put(m.size(), true);
				break;
			case fee:
				hqlWhere += " AND detail.isfree=?";
				m.put(m.size(), false);
				break;
			default:
				break;
			}
		}
		// The count result is read as a Long before it becomes the page total.
		List listcount=super.getSuperdao().getByHql(hqlcount+hqlWhere,m);
		page.setRsall(((Long)listcount.get(0)).intValue());
		// Here paging is passed as a first-row index and a limit taken from the Page, rather than
		// the Page object itself.
		List<Detail> listdetail=super.getSuperdao().getByHql(hql+hqlWhere+hqlorderby,m,page.getRsfirst(),page.getLimit());
		// An empty page still returns success with the counts, and skips the order and path steps.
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
		for (int i = 0; i <listdetail.size(); i++) {
			ids[i]=listdetail.get(i).getId();
		}
		User user=MobileSessionUtil.getUser(request);
		// Orders of type 3 for this user and for the listed detail ids are loaded in one query; a
		// detail matching any of them gets isbuy=true.
		if(user!=null&&ids.length>0){
			Integer userId=user.getId();
			super.getSuperdao().addIn("detailId", ids);
			Order order=new Order();
			order.setUserId(userId);
			order.setType(3);
			List<Order> listorder=super.getSuperdao().getList(order);
			for (int i = 0; i < listdetail.size(); i++) {
				for (int j = 0; j < listorder.size(); j++) {
					if(listdetail.get(i).getId().intValue()==listorder.get(j).getDetailId()){
							listdetail.get(i).setIsbuy(true);
					}
				}
			}
		}
		// Large cool-image URLs use the vision size setting, while small ones use the same small
		// size as other details.
		Detail.setPathToListV2(listdetail,
				Config.getMessage("contextpath.interface"),
				Config.getMessage("img.path.detail"),getConfig(request).getVision());
		
		Detail.setPathToListSmallV2(listdetail,
				Config.getMessage("contextpath.interface"),
				Config.getMessage("img.path.detail"), getConfig(request).getDetailDescImgSmall());
		resp.setSuccess(1);
		resp.setCount(page.getRsall());
		resp.setError(200);
		resp.setListdetail(listdetail);
		resp.setP(p);
		resp.setPcount(page.getPageall());
		return resp;
	}

	/**
	 * Redeems a code for the session user through the dao's reChagnge, passing true and the
	 * request with it. The error field is the returned status and success is 1 only for 200.
	 */
	@Override
	public ReChangeResponse reChange(String usernamexx,String code,HttpServletRequest request) {
		ReChangeResponse resp=new ReChangeResponse();
		User user=MobileSessionUtil.getUser(request);
		if(user==null){
			resp.setError(201);//没有登陆
			resp.setSuccess(0);
			return resp;
		}
		int status=0;
		resp.setUsername(user.getUsername());
		resp.setPromocode(code);
		// The dao carries out the redemption, so any change to the balance happens inside that
		// call.
		status=super.getSuperdao().reChagnge(code, user.getId(),true,request);
		resp.setError(status);
		if(status==200){
			resp.setSuccess(1);
		}else{
			resp.setSuccess(0);
		}
		// The balance is read again after the attempt, whether it succeeded or not.
		resp.setBalance(getAccount(user.getId()));
		return resp;
	}

	/**
	 * Reports whether the session user holds an order for a given article id or cool-image id.
	 */
	@Override
	public GetPurchaseResponse getPurchase(HttpServletRequest request,Integer id,Integer coolid) throws Exception {
		GetPurchaseResponse resp=new GetPurchaseResponse();
		User user=MobileSessionUtil.getUser(request);
		if(user==null){
			resp.setError(201);//没有登陆
			resp.setSuccess(0);
			return resp;
		}
		// At least one of the two ids is required; 843 is returned both here and when no order is
		// found.
		if(id==null&&coolid==null){
			resp.setError(843);
			resp.setSuccess(0);
			return resp;
		}
		// The id left null is set to null on the probe as well.
		Order order=new Order();
		order.setUserId(user.getId());
		order.setArticleId(id);
		order.setDetailId(coolid);
		List<Order> listorder=super.getSuperdao().getList(order);
		// More than one matching order throws instead of answering; exactly one gives success 200.
		if(listorder.size()>1){
			throw new Exception("包含多个Order");
		}else if(listorder.size()==1){
			resp.setError(200);
			resp.setSuccess(1);
			return resp;
		}else if(listorder.size()==0){
			resp.setError(843);
			resp.setSuccess(0);
			return resp;
		}else{
			resp.setError(300);
			resp.setSuccess(0);
			return resp;
		}
	}

	/**
	 * Published messages linked to the app with link type 9, highest index and then highest id
	 * first, with no paging; count is the list size.
	 */
	@Override
	public GetMessagesResponse getMessages(HttpServletRequest request) throws Exception {
		GetMessagesResponse resp=new GetMessagesResponse();
		
		
		String hql="select DISTINCT message from Message message,LinkTag link  where message.id=link.messageId and link.appId=?  and message.publish=true  and link.type=? order by message.index desc,message.id desc";
		Map map=new HashMap();
		map.put(map.size(), MobileSessionUtil.getSessionVersion(request).getAppId());
		map.put(map.size(), 9);
		
		List<Message> listmessage=super.getSuperdao().getByHql(hql,map,null);		
		Message message=new Message();
		
		resp.setCount(listmessage.size());
		resp.setError(200);
		resp.setListmessage(listmessage);
		resp.setSuccess(1);
		return resp;
	}

	/**
	 * Published tags of type 3, unlike the type-1 catalog tags returned by getTags.
	 */
	@Override
	public List<Tag> getTagsDetail() {
		Tag tag =new Tag();
		tag.setPublish(true);
		tag.setType(3);
		List<Tag> listtag=super.getSuperdao().getList(tag);
		return listtag;
	}

	/**
	 * Returns null when no User has this username. Otherwise it returns the first Account stored
	 * under the username.
	 */
	@Override
	public Account getBalance(HttpServletRequest request,String username) throws Exception{
		User user=new User();
		user.setUsername(username);
		List<User> listuser=super.getSuperdao().getList(user);
		if(listuser==null||listuser.size()==0){
			return null;
		}

		// The probe Account carries only the username, so the lookup matches accounts by name, not
		// by user id.
		Account account=new Account();
		account.setUsername(username);
		List<Account> listaccount=super.getSuperdao().getList(account);
		
		// With no stored account, the unsaved probe object is returned with amount 0, so callers
		// always get a balance for a known user.
		if(listaccount==null||listaccount.size()==0){
			account.setAmount(0f);				
			return account;
		}
			
			
		
		return listaccount.get(0);
	}

	/**
	 * Published loading-screen ads linked to the app with link type 10, highest index and then
	 * highest id first.
	 */
	@Override
	public GetLoadingResponse getLoading(HttpServletRequest request) throws Exception {
		GetLoadingResponse resp=new GetLoadingResponse();
		try{
			// Unlike the other listing queries, publish is bound as a parameter here, as the
			// fourth value in the map.
			String hql="select ad from Ad ad,LinkTag link where  ad.id=link.adId  and link.appId=?  and ad.type=?  and link.type=?  and ad.publish=?  order by ad.index desc,ad.id desc";
			Map map=new HashMap();
			map.put(map.size(), MobileSessionUtil.getSessionVersion(request).getAppId());
			map.put(map.size(), Ad.TYPE_AD_LOADING);
			map.put(map.size(), 10);
			map.put(map.size(), true);
			
			List<Ad> listad=super.getSuperdao().getByHql(hql,map,null);
			
			Ad.setPathToListV2(listad,
					Config.getMessage("contextpath.interface"),
					Config.getMessage("img.path.ad"),getConfig(request).getAdLoadingImg());
			resp.setError(200);
			resp.setListad(listad);
			resp.setSuccess(1);
		}catch(Exception e){
			e.printStackTrace();
			resp.setError(300);
			resp.setSuccess(0);
		}
		return resp;
	}
	
	
	

	/**
	 * Records a comment on a cool-image detail and, for a user's first rating of it, updates its
	 * running average. The comment is saved even when the user has rated before; that case returns
	 * 904 with success 1.
	 */
	private CommentResponse comment_coolimg(HttpServletRequest request,
			Integer detailId, Integer point, String comment) throws Exception {

		CommentResponse resp = new CommentResponse();
		User user = MobileSessionUtil.getUser(request);
		if (user == null) {
			resp.setError(201);
			resp.setSuccess(0);
			return resp;
		}

		Detail detail = super.getSuperdao().get(Detail.class, detailId);

		if (detail == null) {
			resp.setError(906);
			resp.setSuccess(0);
			return resp;
		}

		// The Point probe with type 3, detail id and user id counts this user's earlier ratings of
		// the detail.
		Point p = new Point();
		p.setType(3);
		p.setDetailId(detailId);
		p.setUserId(user.getId());
	
		// A rating row is inserted only when none exists yet and a point was sent, so each user
		// adds at most one rating per detail through this path.
		long count=superdao.getCount(p);
		if (count==0 &&point!=null) {// 添加用户平分信息
			p.setPoint(point);
			p.setCreatetime(now());
			p.setUsername(user.getUsername());
			p.setType(3);
			p.setDetailId(detailId);
			super.getSuperdao().insert(p);
			
		}

		// Comments have no such limit: a new row is inserted on every call.
		Comment com = new Comment();
		com.setType(3);
		com.setDetailId(detailId);
		com.setUserId(user.getId());
		com.setUsername(user.getUsername());
		com.setCreatetime(now());
		com.setAppCode(MobileSessionUtil.getAppCode(request));
		com.setDesc(comment);
		com.setStatus(Comment.STATUS_NOTHING);
		super.getSuperdao().insert(com);// 添加用户评论信息

		// Missing point fields count as zero ratings with an average of 0.
		int number = 0;
		number = (detail.getPointNumber() != null ? detail.getPointNumber()
				: 0);
		
		if (detail.getPoint() == null) {
			detail.setPoint(0f);//分数为空时初始化
		}
		// The new average weights the old one by its count. For example, an average of 4.0 over 3
		// ratings plus a new 5 gives (4.0×3+5)/4 = 4.25 with 4 ratings.
		if(count==0&&point!=null){//计算平均分值
			float po = (detail.getPoint() * number + point)
					/ (number + 1);
			detail.setPointNumber(number + 1);// 评分数量
			detail.setPoint(po);// 新的平均分数
		}
		

		// A null comment count becomes 1, otherwise it goes up by one.
		Integer commentcount = detail.getCommentCount();
		if (commentcount == null) {
			commentcount = 1;
		} else {
			commentcount = commentcount + 1;
		}
		detail.setCommentCount(commentcount);//更新评论数

		super.getSuperdao().update(detail);
		// The detail is saved before the response is chosen, so the comment count rises in both
		// cases.
		if(count>0){
			resp.setError(904);//已经评论过
			resp.setSuccess(1);
			return resp;
		}else{
			resp.setError(200);
			resp.setSuccess(1);
			return resp;
		}

	}
	
	/**
	 * Sends the call to the detail or the article comment path by which id is given. Passing both
	 * ids or neither gives 906.
	 */
	@Override
	public CommentResponse comment(HttpServletRequest request, Integer articleId,
			Integer detailId, Integer point, String comment) throws Exception {//为杂志以及漫画评论
		if(articleId==null&&detailId!=null){//为漫画图片评论
			return comment_coolimg( request,detailId,point,comment) ;
		}else if(articleId!=null&&detailId==null){//为杂志评论
			return comment_article( request, articleId, point, comment);
		}else{
			CommentResponse resp = new CommentResponse();
			resp.setError(906);
			resp.setSuccess(0);
			return resp;
		}
	}

	
	/**
	 * The article counterpart of comment_coolimg: it uses type 1 for both Point and Comment, 905
	 * for a missing article, and the same averaging and counting rules.
	 */
	private CommentResponse comment_article(HttpServletRequest request,
			Integer articleId, Integer point, String comment) throws Exception {
		CommentResponse resp = new CommentResponse();
		User user = MobileSessionUtil.getUser(request);
		if (user == null) {
			resp.setError(201);
			resp.setSuccess(0);
			return resp;
		}

		Article article = super.getSuperdao().get(Article.class, articleId);

		if (article == null) {
			resp.setError(905);
			resp.setSuccess(0);
			return resp;
		}

		// The probe counts this user's earlier type-1 ratings for the article.
		Point p = new Point();
		p.setType(1);
		p.setArticleId(articleId);
		p.setUserId(user.getId());
	
		long count=superdao.getCount(p);
		if (count==0 &&point!=null) {// 添加用户平分信息
			p.setPoint(point);
			p.setCreatetime(now());
			p.setUsername(user.getUsername());
			p.setType(1);
			super.getSuperdao().insert(p);
			
		}

		Comment com = new Comment();
		com.setType(1);
		com.setArticleId(articleId);
		com.setUserId(user.getId());
		com.setUsername(user.getUsername());
		com.setCreatetime(now());
		com.setAppCode(MobileSessionUtil.getAppCode(request));
		com.setDesc(comment);
		com.setStatus(Comment.STATUS_NOTHING);
		super.getSuperdao().insert(com);// 添加用户评论信息

		int number = 0;
		number = (article.getPointNumber() != null ? article.getPointNumber()
				: 0);
		
		if (article.getPoint() == null) {
			article.setPoint(0f);//分数为空时初始化
		}
		// Worked example: an article at 3.0 over 1 rating that gets a 4 moves to (3.0×1+4)/2 = 3.5
		// over 2 ratings.
		if(count==0&&point!=null){//计算平均分值
			float po = (article.getPoint() * number + point)
					/ (number + 1);
			article.setPointNumber(number + 1);// 评分数量
			article.setPoint(po);// 新的平均分数
		}
		

		Integer commentcount = article.getCommentCount();
		if (commentcount == null) {
			commentcount = 1;
		} else {
			commentcount = commentcount + 1;
		}
		article.setCommentCount(commentcount);//更新评论数

		super.getSuperdao().update(article);
		// A repeat rater gets 904 but still success 1, because the comment was saved.
		if(count>0){
			resp.setError(904);//已经评论过
			resp.setSuccess(1);
			return resp;
		}else{
			resp.setError(200);
			resp.setSuccess(1);
			return resp;
		}
	}

	/**
	 * Stores feedback text of 3 to 100 characters, inclusive. It is tagged with the session app
	 * code and, when someone is logged in, with the user.
	 */
	@Override
	public SuggestResponse suggest(HttpServletRequest request, String suggest) throws Exception {
		SuggestResponse resp = new SuggestResponse();
		
		// Text shorter than 3 characters, or missing, gives 921.
		if(suggest==null||suggest.length()<3){
			resp.setError(921);
			resp.setSuccess(0);
			return resp;
		}
		
		// Text longer than 100 characters gives 922.
		if(suggest==null||suggest.length()>100){
			resp.setError(922);
			resp.setSuccess(0);
			return resp;
		}
	
		// Anonymous feedback is accepted; the user fields stay unset when no one is logged in.
		Suggest su=new Suggest();
		su.setBody(suggest);
		su.setCreatetime(now());
		su.setAppCode(MobileSessionUtil.getAppCode(request));
		User user=MobileSessionUtil.getUser(request);
		if(user!=null){
			su.setUserId(user.getId());
			su.setUsername(user.getUsername());
		}
		super.getSuperdao().insert(su);
		resp.setError(200);
		resp.setSuccess(1);
		return resp;
	}

	/**
	 * Checks a store receipt through ValidateAppstore. When valid, it records a paid order, a
	 * payment and a payment log, unless this user already has an order for the same item. The
	 * balance is set in the response on every path after the login check.
	 */
	@Override
	public ValidateResponse validate(HttpServletRequest request, String receipt)
			throws Exception {
		
		// The response starts as success 200 and is switched to a failure only on the paths below.
		ValidateResponse resp=new ValidateResponse();
		
		resp.setSuccess(1);
		resp.setReceipt(receipt);
		resp.setError(200);
		User user =MobileSessionUtil.getUser(request);
		
		if(user==null){
			resp.setSuccess(0);
			resp.setReceipt(receipt);
			resp.setError(201);
			return resp;
		}
		
		// Status 0 on the parsed receipt counts as valid; any other status gives 861.
		AppStoreReceipt appreceipt= ValidateAppstore.receipt(receipt);
		if(appreceipt.getStatus()==0){
			
			Order order=new Order();

			
			// The product id is one of three fixed prefixes followed by a numeric id. The prefix
			// chooses the menu, and the remainder left after removing the prefix is parsed as the
			// article or detail id. For example, the magazine prefix followed by 42 orders article
			// 42 at its current price and title.
			if(appreceipt.getProduct_id().startsWith("com.haifeng.vistafenghui.magazineid")){
				order.setMenuId(Menu.MENU_ARTICLE);
				order.setArticleId(Integer.parseInt(appreceipt.getProduct_id().replace("com.haifeng.vistafenghui.magazineid", "")));
				Article article=super.getSuperdao().get(Article.class, order.getArticleId());
				order.setPrice(article.getPrice());
				order.setTitle(article.getTitle());
			}else if(appreceipt.getProduct_id().startsWith("com.haifeng.vistafenghui.comicid")){
				order.setMenuId(Menu.MENU_COMIC);
				order.setArticleId(Integer.parseInt(appreceipt.getProduct_id().replace("com.haifeng.vistafenghui.comicid", "")));
				Article article=super.getSuperdao().get(Article.class, order.getArticleId());
				order.setPrice(article.getPrice());
				order.setTitle(article.getTitle());
			}else if(appreceipt.getProduct_id().startsWith("com.haifeng.vistafenghui.coolimage")){

				order.setMenuId(Menu.MENU_COOIMAGE);
				order.setDetailId(Integer.parseInt(appreceipt.getProduct_id().replace("com.haifeng.vistafenghui.coolimage", "")));
				Detail detail=super.getSuperdao().get(Detail.class, order.getDetailId());
				order.setPrice(detail.getPrice());
				order.setTitle(detail.getTitle());
			}


			Date now=new Date();
			order.setCode(MobileSessionUtil.getSessionCode(request));
			order.setCreatetime(now);
			order.setStatus(Order.STATUS_HAS_PAY);
			order.setUserId(MobileSessionUtil.getUser(request).getId());
			order.setUsername(MobileSessionUtil.getUser(request).getUsername());
			
			// Duplicates are judged by article id, detail id, menu id and user together; the
			// receipt itself is not compared.
			Order ordersearch=new Order();
			ordersearch.setArticleId(order.getArticleId());
			ordersearch.setDetailId(order.getDetailId());
			ordersearch.setMenuId(order.getMenuId());
			ordersearch.setUserId(user.getId());;
			
			// Nothing is inserted when a matching order exists, yet the call still answers with
			// success 200.
			long count=super.getSuperdao().getCount(ordersearch);
			
			if(count==0){
				// The int returned by insert is used as the new order's id and is stored on the
				// payment; the payment insert's result is used the same way for the log.
				int index=super.getSuperdao().insert(order);
				PayMent payment=new PayMent();
				payment.setCreatetime(now);
				payment.setOrderId(index);
				payment.setUserId(user.getId());
				payment.setUsername(user.getUsername());
				payment.setPrice(order.getPrice());
				payment.setSuccess(true);
				payment.setType(PayMent.PAYMENT_TYPE_APPSTORE);
				payment.setIsAdmin(false);
				payment.setCode(appreceipt.getBid());
				index=super.getSuperdao().insert(payment);
				
				// The log body is the parsed receipt serialized with JSONWriterV2, which keeps
				// what the validation returned.
				PayMentLog paymentlog=new PayMentLog();
				paymentlog.setPaymentId(index);
				paymentlog.setCreatetime(now);
				JSONWriterV2<AppStoreReceipt> writer=new JSONWriterV2<AppStoreReceipt>();
				paymentlog.setBody(writer.write(appreceipt).toString());
				super.getSuperdao().insert(paymentlog);

				
			}
			
			resp.setSuccess(1);
			resp.setError(200);
			resp.setReceipt(receipt);
			
		}else{
			// The session user is not null here, so the balance lookup after this branch can still
			// use its id.
			resp.setSuccess(0);
			resp.setError(861);
		}
		// The balance is read from the Account keyed by the user id.
		resp.setBalance(getAccount(user.getId()));
		return resp;
	}
	
	/**
	 * Saves a favorite for a magazine, comic, chapter or detail, recording the session user only
	 * if one is logged in. At least one id is required, otherwise 941.
	 */
	@Override
	public FavoriteAddResponse addFavorite(HttpServletRequest request,
			Integer magid, Integer comicid, Integer chapterid, Integer detailid) {
		FavoriteAddResponse resp = new FavoriteAddResponse();
		resp.setSuccess(1);
		resp.setError(200);
		Integer articleId=null;
		Integer chapterId=null;
		Integer detailId=null;
		
		Integer menuId=null;
		
		// This check looks only at the raw parameters, so a chapter or detail id that matches no
		// row still gets past it.
		if(comicid==null&&magid==null&&chapterid==null&&detailid==null){
			resp.setSuccess(0);
			resp.setError(941);
			return resp;
		}
		
		Favorite fav = new Favorite();
		
		// A magazine id wins over a comic id; both map to articleId, with the menu chosen from
		// which one was given.
		if(magid!=null){
			articleId=magid;//杂志ID
			menuId=Menu.MENU_ARTICLE;
		}else if(comicid!=null){
			articleId=comicid;//漫画ID
			menuId=Menu.MENU_COMIC;
		}
		
		// A chapter or detail id is kept only when its row exists, and that row's menu then
		// replaces the menu set above; the detail is checked last, so its menu wins.
		if(chapterid!=null){//章节ID
			Chapter chapter = super.getSuperdao().get(Chapter.class, chapterid);
			if(chapter!=null){
				chapterId=chapterid;
				menuId=chapter.getMenuId();
			}
		}
		if(detailid!=null){//图片ID
			Detail detail = super.getSuperdao().get(Detail.class, detailid);
			if(detail!=null){
				detailId=detailid;
				menuId=detail.getMenuId();
			}
		}
		
		// With no session user, the favorite is still inserted without user fields.
		User user = MobileSessionUtil.getUser(request);
		if (user != null) {
			fav.setUserId(user.getId());
			fav.setUsername(user.getUsername());
		}
		
		fav.setArticleId(articleId);
		fav.setChapterId(chapterId);
		fav.setDetailId(detailId);
		
		fav.setMenuId(menuId);
		
		fav.setCreatetime(now());
		try {
			
			// The type follows the most general id present. For example, magid 5 with chapterid 7
			// is stored as type 1, holding both ids and the chapter's menu.
			if(articleId!=null){
				fav.setType(1);
			}else if(chapterId!=null){
				fav.setType(2);
			}else if(detailId!=null){
				fav.setType(3);
			}
			
			getSuperdao().insert(fav);
		} catch (Exception e) {
			e.printStackTrace();
			resp.setSuccess(0);
			resp.setError(300);
			return resp;
		}
		return resp;
	}

	/**
	 * Returns the comments on an article (type 1) or on a detail (type 3), newest first, leaving
	 * out comments with STATUS_UNALLOW.
	 */
	@Override
	public GetCommentResponse getComment(HttpServletRequest request,
			Integer articleId, Integer detailId) {
		GetCommentResponse resp = new GetCommentResponse();
		try {
			Comment comment = new Comment();
			List<Comment> listcomment=null;
			// Exactly one id must be given; with both or neither the list stays null and the
			// response still reports success 200.
			if(articleId!=null&&detailId==null){
				comment.setArticleId(articleId);
				comment.setType(1);
				// The not-equals filter and the ordering are registered right before the getList
				// they apply to.
				super.getSuperdao().addNotequals("status", Comment.STATUS_UNALLOW);
				super.getSuperdao().addOrderBy("id:desc");
				listcomment = super.getSuperdao().getList(comment);
			}
			
			if(detailId!=null&&articleId==null){
				comment.setDetailId(detailId);
				comment.setType(3);
				super.getSuperdao().addNotequals("status", Comment.STATUS_UNALLOW);
				super.getSuperdao().addOrderBy("id:desc");
				listcomment = super.getSuperdao().getList(comment);
			}
			// The probe object is cleared once it is no longer needed.
			comment=null;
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

	/**
	 * Changes the logged-in user's email and password, then refreshes the session with the updated
	 * user. Both fields are required; the checks run in a fixed order and stop at the first
	 * failure.
	 */
	@Override
	public EditProfileResponse editProfile(HttpServletRequest request,
			String password, String email) {

		EditProfileResponse resp = new EditProfileResponse();
		resp.setEmail(email);
		resp.setPassword(password);
		
		// Only a logged-in session may edit; otherwise 201.
		if(!MobileSessionUtil.isloginUser(request)){
			
			resp.setError(201);
			resp.setSuccess(0);
			return resp;
		}
		
		// An empty, missing or malformed email gives 307.
		if(email!=null&&!email.equals("")&&FormatText.checkEmail(email)==true){
		}else{
			resp.setError(307);
			resp.setSuccess(0);
			return resp;
		}
		
		// A password is accepted only when it has 6 to 30 characters inclusive: shorter or missing
		// gives 308, longer gives 309.
		if(password!=null&&!password.equals("")&&password.length()>=6){
		}else{
			resp.setError(308);
			resp.setSuccess(0);
			return resp;
		}

		if(password.length()>30){
			resp.setError(309);
			resp.setSuccess(0);
			return resp;
		}
		// The stored User is loaded by the session user's id, so fields not edited here keep their
		// database values.
		User user=super.getSuperdao().get(User.class, MobileSessionUtil.getUser(request).getId());
		if(email!=null&&!email.equals(""))
			user.setEmail(email);
		// The stored password is the FormatText.Md5 form of the new password.
		if(password!=null&&!password.equals(""))
			user.setPassword(FormatText.Md5(password));
		super.getSuperdao().update(user);
		// the session keeps the plain password, as after a login
		user.setPassword(password);
		MobileSessionUtil.loginUser(user,request);

		resp.setError(200);
				
		resp.setSuccess(1);
		return resp;
	}

	/**
	 * A null id returns null without a query.
	 */
	@Override
	public Ad getAd(Integer id) {
		if(id==null)return null;
		Ad ad=super.getSuperdao().get(Ad.class, id);
		return ad;
	}
	/**
	 * Published app-icon ads linked to the app with link type 10, highest index and then highest
	 * id first, with icon URLs built from the app-icon size setting.
	 */
	@Override
	public GetAdResponse getAdResponse(HttpServletRequest request){
		GetAdResponse resp=new GetAdResponse();
		try{
			// The type and link-type parameters are bound by position: Ad.TYPE_AD_APPICON, then
			// 10.
			String hql="select ad from Ad ad,LinkTag link  where ad.id=link.adId and link.appId=?  and ad.publish=true  and ad.type=?  and link.type=? order by ad.index desc,ad.id desc";
			Map map=new HashMap();
			map.put(map.size(), MobileSessionUtil.getSessionVersion(request).getAppId());
			map.put(map.size(), Ad.TYPE_AD_APPICON);
			map.put(map.size(), 10);
			List<Ad> listad=super.getSuperdao().getByHql(hql,map,null);			
			Ad.setPathToListV2(listad,
					Config.getMessage("contextpath.interface"),
					Config.getMessage("img.path.ad"),getConfig(request).getAdAppImg());
			resp.setError(200);
			resp.setListad(listad);
			resp.setSuccess(1);
			
		}catch(Exception e){
			e.printStackTrace();
			resp.setError(300);
			resp.setSuccess(0);
		}
		return resp;
	}

	/**
	 * Prices each element in turn; a null list is ignored.
	 */
	private <T> void setPriceToList(List<T> listarticle) {
		if(listarticle==null)return;
		for (int i = 0; i < listarticle.size(); i++) {
			setPriceToList(listarticle.get(i));
		}
	}
	
	/**
	 * Sets the display price of an Article or Detail; other types are left alone. The exact class
	 * is compared, so an instance of a subclass is not priced.
	 */
	private <T> void setPriceToList(T t) {
		Article article=null;
		Chapter chapter=null;
		Detail detail=null;
		if(t.getClass()==Article.class){
			article=(Article)t;
			// A comic's price is the number of published chapters minus the free ones, times the
			// per-chapter price. For example, 12 chapters with 2 free at 1.5 each give (12−2)×1.5
			// = 15.0.
			if(article.getMenuId()==Menu.MENU_COMIC){
				
				chapter=new Chapter();
				chapter.setPublish(true);
				chapter.setArticleId(article.getId());
				// The count comes back as a Long and is narrowed to an int.
				Integer countcha=(int)superdao.getCount(chapter).intValue();
				float price=(countcha-article.getFreeChapter())*(article.getPriceChapter());
				((Article)t).setPrice(price);
			}
			// A free article ends at price 0, after any comic price computed above.
			if(article.getIsfree())
			((Article)t).setPrice(0f);
		}
		// A free detail is set to price 0; a paid detail keeps its stored price.
		if(t.getClass()==Detail.class){
			detail=(Detail)t;
			if(!detail.getIsfree()){
				if(detail.getPrice()==0f){
						((Detail)t).setPrice(0f);
				}
			}else{
				detail.setPrice(0f);
			}
		}
		
	}

	/**
	 * Single-article wrapper around setChapterAndDetailToList; the article is changed in place
	 * through the list.
	 */
	private void setChapterAndDetailToArticle(Article article,
			HttpServletRequest request) {
		if(article==null)return;
		
		List<Article> listarticle=new ArrayList<Article>();
		listarticle.add(article);
		setChapterAndDetailToList(listarticle,request);
		article=listarticle.get(0);
		
	}

	/**
	 * Attaches published chapters to each article and ordered details to each chapter, with focus
	 * points and image URLs on the details. It does this with three IN queries on the article ids
	 * instead of one query per article.
	 */
	private void setChapterAndDetailToList(List<Article> listarticle,
			HttpServletRequest request) {
		if(listarticle==null||listarticle.size()==0)return;
		
		// Article ids collected once are reused for the chapter, detail and focus queries.
		Integer[] ids=new Integer[listarticle.size()];
		for (int i = 0; i < listarticle.size(); i++) {
			ids[i]=listarticle.get(i).getId();
		}
		// Each query is preceded by its own addIn call, so every getList is filtered by the same
		// article ids.
		Chapter chapter=new Chapter();
		chapter.setPublish(true);
		super.getSuperdao().addIn("articleId", ids);
		List<Chapter> listchapter=super.getSuperdao().getList(chapter);

		// Details are sorted by index and then id ascending; appending in that order keeps each
		// chapter's details sorted the same way.
		Detail detail=new Detail();
		detail.setPublish(true);
		super.getSuperdao().addIn("articleId", ids);
		super.getSuperdao().addOrderBy("index:asc");
		super.getSuperdao().addOrderBy("id:asc");
		List<Detail> listdetail=super.getSuperdao().getList(detail);
		
		// Only published focus rows are attached, and a detail's listfocus is created on its first
		// match.
		Focus focus= new Focus();
		focus.setPublish(true);
		super.getSuperdao().addIn("articleId", ids);
		List<Focus> listfocus = super.getSuperdao().getList(focus);

		for (int i = 0; i < listdetail.size(); i++) {
			for (int j = 0; j < listfocus.size(); j++) {
				if(listdetail.get(i).getId().intValue()==listfocus.get(j).getDetailId().intValue()){
					if(listdetail.get(i).getListfocus()==null)listdetail.get(i).setListfocus(new ArrayList<Focus>());
					listdetail.get(i).getListfocus().add(listfocus.get(j));
				}
			}
		}
		// URLs are set on the shared detail objects before grouping, so every chapter receives
		// details whose paths are already filled.
		Detail.setPathToListV2(listdetail, Config.getMessage("contextpath.interface"), Config.getMessage("img.path.detail"), getConfig(request).getDetailDescImg());
		Detail.setPathToListSmallV2(listdetail,Config.getMessage("contextpath.interface"),Config.getMessage("img.path.detail"),getConfig(request).getDetailDescImgSmall());
		// A detail with a null chapterId is placed in no chapter.
		for (int i = 0; i < listchapter.size(); i++) {
			for (int j = 0; j < listdetail.size(); j++) {
					if(listdetail.get(j).getChapterId()!=null){
						if(listchapter.get(i).getId().intValue()==listdetail.get(j).getChapterId().intValue()){
						if(listchapter.get(i).getListDetail()==null)
							listchapter.get(i).setListDetail(new ArrayList<Detail>());
						listchapter.get(i).getListDetail().add(listdetail.get(j));
					}
				}
			}
		}
		// An article whose id matches no chapter keeps a null listChapter, which callers check
		// before pricing chapters.
		for (int i = 0; i < listarticle.size(); i++) {
			for (int j = 0; j < listchapter.size(); j++) {
				if(listarticle.get(i).getId().intValue()==listchapter.get(j).getArticleId().intValue()){
					if(listarticle.get(i).getListChapter()==null)
						listarticle.get(i).setListChapter(new ArrayList<Chapter>());
					listarticle.get(i).getListChapter().add(listchapter.get(j));
				}
			}
		}
	}

	/**
	 * Shows what the session user would pay for a magazine, comic or cool image, with bought flags
	 * set, without creating an order. A visualId selects the cool-image path; otherwise the
	 * article's own menu decides.
	 */
	@Override
	public PayCartResponse payCart(HttpServletRequest request, Integer articleId, Integer visualId) {
		PayCartResponse resp = new PayCartResponse();
		User user = MobileSessionUtil.getUser(request);
		if(user==null){
			resp.setError(201);
			resp.setSuccess(0);
			return resp;
		}
		Article article=null;
		int menuId=0;
		// A given visualId wins over articleId, and the article is then never loaded.
		if(visualId!=null){
			menuId=3;
		}else{
			 article = superdao.get(Article.class, articleId);
			 menuId=article.getMenuId();
		}
		// A magazine is priced as a whole, so its bought flag is set on the article.
		if(menuId==Menu.MENU_ARTICLE){
			superdao.initIsBuy(article, Menu.MENU_ARTICLE, user.getId());
			resp.init(article);
		}else if(menuId==Menu.MENU_COMIC){
			// Comic chapters are loaded, priced by position against the article's free-chapter
			// count, then flagged; the list has no explicit ordering.
			Chapter chapter = new Chapter();
			chapter.setArticleId(articleId);
			chapter.setPublish(true);
			List<Chapter> listchapter = superdao.getList(chapter); 
			setPriceToListChapter(listchapter,article);
			superdao.initIsBuy(listchapter, Menu.MENU_COMIC, user.getId());
			resp.init(listchapter);
		}else if(menuId==Menu.MENU_COOIMAGE){
			Detail detail= superdao.get(Detail.class, visualId);
			superdao.initIsBuy(detail, Menu.MENU_COOIMAGE, user.getId());
			resp.init(detail);
		}
		resp.setError(200);
		resp.setSuccess(1);
		return resp;
	}
	
	/**
	 * Points the article at its downloadable package only when the package file exists. The size
	 * is the file length in bytes; a missing file leaves pkg and pkgSize untouched.
	 */
	private void setPkgPath(Article article,HttpServletRequest request){
		String path=Path.getOutPutName(article.getId(),request);
		String url=Path.getOutPutUrl(article.getId(),request);
		File file=new File(path);
		if(file.exists()){
			article.setPkg(url);
			article.setPkgSize(file.length());
		}
	}
	
	/**
	 * Sets the package path on every article in the list; the list must not be null.
	 */
	private void setPkgPath(List<Article> listArticle,HttpServletRequest request){
		for (Article article : listArticle) {
			setPkgPath(article,request);
		}
	}

	/**
	 * Creates a pending order with one OrderProduct per item for a magazine, selected comic
	 * chapters or a cool image. The response price is the amount still to pay. Nothing is inserted
	 * when initIsBuy returns true, and the response then carries no order id.
	 */
	@Override
	public PayOrderResponse payOrder(HttpServletRequest request, Integer articleId, String chapterIds, Integer visualId) {
		boolean isbuy=false;
		PayOrderResponse resp = new PayOrderResponse();
		User user = MobileSessionUtil.getUser(request);
		Date date = new Date();
		if(user==null){
			resp.setError(201);
			resp.setSuccess(0);
			return resp;
		}
		Article article=null;
		int menuId=0;
		// As in payCart, a visualId selects the cool-image path and leaves article null.
		if(visualId!=null){
			menuId=3;
		}else{
			 article = superdao.get(Article.class, articleId);
			 menuId=article.getMenuId();
		}
		
		// The order starts empty and its menu, type, price, time and user are filled in by the
		// branch and the common steps below.
		Order order=new Order();
		OrderProduct orderp=new OrderProduct();
		List<OrderProduct> listproduce=new ArrayList<OrderProduct>();
		
		// For a magazine the whole article price is charged and a single product row is prepared.
		if(menuId==Menu.MENU_ARTICLE){
			isbuy=superdao.initIsBuy(article, menuId, user.getId());
			resp.init(article);
			resp.setPrice(article.getPrice());
			
			orderp=new OrderProduct();
			orderp.setArticleId(article.getId());
			orderp.setCreatetime(date);
			orderp.setStatus(Order.STATUS_DEFAULT_NOT_CHECK);
			orderp.setType(PayType.PAYTYPE_FH_MAG);
			orderp.setUserId(user.getId());
			orderp.setTitle(article.getTitle());
			
			listproduce.add(orderp);

			order.setMenuId(Menu.MENU_ARTICLE);
			order.setType(PayType.PAYTYPE_FH_MAG);
		}else if(menuId==Menu.MENU_COMIC){
			// chapterIds is a text list parsed by FormatText.getIntArr; only published chapters
			// among those ids are loaded.
			Integer[] chapterids=FormatText.getIntArr(chapterIds);
			Chapter chapter = new Chapter();
			chapter.setPublish(true);
			superdao.addIn("id", chapterids);

			List<Chapter> listchapter = superdao.getList(chapter); 
			isbuy=superdao.initIsBuy(listchapter, menuId, user.getId());
			// Every requested chapter gets a product row, but only chapters not yet bought add to
			// the price. For example, three chapters at 2.0 with one already bought give 4.0.
			for (Chapter cha : listchapter) {
				orderp=new OrderProduct();
				orderp.setChapterId(cha.getId());
				orderp.setCreatetime(date);
				orderp.setStatus(Order.STATUS_DEFAULT_NOT_CHECK);
				orderp.setType(PayType.PAYTYPE_FH_COMIC_CHAPTER);
				orderp.setUserId(user.getId());
				// Each chapter is priced at the article's per-chapter price here, without regard
				// to the free-chapter count.
				cha.setPrice(article.getPriceChapter());
				cha.setIsfree(article.getIsfree());
				orderp.setArticleId(article.getId());
				orderp.setTitle(article.getTitle()+" "+cha.getTitle());
				listproduce.add(orderp);
				// The response price starts null and becomes 0 on the first unbought chapter.
				if(!cha.getIsBuy()){
					if(resp.getPrice()==null)
						resp.setPrice(0f);
					resp.setPrice(resp.getPrice()+cha.getPrice());
				}
			}
			resp.init(listchapter);
			order.setMenuId(Menu.MENU_COMIC);
			order.setType(PayType.PAYTYPE_FH_COMIC_CHAPTER);
		}else if(menuId==Menu.MENU_COOIMAGE){
			Detail detail= superdao.get(Detail.class, visualId);
			isbuy=superdao.initIsBuy(detail, menuId, user.getId());
			resp.init(detail);
			resp.setPrice(detail.getPrice());
			
			orderp=new OrderProduct();
			orderp.setDetailId(detail.getId());
			orderp.setCreatetime(date);
			orderp.setStatus(Order.STATUS_DEFAULT_NOT_CHECK);
			orderp.setType(PayType.PAYTYPE_FH_VISUAL);
			orderp.setUserId(user.getId());
			orderp.setTitle(detail.getTitle());
			listproduce.add(orderp);
			
			order.setMenuId(Menu.MENU_COOIMAGE);
			order.setType(PayType.PAYTYPE_FH_VISUAL);
		}
		
		// The menu id computed at the start overwrites the one the branch set, and the order price
		// is whatever the response price ended at.
		order.setMenuId(menuId);
		order.setPrice(resp.getPrice());
		order.setCreatetime(date);
		order.setUserId(user.getId());

		
		// The order is inserted first so its returned id can be stored on every product row before
		// the products are inserted.
		if(isbuy==false){
			int id=superdao.insert(order);
			for (OrderProduct product : listproduce) {
				product.setOrderId(id);	
				superdao.insert(product);
			}
			resp.setOrderId(id);
		}
		
		return resp;
	}

	/**
	 * Pays a stored order for the logged-in user through the dao's buy call; the returned status
	 * becomes the error code, and success is 1 only for 200.
	 */
	@Override
	public PayMentResponse payMent(HttpServletRequest request, Integer orderId) {
		User user = MobileSessionUtil.getUser(request);
		Date date = new Date();
		PayMentResponse resp=new PayMentResponse();
		if(user==null){
			resp.setError(201);
			resp.setSuccess(0);
			return resp;
		}
		// Checking the order and charging the balance are done entirely inside superdao.buy.
		int status=superdao.buy(orderId,request);
		if(status==200){
			resp.setSuccess(1);
		}else{
			resp.setSuccess(0);
		}
		resp.setError(status);
		return resp;
	}

	/**
	 * Opens a top-up: it stores an unpaid PayMent for the given amount and returns the URL of the
	 * interface's trade action for that payment id.
	 */
	@Override
	public PayAlipayResponse payAlipay(HttpServletRequest request, Float price) {
		PayAlipayResponse resp = new PayAlipayResponse();
		User user = MobileSessionUtil.getUser(request);
		if(user==null){
			resp.setError(201);
			resp.setSuccess(0);
			return resp;
		}
		// A null or NaN amount gives 871 before anything is stored.
		if(price==null||Float.isNaN(price)){
			resp.setError(871);
			resp.setSuccess(0);
			return resp;
		}

		// The payment is saved with success false and the session code as its code, so a later
		// step has to mark it as paid.
		PayMent pm=new PayMent();
		pm.setPrice(price);
		pm.setCode(MobileSessionUtil.getSessionCode(request));;
		pm.setCreatetime(new Date());
		pm.setIsAdmin(false);
		pm.setOperatorId(user.getId());
		pm.setOperatorName(user.getUsername());
		pm.setPrice(price);
		pm.setStatus("createed");
		pm.setSuccess(false);
		pm.setTradingName("alipay");
		pm.setType(PayMent.PAYMENT_ALIPAY);
		pm.setUserId(user.getId());
		pm.setUsername(user.getUsername());
		pm.setTitle("示例手机软件充值");
		// The int returned by insert is used as the payment id in the query string.
		int payment_id=superdao.insert(pm);
		resp.setAlipayUrl(Config.getMessage("contextpath.interface")+"/pay/alipay/trade.action?payment_id="+payment_id);
		
		resp.setSuccess(1);
		resp.setError(200);
		return resp;
	}

	/**
	 * Redeems a code for the session user like reChange, but returns no balance; the username
	 * parameter is not used.
	 */
	@Override
	public PayPromocodeResponse payPromocode(String username, String code,HttpServletRequest request) {
		PayPromocodeResponse resp =new PayPromocodeResponse();
		User user=MobileSessionUtil.getUser(request);
		if(user==null){
			resp.setError(201);//没有登陆
			resp.setSuccess(0);
			return resp;
		}
		
		// The status from reChagnge is the error code, and success is 1 only for 200.
		int status=super.getSuperdao().reChagnge(code, user.getId(),true,request);
		resp.setError(status);
		if(status==200){
			resp.setSuccess(1);
		}else{
			resp.setSuccess(0);
		}
		return resp;
	}

	/**
	 * Returns the session user's id, name and balance, with the Account looked up by the user id.
	 */
	@Override
	public GetAccountResponse getAccount(HttpServletRequest request) {
		GetAccountResponse resp = new GetAccountResponse();
		User user=MobileSessionUtil.getUser(request);
		if(user==null){
			resp.setError(201);
			resp.setSuccess(1);
			return resp;
		}
		// A user with no Account row makes getAmount throw here.
		Account account = superdao.get(Account.class, user.getId());
		resp.setAmount(account.getAmount());
		resp.setError(200);
		resp.setSuccess(1);
		resp.setUserId(user.getId());
		resp.setUsername(user.getUsername());
		return resp;
	}


	/**
	 * Lists the session user's payments newest first, one page at a time. A missing page number
	 * defaults to 1 and a missing page size to 10.
	 */
	@Override
	public GetPayMentsResponse getPayMents(HttpServletRequest request,
			Integer page_no, Integer page_size) {
		
		if(page_no==null){
			page_no=1;
		}
		if(page_size==null){
			page_size=10;
		}
		
		User user=MobileSessionUtil.getUser(request);
		GetPayMentsResponse resp= new GetPayMentsResponse();
		if(user==null){
			resp.setSuccess(0);
			resp.setError(201);
			return resp;
		}
		// The total is counted with the same user-only probe used for the page query, so the page
		// arithmetic matches the rows returned.
		PayMent payment = new PayMent();
		payment.setUserId(user.getId());
		Long count=getSuperdao().getCount(payment);
		Page page=new Page();
		page.setPagenow(page_no);
		page.setPagelength(page_size);
		// Page takes the total before getRsfirst and getLimit are read, since they are computed
		// from page number, length and total.
		page.setRsall(count.intValue());
		System.out.println(page.getRsfirst()+" __ "+page.getLimit());
		// Ordering, first row and row limit are all set on the dao before the single getList they
		// shape.
		getSuperdao().addOrderBy("id:desc");
		getSuperdao().setRsfirst(page.getRsfirst());
		getSuperdao().setMaxresult(page.getLimit());
		List<PayMent> list = getSuperdao().getList(payment);
		resp.init(list);
		resp.setSuccess(1);
		resp.setError(200);
		return resp;
	}

	/**
	 * Lists the session user's orders newest first, one page at a time, using the same defaults
	 * and paging steps as getPayMents. It then loads the products of the orders on that page in
	 * one IN query so resp.init can pair them.
	 */
	@Override
	public GetOrdersResponse getOrders(HttpServletRequest request,
			HttpServletResponse response,Integer page_no,Integer page_size) {
		
		if(page_no==null){
			page_no=1;
		}
		if(page_size==null){
			page_size=10;
		}
		
		User user=MobileSessionUtil.getUser(request);
		GetOrdersResponse resp= new GetOrdersResponse();
		if(user==null){
			resp.setSuccess(0);
			resp.setError(201);
			return resp;
		}
		// The count covers every order of the user, so page totals refer to all orders while only
		// one page of them is loaded.
		Order order = new Order();
		order.setUserId(user.getId());
		Long count=getSuperdao().getCount(order);
		Page page=new Page();
		page.setPagenow(page_no);
		page.setPagelength(page_size);
		page.setRsall(count.intValue());
		System.out.println(page.getRsfirst()+" __ "+page.getLimit());
		getSuperdao().addOrderBy("id:desc");
		getSuperdao().setRsfirst(page.getRsfirst());
		getSuperdao().setMaxresult(page.getLimit());
		List<Order> listOrder= getSuperdao().getList(order);
		// Only the ids on the current page are collected, so products of orders on other pages are
		// not loaded.
		Integer[] ids=new Integer[listOrder.size()];
		for (int i = 0; i < listOrder.size(); i++) {
			ids[i]=listOrder.get(i).getId();
		}
		// Products are ordered by id descending, matching the newest-first order of the orders.
		OrderProduct oproduct=new OrderProduct();
		getSuperdao().addIn("orderId", ids);
		getSuperdao().addOrderBy("id:desc");
		List<OrderProduct> listproduct=getSuperdao().getList(oproduct);
		resp.init(listOrder, listproduct);
		resp.setSuccess(1);
		resp.setError(200);
		return resp;
	}

	/**
	 * Marks chapters free or priced by their position in the list. The first freeChapter positions
	 * are free, and every later one costs the article's per-chapter price. For example, with
	 * freeChapter 2 the chapters at positions 0 and 1 are free and position 2 onward is priced. A
	 * free article makes all of them free, so the result depends on the order of the list passed
	 * in.
	 */
	private void setPriceToListChapter(List<Chapter> listchapter,Article article) {
		float priceall=0f;
		for (int i = 0; i < listchapter.size(); i++) {
			// The article's isfree flag overrides the position rule.
			if(!article.getIsfree()){
				if(i>=article.getFreeChapter()){
					listchapter.get(i).setIsfree(false);
					listchapter.get(i).setPrice(article.getPriceChapter());
					priceall+=article.getPriceChapter();
				}else{
					listchapter.get(i).setIsfree(true);
				}
			}else{
				listchapter.get(i).setIsfree(true);
			}
		}
	}

	/**
	 * Recommends up to two other articles of the same menu as the given one, top-rated first. For
	 * comics it starts from the comic's first type-1 catalog tag and tops up from the whole menu
	 * when that catalog has fewer than three. On an exception the response is returned without a
	 * list.
	 */
	@Override
	public GetLikesResponse getLikes(HttpServletRequest request,
			HttpServletResponse response, Integer id, Integer page_no,
			Integer page_size) {
		Article article =superdao.get(Article.class, id);
		// Three rows are requested so that one left after removing the source article, or dropped
		// at the end, still leaves two.
		int size=3;
		Integer catalogId=null;
		Page page=new Page();
		page.setPagelength(size);
		page.setPagenow(1);
		// Only comics are narrowed by catalog; other menus start from the whole menu.
		if(article.getMenuId()==Menu.MENU_COMIC){
			LinkTag link = new LinkTag();
			link.setType(1);
			link.setArticleId(article.getId());
			List<LinkTag> listLinkTag = superdao.getList(link);
			if(listLinkTag!=null&&listLinkTag.size()>0){
				catalogId=listLinkTag.get(0).getTagId();
			}
		}
		
		
		GetLikesResponse resp=new GetLikesResponse();
		try {
			// Both queries use full=0, so no chapters are attached, and the same three-row page.
			List<Article> listarticle=getArticleList(request,article.getMenuId(),catalogId,page,Filter.all,OrderBy.rate,0,null,null);
			// Top-up example: the catalog yields [A, B] and the whole-menu query yields [B, C, D];
			// B is skipped as a duplicate and C is added, giving [A, B, C].
			if(listarticle.size()<size){
				List<Article> listarticleadd=getArticleList(request,article.getMenuId(),null,page,Filter.all,OrderBy.rate,0,null,null);
				l1:
				for (Article artadd : listarticleadd) {
					for (Article artsrc : listarticle) {
						if(artsrc.getId().intValue()==artadd.getId().intValue()){
							continue l1;
						}
					}
					listarticle.add(artadd);
					if(listarticle.size()>=size){
						break l1;
					}
				}
				
			}
			// The source article is removed if it is among the results; only the first match is
			// removed.
			for (int i = 0; i < listarticle.size(); i++) {
				if(listarticle.get(i).getId().intValue()==article.getId().intValue()){
					listarticle.remove(i);
					break;
				}
			}
			// A list that still holds three items loses its last one, so at most two are returned.
			// For example, [A, B, C] without the source becomes [A, B], while [B, C] left after
			// removing the source stays as it is.
			if(listarticle.size()>0&&listarticle.size()==page.getPagelength())
				listarticle.remove(listarticle.size()-1);
			resp.setListarticle(listarticle);
			resp.setMenuId(article.getMenuId());
			return resp;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resp;
	}
	
	
	
	
}
