/*
 * Exercises the public API end to end: each test inserts its own rows with sql, mostly on the main
 * database (superdao) and some on the second one (superdaoFh), naming them with suffix so the
 * checks match only its own rows. It then calls methods through call and compares the JSON text,
 * or sometimes only parts of it. A fields list limits a reply to those keys, and v=2.0 switches a
 * method to the 2.x tables. Methods that need a user come after signIn; two tests instead sign in
 * through the older android action, which needs a sign-in server process started on port 8091 and
 * destroyed in finally.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

/**
 * One test per group of methods of the public API, each on data it makes, called as a client
 * calls /interface.action.
 */
public class InterfacePublicActionTest extends PublicApiTestBase {

	@Test
	public void appDownloadVersionUpdateAndAds() throws Exception {
		// Both ads are linked to the session's app by a type 10 link row; ads.app.get must return
		// only the type 1 ad and ads.loading.get only the type 2 one.
		int icon = sql(superdao, "insert into t_ad(title,thumb,link,type,publish,idx,createtime) values(?,'icon.png','http://a',1,1,0,now())",
				"icon " + suffix);
		sql(superdao, "insert into t_linktag(type,adId,appId) values(10,?,?)", icon, appId);
		int loading = sql(superdao, "insert into t_ad(title,thumb,link,type,publish,idx,createtime) values(?,'load.png','http://b',2,1,0,now())",
				"loading " + suffix);
		sql(superdao, "insert into t_linktag(type,adId,appId) values(10,?,?)", loading, appId);
		// wallpaper ads are shared by all apps, first positions first: this one comes before the earlier ones
		sql(superdao, "insert into t_cmscommends(moduleId,title,picture,link,position) values(60,?,'wall.jpg','http://c',?)",
				"wallpaper " + suffix, (int) -(System.currentTimeMillis() / 1000));

		// Only the asked fields of the newest version come back, in one app_version object.
		assertEquals("{\"app_version\":{\"id\":" + newVersionId + ",\"title\":\"2.0 " + suffix + "\",\"desc\":\"new things\",\"size\":200}}",
				call("app.version.update.get", "fields", "id,title,desc,size"));
		// app.down returns the upload path of that version's apk; the unknown id 0 gives code 215,
		// as a string.
		assertEquals("{\"url\":\"/upload/app/app_" + suffix + "_2.apk\"}", call("app.down", "version_id", "" + newVersionId));
		assertTrue(call("app.down", "version_id", "0").contains("\"code\":\"215\""));
		assertEquals("{\"ads\":[{\"id\":" + icon + ",\"title\":\"icon " + suffix + "\"}]}",
				call("ads.app.get", "fields", "id,title"));
		assertEquals("{\"ads\":[{\"id\":" + loading + ",\"title\":\"loading " + suffix + "\"}]}",
				call("ads.loading.get", "fields", "id,title"));
		assertTrue(call("ads.wallpaper.get").contains("\"title\":\"wallpaper " + suffix + "\""));
	}

