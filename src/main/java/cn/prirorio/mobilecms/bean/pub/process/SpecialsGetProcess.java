/*
 * Answers 1.x clients, and 2.x clients through ProcessBase.processV2, with one page of published
 * specials. A count query over the same from and where text sets the page's total. The paged query
 * then returns special and plus pairs, and each plus is attached to its special before the list is
 * added.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicSpecial;
import cn.prirorio.mobilecms.bean.VComicSpecialPlus;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.SpecialsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.SpecialsGetResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获得专题列表: the VComic specials published on the back office (their plus), with the plus's
 * intro, link and images. The response gets the total count, then the page.
 */
@ApiProcess(method = SpecialsGet.class, response = SpecialsGetResponse.class)
public class SpecialsGetProcess extends ProcessBase implements Process {

	@Override
	public SpecialsGet getMethod() {
		return (SpecialsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		// Fills getMethod() with page_no and page_size, and makes the fresh resp that both
		// addObjectData calls write into.
		super.initprocess(request, superdao);

		Map sqlMap = new HashMap();
		String hql = "SELECT special,plus ";
		String hqlCount = "SELECT count(special) ";
		String hqlFrom = " from VComicSpecial special,VComicSpecialPlus plus";
		String hqlWhere = " where special.id=plus.specialId and plus.publish=:publish ";
		sqlMap.put("publish", true);
		// The back office's order first, then the newest.
		String hqlOrderby = " order by plus.index desc,special.id desc";

		Page p = new Page();
		// A missing page_no or page_size falls back to page 1 with 10 rows per page.
		p.setPagenow(getMethod().getPage_no() == null ? 1 : getMethod().getPage_no());
		p.setPagelength(getMethod().getPage_size() == null ? 10 : getMethod().getPage_size());

		// The count reuses the from and where text and the same parameters, so the total matches
		// what the paged query can return. It is added to resp before the list, keeping the
		// count-then-page order.
		int count = superdao.getByHqlCount(hqlCount + hqlFrom + hqlWhere, sqlMap);
		p.setRsall(count);
		resp.addObjectData(count);

		// Each row is [special, plus] in select order.
		List<Object[]> list = superdao.getByHql(hql + hqlFrom + hqlWhere + hqlOrderby, sqlMap, p.getRsfirst(), p.getLimit());
		List<VComicSpecial> listspecial = new ArrayList<VComicSpecial>();
		for (Object[] row : list) {
			VComicSpecial special = (VComicSpecial) row[0];
			special.setPlus((VComicSpecialPlus) row[1]);
			listspecial.add(special);
		}
		resp.addObjectData(listspecial);
		return resp;
	}
}
