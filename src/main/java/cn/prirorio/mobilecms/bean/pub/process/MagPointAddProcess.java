/*
 * Records one user's rating of a magazine article and refreshes the article's stored average and
 * rating count. getMethodFields builds the mag_id and point field map on first use and returns the
 * same map on later calls. process validates the article and the score, then rejects a second
 * rating by the same user with error 911. It then inserts the point, recomputes the average of the
 * article-type points with HQL, and updates the article.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Point;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagPointAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagPointAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagPointAdd.class, response= MagPointAddResponse.class)
public class MagPointAddProcess extends ProcessBase implements Process {

	@Override
	public MagPointAdd getMethod() {
		return (MagPointAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}
	@Override
	public Map<String,Field> getMethodFields(){
		if(apiFields==null){
			apiFields= new HashMap<String, Field>();
			apiFields.put("mag_id", Field.initObject("mag_id", "", "杂志ID", Integer.class, "", true));
			apiFields.put("point", Field.initObject("point", "", "分数", Integer.class, "1到10之间评分", true));
		}
		return apiFields;
	}

	@Override
	public Response process(HttpServletRequest request)
			throws ApiException {
		super.initprocess(request, superdao);
		Response resp = null;
		resp = getResponse();
		// The process instance itself is added to the response before any check; true is added
		// only after the insert succeeds.
		resp.addObjectData(this);
		// The article is loaded before validation, so a missing article shows up as null and is
		// reported as 905 below.
		Article article=superdao.get(Article.class,((Integer)getMethodFields().get("mag_id").getValue()).intValue());
		int pointnum=(Integer)getMethodFields().get("point").getValue();
		User user =MobileSessionUtil.getUser(request);

		if(article==null){
			throw new ApiException(905);
		}else if(pointnum<1 || pointnum>10){
			throw new ApiException(910);
		}
		else{
			// The probe carries only article, type and user; the score is set after the getList
			// lookup.
			Point point = new Point();
			point.setArticleId(article.getId());
			point.setType(Comment.TYPE_ARTICLE);
			point.setUserId(user.getId());
			List<Point> listp=superdao.getList(point);
			if(listp.size()>0){
				throw new ApiException(911);
			}else{

				point.setPoint(pointnum);
				superdao.insert(point);
				resp.addObjectData(true);
				// The average runs after the insert, so it includes the new rating; for example,
				// existing 6 and 8 plus a new 10 give 8.0.
				String hql="select avg(point.point) from Point point where point.articleId=? and point.type=?";
				Map map= new HashMap();
				// Keys 0 and 1 come from map.size() at insertion time and match the two ?
				// placeholders in order.
				map.put(map.size(),article.getId());
				map.put(map.size(),point.getType());
				List list=superdao.getByHql(hql, map);
				//防止第一次点评时的歧义
				if(list.size()>0){
					article.setPoint((float) ((Double) list.get(0)).doubleValue());
				}
				// A null count is treated as 0, so the first rating stores a count of 1.
				if(article.getPointNumber()==null){
					article.setPointNumber(0);
				}
				article.setPointNumber(article.getPointNumber()+1);
				superdao.update(article);
				return resp;

			}
		}

	}

}