	@Test
	public void accountOrdersPackagesAndPurchases() throws Exception {
		int userId = newUserId();
		// The account starts at 10, so buying the magazine priced 3 leaves 7.0.
		sql(superdao, "insert into t_account(userId,username,amount,publish) values(?,?,10,1)", userId, "u" + suffix);
		int mag = sql(superdao, "insert into t_article(menuId,title,price,publish,isfree,isOver,pubTime,createtime) values(1,?,3,1,0,0,now(),now())",
				"mag " + suffix);
		signIn(userId, "u" + suffix, "secret");

		String added = call("pay.order.add", "mag_id", "" + mag);
		// The whole reply must match: the product with its price 3.0, then anything, then the
		// order id, which is captured for the next calls.
		Matcher m = Pattern.compile("\\{\"products\":\\[\\{\"id\":" + mag + ",\"price\":3.0,.*\"order_id\":(\\d+)\\}").matcher(added);
		assertTrue(added, m.matches());
		String order = m.group(1);
		// Paying the order from the account gives status 1.
		assertTrue(call("pay.order.buy", "order_id", order).contains("\"status\":1"));
		assertEquals("{\"account\":{\"amount\":7.0}}", call("account.get"));
		assertTrue(call("orders.get", "fields", "id,price").contains("{\"id\":" + order + ",\"price\":3.0}"));
		// pay.purchase on the order already paid is refused with 808.
		assertTrue(call("pay.purchase", "order_id", order).contains("\"code\":\"808\""));

		// 2.x: the coins and the active VIP recharge of the second database
		sql(superdaoFh, "insert into t_vcomicuserfh(id,username,fhCoin) values(?,?,250)", userId, "u" + suffix);
		// The VIP record is active by database time: it started a minute ago and ends an hour from
		// now.
		int vip = sql(superdaoFh, "insert into t_viprechargerecord(userId,level,comicsCount,status,rechargeTime,completeTime,startTime,endTime)"
				+ " values(?,1,30,1,unix_timestamp()-60,unix_timestamp()-60,unix_timestamp()-60,unix_timestamp()+3600)", userId);
		sql(superdaoFh, "insert into t_vippurchaserecord(vipId,comicId,chapterId,pageCount,purchaseTime) values(?,1,1,12,unix_timestamp())", vip);
		// Worked numbers: 250 coins come out as amount 2.5, and 30 comics less the 12 pages bought
		// under this VIP leave an available_count of 18.
		assertEquals("{\"account\":{\"amount\":2.5,\"vip\":{\"level\":1,\"available_count\":18}}}",
				call("account.get", "v", "2.0", "fields", "amount,vip,level,available_count"));
		assertEquals("{\"vip\":{\"vip_id\":" + vip + ",\"records\":[{\"page_count\":12}]}}",
				call("pay.vip.purchase.records.get", "v", "2.0", "fields", "vip_id,records,page_count"));

		// a package asked for a platform, then uploaded by the platform's client
		int pkg = sql(superdao, "insert into t_comicpackage(comic_id,platformId,status,createtime) values(?,?,0,now())", mag, appId);
		// The new package, still at status 0, is listed for the app's platform.
		assertEquals("{\"result_total\":1,\"packages\":[{\"id\":" + pkg + ",\"comic_id\":" + mag + ",\"platform_id\":" + appId + "}]}",
				call("package.comics.get", "platform_id", "" + appId));
		// package.submit takes a multipart upload on the same session; afterwards the row must
		// have status 1 and the session app's code.
		assertEquals("{\"result\":true}", mockMvc.perform(fileUpload("/interface.action")
				.file(new MockMultipartFile("files", "pkg.zip", "application/zip", "zip".getBytes())).session(session)
				.param("method", "package.submit").param("code", code).param("id", "" + pkg)).andReturn().getResponse().getContentAsString());
		assertEquals(1, count(superdao, "select count(*) from t_comicpackage where id=? and status=1 and code=?", pkg, code));
	}

	@Test
	public void comics() throws Exception {
		// Comic priced 6, with priceChapter 2 and freeChapter 1, linked below to a type 1
		// category.
		int comic = sql(superdao, "insert into t_article(menuId,title,price,priceChapter,freeChapter,publish,isfree,isOver,pubTime,createtime)"
				+ " values(2,?,6,2,1,1,0,0,now(),now())", "comic " + suffix);
		int cat = sql(superdao, "insert into t_tag(name,type,parentId,idx,publish) values(?,1,0,0,1)", "cat " + suffix);
		sql(superdao, "insert into t_linktag(type,tagId,articleId) values(1,?,?)", cat, comic);
		sql(superdao, "insert into t_column(title,publish) values(?,1)", "column " + suffix);
		String chapter = "insert into t_chapter(articleId,menuId,title,vol,countPage,publish,createtime) values(?,2,?,?,1,1,now())";
		int ch1 = sql(superdao, chapter, comic, "ch1 " + suffix, 1);
		int ch2 = sql(superdao, chapter, comic, "ch2 " + suffix, 2);
		String detail = "insert into t_detail(menuId,articleId,chapterId,thumb,publish,createtime) values(2,?,?,?,1,now())";
		int d1 = sql(superdao, detail, comic, ch1, "p1.jpg");
		int d2 = sql(superdao, detail, comic, ch2, "p2.jpg");
		// One shot on the first page; a comic-wide frame at level 1 carries the music, and a level
		// 4 frame tied to the shot carries the sound.
		int shot = sql(superdao, "insert into t_view(articleId,chapterId,detailId,x,y,w,h,order_by) values(?,?,?,1,2,30,40,0)", comic, ch1, d1);
		int music = sql(superdao, "insert into t_media(title,fileName,type) values(?,'m.mp3',1)", "music " + suffix);
		int sound = sql(superdao, "insert into t_media(title,fileName,type) values(?,'s.mp3',1)", "sound " + suffix);
		sql(superdao, "insert into t_frame(articleId,level,musicId) values(?,1,?)", comic, music);
		sql(superdao, "insert into t_frame(articleId,chapterId,detailId,viewId,level,soundId) values(?,?,?,?,4,?)", comic, ch1, d1, shot, sound);

		assertTrue(call("comic.cats.get", "fields", "id,name").contains("{\"id\":" + cat + ",\"name\":\"cat " + suffix + "\"}"));
		// The keyword is the suffix and the category narrows the search further, so exactly this
		// comic must come back.
		assertEquals("{\"result_total\":1,\"comics\":[{\"id\":" + comic + ",\"title\":\"comic " + suffix + "\"}]}",
				call("comics.get", "fields", "id,title", "keyword", suffix, "comic_cat_id", "" + cat));
		assertEquals("{\"comic\":{\"id\":" + comic + ",\"title\":\"comic " + suffix + "\",\"price\":6.0}}",
				call("comic.get", "fields", "id,title,price", "comic_id", "" + comic));
		String chapters = call("comic.chapters.get", "fields", "id,vol", "comic_id", "" + comic);
		// Chapters are checked only for their total and for the second chapter's vol, not for
		// their order.
		assertTrue(chapters, chapters.startsWith("{\"result_total\":2,") && chapters.contains("{\"id\":" + ch2 + ",\"vol\":2}"));
		// Details must come back in the order p1 then p2.
		assertEquals("{\"result_total\":2,\"comic_details\":[{\"id\":" + d1 + ",\"img\":\"p1.jpg\"},{\"id\":" + d2 + ",\"img\":\"p2.jpg\"}]}",
				call("comic.details.get", "fields", "id,img", "comic_id", "" + comic));
		assertEquals("{\"result_total\":1,\"shots\":[{\"id\":" + shot + ",\"x\":1,\"y\":2,\"w\":30,\"h\":40}]}",
				call("comic.shots.get", "fields", "id,x,y,w,h", "comic_id", "" + comic));
		// The two frames merge into one entry: the shot and sound of the level 4 frame with the
		// music of the comic-wide one.
		assertEquals("{\"comic_frames\":[{\"shot_id\":" + shot + ",\"sound_id\":" + sound + ",\"music_id\":" + music + "}]}",
				call("comic.shot.frames.get", "fields", "shot_id,sound_id,music_id", "comic_id", "" + comic));
		String medias = call("comic.medias.get", "fields", "id,title", "comic_id", "" + comic);
		assertTrue(medias, medias.contains("\"title\":\"music " + suffix) && medias.contains("\"title\":\"sound " + suffix));
		// comic.plus.get nests details under their chapter; the second chapter must hold only its
		// own detail.
		assertTrue(call("comic.plus.get", "fields", "id,comic_chapters,comic_details,comic_chapter_id", "comic_id", "" + comic)
				.contains("{\"id\":" + ch2 + ",\"comic_details\":[{\"id\":" + d2 + ",\"comic_chapter_id\":" + ch2 + "}]}"));
	}

