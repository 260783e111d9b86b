/*
 * Builds, through SuperDao inserts, one test's worth of rows for the older client APIs, with a
 * base-36 suffix from nanoTime in the titles so searches and assertions find only this instance's
 * rows. The constructor inserts in a fixed order because later rows need earlier ids: the
 * developer before the app, the app before its versions, ads and links, and articles before their
 * chapters and pages. Each private helper fills one bean with fixed values and returns or stores
 * the new id; link joins a row to the app, tagLink joins it to a tag. The two static helpers are
 * used on their own, one through WebTestBase.startStub, the other signing a new user into a
 * session.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.WebTestBase;

import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Message;
import cn.prirorio.mobilecms.bean.News;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.Vouchers;
import cn.prirorio.mobilecms.bean.VouchersCode;
import cn.prirorio.mobilecms.dao.SuperDao;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;

import javax.sql.DataSource;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

/**
 * The data the older client APIs show, made for one test: a developer, app and two versions (the
 * client code is {@link #code}; the newer version is pushed), a magazine with two chapters and a
 * comic with two chapters (each chapter with a page), a second comic in the same catalog, a cool
 * image, a hot detail under a hot tag, news, a pushed message, an icon ad and a loading ad, all
 * joined to the app the way the back office joins them, and a voucher with two promo codes.
 */
public class LegacyApiData {

	/**
	 * Shared by all titles, the hot tag name and both promo codes of this instance.
	 */
	String suffix = Long.toString(System.nanoTime(), 36);
	/**
	 * Set in the constructor to the developer code, the app code and version 100.
	 */
	String code;
	/**
	 * Ids returned by dao.insert, kept for tests to request and assert on.
	 */
	Integer appId, magId, magChapterId, magPageId, comicId, comicChapter1Id, comicChapter2Id, comic2Id;
	Integer coolId, hotId, catalogId, newsId, adId, messageId, newVersionId;
	String hotTag = "hot " + suffix;
	String promo1 = "p1" + suffix, promo2 = "p2" + suffix;

