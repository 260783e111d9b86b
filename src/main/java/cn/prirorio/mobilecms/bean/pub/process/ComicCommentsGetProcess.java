/*
 * Serves a paged list of comments for one comic, in two variants. Each variant first calls
 * initprocess so the request parameters are bound onto the fields, then joins fixed HQL fragments
 * and collects positional parameters in a map. It runs a count query to size the page and a second
 * query over the same where clause for the rows. process reads Comment rows through superdao;
 * processV2 joins comment and user views through superdaoFh and sorts newest id first. Both add
 * the total, then the row list, to the response.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicCommentFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.ComicCommentsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicCommentsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicCommentsGet.class, response = ComicCommentsGetResponse.class)
public class ComicCommentsGetProcess extends ProcessBase implements Process {

	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,createtime,desc,username", demo = "id,createtime,desc,username")
	String fields;

	@ApiField(name = "comic_id", intro = "漫画ID", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer comic_id;

	@ApiField(name = "page_no", intro = "当前第几页, 不填写默认为1", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_no;

	@ApiField(name = "page_size", intro = "每页多少条,不填写默认为10,最高不超过50", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_size;


	@Override
	public Response process(HttpServletRequest request) throws ApiException {

		super.initprocess(request, superdao);
		Response resp = null;
		resp = getResponse();
		resp.addObjectData(this);
		// Keys are 0, 1, 2… taken from sqlMap.size() just before each put, so each value's key
		// matches the order of its ? in hqlWhere; a clause appended without its put, or out of
		// order, shifts every later binding.
		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT comment   ";
		String hqlCount = "SELECT COUNT(DISTINCT comment ) ";
		String hqlWhere = " where 1=1 ";
		String hqlFrom = " from Comment comment";

		hqlWhere += "  ";
		String hqlOrderby = "";
		// 排除状态为不允许的评论
		hqlWhere += " AND comment.status !=? ";
		sqlMap.put(sqlMap.size(), Comment.STATUS_UNALLOW);

		hqlWhere += " AND comment.type =? ";
		sqlMap.put(sqlMap.size(), Comment.TYPE_ARTICLE);

		hqlWhere += " AND comment.articleId =? ";
		// The comic id comes from the method's field map rather than the comic_id field, and this
		// condition is added unconditionally, unlike processV2 where it is optional.
		sqlMap.put(sqlMap.size(), ((Field) getMethodFields().get("comic_id")).getValue());

		if (page_no == null) {
			page_no=1;
		}
		if (page_size == null) {
			page_size=10;
		}
		// Only the upper bound is clamped: 80 becomes 50, while 0 or a negative size passes
		// through unchanged.
		if (page_size > 50) {
			page_size=50;
		}

		Page p = new Page();
		p.setPagenow(page_no);
		p.setPagelength(page_size);
		// The count shares hqlFrom, hqlWhere and sqlMap with the row query, so both always see the
		// same filter; its single result is read as a Long.
		List count = superdao.getByHql(hqlCount + hqlFrom + hqlWhere, sqlMap);
		if (count != null && count.size() > 0) {
			// The total goes into the response before the list, so consumers receive count then
			// rows.
			resp.addObjectData(count.get(0));
			p.setRsall(((Long) count.get(0)).intValue());
		}
		// getRsfirst is read after setRsall so the Page knows both the current page and the total
		// when it supplies the starting row.
		List list = superdao.getByHql(hql + hqlFrom + hqlWhere + hqlOrderby,
				sqlMap, p.getRsfirst(), page_size);
		resp.addObjectData(list);
		return resp;
	}

	@Override
	public ComicCommentsGet getMethod() {
		return (ComicCommentsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map sqlMap = new HashMap();
		// Selecting both aliases makes each row a comment paired with its user.
		String hql = "SELECT DISTINCT comment,user   ";
		String hqlCount = "SELECT COUNT(DISTINCT comment) ";
		String hqlWhere = " where 1=1 ";
		String hqlFrom = " from VComicCommentFh comment,VComicUserFh user";
		hqlWhere += "  ";
		String hqlOrderby = " order by comment.id desc";
		// This join condition links each comment to its author; without it the two views would
		// cross-join.
		hqlWhere += " AND comment.userId=user.id ";
		hqlWhere += " AND comment.status =? ";
		sqlMap.put(sqlMap.size(), VComicCommentFh.STATUS_PUBLISH);
		hqlWhere += " and comment.type=? ";
		sqlMap.put(sqlMap.size(), VComicCommentFh.TYPE_COMIC);
		// Without comic_id, every published comic comment is listed.
		if (comic_id != null) {
			hqlWhere += " AND comment.comicId =? ";
			sqlMap.put(sqlMap.size(), comic_id);
		}

		if (page_no == null) {
			page_no=1;
		}
		if (page_size == null) {
			page_size=10;
		}
		if (page_size > 50) {
			page_size=50;
		}
		Page p = new Page();
		p.setPagenow(page_no);
		p.setPagelength(page_size);
		List count = superdaoFh.getByHql(hqlCount + hqlFrom + hqlWhere, sqlMap);
		if (count != null && count.size() > 0) {
			resp.addObjectData(count.get(0));
			p.setRsall(((Long) count.get(0)).intValue());
		}
		List list = superdaoFh.getByHql(hql + hqlFrom + hqlWhere + hqlOrderby,
				sqlMap, p.getRsfirst(), page_size);
		resp.addObjectData(list);
		return resp;
	}
}