	/**
	 * 2.x comics: the comic tables of the main database, with the counts, users and reading records
	 * of the second one under the same ids.
	 */
	@Test
	public void comicsV2() throws Exception {
		// The writer's nickName is what comic.get reports as the author.
		int writer = sql(superdao, "insert into t_vcomicuser(username,nickName) values(?,?)", "w" + suffix, "writer " + suffix);
		int comic = v2Comic("v2 comic " + suffix, writer);
		int other = v2Comic("v2 other " + suffix, writer);
		int volume = sql(superdao, "insert into t_vcomicvolume(position) values(0)");
		String chapter = "insert into t_vcomicchapter(comicId,volumeId,name,position,type,pageCount) values(?,?,?,?,0,1)";
		int ch1 = sql(superdao, chapter, comic, volume, "ch1 " + suffix, 0);
		int ch2 = sql(superdao, chapter, comic, volume, "ch2 " + suffix, 1);
		String plus = "insert into t_vcomicchapterplus(chapterId,check_status,shotStatus,copyStatus) values(?,1,1,1)";
		sql(superdao, plus, ch1);
		sql(superdao, plus, ch2);
		// Chapter 1 is free at price 0; chapter 2 is chargeable at 150, which must come back as
		// 1.5.
		String creation = "insert into t_vcomiccreationchapter(chapterId,checkStatus,shieldStatus,deleteStatus,chargeable,price) values(?,1,0,0,?,?)";
		sql(superdao, creation, ch1, false, 0);
		sql(superdao, creation, ch2, true, 150);
		String page = "insert into t_vcomicpages(comicId,chapterId,picture,width,height,position,size) values(?,?,?,200,300,0,1000)";
		int p1 = sql(superdao, page, comic, ch1, "p1.jpg");
		int p2 = sql(superdao, page, comic, ch2, "p2.jpg");
		int shot = sql(superdao, "insert into t_vcomicview(comicId,chapterId,pageId,x,y,w,h,orderBy,isGif) values(?,?,?,5,6,7,8,0,0)",
				comic, ch1, p1);
		// The second database's rows reuse the main ids; the recommend_count of 3 is read from
		// this comic row.
		sql(superdaoFh, "insert into t_vcomiccomicsfh(id,name,type,chargeable,recommendCount,commentCount) values(?,?,0,1,3,0)", comic, "v2 comic " + suffix);
		sql(superdaoFh, "insert into t_vcomicchapterfh(id,comicId,name,position,type) values(?,?,?,0,0)", ch1, comic, "ch1 " + suffix);

		assertEquals("{\"comic\":{\"id\":" + comic + ",\"title\":\"v2 comic " + suffix + "\",\"author\":\"writer " + suffix
				+ "\",\"recommend_count\":3}}", call("comic.get", "v", "2.0", "fields", "id,title,author,recommend_count", "comic_id", "" + comic));
		// chapter_cover is the picture of each chapter's page.
		assertEquals("{\"result_total\":2,\"comic_chapters\":[{\"id\":" + ch1 + ",\"price\":0.0,\"is_free\":true,\"chapter_cover\":\"p1.jpg\"},"
				+ "{\"id\":" + ch2 + ",\"price\":1.5,\"is_free\":false,\"chapter_cover\":\"p2.jpg\"}]}",
				call("comic.chapters.get", "v", "2.0", "fields", "id,price,is_free,chapter_cover", "comic_id", "" + comic));
		// details.plus nests each page's shots; p2 has none, so its entry holds only its id.
		assertEquals("{\"comic_details\":[{\"id\":" + p1 + ",\"shots\":[{\"id\":" + shot + ",\"detail_id\":" + p1 + ",\"x\":5}]},{\"id\":" + p2
				+ "}]}", call("comic.details.plus.get", "v", "2.0", "fields", "id,shots,detail_id,x", "comic_ids", "" + comic));
		// other shares this comic's writer and theme, and the guesses must include it.
		assertTrue(call("comics.guess.like.get", "v", "2.0", "fields", "id", "comic_id", "" + comic).contains("{\"id\":" + other + "}"));

		int userId = newUserId();
		// The reading record on the second database is what comic.read.get turns into the comic
		// and its chapter once this user is signed in.
		sql(superdaoFh, "insert into t_vcomicuserviewcomicsfh(uid,comicId,chapterId,plantform,createtime) values(?,?,?,1,unix_timestamp())",
				userId, comic, ch1);
		signIn(userId, "u" + suffix, "secret");
		assertTrue(call("comic.read.get", "v", "2.0", "fields", "id,title").contains("{\"comic\":{\"id\":" + comic + ",\"title\":\"v2 comic "
				+ suffix + "\"},\"chapter\":{\"id\":" + ch1 + ",\"title\":\"ch1 " + suffix + "\"}"));
	}

