/*
 * Request bean for comic.read.add, which records the chapter of a comic that the logged-in user
 * read, and optionally the platform. Although it records reading, its type is getTypeFavorites(),
 * as for ComicReadGet and the favorites requests.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicReadAddResponse;

@ApiMethodField(response = ComicReadAddResponse.class, method = "comic.read.add", name = "增加阅读记录", intro = "记录用户阅读的漫画章节,需要用户已经登录", host = "fh", mustlogin = true)
public class ComicReadAdd extends MethodBase implements Method {
	/**
	 * Required comic ID. This annotation gives no default or demo value.
	 */
	@ApiField(name = "comic_id", intro = "漫画id", isMust = true, type = Integer.class)
	Integer comic_id;
	/**
	 * Required chapter ID. The API parameter name is chapter_id, without the comic_ prefix used by
	 * other requests.
	 */
	@ApiField(name = "chapter_id", intro = "章节ID", isMust = true, type = Integer.class, defaultVal = "", demo = "123")
	Integer chapter_id;
	/**
	 * Optional platform code, per the intro: 0 android, 1 iphone, 2 ipad, 3 winphone, 4 html5, 5
	 * website. The demo "1" therefore means iphone.
	 */
	@ApiField(name = "platform", intro = "阅读平台,0:android,1:iphone,2:ipad,3:winphone,4:html5,5:网站", isMust = false, type = Integer.class, defaultVal = "", demo = "1")
	Integer platform;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	public Integer getComic_id() {
		return comic_id;
	}

	public void setComic_id(Integer comic_id) {
		this.comic_id = comic_id;
	}

	public Integer getChapter_id() {
		return chapter_id;
	}

	public void setChapter_id(Integer chapter_id) {
		this.chapter_id = chapter_id;
	}

	public Integer getPlatform() {
		return platform;
	}

	public void setPlatform(Integer platform) {
		this.platform = platform;
	}
}
