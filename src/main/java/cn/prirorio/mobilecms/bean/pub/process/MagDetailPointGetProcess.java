/*
 * Returns a page's average score and the number of scores it has, both counted over Point rows of
 * page type. Two aggregate queries run against the same page id, and their results fill one
 * DetailPoint that becomes the response data.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagDetailPointGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.DetailPoint;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailPointGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagDetailPointGet.class, response = MagDetailPointGetResponse.class)
public class MagDetailPointGetProcess extends ProcessBase implements Process {

	@Override
	public MagDetailPointGet getMethod() {
		return (MagDetailPointGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Map<String, Field> getMethodFields() {
		if (apiFields == null) {
			apiFields = new HashMap<String, Field>();
			apiFields.put("detail_id", 
					Field.initObject("detail_id", "", 
							"\u6587\u7ae0ID", Integer.class,"",true));
			
			
			
		}

		return apiFields;
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		
		
		// Only the page id is read; an id with no Point rows leaves the average unset and gives a
		// count of 0.
		Integer detail_id = (Integer)getMethodFields().get("detail_id").getValue();
		DetailPoint detailPoint=new DetailPoint();
		detailPoint.setDetailId(detail_id);
		
		String hql = "select avg(point.point) from Point point where point.detailId=? and point.type=?";
		Map map=new HashMap();
		map.put(map.size(), detail_id);
		map.put(map.size(), Comment.TYPE_DETAIL);
		List list = superdao.getByHql(hql,map);
		// avg() yields null when the detail has no points yet
		if(list.size()>0 && list.get(0)!=null){
			// The cast truncates the average to an int, so 7.8 becomes 7.
			detailPoint.setPoint((int)(double)(Double)list.get(0));
		}
		
		
		// The map is rebuilt so the positional keys restart at 0 for this query's two
		// placeholders.
		hql = "select count(point) from Point point where point.detailId=? and point.type=?";
		map=new HashMap();
		map.put(map.size(), detail_id);
		map.put(map.size(), Comment.TYPE_DETAIL);
		list = superdao.getByHql(hql,map);
		if(list.size()>0){
			// The HQL count arrives as a Long and is narrowed here to int.
			detailPoint.setCount((int)(long)(Long)list.get(0));
		}
		resp.addObjectData(detailPoint);
		return resp;
	}

}