	/**
	 * A published, checked comic of the given writer, with one theme.
	 */
	private int v2Comic(String name, int writer) {
		// Three rows per comic: the base comic, its plus row (checked and published) and its
		// creation row (checked, not deleted, theme 4, by the writer).
		int comic = sql(superdao, "insert into t_vcomiccomics(name,type,chargeable,price,createtime,updatetime) values(?,0,1,0,now(),now())", name);
		sql(superdao, "insert into t_vcomicplus(comicId,check_status,publish,priceType) values(?,1,1,0)", comic);
		sql(superdao, "insert into t_vcomiccreation(comicId,userId,checkStatus,deleteStatus,theme,creativeProcess,level) values(?,?,1,0,4,0,1)",
				comic, writer);
		return comic;
	}

	@Test
	public void comicCommentsFavoritesAndPoints() throws Exception {
		int comic = sql(superdao, "insert into t_article(menuId,title,publish,isfree,isOver,createtime) values(2,?,1,1,0,now())", "comic " + suffix);
		int ch = sql(superdao, "insert into t_chapter(articleId,menuId,title,publish,createtime) values(?,2,'ch',1,now())", comic);
		signIn(newUserId(), "u" + suffix, "secret");

		String comment = call("comic.comment.add", "comic_id", "" + comic, "desc", "nice " + suffix);
		// The new comment's id is cut from the start of the reply; if the reply starts otherwise,
		// the whole text stays and the next equality fails.
		String id = comment.replaceAll("^\\{\"id\":(\\d+),.*", "$1");
		assertEquals("{\"result_total\":1,\"comments\":[{\"id\":" + id + ",\"desc\":\"nice " + suffix + "\"}]}",
				call("comic.comments.get", "fields", "id,desc", "comic_id", "" + comic));
		call("comic.chapter.comment.add", "chapter_id", "" + ch, "desc", "chapter " + suffix);
		assertTrue(call("comic.chapter.comments.get", "fields", "desc", "chapter_id", "" + ch).contains("{\"desc\":\"chapter " + suffix + "\"}"));

		assertEquals("{\"result\":true}", call("comic.favorites.add", "comic_id", "" + comic));
		assertEquals("{\"result_total\":1,\"comics\":[{\"id\":" + comic + "}]}", call("comic.favorites.get", "fields", "id"));
		assertEquals("{\"result\":true}", call("comic.favorites.remove", "comic_id", "" + comic));
		// After the removal the list is empty, with result_total 0.
		assertEquals("{\"result_total\":0,\"comics\":[]}", call("comic.favorites.get", "fields", "id"));

		assertEquals("{\"result\":true}", call("comic.point.add", "comic_id", "" + comic, "point", "4"));
		// a second score by the same user is refused, whatever its value
		assertTrue(call("comic.point.add", "comic_id", "" + comic, "point", "6").contains("\"code\":\"911\""));
		// Only the first score counts: total 1 and point 4.
		assertEquals("{\"score\":{\"total\":1,\"point\":4}}", call("comic.point.get", "comic_id", "" + comic));
	}

