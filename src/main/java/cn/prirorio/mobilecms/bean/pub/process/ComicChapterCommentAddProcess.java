/*
 * Adds a chapter comment from the session user. It fails with 908 when the chapter does not exist
 * and with 907 when the same user already left identical text on that chapter. Otherwise it stores
 * the comment and returns the insert result and the creation time.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicChapterCommentAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicChapterCommentAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 发表漫画章节评论
 */
@ApiProcess(method = ComicChapterCommentAdd.class, response = ComicChapterCommentAddResponse.class)
public class ComicChapterCommentAddProcess extends ProcessBase implements
		Process {

	/**
	 * A required id of the chapter being commented on.
	 */
	@ApiField(name = "chapter_id", intro = "漫画章节ID", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer chapter_id;
	/**
	 * A required comment text, which is also part of the duplicate check.
	 */
	@ApiField(name = "desc", intro = "评论内容", isMust = true, type = String.class, defaultVal = "", demo = "")
	String desc;

	@Override
	public ComicChapterCommentAdd getMethod() {
		return (ComicChapterCommentAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		Chapter chapter = this.superdao.get(Chapter.class, chapter_id);

		if (chapter == null) {
			throw new ApiException(908);
		}

		Comment comment = new Comment();
		comment.setUserId(MobileSessionUtil.getUser(request).getId());
		comment.setDesc(desc);
		comment.setType(Comment.TYPE_CHAPTER);
		comment.setChapterId(chapter_id);
		// 同一用户在同一章节下的相同内容视为重复评论
		List<Comment> listcomment = this.superdao.getList(comment);
		if(listcomment.size()>0){
			throw new ApiException(907);
		}
		// Status, time and username are set only after the duplicate check, so the example query
		// matches on user, text, type and chapter alone.
		comment.setStatus(Comment.STATUS_NOTHING);
		comment.setCreatetime(new Date());
		comment.setUsername(MobileSessionUtil.getUser(request).getUsername());
		// The insert result goes into resp first, followed by the creation time.
		int index = this.superdao.insert(comment);
		resp.addObjectData(index);
		resp.addObjectData(comment.getCreatetime());
		return resp;
	}
}
