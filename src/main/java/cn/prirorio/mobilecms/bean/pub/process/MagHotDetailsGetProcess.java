/*
 * Lists published details linked to the caller's app, with optional filters by magazine, title
 * keyword and category, a chosen sort order, and paging. The count query and the list query share
 * one where clause and parameter map, so the total reflects the same filters. A category filter
 * adds a second LinkTag join that matches the category and its direct child tags. The response
 * receives the total, the page of details and the session's thumb map, in that order. initCatId
 * fills in each detail's catId when the fields list asks for it.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagHotDetailsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagHotDetailsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.dao.SuperDao;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method=MagHotDetailsGet.class,response=MagHotDetailsGetResponse.class)
public class MagHotDetailsGetProcess extends ProcessBase implements Process{
	@ApiField(name="fields",intro="可以被显示的字段",isMust=true,type=String.class,defaultVal="id,title",demo="id,title")
	String fields;
	@ApiField(name="order_by",intro="排序",isMust=false,type=String.class,defaultVal="",demo="id:desc,id:asc")
	String order_by;
	@ApiField(name="page_no",intro="当前第几页",isMust=false,type=Integer.class,defaultVal="",demo="")
	Integer page_no;
	@ApiField(name="page_size",intro="每页多少条",isMust=false,type=Integer.class,defaultVal="",demo="")
	Integer page_size;
	
	@ApiField(name="keyword",intro="关键字",isMust=false,type=Integer.class,defaultVal="",demo="")
	String keyword;
	
	@ApiField(name="mag_id",intro="杂志ID",isMust=false,type=Integer.class,defaultVal="",demo="")
	Integer mag_id;
	
	@ApiField(name="cat_id",intro="类别ID",isMust=false,type=Integer.class,defaultVal="",demo="")
	Integer cat_id;
	
	@Override
	public MagHotDetailsGet getMethod() {
		return (MagHotDetailsGet)method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		Map sqlMap=new HashMap();
		
		// The linkApp join ties each detail to an app, and DISTINCT stops a detail with several
		// links from appearing more than once.
		String hql="SELECT DISTINCT detail from Detail detail,LinkTag linkApp";
		String hqlCount="SELECT count(DISTINCT detail) from Detail detail,LinkTag linkApp ";
		String hqlWhere=" where 1=1 ";
		String hqlOrderby=" ORDER BY detail.index desc,detail.id desc ";
		
		hqlWhere+=" AND detail.id=linkApp.detailId ";
		hqlWhere+=" AND linkApp.type=? ";
		// The app link is matched on LinkTag type 12 and the session's app id, so only details
		// linked to the current app are returned.
		sqlMap.put(sqlMap.size(),12);
		hqlWhere+=" AND linkApp.appId=? ";
		sqlMap.put(sqlMap.size(), MobileSessionUtil.getSessionVersion(request).getAppId());
		//杂志id
		if(mag_id!=null){
			hqlWhere+=" AND detail.articleId=? ";
			sqlMap.put(sqlMap.size(),mag_id);
		}
		hqlWhere+=" AND detail.publish=? ";
		sqlMap.put(sqlMap.size(),true);
		hqlWhere+=" AND detail.menuId=? ";
		sqlMap.put(sqlMap.size(),Menu.MENU_INDEXDETAIL);
		
		
		// Without paging input the first page of 10 rows is returned.
		if(page_no==null){
			page_no=1;
		}
		if(page_size==null){
			page_size=10;
		}
		// A blank or whitespace-only keyword adds no condition; otherwise the title must contain
		// the keyword anywhere, for example "sea" becomes "%sea%".
		if(keyword!=null && !keyword.trim().equals("")){
			hqlWhere+="AND detail.title like ?";
			sqlMap.put(sqlMap.size(),'%'+keyword+'%');
		}
		// The positional type parameter for the category join gets the next numeric key, while the
		// tag id list is bound by the name cat_ids in the same map.
		if(cat_id!=null){
			hql+=",LinkTag linkCat ";
			hqlCount+=",LinkTag linkCat ";
			hqlWhere+=" AND detail.id=linkCat.detailId ";
			hqlWhere+=" AND linkCat.type=? ";
			sqlMap.put(sqlMap.size(),3);
			hqlWhere+=" AND linkCat.tagId in (:cat_ids) ";
			// Tags whose parentId is cat_id are loaded. The same Tag object then gets cat_id as
			// its id and is added to the list, so the filter covers the category itself and its
			// direct children. For example, cat_id 5 with children 7 and 9 gives ids {7, 9, 5}.
			Tag tag=new Tag();
			tag.setParentId(cat_id);
			List<Tag> listtag=superdao.getList(tag);
			tag.setId(tag.getParentId());
			listtag.add(tag);
			sqlMap.put("cat_ids", FormatText.getIntArrFromList(listtag));
		}
		// order_by has the form "column:direction", and detail.index descending always stays the
		// first sort key. "pub_time:desc" sorts by publish time descending, then id descending. A
		// missing or unrecognised direction gives ascending. Any column other than id or pub_time
		// falls back to id descending.
		if(order_by!=null){
			String[] order=order_by.split(":");
			String oby="asc";
			if(order.length>1 && order[1].toLowerCase().equals("desc"))
				oby="desc";
			if(order[0].equals("id")){
				hqlOrderby=" ORDER BY detail.index desc,detail.id "+oby;
			}else if(order[0].equals("pub_time")){
				hqlOrderby=" ORDER BY detail.index desc,detail.pubTime "+oby+",detail.id desc ";
			}else{
				hqlOrderby=" ORDER BY detail.index desc,detail.id desc";
			}
			
		}
		Page p=new Page();
		p.setPagenow(page_no);
		p.setPagelength(page_size);
		// The count query returns a list whose first element is the total as a Long; it is added
		// to the response and given to Page for the offset calculation.
		List count=superdao.getByHql(hqlCount+hqlWhere,sqlMap);
		if(count!=null){
			resp.addObjectData(count.get(0));
			p.setRsall(((Long)count.get(0)).intValue());
		}
		// page_size is passed directly as the row limit, and the offset comes from Page.
		List<Detail> list=superdao.getByHql(hql+hqlWhere+hqlOrderby,sqlMap,p.getRsfirst(),page_size);

		// The check is a substring search, so any fields value containing "cat_id" triggers the
		// category lookup.
		if(this.fields!=null && fields.indexOf("cat_id")!=-1){
			//根据分类查找
			initCatId(superdao,list);
		}
		
		MobileSessionUtil.getSessionVersion(request);
		resp.addObjectData(list);
		// The session version's thumb map is appended after the list of details.
		resp.addObjectData(MobileSessionUtil.getSessionVersion(request).getThumbMap());
		return resp;
	}

	/**
	 * Fetches the type-3 LinkTag rows joined to existing Tag rows for the listed detail ids, then
	 * copies each link's tagId into the matching detail's catId. A detail that already has a catId
	 * is skipped, so the first matching link wins and later links cannot overwrite it.
	 */
	public void initCatId(SuperDao superdao, List<Detail> list) {
		Integer[] ids=FormatText.getIntArrFromList(list);
		String hql="Select link from LinkTag link,Tag tag where link.tagId=tag.id and link.type=:linktype and link.detailId in(:ids)";
		Map map=new HashMap();
		map.put("linktype", 3);
		map.put("ids",ids);
		List<LinkTag> listtag=superdao.getByHql(hql, map);
		for(LinkTag link:listtag){
			for(Detail detail:list){
				if(detail.getCatId()==null){
					if(detail.getId().intValue()==link.getDetailId().intValue()){
						detail.setCatId(link.getTagId());
					}
				}
			}
		}
	}

}