	@Test
	public void magazines() throws Exception {
		// Magazine number 7, priced 3; its page detail is menuId 1 and its hot detail menuId 4,
		// and both are free.
		int mag = sql(superdao, "insert into t_article(menuId,title,price,publish,isfree,isOver,number,createtime) values(1,?,3,1,0,0,7,now())",
				"mag " + suffix);
		int column = sql(superdao, "insert into t_column(title,publish) values(?,1)", "column " + suffix);
		int ch = sql(superdao, "insert into t_chapter(articleId,menuId,columnId,title,author,publish,createtime) values(?,1,?,?,'a',1,now())",
				mag, column, "ch " + suffix);
		String detail = "insert into t_detail(menuId,articleId,chapterId,title,thumb,isfree,publish,idx,createtime) values(?,?,?,?,?,1,1,0,now())";
		int page = sql(superdao, detail, 1, mag, ch, "page " + suffix, "m1.jpg");
		int hot = sql(superdao, detail, 4, mag, ch, "hot " + suffix, "h.jpg");
		// A type 12 link ties the hot detail to the app, and the type 3 links put both details in
		// the category.
		sql(superdao, "insert into t_linktag(type,detailId,appId) values(12,?,?)", hot, appId);
		int cat = sql(superdao, "insert into t_tag(name,type,parentId,idx,publish) values(?,3,0,0,1)", "cat " + suffix);
		sql(superdao, "insert into t_linktag(type,tagId,detailId) values(3,?,?)", cat, hot);
		sql(superdao, "insert into t_linktag(type,tagId,detailId) values(3,?,?)", cat, page);

		assertEquals("{\"result_total\":1,\"mags\":[{\"id\":" + mag + ",\"title\":\"mag " + suffix + "\"}]}",
				call("mags.get", "fields", "id,title", "keyword", suffix));
		assertEquals("{\"mag\":{\"id\":" + mag + ",\"price\":3.0}}", call("mag.get", "fields", "id,price", "mag_id", "" + mag));
		assertEquals("{\"mag_columns\":[{\"id\":" + column + ",\"title\":\"column " + suffix + "\"}]}",
				call("mag.columns.get", "fields", "id,title", "mag_id", "" + mag));
		assertEquals("{\"result_total\":1,\"mag_chapters\":[{\"id\":" + ch + ",\"title\":\"ch " + suffix + "\"}]}",
				call("mag.chapters.get", "fields", "id,title", "mag_id", "" + mag));
		// Only the menuId 1 page counts as a mag detail here; with is_free 0 nothing matches,
		// since both details are free.
		assertEquals("{\"result_total\":1,\"mag_details\":[{\"id\":" + page + ",\"img\":\"m1.jpg\"}]}",
				call("mag.details.get", "fields", "id,img", "mag_id", "" + mag, "is_free", "1"));
		assertEquals("{\"result_total\":0,\"mag_details\":[]}", call("mag.details.get", "fields", "id", "mag_id", "" + mag, "is_free", "0"));
		// Filtering by the chapter id and the keyword "page" finds the page by its title.
		assertEquals("{\"result_total\":1,\"mag_details\":[{\"id\":" + page + "}]}",
				call("mag.details.get", "fields", "id", "mag_id", "" + mag, "mag_chapter_ids", "" + ch, "keyword", "page"));
		assertEquals("{\"detail_cats\":[{\"id\":" + cat + ",\"name\":\"cat " + suffix + "\"}]}",
				call("mag.detail.cats.get", "fields", "id,name", "mag_id", "" + mag));
		// The hot list carries the cat_id of the category it was filtered by.
		assertEquals("{\"result_total\":1,\"mag_details\":[{\"id\":" + hot + ",\"title\":\"hot " + suffix + "\",\"cat_id\":" + cat + "}]}",
				call("mag.hot.details.get", "fields", "id,title,cat_id", "cat_id", "" + cat));

		signIn(newUserId(), "u" + suffix, "secret");
		call("mag.comment.add", "mag_id", "" + mag, "desc", "good " + suffix);
		// As with comics, a second score on the same detail gets 911.
		assertEquals("{\"result\":true}", call("mag.detail.point.add", "mag_detail_id", "" + page, "point", "8"));
		assertTrue(call("mag.detail.point.add", "mag_detail_id", "" + page, "point", "6").contains("\"code\":\"911\""));
		assertTrue(call("mag.comments.get", "fields", "desc", "mag_id", "" + mag).contains("{\"desc\":\"good " + suffix + "\"}"));
		assertEquals("{\"result\":true}", call("mag.favorites.add", "mag_id", "" + mag));
		assertEquals("{\"result_total\":1,\"mags\":[{\"id\":" + mag + "}]}", call("mag.favorites.get", "fields", "id"));
		assertEquals("{\"result\":true}", call("mag.hot.detail.favorites.add", "mag_detail_id", "" + hot));
		assertEquals("{\"result_total\":1,\"mag_details\":[{\"id\":" + hot + "}]}", call("mag.hot.details.favorites.get", "fields", "id"));
	}