	LegacyApiData(SuperDao dao) {
		// earlier is 60000 ms before now and serves as publish and creation time, so those rows
		// bear a time before any request a test makes.
		Date now = new Date();
		Date earlier = new Date(now.getTime() - 60000);
		// a developer code no other developer has
		Developer developer = new Developer();
		String devCode;
		do {
			// Keeps the last three base-36 characters of nanoTime, for example "1k3z9qa" gives
			// "9qa", and retries while getCount finds a developer with that company code.
			devCode = Long.toString(System.nanoTime(), 36);
			devCode = devCode.substring(devCode.length() - 3);
			developer.setCompanyCode(devCode);
		} while (dao.getCount(developer) > 0);
		developer.setTitle("dev " + suffix);
		developer.setPublish(true);
		int developerId = dao.insert(developer);
		// an app code no other app has (the app download finds the app by its code alone)
		App app = new App();
		String appCode;
		do {
			// Same search as for the developer code, over app codes.
			appCode = Long.toString(System.nanoTime(), 36);
			appCode = appCode.substring(appCode.length() - 3);
			app.setAppCode(appCode);
		} while (dao.getCount(app) > 0);
		app.setName("app " + suffix);
		app.setDeveloperId(developerId);
		app.setPublish(true);
		// appId must be set here, before version, ad and link run, because they read this field.
		appId = dao.insert(app);
		// Version 100 is not pushed and 101 is; the client code names 100, so a client on it has a
		// newer pushed version.
		version(dao, developerId, "100", false);
		newVersionId = version(dao, developerId, "101", true);
		code = devCode + appCode + "100";

		Tag catalog = new Tag();
		catalog.setName("catalog " + suffix);
		// The catalog is tag type 1 and the hot tag type 3, the same numbers tagLink receives
		// below.
		catalog.setType(1);
		catalog.setPublish(true);
		catalogId = dao.insert(catalog);
		Tag hot = new Tag();
		hot.setName(hotTag);
		hot.setType(3);
		hot.setParentId(0);
		hot.setPublish(true);
		int hotTagId = dao.insert(hot);

		magId = article(dao, Menu.MENU_ARTICLE, "mag " + suffix, false);
		magChapterId = chapter(dao, magId, Menu.MENU_ARTICLE, "mag chapter " + suffix, 2);
		magPageId = detail(dao, Menu.MENU_ARTICLE, magId, magChapterId, "mag page " + suffix, earlier);
		comicId = article(dao, Menu.MENU_COMIC, "comic " + suffix, false);
		// The comic's chapter indexes run against their titles: chapter 1 gets index 2 and chapter
		// 2 index 1.
		comicChapter1Id = chapter(dao, comicId, Menu.MENU_COMIC, "comic chapter 1 " + suffix, 2);
		comicChapter2Id = chapter(dao, comicId, Menu.MENU_COMIC, "comic chapter 2 " + suffix, 1);
		detail(dao, Menu.MENU_COMIC, comicId, comicChapter1Id, "comic page 1 " + suffix, earlier);
		detail(dao, Menu.MENU_COMIC, comicId, comicChapter2Id, "comic page 2 " + suffix, earlier);
		// The second comic is the only article inserted as free; the other two are priced.
		comic2Id = article(dao, Menu.MENU_COMIC, "comic two " + suffix, true);
		// The cool image has no article or chapter, and by detail's rule it is the only detail
		// inserted as not free.
		coolId = detail(dao, Menu.MENU_COOIMAGE, null, null, "cool " + suffix, earlier);
		// The hot detail sits under the magazine with no chapter.
		hotId = detail(dao, Menu.MENU_INDEXDETAIL, magId, null, "hot detail " + suffix, earlier);

		// Articles and the cool image are joined to the app with link, while the catalog and hot
		// tag joins go through tagLink, which sets a tag id instead of an app id.
		link(dao, 11, "articleId", magId, appId);
		link(dao, 11, "articleId", comicId, appId);
		link(dao, 11, "articleId", comic2Id, appId);
		tagLink(dao, 1, catalogId, "articleId", magId);
		tagLink(dao, 1, catalogId, "articleId", comicId);
		tagLink(dao, 1, catalogId, "articleId", comic2Id);
		tagLink(dao, 3, hotTagId, "detailId", hotId);
		link(dao, 12, "detailId", coolId, appId);

		News news = new News();
		news.setTitle("news " + suffix);
		news.setDesc("news body");
		news.setLink("http://127.0.0.1/news");
		news.setThumbHome("n.jpg");
		news.setThumbDetail("n2.jpg");
		news.setPubBegin(now);
		news.setPublish(true);
		news.setCreatetime(now);
		newsId = dao.insert(news);
		link(dao, 8, "newsId", newsId, appId);
		Message message = new Message();
		message.setTitle("message " + suffix);
		message.setDesc("message body");
		message.setType(1);
		message.setPubBegin(earlier);
		message.setPublish(true);
		message.setIsPush(true);
		message.setCreatetime(now);
		messageId = dao.insert(message);
		link(dao, 9, "messageId", messageId, appId);
		adId = ad(dao, Ad.TYPE_AD_APPICON, "icon ad " + suffix);
		ad(dao, Ad.TYPE_AD_LOADING, "loading ad " + suffix);

		Vouchers vouchers = new Vouchers();
		vouchers.setTitle("vouchers " + suffix);
		vouchers.setType(Vouchers.TYPE_DUO_CODE_DUO_REN);
		vouchers.setPrice(10f);
		vouchers.setPublish(true);
		vouchers.setBeginTime(earlier);
		// The voucher runs from a minute ago to 86400000 ms, one day, after now.
		vouchers.setEndTime(new Date(now.getTime() + 86400000L));
		int vouchersId = dao.insert(vouchers);
		// Both promo codes belong to the one voucher and carry the suffix, so they are new to the
		// table.
		for (String promo : new String[] { promo1, promo2 }) {
			VouchersCode vcode = new VouchersCode();
			vcode.setCode(promo);
			vcode.setVouchersId(vouchersId);
			vcode.setPublish(true);
			vcode.setCreatetime(now);
			dao.insert(vcode);
		}
	}

	/**
	 * Reads appId, so it only runs after the app is inserted; the file name is "app-" plus the
	 * code, for example app-101.apk, the name the download redirect carries.
	 */
	private int version(SuperDao dao, int developerId, String versionCode, boolean push) {
		Version version = new Version();
		version.setName("version " + versionCode + " " + suffix);
		version.setVersionCode(versionCode);
		version.setAppId(appId);
		version.setDeveloperId(developerId);
		version.setPublish(true);
		version.setIsPush(push);
		version.setFileName("app-" + versionCode + ".apk");
		version.setFileSize(1000L);
		version.setCreatetime(new Date());
		return dao.insert(version);
	}

	private int article(SuperDao dao, int menuId, String title, boolean free) {
		Article article = new Article();
		article.setMenuId(menuId);
		article.setTitle(title);
		article.setDesc("about " + title);
		article.setThumb("cover.jpg");
		article.setNumber(12);
		article.setVolYear(2026);
		article.setPubTime(new Date());
		article.setCreatetime(new Date());
		article.setPublish(true);
		article.setIsfree(free);
		article.setPrice(3f);
		article.setFreeChapter(1);
		article.setPriceChapter(0.5f);
		article.setIndex(1);
		return dao.insert(article);
	}

