/*
 * Lists published tags of type 3 as a magazine's table of contents, highest index first. An
 * optional parent_id keeps one level of the hierarchy. An optional mag_id keeps only tags linked
 * to that magazine's published details. The whole result goes into the response unpaged.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagDetailCatsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailCatsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 杂志目录列表
 *
 */
@ApiProcess(method=MagDetailCatsGet.class,response=MagDetailCatsGetResponse.class)
public class MagDetailCatsGetProcess extends ProcessBase implements Process{

	@ApiField(name = "fields", intro = "可以被显示的字段,", isMust = true, type = String.class, defaultVal = "id,name", demo = "id,name")
	String fields;
	@ApiField(name="mag_id",intro="杂志编号ID,可以查看当前期刊下包含多少栏目,",type=Integer.class,defaultVal="",demo="")
	Integer mag_id;
	/**
	 * The annotation shows a default of 0, but process() adds the parent filter only when the
	 * value is non-null.
	 */
	@ApiField(name="parent_id",intro="上级编号,顶级为0,",type=Integer.class,defaultVal="0",demo="0")
	Integer parent_id;
	@Override
	public MagDetailCatsGet getMethod(){
		return (MagDetailCatsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);

		Map sqlMap=new HashMap();
		String hql="SELECT DISTINCT tag from Tag tag where ";
		String hqlWhere=" 1=1 ";

		String hqlOrderby=" ";

		hqlWhere+=" AND tag.publish=? ";
		sqlMap.put(sqlMap.size(),true);

		hqlWhere+=" AND tag.type=? ";
		sqlMap.put(sqlMap.size(),3);

		if(parent_id!=null){
			hqlWhere+=" AND tag.parentId=? ";
			sqlMap.put(sqlMap.size(),parent_id);
		}

		//专辑之下所有标签

		if(mag_id!=null){
			// The subquery binds two values in order: mag_id for detail.articleId, then 3 for
			// link.type, matching its two ? markers.
			hqlWhere+=" and tag.id in (select link.tagId from Detail detail,LinkTag link where detail.publish=true and detail.id=link.detailId and detail.articleId=? and link.type=?)  ";
			sqlMap.put(sqlMap.size(),mag_id);
			sqlMap.put(sqlMap.size(),3);
		}

		// This is appended after all conditions so that ORDER BY follows the complete WHERE
		// clause.
		hqlOrderby+=" ORDER BY tag.index desc ";



		List list=superdao.getByHql(hql+hqlWhere+hqlOrderby, sqlMap);
		resp.addObjectData(list);


		return resp;
	}

	
}
