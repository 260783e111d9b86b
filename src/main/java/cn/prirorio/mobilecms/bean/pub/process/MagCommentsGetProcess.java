/*
 * Serves a magazine's comments through two query paths. process() selects article-type comments
 * that do not have the disallowed status and whose articleId matches the mag_id method field, and
 * returns every match unsorted. processV2() joins published comments to their users in the Fh
 * views, optionally filtered by mag_id. It returns a total count followed by one newest-first
 * page. Both build HQL by concatenation and bind positional values in a map keyed by insertion
 * order.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicComment;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagCommentsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagCommentsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method=MagCommentsGet.class,response=MagCommentsGetResponse.class)
public class MagCommentsGetProcess extends ProcessBase implements Process{

	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,createtime,desc,username", demo = "id,createtime,desc,username")
	String fields;
	@ApiField(name="mag_id",intro="杂志ID",isMust=true,type=Integer.class,defaultVal="",demo="")
	Integer mag_id;
	@ApiField(name="page_no",intro="当前第几页, 不填写默认为1",isMust=false,type=Integer.class,defaultVal="",demo="")
	Integer page_no;
	/**
	 * processV2 turns a null page_size into 10 and cuts anything above 50 down to 50, so a request
	 * for 80 yields 50 rows at most.
	 */
	@ApiField(name="page_size",intro="每页多少条,不填写默认为10,最高不超过50",isMust=false,type=Integer.class,defaultVal="",demo="")
	Integer page_size;


	@Override
	public MagCommentsGet getMethod(){
		return (MagCommentsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		Map sqlMap=new HashMap();
		String hql="SELECT DISTINCT comment   ";
		String hqlCount="SELECT COUNT(DISTINCT comment ) ";

		String hqlWhere=" where 1=1 ";
		String hqlFrom=" from Comment comment";
		hqlWhere+="  ";
		String hqlOrderby="";

		hqlWhere+=" AND comment.status !=? ";
		// Each key is the map's current size, so the keys run 0, 1, 2 in the same order as the
		// appended ? markers; every new condition needs exactly one put, in that order.
		sqlMap.put(sqlMap.size(),Comment.STATUS_UNALLOW);

		hqlWhere+=" AND comment.type =? ";
		sqlMap.put(sqlMap.size(), Comment.TYPE_ARTICLE);

		hqlWhere+=" AND comment.articleId =? ";
		sqlMap.put(sqlMap.size(), getMethodFields().get("mag_id").getValue());

		List list=superdao.getByHql(hql+hqlFrom+hqlWhere+hqlOrderby, sqlMap);

		resp.addObjectData(list);
		return resp;

	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		Map sqlMap=new HashMap();
		String hql="SELECT DISTINCT comment,user   ";
		String hqlCount="SELECT COUNT(DISTINCT comment) ";

		String hqlWhere=" where 1=1 ";
		String hqlFrom=" from VComicCommentFh comment,VComicUserFh user";
		hqlWhere+="  ";
		String hqlOrderby=" order by comment.id desc";

		// The join condition takes no parameter, so only the status and optional comicId
		// conditions add map entries.
		hqlWhere+=" AND comment.userId=user.id ";
		hqlWhere+=" AND comment.status =? ";
		sqlMap.put(sqlMap.size(),VComicComment.STATUS_PUBLISH);

		if(mag_id!=null) {
			hqlWhere += " AND comment.comicId =? ";
			sqlMap.put(sqlMap.size(), mag_id);
		}
		if(page_no==null){
			page_no=1;
		}
		if(page_size==null){
			page_size=10;
		}
		if(page_size>50){
			page_size=50;
		}
		Page p=new Page();
		p.setPagenow(page_no);
		p.setPagelength(page_size);

		// The count query runs first, without the order clause, and its first element is cast to
		// Long for the Page total; the count also goes into the response ahead of the list.
		List count=superdaoFh.getByHql(hqlCount+hqlFrom+hqlWhere, sqlMap);
		if(count!=null&&count.size()>0){
			resp.addObjectData(count.get(0));
			p.setRsall(((Long)count.get(0)).intValue());
		}
		// The row limit is page_size itself, already defaulted and capped above.
		List list=superdaoFh.getByHql(hql+hqlFrom+hqlWhere+hqlOrderby, sqlMap,p.getRsfirst(),page_size);

		resp.addObjectData(list);
		return resp;
	}
}
