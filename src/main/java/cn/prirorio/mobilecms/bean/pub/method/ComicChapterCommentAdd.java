/*
 * Declares comic.chapter.comment.add on the fh host, which posts a comment on one comic chapter.
 * mustlogin = true marks it as needing a logged-in user. Both parameters are required, and neither
 * documents a default or demo value.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicChapterCommentAddResponse;

@ApiMethodField(response = ComicChapterCommentAddResponse.class, method = "comic.chapter.comment.add", name = "发表漫画章节评论", intro = "增加章节评论,需要用户已经登录", host = "fh", mustlogin = true)
public class ComicChapterCommentAdd extends MethodBase implements Method {
	@ApiField(name = "chapter_id", intro = "漫画章节ID", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer chapter_id;
	/**
	 * The comment text to post.
	 */
	@ApiField(name = "desc", intro = "评论内容", isMust = true, type = String.class, defaultVal = "", demo = "")
	String desc;

	@Override
	public ApiType getApiType() {
		// Filed under interaction (trans), together with comic.chapter.comments.get.
		return ApiType.getTypeTrans();
	}

	public Integer getChapter_id() {
		return chapter_id;
	}

	public void setChapter_id(Integer chapter_id) {
		this.chapter_id = chapter_id;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
