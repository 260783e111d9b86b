/*
 * Returns the average rating and the number of ratings for one magazine article as a Score. Two
 * HQL queries over article-type Point rows for the mag_id parameter fill the score's point and
 * count, and the score is then added to resp.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagPointGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Score;
import cn.prirorio.mobilecms.bean.pub.response.MagPointGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagPointGet.class, response= MagPointGetResponse.class)
public class MagPointGetProcess extends ProcessBase implements Process {

	@Override
	public MagPointGet getMethod() {
		return (MagPointGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}
	@Override
	public Map<String,Field> getMethodFields(){
		if(apiFields==null){
			apiFields= new HashMap<String, Field>();
			apiFields.put("mag_id", Field.initObject("mag_id", "", "杂志ID", Integer.class, "", true));
		}
		return apiFields;
	}
	@Override
	public Response process(HttpServletRequest request)
			throws ApiException {
		super.initprocess(request, superdao);
		Integer comic_id=(Integer)getMethodFields().get("mag_id").getValue();
		Score score = new Score();
		String hql="select avg(point.point) from Point point where point.articleId=? and point.type=?";
		Map map= new HashMap();
		// Positional keys 0 and 1 come from map.size() and bind to the two ? in order.
		map.put(map.size(),comic_id);
		map.put(map.size(),Comment.TYPE_ARTICLE);
		List list=superdao.getByHql(hql, map);
		//防止没有评点时的歧义
		if(list.size()>0 && list.get(0)!=null){
			// The cast to int truncates the average, so 7.8 becomes 7.
			score.setPoint(  (int)((Double) list.get(0)).doubleValue());
		}
		hql="select count(point) from Point point where point.articleId=? and point.type=?";
		// A fresh map is used so the keys for the second query start again at 0.
		map= new HashMap();
		map.put(map.size(),comic_id);
		map.put(map.size(),Comment.TYPE_ARTICLE);
		list=superdao.getByHql(hql, map);
		if(list.size()>0){
			// The count comes back as a Long and is narrowed to int.
			score.setCount((int)((Long) list.get(0)).longValue()  );
		}
		resp.addObjectData(score);
		return resp;
	}

}