	private int chapter(SuperDao dao, int articleId, int menuId, String title, int index) {
		Chapter chapter = new Chapter();
		chapter.setArticleId(articleId);
		chapter.setMenuId(menuId);
		chapter.setTitle(title);
		chapter.setIndex(index);
		chapter.setPublish(true);
		chapter.setPubTime(new Date());
		chapter.setCreatetime(new Date());
		return dao.insert(chapter);
	}

	/**
	 * isfree is true for every menu except the cool image; pubTime also serves as the creation
	 * time.
	 */
	private int detail(SuperDao dao, int menuId, Integer articleId, Integer chapterId, String title, Date pubTime) {
		Detail detail = new Detail();
		detail.setMenuId(menuId);
		detail.setArticleId(articleId);
		detail.setChapterId(chapterId);
		detail.setTitle(title);
		detail.setDesc("text of " + title + "\nsecond line");
		detail.setThumb("page.jpg");
		detail.setIsfree(menuId != Menu.MENU_COOIMAGE);
		detail.setPrice(2f);
		detail.setPubTime(pubTime);
		detail.setCreatetime(pubTime);
		detail.setPublish(true);
		detail.setIndex(1);
		return dao.insert(detail);
	}

	/**
	 * Inserts the ad and joins it to the app with link type 10 in one step, returning the ad's id.
	 */
	private int ad(SuperDao dao, int type, String title) {
		Ad ad = new Ad();
		ad.setTitle(title);
		ad.setThumb("ad.jpg");
		ad.setLink("http://127.0.0.1/ad");
		ad.setType(type);
		ad.setPublish(true);
		ad.setCreatetime(new Date());
		int id = dao.insert(ad);
		link(dao, 10, "adId", id, appId);
		return id;
	}

	/**
	 * Sets exactly one target id chosen by what; any name other than the four tested falls through
	 * to adId.
	 */
	private void link(SuperDao dao, int type, String what, Integer id, Integer appId) {
		LinkTag link = new LinkTag();
		link.setType(type);
		link.setAppId(appId);
		if (what.equals("articleId")) {
			link.setArticleId(id);
		} else if (what.equals("detailId")) {
			link.setDetailId(id);
		} else if (what.equals("newsId")) {
			link.setNewsId(id);
		} else if (what.equals("messageId")) {
			link.setMessageId(id);
		} else {
			link.setAdId(id);
		}
		dao.insert(link);
	}

	/**
	 * Any what other than articleId sets detailId, and no app id is set on this join.
	 */
	private void tagLink(SuperDao dao, int type, int tagId, String what, Integer id) {
		LinkTag link = new LinkTag();
		link.setType(type);
		link.setTagId(tagId);
		if (what.equals("articleId")) {
			link.setArticleId(id);
		} else {
			link.setDetailId(id);
		}
		dao.insert(link);
	}

	/**
	 * Starts the sign-in stand-in (stubs/SignInApiStub.java on 8091) unless one runs already;
	 * returns the process started, or null.
	 */
	static Process startSignInStub() throws Exception {
		return WebTestBase.startStub("SignInApiStub", 8091, null);
	}

	/**
	 * Signs a user in on the session as sign-in does: a t_user row (the sign-in server's users are
	 * those rows) and an account of its id.
	 */
	static User signIn(DataSource dataSource, SuperDao dao, MockHttpSession session) throws Exception {
		User user = new User();
		// The username comes from nanoTime in base 36, so each call makes a new user, and the
		// email is built from it; the password is stored as FormatText.Md5 of a fixed word.
		user.setUsername("u" + Long.toString(System.nanoTime(), 36));
		user.setEmail(user.getUsername() + "@example.com");
		user.setPassword(FormatText.Md5("secret1"));
		// Inserts by plain JDBC to get the generated key back; the connection closes in finally
		// even when the insert throws.
		Connection connection = dataSource.getConnection();
		try {
			PreparedStatement insert = connection.prepareStatement(
					"insert into t_user(username,password,email,publish,createtime) values(?,?,?,1,now())",
					Statement.RETURN_GENERATED_KEYS);
			insert.setString(1, user.getUsername());
			insert.setString(2, user.getPassword());
			insert.setString(3, user.getEmail());
			insert.executeUpdate();
			ResultSet key = insert.getGeneratedKeys();
			// Assumes the insert returned one key, whose value becomes the user id.
			key.next();
			user.setId(key.getInt(1));
		} finally {
			connection.close();
		}
		// The account can only be made once the row exists, since it takes the new id and
		// username.
		dao.initAccount(user.getId(), user.getUsername());
		// loginUser works on a request, so a mock request bound to the given session carries the
		// sign-in into that session for later requests on it.
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setSession(session);
		MobileSessionUtil.loginUser(user, request);
		return user;
	}
}
