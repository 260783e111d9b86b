/*
 * Adds a comment on a comic for the session user in two ways. process confirms the article exists
 * and rejects an identical earlier comment, then inserts a local Comment and returns its index and
 * creation time. processV2 posts through WebApiUtil.fhCommentAdd. On status 200 it reads the
 * user's newest VComicCommentFh row through superdaoFh and returns its id and time.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicCommentFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicCommentAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicCommentAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicCommentAdd.class, response = ComicCommentAddResponse.class)
public class ComicCommentAddProcess extends ProcessBase implements Process {

	@ApiField(name = "comic_id", intro = "漫画ID", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer comic_id;
	@ApiField(name = "desc", intro = "评论内容", isMust = true, type = String.class, defaultVal = "", demo = "")
	String desc;

	@Override
	public ComicCommentAdd getMethod() {
		return (ComicCommentAdd) this.method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Response resp = null;
		// The local resp comes from getResponse, and this process instance is the first data item
		// added to it.
		resp = getResponse();
		resp.addObjectData(this);

		// 本地生成本地评论
		Article article = superdao.get(Article.class, comic_id.intValue());
		if (article == null) {
			throw new ApiException(905);
		}

		Comment comment = new Comment();
		comment.setUserId(MobileSessionUtil.getUser(request).getId());
		// 验证是否发表过同样的评论
		comment.setDesc(desc);
		comment.setType(Comment.TYPE_ARTICLE);
		comment.setArticleId(comic_id);

		// getList receives the comment while only user, text, type and article id are set. Any
		// result throws 907, and nothing is inserted.
		List<Comment> listcomment = superdao.getList(comment);
		if (listcomment.size() > 0) {
			throw new ApiException(907);
		}

		comment.setStatus(Comment.STATUS_NOTHING);
		comment.setCreatetime(new Date());
		comment.setUsername(MobileSessionUtil.getUser(request).getUsername());
		// The value returned by insert is added to the response after this instance and before the
		// creation time.
		int index = superdao.insert(comment);
		resp.addObjectData(index);
		resp.addObjectData(comment.getCreatetime());
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		User user = MobileSessionUtil.getUser(request);

		int status = WebApiUtil.fhCommentAdd(user.getUsername(),user.getPassword(),comic_id, user.getId(), desc, null);
		if (status == 200) {
			// 取该用户最新的一条评论
			String hql = "select comment from VComicCommentFh comment where comment.userId=? order by comment.id desc";
			Map map = new HashMap();
			map.put(0,user.getId());
			// Offset 0 with limit 1, ordered by id descending, picks this user's highest comment
			// id, which is returned as the comment just posted.
			List<VComicCommentFh> list = superdaoFh.getByHql(hql, map, 0, 1);
			if (list.size() > 0) {
				resp.addObjectData(list.get(0).getId());
				// createTime is multiplied by 1000 to give the milliseconds Date expects; for
				// example 1500 becomes 1500000.
				resp.addObjectData(new Date((long)list.get(0).getCreateTime()*1000));
			}
		}else{
			// Any status other than 200 is thrown as the ApiException code itself.
			throw new ApiException(status);
		}
		return resp;
	}
}
