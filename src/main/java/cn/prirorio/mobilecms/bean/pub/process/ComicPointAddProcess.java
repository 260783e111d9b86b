/*
 * Records the current user's 1 to 10 score for an article once and then refreshes the article's
 * stored average and rating count. It reads comic_id and point from the lazily built field map. It
 * rejects a missing article (905), an out-of-range score (910) or an existing record for this
 * user, article and type (911). It inserts the new Point, averages every article-type score for
 * the article, including the new one, and saves that average with an incremented counter on the
 * Article.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Point;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.ComicPointAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicPointAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicPointAdd.class, response = ComicPointAddResponse.class)
public class ComicPointAddProcess extends ProcessBase implements Process {

	@Override
	public ComicPointAdd getMethod() {
		return (ComicPointAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Map<String, Field> getMethodFields() {
		// The field descriptors are built on the first call and then reused. Both are required
		// Integers.
		if(apiFields==null){
		apiFields=new HashMap<String,Field>();
		apiFields.put("comic_id", Field.initObject("comic_id", "", "漫画ID", Integer.class, "", true));
		apiFields.put("point", Field.initObject("point", "", "分数", Integer.class, "1到10之间评分", true));
		}
		return apiFields;
	}

	@SuppressWarnings("unchecked")
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Response resp = null;

		resp = getResponse();
		// The process object itself is added to resp before any checks run, and true is appended
		// only after the insert.
		resp.addObjectData(this);

		// 获取文章
		Article article = superdao.get(Article.class,
				(Integer) getMethodFields().get("comic_id").getValue());

		// 评分
		int pointnum = (Integer) getMethodFields().get("point").getValue();
		// 当前用户
		User user = MobileSessionUtil.getUser(request);

		// 文章是否存在
		if (article == null)
			throw new ApiException(905);
		// 分数是不是在1~10内，如果有效再进行下面的
		if (pointnum < 1 || pointnum > 10)
			throw new ApiException(910);

		// The record is keyed by article, article type and current user; the score is set once
		// no record matches.
		Point point = new Point();
		// The type is fixed to Comment.TYPE_ARTICLE, so the duplicate check and the average later
		// both look only at article-type scores.
		point.setArticleId(article.getId());
		point.setType(Comment.TYPE_ARTICLE);
		point.setUserId(user.getId());

		List<Point> listp = superdao.getList(point);
		if (listp.size() > 0)
			throw new ApiException(911);

		point.setPoint(pointnum);
		superdao.insert(point);

		// Success is recorded in the response before the average is recomputed, so an exception
		// after this point still leaves true in resp.
		resp.addObjectData(true);

		// The average is queried after the insert, so it includes the new score. For example, an
		// existing 6 plus a new 8 gives 7.0.
		String hql = "select avg(point.point) from Point point where point.articleId=? and point.type=?";
		Map map = new HashMap();
		// Using map.size() as the key numbers the positional parameters 0 and 1, in the order of
		// the two ? marks.
		map.put(map.size(), article.getId());
		map.put(map.size(), point.getType());
		List list = superdao.getByHql(hql, map);

		if (list.size() > 0)
			article.setPoint(new Float((Double) (list.get(0))));

		// A null counter is treated as zero, so the first rating takes it from null to 0 to 1.
		if (article.getPointNumber() == null) {
			article.setPointNumber(0);
		}

		article.setPointNumber(article.getPointNumber() + 1);
		superdao.update(article);
		return resp;
	}
}
