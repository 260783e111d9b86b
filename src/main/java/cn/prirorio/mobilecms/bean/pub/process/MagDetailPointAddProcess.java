/*
 * Records one user's score for a magazine page and refreshes the page's stored average and rating
 * count. The request fields are declared in getMethodFields. process checks them, refuses a second
 * score from the same user, inserts the new Point, then recomputes the average in the database and
 * updates the Detail row.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Point;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagDetailPointAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailPointAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagDetailPointAdd.class, response = MagDetailPointAddResponse.class)
public class MagDetailPointAddProcess extends ProcessBase implements Process {

	@Override
	public MagDetailPointAdd getMethod() {
		return (MagDetailPointAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Map<String, Field> getMethodFields() {
		// Built once and cached in apiFields; later calls return the same map.
		if (apiFields == null) {
			apiFields = new HashMap<String, Field>();
			apiFields.put("mag_detail_id", 
					Field.initObject("mag_detail_id", "", 
							"\u6587\u7ae0ID", Integer.class,"",true));
			
			apiFields.put("point", 
					Field.initObject("point", "", 
							"\u5206\u6570", Integer.class,"1\u523010\u4e4b\u95f4\u8bc4\u5206",true));
			
		}

		return apiFields;
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Response resp = null;
		resp = getResponse();
		resp.addObjectData(this);
		
		Integer detail_id = (Integer)getMethodFields().get("mag_detail_id").getValue();
		//点评分数
		int pointnum = (Integer)getMethodFields().get("point").getValue();
		User user = MobileSessionUtil.getUser(request);
		
		Detail detail = superdao.get(Detail.class, detail_id.intValue());
		// Checked before the range test, so a missing page gives 905 even when the score is also
		// out of range.
		if(detail==null){
			throw new ApiException(Integer.valueOf(905));
		}
		// Accepts 0 through 10 inclusive; -1 or 11 fail with 910.
		if(pointnum<0||pointnum>10){
			throw new ApiException(Integer.valueOf(910));
		}
		//添加点评方法
		Point point = new Point();
		point.setDetailId(detail.getId());
		point.setType(Comment.TYPE_DETAIL);
		point.setUserId(user.getId());
		// Any stored point by this user for this detail and type fails with 911, whatever its
		// score, and nothing is inserted.
		List<Point> listp=superdao.getList(point);
		if(listp.size()>0){
			throw new ApiException(Integer.valueOf(911));
		}
		point.setPoint(pointnum);
		superdao.insert(point);
		resp.addObjectData(true);
		// The average is taken after the insert, so it includes the new score: stored scores 4 and
		// 8 plus a new 6 give 6.0.
		String hql = "select avg(point.point) from Point point where point.detailId=? and point.type=?";
		Map map=new HashMap();
		// Keys are positional indexes 0 and 1, taken from map.size(), matching the two ?
		// placeholders in order.
		map.put(map.size(), detail.getId());
		map.put(map.size(), point.getType());
		List list = superdao.getByHql(hql,map);
		if(list.size()>0){
			detail.setPoint((float)(double)(Double)list.get(0));
		}
		// A null count is treated as zero, so the first rating sets it to 1.
		if(detail.getPointNumber()==null){
			detail.setPointNumber(0);
		}
		detail.setPointNumber(detail.getPointNumber()+1);
		superdao.update(detail);
		
		return resp;
	}

}
