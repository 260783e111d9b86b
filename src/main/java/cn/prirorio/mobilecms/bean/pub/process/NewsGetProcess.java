/*
 * Lists every published News item linked to the session app through LinkTag rows of type 8,
 * ordered by news.index and then id, both descending, with no paging. The total comes from a count
 * query that shares the same from and where clauses and parameters. Each row is wrapped in a News
 * built from the requested fields. A new NewsGetResponse carrying the list and the total is
 * returned in place of the inherited resp.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.pub.method.NewsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.News;
import cn.prirorio.mobilecms.bean.pub.response.NewsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取新闻
 */
@ApiProcess(method= NewsGet.class,response= NewsGetResponse.class)
public class NewsGetProcess extends ProcessBase implements Process {



	@Override
	public NewsGet getMethod() {
		return (NewsGet) method;
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request);
		

		Map sqlMap = new HashMap();
		
		String hql = "SELECT DISTINCT news   ";
		String hqlCount = "SELECT COUNT(DISTINCT news ) ";
		String hqlWhere = " where 1=1 ";
		String hqlFrom  = " from News news,LinkTag linkApp";
		
		hqlWhere += "  ";
		//排序
		String hqlOrderby = " ORDER BY news.index desc,news.id desc ";
		
		
		hqlWhere += " AND news.publish=? ";
		sqlMap.put(sqlMap.size(), true);
		
		
		// Positional keys 0, 1 and 2 line up with publish, link type and app id in clause order.
		hqlWhere += " AND linkApp.newsId=news.id AND linkApp.type=? AND linkApp.appId=?";
		sqlMap.put(sqlMap.size(), 8);
		sqlMap.put(sqlMap.size(), MobileSessionUtil.getSessionVersion(request).getAppId());
		
		
		Map sqlMap1 = new HashMap();
		
		int count = superdao.getByHqlCount(hqlCount + hqlFrom + hqlWhere,
				sqlMap);
		
		// No offset or limit is passed, so all matching rows are loaded.
		List list  = superdao.getByHql(hql + hqlFrom + hqlWhere + hqlOrderby, sqlMap);
		
		NewsGetResponse resp = new NewsGetResponse (); 
		
		
		List news = new ArrayList();
		for(int i =0;i<list.size();i++){
			News newsc = new News();
			newsc.addObjectData(list.get(i),getMethod().getFields());
			news.add(newsc);
		}
			 
		resp.setNews(news);
		resp.setResultTotal(count);

		
		return resp;// addObject 的时候筛选
	}
	

}
