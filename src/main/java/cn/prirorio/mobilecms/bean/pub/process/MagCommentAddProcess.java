/*
 * Adds a comment to a magazine. process checks that the Article exists, rejects a repeat of the
 * same comment, then inserts a Comment and returns its id and creation time. processV2 instead
 * posts the comment through WebApiUtil with the session user's credentials. On status 200 it reads
 * back that user's newest VComicCommentFh to report its id and time.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicCommentFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagCommentAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagCommentAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 添加评论
 */
@ApiProcess(method = MagCommentAdd.class, response = MagCommentAddResponse.class)
public class MagCommentAddProcess extends ProcessBase implements Process {

	@ApiField(name = "mag_id", intro = "漫画ID", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer mag_id;
	@ApiField(name = "desc", intro = "评论内容", isMust = true, type = String.class, defaultVal = "", demo = "")
	String desc;

	public MagCommentAdd getMethod() {
		return (MagCommentAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	/**
	 * The map is built on the first call and cached in apiFields, so later calls return the same
	 * map.
	 */
	public Map<String, Field> getMethodFields() {
		if (apiFields == null) {
			apiFields = new HashMap<String, Field>();
			apiFields.put("mag_id", Field.initObject("mag_id", "", "漫画ID",
					Integer.class, "", true));
			apiFields.put("desc", Field.initObject("desc", "", "评论内容",
					String.class, "", false));

		}
		return apiFields;
	}

	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Response resp = null;

		resp = this.getResponse();
		resp.addObjectData(this);

		Article article = (Article) superdao.get(Article.class,
				((Integer) getMethodFields().get("mag_id").getValue())
						.intValue());
		// Error 905 is raised when no Article has the given mag_id.
		if (article == null) {
			throw new ApiException(905);
		}
		Comment comment = new Comment();
		comment.setUserId(MobileSessionUtil.getUser(request).getId());
		comment.setDesc((String) getMethodFields().get("desc").getValue());
		comment.setType(Comment.TYPE_ARTICLE);
		comment.setArticleId((Integer) getMethodFields().get("mag_id")
				.getValue());
		// Only the user, text, type and article id are set at this point. The lookup therefore
		// matches an earlier identical comment by this user on this article, which raises 907.
		List<Comment> listcomment = superdao.getList(comment);
		if (listcomment.size() > 0) {
			throw new ApiException(907);
		}
		comment.setStatus(Comment.STATUS_NOTHING);
		comment.setCreatetime(new Date());
		comment.setUsername(MobileSessionUtil.getUser(request).getUsername());
		int id = superdao.insert(comment);
		// The response carries this process object, then the new id, then the creation time.
		resp.addObjectData(id);
		resp.addObjectData(comment.getCreatetime());
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);

		int status = 0;

		User user = MobileSessionUtil.getUser(request);
		status = WebApiUtil.fhCommentAdd(user.getUsername(),
				user.getPassword(), mag_id, user.getId(), desc, null);

		if (status == 200) {
			String hql = "select comment from VComicCommentFh comment where comment.userId=? order by comment.id desc";
			Map map = new HashMap();
			map.put(0, user.getId());
			// Ordering by descending id with offset 0 and length 1 picks this user's most recent
			// comment, which is taken to be the one just posted.
			List<VComicCommentFh> list = superdaoFh.getByHql(hql, map, 0, 1);
			if (list.size() > 0) {
				//插入成功返回的 id
				resp.addObjectData(list.get(0).getId());
				// createTime is treated as seconds; multiplying by 1000L gives milliseconds in
				// long arithmetic, so 1500 becomes 1,500,000.
				resp.addObjectData(new Date(list.get(0).getCreateTime()*1000L));
			}
		} else {
			// Any status other than 200 from the remote call becomes the ApiException code.
			throw new ApiException(status);
		}
		return resp;
	}

}
