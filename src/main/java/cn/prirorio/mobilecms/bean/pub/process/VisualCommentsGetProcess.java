/*
 * Pages through the comments of one cool image. visual_id selects the detail comments by detailId,
 * and those with status STATUS_UNALLOW are left out. A count query over the same where clause
 * gives the total, and the paged query, ordered by descending id, returns the page.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.VisualCommentsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.VisualCommentsGetResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获得酷图的评论: the comments on one cool image that are not blocked, newest first. The response
 * gets the total count, then the page.
 */
@ApiProcess(method = VisualCommentsGet.class, response = VisualCommentsGetResponse.class)
public class VisualCommentsGetProcess extends ProcessBase implements Process {

	@Override
	public VisualCommentsGet getMethod() {
		return (VisualCommentsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);

		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT comment ";
		String hqlCount = "SELECT COUNT(DISTINCT comment) ";
		String hqlFrom = " from Comment comment";
		String hqlWhere = " where comment.status!=:status and comment.type=:type and comment.detailId=:detailId ";
		sqlMap.put("status", Comment.STATUS_UNALLOW);
		sqlMap.put("type", Comment.TYPE_DETAIL);
		sqlMap.put("detailId", getMethod().getVisual_id());
		String hqlOrderby = " order by comment.id desc";

		Page p = new Page();
		// A missing page_no or page_size falls back to page 1 with 10 rows per page.
		p.setPagenow(getMethod().getPage_no() == null ? 1 : getMethod().getPage_no());
		p.setPagelength(getMethod().getPage_size() == null ? 10 : getMethod().getPage_size());

		// COUNT(DISTINCT comment) mirrors the SELECT DISTINCT of the list query, so the total
		// counts the same rows the pages are cut from.
		int count = superdao.getByHqlCount(hqlCount + hqlFrom + hqlWhere, sqlMap);
		p.setRsall(count);
		resp.addObjectData(count);
		// The page's first row and row limit come from Page once its total is set. The list of
		// Comment entities goes into resp after the count.
		List list = superdao.getByHql(hql + hqlFrom + hqlWhere + hqlOrderby, sqlMap, p.getRsfirst(), p.getLimit());
		resp.addObjectData(list);
		return resp;
	}
}
