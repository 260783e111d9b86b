/*
 * Lists published magazine columns. process reads mag_id through the method field map; when it is
 * present, chapters are joined to columns and only columns whose chapters belong to that article
 * are kept. Its response carries this process object first, then the list. processV2 instead
 * queries VComicVolumeFh through superdaoFh, filtering on the mag_id field with a named parameter.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagColumnsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagColumnsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 栏目的接口
 */
@ApiProcess(method = MagColumnsGet.class, response = MagColumnsGetResponse.class)
public class MagColumnsGetProcess extends ProcessBase implements Process {
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
	String fields;

	@ApiField(name = "mag_id", intro = "杂志编号", isMust = true, type = Integer.class, defaultVal = "", demo = "20")
	Integer mag_id;

	public MagColumnsGet getMethod() {
		return (MagColumnsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// This local resp shadows the inherited one and comes from getResponse().
		Response resp = null;
		resp = this.getResponse();
		resp.addObjectData(this);
		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT column from Column column,Chapter chapter where ";

		String hqlWhere = " 1=1 ";
		String hqlOrderby = " ";

		hqlWhere += " AND column.publish=? ";

		// Key 0 matches the first '?'; the optional article id then takes key 1.
		sqlMap.put(sqlMap.size(), true);

		if (((Field) getMethodFields().get("mag_id")).getValue() != null) {
			hqlWhere += " AND chapter.columnId=column.id ";
			hqlWhere += " AND chapter.articleId=? ";

			sqlMap.put(sqlMap.size(), ((Field) getMethodFields()
					.get("mag_id")).getValue());
		}
		List list = superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap);

		resp.addObjectData(list);

		return resp;

	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();

		String hql = "SELECT DISTINCT column from VComicVolumeFh column where ";

		String hqlWhere = " 1=1 ";
		String hqlOrderby = " ";
		if (mag_id != null) {
			// This is a named parameter, so the map key is the string "mag_id" rather than a
			// position index. Without mag_id, every VComicVolumeFh row is returned.
			hqlWhere += " AND column.comicId=:mag_id ";
			sqlMap.put("mag_id", mag_id);
		}

		List list = superdaoFh.getByHql(hql + hqlWhere + hqlOrderby, sqlMap);
		resp.addObjectData(list);
		return resp;
	}

}