	/**
	 * 2.x magazines: comic rows of type 1 with their issue; columns, chapters and pages as the
	 * second database holds them.
	 */
	@Test
	public void magazinesV2() throws Exception {
		// Type 1 rows of the 2.x comics table are magazines, here priced 300.
		int mag = sql(superdao, "insert into t_vcomiccomics(name,type,chargeable,price,createtime,updatetime) values(?,1,1,300,now(),now())",
				"v2 mag " + suffix);
		sql(superdao, "insert into t_vcomicplus(comicId,check_status,publish,priceType) values(?,1,1,0)", mag);
		sql(superdao, "insert into t_vcomicissue(comicId,magazineId,year,issueNumber,totalIssueNumber,status) values(?,1,2026,7,70,1)", mag);
		int volume = sql(superdao, "insert into t_vcomicvolume(position) values(0)");
		int ch = sql(superdao, "insert into t_vcomicchapter(comicId,volumeId,name,position,type,pageCount) values(?,?,?,0,1,1)", mag, volume,
				"ch " + suffix);
		sql(superdaoFh, "insert into t_vcomiccomicsfh(id,name,type,chargeable,price) values(?,?,1,1,300)", mag, "v2 mag " + suffix);
		// On the second database the volume is the magazine's column, titled by its name.
		sql(superdaoFh, "insert into t_vcomicvolumefh(id,comicId,name) values(?,?,?)", volume, mag, "column " + suffix);
		sql(superdaoFh, "insert into t_vcomicchapterfh(id,comicId,volumeId,name,position,type) values(?,?,?,?,0,1)", ch, mag, volume, "ch " + suffix);
		int page = sql(superdaoFh, "insert into t_vcomicpagesfh(comicId,chapterId,picture) values(?,?,'p.jpg')", mag, ch);

		assertEquals("{\"mag_columns\":[{\"id\":" + volume + ",\"title\":\"column " + suffix + "\"}]}",
				call("mag.columns.get", "v", "2.0", "fields", "id,title", "mag_id", "" + mag));
		// mag.plus.get nests the chapters and their pages in the one magazine object.
		assertEquals("{\"mag\":{\"id\":" + mag + ",\"title\":\"v2 mag " + suffix + "\",\"mag_chapters\":[{\"id\":" + ch
				+ ",\"title\":\"ch " + suffix + "\",\"mag_details\":[{\"id\":" + page + ",\"img\":\"p.jpg\",\"mag_chapter_id\":" + ch + "}]}]}}",
				call("mag.plus.get", "v", "2.0", "fields", "id,title,mag_chapters,mag_details,img,mag_chapter_id", "mag_id", "" + mag));
		// The creation row with level 9 is added only now, just before the list ordered by
		// editer:desc.
		sql(superdao, "insert into t_vcomiccreation(comicId,checkStatus,deleteStatus,level) values(?,1,0,9)", mag);
		assertTrue(call("mags.get", "v", "2.0", "fields", "id", "order_by", "editer:desc").contains("{\"id\":" + mag + "}"));
	}

