/*
 * Request bean for comic.comment.add, which posts a comment on a comic. The class annotation sets
 * mustlogin, so the method is declared as needing a logged-in user. Both parameters are required
 * and have no default or demo value.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicCommentAddResponse;

@ApiMethodField(response = ComicCommentAddResponse.class, method = "comic.comment.add", name = "发表漫画评论", intro = "增加评论,需要用户已经登录", host = "fh", mustlogin = true)
public class ComicCommentAdd extends MethodBase implements Method {
	@ApiField(name = "comic_id", intro = "漫画ID", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer comic_id;
	/**
	 * The comment text. It is required, and nothing in this class limits its length or content.
	 */
	@ApiField(name = "desc", intro = "评论内容", isMust = true, type = String.class, defaultVal = "", demo = "")
	String desc;

	/**
	 * Returns the same getTypeTrans() as ComicCommentsGet, ComicPointAdd, ComicPointGet and
	 * ComicRecommendAdd.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	public Integer getComic_id() {
		return comic_id;
	}

	public void setComic_id(Integer comic_id) {
		this.comic_id = comic_id;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
