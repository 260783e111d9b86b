/*
 * Looks up one magazine entry by id and returns it through the shared response object. process
 * reads mag_id from the method's field map and queries Article through superdao. processV2 reads
 * the mag_id field directly and queries VComicComicsFh through superdaoFh. Depending on the
 * requested fields, processV2 also appends the matching VComicPlus row and the logged-in user's
 * successful purchase record. Both paths call initprocess first and build HQL on a " 1=1 " base so
 * optional conditions can be appended with AND. When no row matches, both return resp with nothing
 * added.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.VComicUserPurchaseRecordsFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method=MagGet.class,response=MagGetResponse.class)
public class MagGetProcess extends ProcessBase implements Process{
	@ApiField(name="fields",intro="可以被显示的字段",isMust=true,type=String.class,defaultVal="id,title",demo="id,title")
	String fields;
	@ApiField(name="mag_id",intro="编号ID",isMust=true,type=Integer.class,defaultVal="",demo="23")
	Integer mag_id;
	@Override
	public MagGet getMethod() {
		return (MagGet)method;
	}
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}
	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		Map sqlMap=new HashMap();
		String hql="SELECT article from Article article where ";
		String hqlWhere=" 1=1 ";
		String hqlOrderby=" ";
		// With no mag_id value the query has no id condition, and list.get(0) takes whichever
		// article the query returns first.
		if(((Field)getMethodFields().get("mag_id")).getValue()!=null){
			hqlWhere+=" AND article.id=? ";
			// Positional parameters are keyed by the map's current size, so the first one added
			// gets key 0 and binds to the first "?".
			sqlMap.put(sqlMap.size(), ((Field)getMethodFields().get("mag_id")).getValue());
		}
		List list=superdao.getByHql(hql+hqlWhere+hqlOrderby,sqlMap);
		// No matching article means the response goes back without object data.
		if(list.size()==0){
			return resp;
		}
		Article article=(Article)list.get(0);
		resp.addObjectData(article);
		return resp;
	}
	@Override
	public Response processV2(HttpServletRequest request)
			throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap=new HashMap();
		String hql="SELECT comic from VComicComicsFh comic where ";
		String hqlWhere=" 1=1 ";
		String hqlOrderby=" ";
		// Here the annotated field is used directly instead of the value held in
		// getMethodFields().
		if(mag_id!=null){
			hqlWhere+=" AND comic.id=? ";
			sqlMap.put(sqlMap.size(),mag_id);
		}
		List list=superdaoFh.getByHql(hql+hqlWhere+hqlOrderby,sqlMap);
		if(list.size()==0){
			return resp;
		}
		// The whole result list is added, not just its first element as process does.
		resp.addObjectData(list);
		//获取商品id
		if(hasFields("iapid")){
			// The extra VComicPlus row is fetched by the same id as the comic and appended after
			// the comic list.
			VComicPlus noVComicPlus = superdao.get(VComicPlus.class,
					mag_id.intValue());
			resp.addObjectData(noVComicPlus);
		}
		//获取购买记录
		if(hasFields("is_buy")&& MobileSessionUtil.isloginUser(request)){
			hql="select record from VComicUserPurchaseRecordsFh record "
					+ "where record.userId=:userid " +
					" and record.contentType=:ctype " +
					" and record.contentId=:mag_id " +
					" and record.status=:cstatus ";
			// This query binds named parameters, so the map is keyed by name rather than by
			// position.
			Map map=new HashMap<String, Object>();
			map.put("userid", MobileSessionUtil.getUser(request).getId());
			map.put("ctype",VComicUserPurchaseRecordsFh.TYPE_MAG);
			map.put("mag_id", mag_id);
			map.put("cstatus", VComicUserPurchaseRecordsFh.STATUS_SUCCESS);
			List listRecord=superdaoFh.getByHql(hql,map);
			// Only the first matching record is added; with no successful purchase nothing is
			// appended for is_buy.
			if(listRecord!=null && listRecord.size()>0){
				
				resp.addObjectData(listRecord.get(0));
			}
			
		}
		
		return resp;
		
	}

}