	@Test
	public void twoDimensionalChannelsEffectsNewsAndPush() throws Exception {
		int mag = sql(superdao, "insert into t_d2mag(title,vol,viewCount,isDel,createtime) values(?,1,0,0,now())", "2d " + suffix);
		int ch = sql(superdao, "insert into t_d2chapter(magId,title,viewCount,isDel,createtime) values(?,?,0,0,now())", mag, "2d ch " + suffix);
		// One local channel (isLink 0) and one linked channel, whose link_url must come from its
		// t_d2link row.
		int local = sql(superdao, "insert into t_d2channel(title,linkUrl,type,isLink) values(?,'',0,0)", "local " + suffix);
		int linked = sql(superdao, "insert into t_d2channel(title,linkUrl,type,isLink) values(?,'',0,1)", "linked " + suffix);
		sql(superdao, "insert into t_d2link(channelId,type,magId,linkUrl,createtime) values(?,1,?,'http://example.com/2d',now())", linked, mag);
		int effect = sql(superdao, "insert into t_effect(title,effect_key) values(?,'k')", "effect " + suffix);
		int news = sql(superdao, "insert into t_news(title,thumbHome,thumbDetail,publish,idx,createtime) values(?,'h.jpg','d.jpg',1,0,now())", "news " + suffix);
		sql(superdao, "insert into t_linktag(type,newsId,appId) values(8,?,?)", news, appId);
		// A type 3 message published an hour ago, flagged for push and linked to the app by a type
		// 9 link row.
		int message = sql(superdao, "insert into t_message(title,type,pubBegin,publish,isPush,createtime) values(?,3,now()-interval 1 hour,1,1,now())",
				"message " + suffix);
		sql(superdao, "insert into t_linktag(type,messageId,appId) values(9,?,?)", message, appId);

		String channels = call("d2.channels.get", "mag_id", "" + mag);
		assertTrue(channels, channels.contains("{\"id\":" + local + ",\"title\":\"local " + suffix + "\""));
		assertTrue(channels, channels.contains("{\"id\":" + linked + ",\"title\":\"linked " + suffix + "\",\"link_url\":\"http://example.com/2d\""));
		// viewCount starts at 0 and the reply shows 1, so fetching the magazine counts as a view.
		assertTrue(call("d2.mag.get", "mag_id", "" + mag).contains("\"view_count\":1"));
		assertTrue(call("d2.chapter.get", "chapter_id", "" + ch).contains("\"title\":\"2d ch " + suffix + "\""));
		assertTrue(call("effects.get", "fields", "id,title").contains("{\"id\":" + effect + ",\"title\":\"effect " + suffix + "\"}"));
		// A fields list of eight repeated ids is only called and its reply not checked; the next
		// call shows the title still comes out after seven repeats.
		call("effects.get", "fields", "id,id,id,id,id,id,id,id");
		assertTrue(call("effects.get", "fields", "id,id,id,id,id,id,id,title").contains("\"title\":\"effect " + suffix + "\""));
		assertEquals("{\"result_total\":1,\"news\":[{\"id\":" + news + ",\"title\":\"news " + suffix + "\"}]}",
				call("news.get", "fields", "id,title"));
		assertEquals("{\"message\":{\"id\":" + message + ",\"title\":\"message " + suffix + "\"}}", call("message.push.get", "fields", "id,title"));
		// the client already has it
		assertEquals("{}", call("message.push.get", "fields", "id,title", "id", "" + message));
		// A 64-character token: the suffix padded with zeros and cut at 64.
		String token = (suffix + "0000000000000000000000000000000000000000000000000000000000000000").substring(0, 64);
		assertEquals("{\"token\":\"" + token + "\"}", call("message.push.ios", "token", token));
		// The token must be stored once, under the session's app code.
		assertEquals(1, count(superdao, "select count(*) from t_devicetoken where token=? and code=?", token, code));
	}

	/**
	 * The older android API signs the app user in (through the sign-in server) into the session the
	 * public API reads.
	 */
	/**
	 * Registers the user "u" + suffix at the sign-in server and signs him in, through the older
	 * android API.
	 */
	private void signInThroughOlderApi() throws Exception {
		// A public API call on the session comes before register and login through the older
		// action.
		call("comic.cats.get");
		String user = "u" + suffix;
		mockMvc.perform(get("/interface/android.action").session(session).param("m", "register").param("code", code)
				.param("username", user).param("password", "secret1").param("email", user + "@example.com"));
		String login = mockMvc.perform(get("/interface/android.action").session(session).param("m", "login").param("code", code)
				.param("username", user).param("password", "secret1")).andReturn().getResponse().getContentAsString();
		// The older action reports a successful login as "success":1.
		assertTrue(login, login.contains("\"success\":1"));
	}

	@Test
	public void userSignedInByTheOlderApiIsTheUserOfThePublicApi() throws Exception {
		// The sign-in server runs on port 8091 for this test only; destroy and waitFor in finally
		// end it before another test starts one on the same port.
		Process stub = startStub("SignInApiStub", 8091, null);
		try {
			signInThroughOlderApi();
			// the account of the sign-in server's user id, made at sign-in when it was missing
			assertTrue(call("account.get").startsWith("{\"account\":{\"amount\":"));
		} finally {
			if (stub != null) {
				stub.destroy();
				stub.waitFor();
			}
		}
	}

	@Test
	public void specials() throws Exception {
		String special = "insert into t_vcomicspecial(name,kind,status,publishtime) values(?,1,1,now())";
		// idx is the largest int; publish decides the outcome: the published special is listed
		// with its intro, and the unpublished one must not appear at all.
		String plus = "insert into t_vcomicspecialplus(specialId,idx,publish,intro) values(?,2147483647,?,?)";
		int shown = sql(superdao, special, "special " + suffix);
		sql(superdao, plus, shown, true, "intro " + suffix);
		sql(superdao, plus, sql(superdao, special, "hidden " + suffix), false, "");
		String specials = call("specials.get", "fields", "id,title,intro");
		assertTrue(specials, specials.contains("\"specials\":[{\"id\":" + shown + ",\"title\":\"special " + suffix + "\",\"intro\":\"intro " + suffix + "\"}")
				&& !specials.contains("hidden " + suffix));
	}

