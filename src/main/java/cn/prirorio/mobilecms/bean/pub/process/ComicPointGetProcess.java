/*
 * Returns a comic's rating summary as a Score: the average and the number of article-type Point
 * rows for comic_id. Both values come from HQL aggregate queries with the same two positional
 * parameters, and the Score is added to resp.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.ComicPointGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Score;
import cn.prirorio.mobilecms.bean.pub.response.ComicPointGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicPointGet.class, response = ComicPointGetResponse.class)
public class ComicPointGetProcess extends ProcessBase implements Process {

	@Override
	public ComicPointGet getMethod() {
		return (ComicPointGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Map<String, Field> getMethodFields() {
		// The single required comic_id descriptor is built once and then cached in apiFields.
		if(apiFields==null){
		apiFields=new HashMap<String,Field>();
		apiFields.put("comic_id", Field.initObject("comic_id", "", "漫画ID", Integer.class, "", true));
		}
		return apiFields;
	}

	@SuppressWarnings("unchecked")
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Integer comic_id=(Integer) getMethodFields().get("comic_id").getValue();
		Score score=new Score();
		//这里是根据文章id获取文章点评信息
		String hql = "select avg(point.point) from Point point where point.articleId=? and point.type=?";
		Map map=new HashMap();
		// The keys come out as 0 and 1 from map.size(), matching the order of the ? placeholders.
		map.put(map.size(), comic_id);
		map.put(map.size(), Comment.TYPE_ARTICLE);
		List list=superdao.getByHql(hql, map);
		// 没有评分时 avg 为 null
		if(list.size()>0 && list.get(0)!=null)
		score.setPoint((int)((Double) list.get(0)).doubleValue());
		
		// The count uses the same filter as the average. HQL count returns a Long, which is
		// narrowed to int.
		hql = "select count(point) from Point point where point.articleId=? and point.type=?";
		map=new HashMap();
		map.put(map.size(), comic_id);
		map.put(map.size(), Comment.TYPE_ARTICLE);
		list=superdao.getByHql(hql, map);
		if(list.size()>0)
		score.setCount((int)((Long) list.get(0)).longValue());
		
		// The Score is added even when no rating exists, in which case it carries the default
		// values.
		resp.addObjectData(score);
		return resp;
	}

}
