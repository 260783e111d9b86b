/*
 * Serves the N9 mobile interface. It reads articles, chapters, details, tags, news and ads through
 * the dao inherited from BaseServiceImpl and adds fees, bought flags, focus items, image paths and
 * click links to them. It also handles register, login, password lookup, purchase and favorites,
 * each answering with a numeric status code. Many queries are shaped by calling addOrderBy,
 * setMaxresult, addIn, addLe, addNotequals or setPage on the dao just before getList, so those
 * calls must stay next to the query they belong to. MobileSessionUtil supplies the logged-in user,
 * the app id and the code put into click links.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.action.InterfaceN9Action;
import cn.prirorio.mobilecms.bean.Account;
import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Favorite;
import cn.prirorio.mobilecms.bean.Fee;
import cn.prirorio.mobilecms.bean.Focus;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.News;
import cn.prirorio.mobilecms.bean.Order;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.pub.ConfigInterface;
import cn.prirorio.mobilecms.bean.pub.N9Config;
import cn.prirorio.mobilecms.bean.resp.FavoriteAddResponse;
import cn.prirorio.mobilecms.bean.resp.GetAdResponse;
import cn.prirorio.mobilecms.bean.resp.GetCoolImgResponse;
import cn.prirorio.mobilecms.bean.resp.GetHotsResponse;
import cn.prirorio.mobilecms.bean.resp.GetLoadingResponse;
import cn.prirorio.mobilecms.bean.resp.GetNewsResponse;
import cn.prirorio.mobilecms.bean.resp.MagListResponse;
import cn.prirorio.mobilecms.service.InterServiceN9;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class InterServiceN9Impl extends BaseServiceImpl implements InterServiceN9 {
	
	/**
	 * Supplies the image size settings passed to the setPath helpers; getVision and getHots create
	 * new N9Config instances for some of theirs.
	 */
	ConfigInterface  config = new N9Config();

	/**
	 * Returns the newest published articles, at most article.size.latest, highest id first. Each
	 * article gets its published type-1 fee, and for a logged-in user isBuy is set when one of
	 * that user's type-1 orders points at it.
	 */
	@Override
	public List<Article> getMagazineLatest(HttpServletRequest request) {
		Article art = new Article();
		art.setPublish(true);
		// The order and row limit are set on the dao right before getList so that they shape this
		// article query.
		super.getSuperdao().addOrderBy("id:desc");
		super.getSuperdao().setMaxresult(Config.getMessageInt("article.size.latest"));
		List<Article> listart = super.getSuperdao().getList(art);
		
		User user = MobileSessionUtil.getUser(request);
		Integer userId = null;
		// ids holds the article ids in list order and limits both the fee query and the order
		// query below.
		Integer[] ids = new Integer[listart.size()];
		Fee fee = new Fee();
		ids = new Integer[listart.size()];
		for (int i = 0; i < listart.size(); i++) {
			ids[i] = listart.get(i).getId();
		}
		// The IN filter limits fee rows to the loaded articles: ids {12, 9} fetches only fees
		// whose articleId is 12 or 9.
		super.getSuperdao().addIn("articleId", ids);
		fee.setType(1);
		fee.setPublish(true);
		List<Fee> listfee = super.getSuperdao().getList(fee);
		// Each article takes the first matching fee in list order, and break skips any later fee
		// for the same article.
		for (int i = 0; i < listart.size(); i++) {
			for (int j = 0; j < listfee.size(); j++) {
				if (listart.get(i).getId().intValue() == listfee.get(j).getArticleId().intValue()) {
					listart.get(i).setFee(listfee.get(j));
					break;
				}
			}

		}
		if (user != null) {
			userId = user.getId();
			// The IN filter is added again because the order lookup is a separate getList call.
			super.getSuperdao().addIn("articleId", ids);
			Order order = new Order();
			order.setUserId(userId);
			order.setType(1);
			List<Order> listorder = superdao.getList(order);
			for (int i = 0; i < listart.size(); i++) {
				for (int j = 0; j < listorder.size(); j++) {
					// Unlike the fee loop there is no break here; each matching order sets the
					// same flag.
					if (listart.get(i).getId().intValue() == listorder.get(j).getArticleId().intValue()) {
						listart.get(i).setIsBuy(true);
					}
				}
			}
		}
		// Cover paths are rebuilt from the interface context path, the article image folder and
		// the N9 cover size.
		Article.setPathToListV2(listart, Config.getMessage("contextpath.interface"),
				Config.getMessage("img.path.article"), config.getArticleCover());
		return listart;
	}

	@Override
	public Article getGallery(Integer adapterId, Integer userId) {
		return null;
	}
	
	/**
	 * Checks run in this order: username present (304), username unused (301), email present and
	 * passing checkEmail (307), email unused (302), password present (308). Only then is the user
	 * stored. Any exception yields 300, and success yields 200.
	 */
	@Override
	/**
	 * 注册方法
	 */
	public int register(User user){
		int status=200;
		User fuser;
		try {
			fuser = new User();							
			//判断请求中是否包括当前字段
			if(user.getUsername() ==null){
				return 304;
			}
			
			//验证用户名是否已经被注册
			fuser.setUsername(user.getUsername());
			// A User holding only a username counts the existing rows with that name.
			long count = super.getSuperdao().getCount(fuser);							
			if(count > 0){
				return 301;
			}
			if(user.getEmail() ==null || !FormatText.checkEmail(user.getEmail())){
				return 307;
			}
			//验证email是否已经被注册
			fuser=new User();
			fuser.setEmail(user.getEmail());
			count = super.getSuperdao().getCount(fuser);
			if (count > 0) {
				return 302;
			}
			//格式化请求参数，md5加密密码
			if(user.getPassword() ==null ){
				return 308;
			}
			// The caller's object gets the MD5 hash in place of the password, which is the form
			// login compares against.
			user.setPassword(FormatText.Md5(user.getPassword()));
			//用户创建时间
			user.setPublish(true);
			user.setCreatetime(now());
			superdao.insert(user);
		} catch (Exception e) {
			e.printStackTrace();
			status=300;
		}finally{
			fuser=null;
		}
		return status;
	}
	/**
	 * Returns 405 for a missing or unknown username, 403 for a missing password, 406 for a hash
	 * mismatch and 300 on an exception. On success the matched user goes into the session and 200
	 * is returned.
	 */
	@Override
	/**
	 * 登陆方法
	 */
	public int login(User user,HttpServletRequest request) {
				
		int status=200;

			try {
				User fuser = new User();
				if(user.getUsername()==null){
					return 405;
				};
				fuser.setUsername(user.getUsername());
				List<User> listuser = super.getSuperdao().getList(fuser);
				if(listuser.size()==0){
					return 405;
				}
				// Only the first user with the name is checked.
				fuser = listuser.get(0);
				if(user.getPassword()==null){
					return 403;
				}
				if (!FormatText.Md5(user.getPassword()).equals(fuser.getPassword())) {
					return 406;
				}
				MobileSessionUtil.loginUser(fuser, request);
			} catch (Exception e) {
				e.printStackTrace();
				status=300;
			}
		return status;
	}

	/**
	 * Returns 451 for an empty username, 452 for an empty email, 453 when no user has both, 200
	 * when one does and 300 on an exception; nothing is sent to the user.
	 */
	@Override
	/**
	 * 找回密码实现方法
	 */
	public int findpassword(User user) {
		int status=200;
		try {
			User fuser = new User();
			if(user.getUsername()==null || user.getUsername().equals("")){
				return 451;
			}
			if(user.getEmail()==null || user.getEmail().equals("")){
				return 452;
			}
			fuser.setUsername(user.getUsername());
			fuser.setEmail(user.getEmail());
			List<User> listuser = super.getSuperdao().getList(fuser);
			if(listuser.size()!=0){
				status=200;
				//email确认功能略过
			}else{
				return 453;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			status=300;
		}
		return status;
	}

	/**
	 * Checks run in this order: logged in (201), session username equals the argument (809), fee
	 * id given and found (807), no order by this user for this fee (808), no order for the same
	 * item (808), account found with enough money (805). Then the dao's buy result maps 1 to 200
	 * and anything else to 300.
	 */
	@Override
	/**
	 * 购买方法
	 */
	public int purchase(String username, Integer feeId, HttpServletRequest request) {
		if(!MobileSessionUtil.isloginUser(request)){
			return 201;
		}
		if(!MobileSessionUtil.getUser(request).getUsername().equals(username)){
			return 809;
		}
		User user =  MobileSessionUtil.getUser(request);
		if(feeId ==null){
			return 807;
		}
		Fee fee = super.getSuperdao().get(Fee.class, feeId);
		if(fee==null){
			return 807;
		}
		Order order = new Order();
		order.setFeeId(fee.getId());
		order.setUserId(user.getId());
		List<Order> listorder = super.getSuperdao().getList(order );
		if (listorder.size()>0) {
			return 808;
		}
		
		 // This second lookup matches on article, chapter, detail and type, so an order for the
		 // same item placed through a different fee row also blocks the purchase.
		 order = new Order();
		order.setUserId(user.getId());
		order.setArticleId(fee.getArticleId());
		order.setChapterId(fee.getChapterId());
		order.setDetailId(fee.getDetailId());
		order.setType(fee.getType());
		listorder = super.getSuperdao().getList(order);
		if(listorder.size()>0){
			return 808;
		}
		// The account is loaded using the user id as its key.
		Account account = super.getSuperdao().get(Account.class, user.getId());
		if(account==null){
			return 805;
		}
		// An amount of 5 against a price of 8 returns 805; an amount equal to the price passes.
		if(account.getAmount() < fee.getPrice()){
			return 805;
		}
		int status = super.getSuperdao().buy(fee.getId() , request);
		if(status==1){
			return 200;
		}else{
			return 300;
		}
	}

	/**
	 * Joins News to LinkTag for the session's app id with link type 8, keeping published news
	 * whose pubBegin is not after now, newest id first.
	 */
	@Override
	public GetNewsResponse getNews(HttpServletRequest request) {
		GetNewsResponse resp = new GetNewsResponse();
		String hql ="select news from News as news,LinkTag link where "+
				" news.id=link.newsId and link.appId=? "+
				" and news.publish=true "+
				" and news.pubBegin<=? and link.type=? order by news.id desc";
		java.util.Map m=new HashMap();
		// m.size() yields keys 0, 1, 2 in turn, so each value lines up with the matching ?
		// placeholder in order.
		m.put(m.size(), MobileSessionUtil.getSessionVersion(request).getAppId());
		m.put(m.size(), new Date());
		m.put(m.size(), 8);
		
		List<News> listnews = getSuperdao().getByHql(hql, m, null);
		// There are two path passes: one with the home image size and one, in the small field,
		// with the detail image size.
		News.setPathToListV2(listnews, Config.getMessage("contextpath.interface"), 
				Config.getMessage("img.path.news"), 
				config.getNewsHomeImg());
		News.setPathToListSmallV2(listnews, Config.getMessage("contextpath.interface"), 
				Config.getMessage("img.path.news"), 
				config.getNewsDetailImg());
		// Links are rewritten into click-tracking URLs only after the paths are set.
		newsLinkAdd(request, listnews);
		resp.setCount(listnews.size());
		resp.setError(200);
		resp.setListnews(listnews);
		resp.setSuccess(1);
		return resp;
	}

	/**
	 * Returns published articles under MENU_ARTICLE, highest id first. Thumb, desc, menuId, isBuy,
	 * recommend and createtime are nulled on the returned objects.
	 */
	@Override
	/**
	 * 查询所有期刊
	 */
	public List<Article> getMagazineList(HttpServletRequest request) {
		Article article = new Article();
		article.setPublish(true);
		article.setMenuId(Menu.MENU_ARTICLE);
		super.getSuperdao().addOrderBy("id:desc");
		List<Article> listarticle = super.getSuperdao().getList(article);
		for (int i = 0; i < listarticle.size(); i++) {
			listarticle.get(i).setThumb(null);
			listarticle.get(i).setDesc(null);
			listarticle.get(i).setMenuId(null);
			listarticle.get(i).setIsBuy(null);
			listarticle.get(i).setRecommend(null);
			listarticle.get(i).setCreatetime(null);
		}
		return listarticle;
	}

	/**
	 * Loads the article's published chapters, and each type-2 fee of the article sets the price of
	 * its chapter. For a logged-in user, that user's type-1 orders for the article set isBuy on
	 * the chapter they name.
	 */
	@Override
	public List<Chapter> getChapterList(int articleId, HttpServletRequest request) {
		Chapter chapter = new Chapter();
		chapter.setArticleId(articleId);
		chapter.setPublish(true);
		List<Chapter> listchapter = super.getSuperdao().getList(chapter);
		Fee fee = new Fee();
		fee.setArticleId(articleId);
		List<Fee> listfee = super.getSuperdao().getList(fee);

		for (int i = 0; i < listfee.size(); i++) {
			if (listfee.get(i).getType().intValue() == 2) {
				for (int j = 0; j < listchapter.size(); j++) {
					// Type-2 fees are expected to carry a chapter id, since intValue is called on
					// it.
					if (listfee.get(i).getChapterId().intValue() == listchapter.get(j).getId().intValue()) {
						listchapter.get(j).setPrice(listfee.get(i).getPrice());
						break;
					}
				}
			}
		}
		User user = MobileSessionUtil.getUser(request);
		if (user != null) {
			Order order = new Order();
			order.setUserId(user.getId());
			order.setArticleId(articleId);
			List<Order> listorder = super.getSuperdao().getList(order);
			for (int i = 0; i < listorder.size(); i++) {
				if (listorder.get(i).getType().intValue() == 1) {
					for (int j = 0; j < listchapter.size(); j++) {
						// equals is used here, so an order without a chapterId matches no chapter.
						if (listchapter.get(j).getId().equals(listorder.get(i).getChapterId())) {
							listchapter.get(j).setIsBuy(true);
							break;
						}
					}
				}
			}
			return listchapter;
		} else {
			return listchapter;
		}
	}

	/**
	 * Loads the published details of one article and chapter, then attaches every Focus whose
	 * detailId is among them. listfocus is created only on the first match, so a detail without
	 * focus rows keeps null.
	 */
	@Override
	/**
	 * 根据chapterId，返回内容
	 */
	public List<Detail> getDetailList(Integer articleId, Integer chapterId, HttpServletRequest request) throws Exception {
		Detail detail = new Detail();
		detail.setArticleId(articleId);
		detail.setChapterId(chapterId);
		detail.setPublish(true);
		List<Detail> listdetail = super.getSuperdao().getList(detail);
		Focus focus = new Focus();
		// ids in list order feed the IN filter on Focus.detailId.
		Integer[] ids = new Integer[listdetail.size()];
		for (int i = 0; i < listdetail.size(); i++) {
			ids[i] = listdetail.get(i).getId();
		}
		super.getSuperdao().addIn("detailId", ids);
		List<Focus> listfocus = superdao.getList(focus);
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
		return listdetail;
	}

	/**
	 * Only published tags of type 1 are returned.
	 */
	@Override
	/**
	 * 返回标签列表
	 */
	public List<Tag> getTags() {
		Tag tag = new Tag();
		tag.setPublish(true);
		tag.setType(1);
		List<Tag> listtag = super.getSuperdao().getList(tag);
		return listtag;
	}

	/**
	 * Returns up to 9 published articles, highest number first, on the page that Page reads from
	 * the request. p is only echoed in the response and defaults to 1.
	 */
	@Override
	public MagListResponse getArticleList(HttpServletRequest request, Integer p) throws Exception {
		MagListResponse resp = new MagListResponse();
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength.coverstory"));
		if(p==null){
			p=1;
		}
		List<Article> listarticle = new ArrayList<Article>();
		Article article = null ;
		article = new Article();
		article.setPublish(true);
		getSuperdao().setMaxresult(9);
		getSuperdao().addOrderBy("number:desc");
		getSuperdao().setPage(page);
		listarticle = getSuperdao().getList(article);
		Article.setPathToListV2(listarticle, Config.getMessage("contextpath.interface"), 
				Config.getMessage("img.path.article"), 
				config.getArticleCover());
		// The total and page count are read from page after the query has run with it.
		resp.setCount(page.getRsall());
		resp.setError(200);
		resp.setListarticle(listarticle);
		resp.setPcount(page.getPageall());
		resp.setP(p);
		resp.setSuccess(1);
		return resp;
	}

	/**
	 * Returns one page, p defaulting to 1, of published MENU_COOIMAGE details whose pubTime is not
	 * after now, highest id first, with large and small vision image paths.
	 */
	@Override
	public GetCoolImgResponse getVision(HttpServletRequest request, Integer p) throws Exception {
		if(p==null){
			p=1;
		}
		GetCoolImgResponse resp = new GetCoolImgResponse();
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength.version"));
		page.setPagenow(p);
		Detail detail = new Detail();
		detail.setMenuId(Menu.MENU_COOIMAGE);
		detail.setPublish(true);
		super.getSuperdao().addOrderBy("id:desc");
		super.getSuperdao().addLe("pubTime", new Date());
		super.getSuperdao().setPage(page);
		List<Detail> listdetail = super.getSuperdao().getList(detail);
		Detail.setPathToListV2(listdetail, Config.getMessage("contextpath.interface"), 
				Config.getMessage("img.path.detail"), 
				new N9Config().getVision());
		Detail.setPathToListSmallV2(listdetail, Config.getMessage("contextpath.interface"), 
				Config.getMessage("img.path.detail"), 
				new N9Config().getVisionSmall());
		resp.setCount(page.getRsall());
		resp.setError(200);
		resp.setListdetail(listdetail);
		resp.setP(p);
		resp.setPcount(page.getPageall());
		resp.setSuccess(1);
		return resp;
	}

	/**
	 * Returns top-level (parentId 0) published type-3 tags, ordered by index then id, both
	 * descending. One addNotequals per id leaves out every id in
	 * InterfaceN9Action.hots_filter_ids.
	 */
	@Override
	public List<Tag> getTagsDetail() {
		Tag tag = new Tag();
		tag.setPublish(true);
		tag.setType(3);
		tag.setParentId(0);
		super.getSuperdao().addOrderBy("index:desc");
		super.getSuperdao().addOrderBy("id:desc");
		int[] ids = InterfaceN9Action.hots_filter_ids;
		for(int i=0; i<ids.length; i++){
			super.getSuperdao().addNotequals("id", ids[i]);
		}
		List<Tag> listtag = super.getSuperdao().getList(tag);
		return listtag;
	}

	/**
	 * With no catalog, pages published MENU_INDEXDETAIL details by a criteria query. With a
	 * catalog, it joins details to tags of that name through LinkTag, runs a count query and then
	 * a paged distinct query.
	 */
	@Override
	public GetHotsResponse getHots(String catalog, Integer p, Integer articleId, HttpServletRequest request)
			throws Exception {
		GetHotsResponse resp = new GetHotsResponse();
		if(p==null){p=1;}
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength.hots"));
		page.setPagenow(p);
		Detail detail = new Detail();
		detail.setMenuId(Menu.MENU_INDEXDETAIL);
		detail.setPublish(true);
		 if(articleId!=null && !articleId.equals("")){
			 detail.setArticleId(articleId);
		 }
		if(catalog==null || catalog.equals("")){
			//无条件的请求
			super.getSuperdao().setPage(page);
			super.getSuperdao().addOrderBy("index:desc");
			super.getSuperdao().addOrderBy("id:desc");
			List<Detail> listdetail = super.getSuperdao().getList(detail);
			Detail.setPathToListV2(listdetail, Config.getMessage("contextpath.interface"), 
					Config.getMessage("img.path.detail"), 
					new N9Config().getDetailDescImgSmall());
			Detail.setPathToListSmallV2(listdetail, Config.getMessage("contextpath.interface"), 
					Config.getMessage("img.path.detail"), 
					new N9Config().getDetailIcon());
			resp.setCount(page.getRsall());
			resp.setError(200);
			// This runs after the two path passes on the same list.
			resizeListDetailImage(listdetail, config.getDetailDescImg());
			resp.setListdetail(listdetail);
			resp.setP(p);
			resp.setPcount(page.getPageall());
			resp.setSuccess(1);
//		无条件下的请求结束
		}else{
			Map m=new HashMap();
			// Only the articleId set on detail feeds this HQL; its menu id and publish values are
			// not used in this branch.
			String hqlw=" from Detail detail,LinkTag link,Tag tag where detail.id=link.detailId and link.tagId=tag.id and tag.name=? and detail.publish=true ";
			m.put(m.size(), catalog);
			if (detail.getArticleId() != null) {
				hqlw += " and detail.articleId=? ";
				m.put(m.size(), detail.getArticleId());
			}
			// This branch uses strictly earlier pubTime, while getVision allows pubTime equal to
			// now.
			hqlw += " and detail.pubTime<? ";
			m.put(m.size(), new Date());
			// The count query shares the where clause and parameters, and its single value becomes
			// page.setRsall before the paged query runs.
			String hql = "SELECT count(DISTINCT detail) " + hqlw;
			List list=super.getSuperdao().getByHql(hql, m, null);
			if(list!=null){
				page.setRsall(Integer.parseInt(list.get(0)+""));
			}
			hql = "SELECT DISTINCT detail " + hqlw;
			// Rows are ordered by index, then pubTime, then id, all descending.
			hql += " order by detail.index desc,detail.pubTime desc,detail.id desc";
			List<Detail> listdetail = super.getSuperdao().getByHql(hql, m, page);
			Detail.setPathToListV2(listdetail, Config.getMessage("contextpath.interface"), 
					Config.getMessage("img.path.detail"), 
					new N9Config().getDetailIcon());
			resp.setError(200);
			// For app code 008, details 490 and 417 are dropped from this page; i-- keeps the loop
			// on the item that shifted into the removed slot. The count still comes from the count
			// query.
			if(MobileSessionUtil.getAppCode(request).equals("008")){
				for(int i=0; i<listdetail.size(); i++){
					if(listdetail.get(i).getId().intValue()== 490||
							listdetail.get(i).getId().intValue()==417){
						listdetail.remove(i);
						i--;
						continue;
					}
				}
			}
			resizeListDetailImage(listdetail, config.getDetailDescImg());
			resp.setListdetail(listdetail);
			resp.setSuccess(1);
			resp.setCount(page.getRsall());
			resp.setP(p);
			resp.setPcount(page.getPageall());
			return  resp;
		}
		// Only the no-catalog branch reaches this return.
		return resp;
	}

	/**
	 * Returns 941 when magid, visionid and hotid are all null. Otherwise the last non-null of
	 * magid, hotid and visionid sets the menu, and visionid wins over hotid for detailId. Type is
	 * 1 whenever articleId is set, otherwise 3. For example magid 5 with hotid 7 stores article 5,
	 * detail 7, MENU_INDEXDETAIL and type 1.
	 */
	@Override
	public FavoriteAddResponse addFavorite(HttpServletRequest request, Integer newsid, Integer magid, Integer visionid,
			Integer hotid) {
		FavoriteAddResponse resp = new FavoriteAddResponse();
		resp.setSuccess(1);
		resp.setError(200);
		Integer articleId =null;
		Integer chapterId = null;
		Integer detailId = null;
		Integer menuId = null;
		// A favorite has no field for a news id, so news alone is nothing to store.
		if(magid==null && visionid==null && hotid==null){
			resp.setSuccess(0);
			resp.setError(941);
			return resp;
		}
		Favorite fav = new Favorite();
		if(magid !=null){
			articleId=magid;
			fav.setMenuId(Menu.MENU_ARTICLE);
		}
		if(hotid!=null){
			fav.setMenuId(Menu.MENU_INDEXDETAIL);
			detailId=hotid;
		}
		if(visionid!=null){
			fav.setMenuId(Menu.MENU_COOIMAGE);
			detailId=visionid;
		}
		
		// A favorite is stored without user fields when nobody is logged in.
		User user = MobileSessionUtil.getUser(request);
		if(user!=null){
			fav.setUserId(user.getId());
			fav.setUsername(user.getUsername());
		}
		fav.setArticleId(articleId);
		fav.setDetailId(detailId);
		fav.setCreatetime(now());
		try{
			if(articleId!=null){
				fav.setType(1);
			}else if (detailId!=null) {
				fav.setType(3);
			}
			getSuperdao().insert(fav);

		}catch (Exception e) {
			// An insert failure sets success 0 and error 300 but still returns the response.
			e.printStackTrace();
			resp.setSuccess(0);
			resp.setError(300);
		}finally{
			fav =null ;
		}
		return resp;
	}

	/**
	 * Returns app-icon ads linked to the session's app with link type 10, ordered by index then
	 * id, both descending. If the list is null, count is left unset.
	 */
	@Override
	public GetAdResponse getAd(HttpServletRequest request) throws Exception {
		GetAdResponse resp = new GetAdResponse();
		String hql="select ad from Ad as ad,LinkTag link where "+
		" ad.id=link.adId and link.appId=? "+
		" and ad.publish=true "+
		" and ad.type=? and link.type=? order by ad.index desc,ad.id desc";
		java.util.Map m =new HashMap();
		m.put(m.size(), MobileSessionUtil.getSessionVersion(request).getAppId());
		m.put(m.size(), Ad.TYPE_AD_APPICON);
		m.put(m.size(), 10);
		List<Ad> listad = getSuperdao().getByHql(hql, m, null);
		if(listad!=null){
			Ad.setPathToListV2(listad, Config.getMessage("contextpath.interface"), 
					Config.getMessage("img.path.ad"), 
					config.getAdAppImg());
			adLinkAdd(request, listad);
			resp.setCount(listad.size());
		}
		resp.setError(200);
		resp.setListad(listad);
		resp.setSuccess(1);
		return resp;
	}

	/**
	 * Same as getAd but for loading ads, ordered by id alone, with no null check on the list.
	 */
	@Override
	public GetLoadingResponse getLoading(HttpServletRequest request) throws Exception {
		GetLoadingResponse resp = new GetLoadingResponse();
		String hql="select ad from Ad as ad,LinkTag link where "+
				" ad.id=link.adId and link.appId=? "+
				" and ad.publish=true "+
				" and ad.type=? and link.type=? order by ad.id desc";
		java.util.Map m=new HashMap();
		m.put(m.size(), MobileSessionUtil.getSessionVersion(request).getAppId());
		m.put(m.size(), Ad.TYPE_AD_LOADING);
		m.put(m.size(), 10);
		List<Ad> listad = getSuperdao().getByHql(hql, m, null);
		Ad.setPathToListV2(listad, Config.getMessage("contextpath.interface"), 
				Config.getMessage("img.path.ad"), 
				config.getAdLoadingImg());
		adLinkAdd(request, listad);
		resp.setCount(listad.size());
		resp.setError(200);
		resp.setListad(listad);
		resp.setSuccess(1);
		return resp;
	}

	/**
	 * A null id returns null without a query; any other id is looked up by key.
	 */
	@Override
	public Ad getAd(Integer id) {
		if (id == null) {
			return null;
		}
		Ad ad = super.getSuperdao().get(Ad.class, id);
		return ad;
	}

	@Override
	public News getNews(Integer id) {
		if (id == null) {
			return null;
		}
		News news = super.getSuperdao().get(News.class, id);
		return news;
	}

	/**
	 * Replaces each non-empty ad link with the interface click URL. Ad 3 becomes
	 * contextpath/interface/mobilen9.action?code=<session code>&m=clickad&id=3, and ads with no
	 * link are left unchanged.
	 */
	private void adLinkAdd(HttpServletRequest request ,List<Ad> listad){
		if (listad == null) {
			return;
		}
		for (int i = 0; i < listad.size(); i++) {
			if (listad.get(i).getLink() != null && !listad.get(i).getLink().equals("")) {
				listad.get(i).setLink(Config.getMessage("contextpath.interface")+"/interface/mobilen9.action?code="
						+MobileSessionUtil.getSessionCode(request)+"&m=clickad&id="+
						listad.get(i).getId());
			}
		}
	}
	/**
	 * Works like adLinkAdd for news, using m=clicknews and the news id.
	 */
	private void newsLinkAdd(HttpServletRequest request,List<News> listnews){
		if(listnews==null){
			return;
		}
		for (int i = 0; i < listnews.size(); i++) {
			if(listnews.get(i).getLink()!=null 
					&& !listnews.get(i).getLink().equals("")){
				listnews.get(i).setLink(Config.getMessage("contextpath.interface")+
						"/interface/mobilen9.action?code="+MobileSessionUtil.getSessionCode(request)+
						"&m=clicknews&id="+listnews.get(i).getId());
			}
		}
	}
}
