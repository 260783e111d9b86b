/*
 * Fetches the comments of one chapter. process builds an HQL query over Comment with positional
 * parameters, runs it through superdao after the inherited setup, and appends the resulting list
 * to resp.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicChapterCommentsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicChapterCommentsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicChapterCommentsGet.class, response = ComicChapterCommentsGetResponse.class)
public class ComicChapterCommentsGetProcess extends ProcessBase implements Process{

	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,createtime,desc,username", demo = "id,createtime,desc,username")
	String fields;
	@ApiField(name = "chapter_id", intro = "章节ID", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer chapter_id;
	@ApiField(name = "page_no", intro = "当前第几页", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_no;
	@ApiField(name = "page_size", intro = "每页多少条", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_size;
	@Override
	public ComicChapterCommentsGet getMethod() {
		return (ComicChapterCommentsGet) this.method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		// Runs the inherited setup with the request and DAO before any query text or parameter is
		// built.
		super.initprocess(request,superdao);
		Map sqlMap = new HashMap();
		String hql = "SELECT DISTINCT comment   ";
		String hqlCount = "SELECT COUNT(DISTINCT comment ) ";
		String hqlWhere = " where 1=1 ";
		String hqlFrom = " from Comment comment";
		hqlWhere += "  ";
		String hqlOrderby = "";
		hqlWhere += " AND comment.status !=? ";
		// Each parameter key is sqlMap.size() taken before the put, so the keys run 0, 1, 2 in the
		// same order the ? placeholders are appended. Reordering the appends without reordering
		// the puts would bind values to the wrong placeholder.
		sqlMap.put(sqlMap.size(), Comment.STATUS_UNALLOW);

		hqlWhere += " AND comment.type =? ";
		sqlMap.put(sqlMap.size(), Comment.TYPE_CHAPTER);

		hqlWhere += " AND comment.chapterId =? ";
		sqlMap.put(sqlMap.size(), chapter_id);
		// getByHql is called without offset or limit, so every matching comment for the chapter
		// comes back in one response, excluding the unallowed status and keeping only chapter-type
		// comments.
		List list = superdao.getByHql(hql + hqlFrom + hqlWhere + hqlOrderby, sqlMap);
		resp.addObjectData(list);
		return resp;
	}

}