	/**
	 * Cool images of the session's app, with their comments and the user's favorites.
	 */
	@Test
	public void visualsCommentsAndFavorites() throws Exception {
		// A menuId 3 detail linked to the app by type 12 is listed as a visual.
		int visual = sql(superdao, "insert into t_detail(menuId,title,thumb,publish,idx,createtime) values(3,?,'v.jpg',1,0,now())", "visual " + suffix);
		sql(superdao, "insert into t_linktag(type,detailId,appId) values(12,?,?)", visual, appId);
		assertEquals("{\"result_total\":1,\"visuals\":[{\"id\":" + visual + ",\"title\":\"visual " + suffix + "\",\"img\":\"v.jpg\"}]}",
				call("visuals.get", "fields", "id,title,img"));

		signIn(newUserId(), "u" + suffix, "secret");
		String id = call("visual.comment.add", "visual_id", "" + visual, "desc", "nice " + suffix).replaceAll("^\\{\"id\":(\\d+),.*", "$1");
		assertEquals("{\"result_total\":1,\"comments\":[{\"id\":" + id + ",\"desc\":\"nice " + suffix + "\"}]}",
				call("visual.comments.get", "fields", "id,desc", "visual_id", "" + visual));
		assertEquals("{\"result\":true}", call("visual.favorites.add", "visual_id", "" + visual));
		assertEquals("{\"result_total\":1,\"visuals\":[{\"id\":" + visual + "}]}", call("visual.favorites.get", "fields", "id"));
		assertEquals("{\"result\":true}", call("visual.favorites.remove", "visual_id", "" + visual));
		assertEquals("{\"result_total\":0,\"visuals\":[]}", call("visual.favorites.get", "fields", "id"));
	}

	/**
	 * Wallpapers by theme and keyword, a thumbnail of the size asked for, and the wallpaper comments
	 * (type 1) of the second database.
	 */
	@Test
	public void wallpapersAndComments() throws Exception {
		int wallpaper = sql(superdao, "insert into t_vcomicwallpaper(title,publishTime,download,pad1,phone1,theme) values(?,unix_timestamp(),0,'pad.jpg','phone.jpg',4)",
				"wallpaper " + suffix);
		// The thumbnail path is the requested width 100, height 200 and flag 1, then two folder
		// levels from the MD5 of the id: an MD5 starting 3f9a puts the file under /3f/9a/.
		String md5 = FormatText.Md5("" + wallpaper);
		assertEquals("{\"result_total\":1,\"wallpapers\":[{\"id\":" + wallpaper + ",\"phone_t\":\"" + Config.getMessage("contextpath.interface")
				+ "/t/wallpaper/100/200/1/" + md5.substring(0, 2) + "/" + md5.substring(2, 4) + "/phone.jpg\"}]}",
				call("wallpapers.get", "fields", "id,phone_t", "keyword", suffix, "cat_theme", "2", "phone_t_w", "100", "phone_t_h", "200", "phone_t_c", "1"));
		// The theme 4 row matches cat_theme 2 but not cat_theme 1.
		assertEquals("{\"result_total\":0,\"wallpapers\":[]}", call("wallpapers.get", "keyword", suffix, "cat_theme", "1"));

		Process stub = startStub("SignInApiStub", 8091, null);
		try {
			signInThroughOlderApi();
			String id = call("wallpaper.comment.add", "wallpaper_id", "" + wallpaper, "desc", "nice " + suffix)
					.replaceAll("^\\{\"id\":(\\d+),.*", "$1");
			// A type 0 comment under the same id on the second database, which the wallpaper list
			// must leave out while still counting 1; count returns the first column, here the
			// user's id.
			sql(superdaoFh, "insert into t_vcomiccommentfh(userId,comicId,type,content,status) values(?,?,0,?,1)",
					count(superdao, "select id from t_user where username=?", "u" + suffix), wallpaper, "comic " + suffix);
			// The comment added through the API comes back with the username that the older API
			// signed in.
			assertEquals("{\"result_total\":1,\"comments\":[{\"id\":" + id + ",\"username\":\"u" + suffix + "\",\"desc\":\"nice " + suffix + "\"}]}",
					call("wallpaper.comments.get", "fields", "id,username,desc", "wallpaper_id", "" + wallpaper));
		} finally {
			if (stub != null) {
				stub.destroy();
				stub.waitFor();
			}
		}
	}

	@Test
	public void weiboTrendsAndEditers() throws Exception {
		int trend = sql(superdao, "insert into t_weibotrend(hotword,description,publish,idx) values(?,'why',1,0)", "hot " + suffix);
		sql(superdao, "insert into t_weibotrend(hotword,publish,idx) values(?,0,0)", "hidden " + suffix);
		// A 13-digit id, beyond the int range and different on each run.
		long editer = 9000000000000L + System.nanoTime() % 1000000000000L;
		sql(superdao, "insert into t_weibouser(id,publish,idx) values(?,1,0)", editer);
		String trends = call("weibo.trends.get", "fields", "id,hotword");
		assertTrue(trends, trends.contains("{\"id\":" + trend + ",\"hotword\":\"hot " + suffix + "\"}") && !trends.contains("hidden " + suffix));
		// format=xml renders the same list as item elements.
		assertTrue(call("weibo.editers.get", "fields", "id", "format", "xml").contains("<item><id>" + editer + "</id></item>"));
	}

}
