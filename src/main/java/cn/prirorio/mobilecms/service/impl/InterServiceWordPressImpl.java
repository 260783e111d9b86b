/*
 * Backs a WordPress-style mobile client API with the CMS tables. checkCode validates a client
 * code: it either matches the code already in the session, or it splits the code into developer,
 * app and version codes and looks each one up. On success it stores the code and the Version
 * through MobileSessionUtil, and getListFromCat and downApp read the app code through the same
 * utility. getCategorys lists type-3 tags with their article counts, getListFromCat pages the
 * published articles of one tag, getPost returns an article with its comments, and sendComm stores
 * a comment and raises the article's counter. Filters and ordering are queued on the shared
 * superdao before each getList call.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.action.InterfaceWordpressAction;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.pub.ConfigInterface;
import cn.prirorio.mobilecms.bean.pub.WidgetConfig;
import cn.prirorio.mobilecms.bean.resp.wordpress.Comm;
import cn.prirorio.mobilecms.bean.resp.wordpress.Comms;
import cn.prirorio.mobilecms.bean.resp.wordpress.GetCategorysResponse;
import cn.prirorio.mobilecms.bean.resp.wordpress.GetListFromCatResponse;
import cn.prirorio.mobilecms.bean.resp.wordpress.GetPostResponse;
import cn.prirorio.mobilecms.bean.resp.wordpress.Post;
import cn.prirorio.mobilecms.bean.resp.wordpress.PostC;
import cn.prirorio.mobilecms.bean.resp.wordpress.SendCommResponse;
import cn.prirorio.mobilecms.service.InterServiceWordPress;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InterServiceWordPressImpl extends BaseServiceImpl implements
		InterServiceWordPress {

	ConfigInterface config=new WidgetConfig();
	
	@Override
	public int checkCode(String code,HttpServletRequest request) {
		// Returns 200 success, 211 empty code, 212 shorter than 9 chars, 213 unknown developer,
		// 214 unknown app, 215 unknown version, or 300 on any exception.
		String codesrc=null;
		Developer developer=null;
		App app=null;
		try {
		
			codesrc=MobileSessionUtil.getSessionCode(request);
			// Fast path: a code equal to the one already in the session passes with no database
			// lookups.
			if(codesrc!=null&&code!=null&&codesrc.equals(code)){
				codesrc=null;				
				return 200;
			}else{
				
			
			if(code==null||code.equals("")){
				return 211;
			}else if(code.length()<9){
				return 212;
			}

				// code = developer(3) + app(3) + version(3) + serial
				String developerCode=code.substring(0,3);
				// For example, "ABC123XYZ42" gives developer "ABC", app "123", version "XYZ" and
				// serial "42".
				String appCode=code.substring(3,6);
				String versionCode=code.substring(6,9);
				String serialId=code.substring(9,code.length());
				developer=new Developer();
				developer.setPublish(true);
				developer.setCompanyCode(developerCode);
				int count=0;
				List<Developer> listdeveloper=super.getSuperdao().getList(developer);
				
				count=listdeveloper.size();
				
				if(count==0){
					return 213;
				}
				// When several developers share the code, the first row returned is used; the app
				// and version lookups below take their first match the same way.
				developer=listdeveloper.get(0);
				app=new App();
				app.setAppCode(appCode);
				app.setPublish(true);
				app.setDeveloperId(developer.getId());
				List<App> listapp=super.getSuperdao().getList(app);
				count=listapp.size();
				if(count==0){
					return 214;
				}
				app=listapp.get(0);
				Version version=new Version();
				version.setVersionCode(versionCode);
				version.setPublish(true);
				version.setAppId(app.getId());
				// The version must belong to both the matched app and the matched developer.
				version.setDeveloperId(developer.getId());
				List<Version> listversion=super.getSuperdao().getList(version);
				count=listversion.size();
				if(count==0){
					return 215;
				}
				version=listversion.get(0);
				// The session is written only after all three lookups succeed, so a failed code
				// leaves earlier session state as it was.
				MobileSessionUtil.setSessionCode(request, code);
				MobileSessionUtil.setSessionVersion(request,version);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 300;

		}finally{
			app=null;
			developer=null;
		}

		return 200;
	}

	/**
	 * 获得所有列表
	 */
	@Override
	public GetCategorysResponse getCategorys() {
		
		GetCategorysResponse resp=new GetCategorysResponse();
		
		Tag tag=new Tag();
		tag.setPublish(true);
		tag.setType(3);
		// Ordering and not-equal filters are queued on superdao and apply to the next getList:
		// index descending, then id descending.
		super.getSuperdao().addOrderBy("index:desc");
		super.getSuperdao().addOrderBy("id:desc");
		
		int ids[]=InterfaceWordpressAction.hots_filter_ids;
		for(int i=0;i<ids.length;i++){
			super.getSuperdao().addNotequals("id",ids[i]);
		}
		List<Tag> listtag=super.getSuperdao().getList(tag);
		
		// A second query groups type-3 LinkTag rows by tagId and counts detailId; each result row
		// is an Object[] read below as {Long count, Integer tagId}.
		super.getSuperdao().addGroup("tagId");
		super.getSuperdao().addCount("detailId");
		LinkTag link=new LinkTag();
		link.setType(3);
		List listcount=super.getSuperdao().getList(link);
		
		// Matches each tag against every group; a tag with no group keeps whatever count it
		// already had.
		for(int i=0;i<listtag.size();i++){
			for(int j=0;j<listcount.size();j++){
				Object arr[]=(Object[]) listcount.get(j);
				if(listtag.get(i).getId().intValue()==((Integer) arr[1]).intValue()){
					listtag.get(i).setCount(((Long) arr[0]).intValue());
				}
			}
		}
		
		resp.setListtag(listtag);
		return resp;
	}

	/**
	 * 获得列表下，内容列表
	 */
	@Override
	public GetListFromCatResponse getListFromCat(Integer startPos, Integer number, Integer categoryID ,HttpServletRequest request) {

		Detail detail=new Detail();
		List<Detail> listdetail=null;
		// The Page is built with no request: startPos becomes the page number and number the page
		// length.
		Page page=new Page(null);
		page.setPagenow(startPos);
		page.setPagelength(number);
		GetListFromCatResponse resp=new GetListFromCatResponse();
		//先查询PAGERS
			Map m = new HashMap();
		
			String hqlw=" from Detail detail,LinkTag link where detail.id=link.detailId and link.tagId=? and detail.publish=true ";
			m.put(m.size(), categoryID);
			if(detail.getArticleId()!=null){
				hqlw=hqlw+" and detail.articleId=?";
				m.put(m.size(), detail.getArticleId());
			}
			// Strictly earlier than now, so an article becomes visible only after its pubTime.
			hqlw=hqlw+" and detail.pubTime<? ";
			m.put(m.size(), new Date());

			// For app code "008", the article ids in InterfaceWordpressAction.filter_ids are also
			// excluded.
			if( MobileSessionUtil.getAppCode(request).equals("008")){
				hqlw=hqlw+" and detail.id not in (:detail_id)";
				m.put("detail_id", InterfaceWordpressAction.filter_ids);
			}
				
			
			String hql="";
			// The same WHERE text runs twice: first a distinct count to fill rsall for paging,
			// then the page of rows; DISTINCT keeps a detail linked more than once from repeating.
			hql="SELECT count(DISTINCT detail) "+hqlw;
			List list=super.getSuperdao().getByHql(hql,m, null);
			if(list!=null){
				// The count is converted through its string form to an int.
				page.setRsall(Integer.parseInt(""+list.get(0)));
			}
			
			hql="SELECT DISTINCT detail "+hqlw;
			
			hql=hql+" order by detail.index desc,detail.pubTime desc,detail.id desc";
			listdetail=super.getSuperdao().getByHql(hql, m, page);
			
			List<Post> listpost=Post.initListForDetailList(listdetail);
			

			resp.setListpost(listpost);
			resp.setStartPos(startPos);
			resp.setNumber(number);
			resp.setCategoryID(categoryID);
			resp.setClassID(1);
			resp.setStartPos(startPos);
		return resp;
	}

	/**
	 * 获取文章
	 */
	@Override
	public GetPostResponse getPost(Integer postID) {
		GetPostResponse resp=new GetPostResponse();
		Detail detail=(Detail) super.getSuperdao().get(Detail.class, postID);
		
		// An unknown id yields a response with no post and no comments, not null.
		if(detail==null){
			return resp;
		}

		// Runs before PostC.initForDetail, so the built post sees any change made to detail here.
		this.resizeListDetailImage(detail, config.getDetailDescImg());
		PostC post=PostC.initForDetail(detail);
		
		Comment comment=new Comment();
		comment.setType(3);
		comment.setDetailId(postID);
		
		// Only type-3 comments on this article are listed, and any with STATUS_UNALLOW are left
		// out, so new STATUS_NOTHING comments from sendComm are shown.
		super.getSuperdao().addNotequals("status", Comment.STATUS_UNALLOW);
		
		List<Comment> listcomment=super.getSuperdao().getList(comment);
		

		

		
		
		resp.setPost(post);
		
		Comms comms=new Comms();
		comms.setListcomm(Comm.initListForCommentList(listcomment));
		resp.setComms(comms);
		return resp;
	}

	/**
	 * 评论
	 */
	@Override
	public SendCommResponse sendComm(Integer postID, String comm) {
		SendCommResponse resp=new SendCommResponse();
		Integer count;
		
		Detail detail=(Detail) super.getSuperdao().get(Detail.class, postID);
		
		// For an unknown postID nothing is stored, but a response with the current date is still
		// returned.
		if(detail!=null){
			Comment comment=new Comment();
			comment.setArticleId(detail.getArticleId());
			comment.setDetailId(postID);
			comment.setType(3);
			comment.setStatus(Comment.STATUS_NOTHING);
			comment.setCreatetime(new Date());
			comment.setDesc(comm);
			
			super.getSuperdao().insert(comment);
			count=detail.getCommentCount();
			// A null counter counts as 0, so the first comment sets it to 1.
			if(count==null){
				count=1;
			}else{
				count=count+1;
			}
			detail.setCommentCount(count);
			super.getSuperdao().update(detail);
		}
		
		resp.setDate(new Date());
		
		return resp;
		
	}

	@Override
	public void downApp(HttpServletRequest request, HttpServletResponse response) {

		// The app is chosen by the app code that MobileSessionUtil reads from the request.
		String appCode=MobileSessionUtil.getAppCode(request);
		
		App app=new App();
		app.setPublish(true);
		app.setAppCode(appCode);
		
		List<App> listapp=super.getSuperdao().getList(app);
		
		// With no published app or no version, the method returns without writing anything to the
		// response.
		if(listapp==null||listapp.size()==0){
			return;
		}
		
		app=listapp.get(0);
		Version version=new Version();
		version.setPublish(true);
		version.setAppId(app.getId());
		
		// Takes only the version with the highest id.
		getSuperdao().addOrderBy("id:desc");
		getSuperdao().setMaxresult(1);
		
		List<Version> listversion=getSuperdao().getList(version);
		
		if(listversion==null||listversion.size()==0){
			return;
		}
		
		try {
			version=listversion.get(0);
			// The redirect target is the context path, then the app.path setting, then a folder
			// derived from the version's creation time, then the file name.
			String path=request.getContextPath()+Config.getMessage("app.path")+FormatText.getPathFromDate(version.getCreatetime())+version.getFileName();
			
			response.sendRedirect(path);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		
	}

}
