/*
 * Returns one page of comments on a single article detail, newest id first. Comments with the
 * disallowed status are excluded, and only detail-type comments are counted. The response carries
 * this process object, then the total count, then the page list. The count query reuses the same
 * FROM and WHERE pieces without ordering, so the total and the page apply the same filters.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagDetailCommentsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailCommentsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 文章评论
 *
 */
@ApiProcess(method=MagDetailCommentsGet.class,response=MagDetailCommentsGetResponse.class)
public class MagDetailCommentsGetProcess extends ProcessBase implements Process{

	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,createtime,desc,username", demo = "id,createtime,desc,username")
	String fields;
	@ApiField(name="detail_id",intro="文章ID",isMust=true,type=Integer.class,defaultVal="",demo="")
	Integer detail_id;
	@ApiField(name="page_no",intro="当前第几页",isMust=false,type=Integer.class,defaultVal="",demo="")
	Integer page_no;
	@ApiField(name="page_size",intro="每页多少条",isMust=false,type=Integer.class,defaultVal="",demo="")
	Integer page_size;

	@Override
	public MagDetailCommentsGet getMethod(){
		return (MagDetailCommentsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);

		Response resp=null;
		resp=getResponse();
		resp.addObjectData(this);

		Map sqlMap=new HashMap();
		String hql="SELECT DISTINCT comment   ";
		String hqlCount="SELECT COUNT(DISTINCT comment ) ";

		String hqlWhere=" where 1=1 ";
		String hqlFrom=" from Comment comment";
		hqlWhere+="  ";
		String hqlOrderby=" order by comment.id desc";

		hqlWhere+=" AND comment.status !=? ";
		sqlMap.put(sqlMap.size(),Comment.STATUS_UNALLOW);

		hqlWhere+=" AND comment.type =? ";
		sqlMap.put(sqlMap.size(),Comment.TYPE_DETAIL);

		hqlWhere+=" AND comment.detailId =? ";
		// detail_id is bound as the third positional value; keys follow the map's size, so the
		// order of the ? markers and the order of the puts must match.
		sqlMap.put(sqlMap.size(),detail_id);


		// A missing page_no defaults to 1 and a missing page_size to 10; no upper limit is applied
		// to page_size here.
		if(page_no==null){
			page_no=1;
		}
		if(page_size==null){
			page_size=10;
		}

		int count=superdao.getByHqlCount(hqlCount+hqlFrom+hqlWhere, sqlMap);
		resp.addObjectData(count);

		Page page=new Page();
		page.setPagenow(page_no);
		page.setPagelength(page_size);
		// The Page receives the total from the count query before its start and limit are read for
		// the list query.
		page.setRsall(count);
		List list=superdao.getByHql(hql+hqlFrom+hqlWhere+hqlOrderby, sqlMap,page.getRsfirst(),page.getLimit());
		resp.addObjectData(list);
		return resp;
	}


}
