/*
 * Serves published articles to a NetEase-style RSS consumer, either as a whole feed or as one
 * article. getRss queries published Detail rows of the index-detail menu whose pubTime has passed
 * and which have at least one tag outside hots_filter_ids, capped at RSS_ITEM_LENGTH. It then maps
 * each row to an Item whose link carries the row id. getDetail loads one row by id and applies the
 * same publish and time gate. Both rewrite the description the same way: a thumbnail img is
 * prepended when the HTML has none, and CRLF becomes <br/>.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.pub.ConfigInterface;
import cn.prirorio.mobilecms.bean.pub.NetEaseRssConfig;
import cn.prirorio.mobilecms.bean.resp.netease.Image;
import cn.prirorio.mobilecms.bean.resp.netease.Item;
import cn.prirorio.mobilecms.bean.resp.netease.Rss;
import cn.prirorio.mobilecms.service.InterServiceNetEase;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.HtmlFilter;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class InterServiceNetEaseImpl   extends BaseServiceImpl implements InterServiceNetEase{
	ConfigInterface config= new NetEaseRssConfig();
	
	/**
	 * Feed size; getRss uses it as both page length and total row count, so the Page holds exactly
	 * one page of this many rows.
	 */
	private int RSS_ITEM_LENGTH = 50;
	/**
	 * Tag ids left out by the getRss join; the test is per joined link row, so a detail still
	 * appears if any other of its tags is not in this list.
	 */
	public static Integer[] hots_filter_ids=new Integer[]{2,3,6,21,31,8,7};
	

	@Override
	public  Detail getDetail(Integer id,HttpServletRequest request) {
		Detail detail=(Detail) this.getSuperdao().get(Detail.class, id);
		// Only a published row whose pubTime has passed is served, as in the feed.
		if(detail==null||!Boolean.TRUE.equals(detail.getPublish())||detail.getPubTime()==null||detail.getPubTime().after(new Date())){
			return null;
		}
		// These paths are set before the description rewrite below, which reads
		// getThumbContextPath.
		detail.setContextpath(Config.getMessage("contextpath.interface"));
		detail.setFilepath(Config.getMessage("img.path.detail"));
		

		// Looks for any <img ...> tag; with none found, a thumbnail img and a <br/> go in front,
		// e.g. "a\r\nb" becomes "<img src=\"…\"/><br/>a<br/>b".
		List<String> listimg=HtmlFilter.getFilter("<\\s*img\\s+([^>]*)\\s*>", detail.getDesc());									
		if(listimg==null||listimg.size()==0){
			detail.setDesc("<img src=\""+detail.getThumbContextPath()+"\"/>"+"<br/>"+detail.getDesc().replace("\r\n", "<br/>"));
		}else{
			detail.setDesc(detail.getDesc().replace("\r\n", "<br/>"));
		}
		
		// Rewraps pubTime in a new java.util.Date with the same millisecond value.
		detail.setPubTime(new Date(detail.getPubTime().getTime()));
		return detail;
	}

	@Override
	public  Rss  getRss(HttpServletRequest request) {
		String hql="select DISTINCT(detail) from Detail as detail,LinkTag link ,Tag tag "
					+ " WHERE detail.id=link.detailId "
					+ " AND link.tagId=tag.id "
					+ " AND detail.publish=?"
					+ " AND detail.menuId=? "
					+ " AND detail.pubTime<=? " + " AND link.tagId NOT IN (:fliterids) "
					
					+ " ORDER BY detail.articleId desc,detail.pubTime desc ";

		// Positional keys come from h.size() at insert time (0, 1, 2), so these puts must stay in
		// the order of the three ? marks; the tag list is bound by name.
		Map h = new HashMap();
		h.put(h.size(), true);
		h.put(h.size(), Menu.MENU_INDEXDETAIL);
		// Uses the current time, so rows scheduled for a later pubTime stay out of the feed.
		h.put(h.size(), new Date());
		h.put("fliterids", hots_filter_ids);
		
		Page page=new Page(request);
		page.setPagelength(RSS_ITEM_LENGTH);
		page.setRsall(RSS_ITEM_LENGTH);

		List<Detail> listdetail=super.getSuperdao().getByHql(hql,h,page);		
		
		Rss rss=new Rss();
		
		Detail detail=null;
		rss.getChannel().setTitle("Sample News");
		rss.getChannel().setDescription("Sample News精选文章");
		rss.getChannel().setLink("http://m.samplenews.example");
		rss.getChannel().setImage(new Image());
		
		rss.getChannel().getImage().setTitle("Sample Newslogo");
		rss.getChannel().getImage().setLink("http://m.samplenews.example");
		rss.getChannel().getImage().setUrl(Config.getMessage("contextpath.interface")+Config.getMessage("default.thumb"));
		
		//重设图片路径
		Detail.setPathToListV2(listdetail,
				Config.getMessage("contextpath.interface"), Config
						.getMessage("img.path.detail"),config.getDetailDescImg());
		
		// Item order follows the query: articleId descending, then pubTime descending.
		for(int i=0;i<listdetail.size();i++){
			Item item=new Item();
			detail=listdetail.get(i);

			item.setAuthor(detail.getAuthor());
			
			List<String> listimg=HtmlFilter.getFilter("<\\s*img\\s+([^>]*)\\s*>", detail.getDesc());									
			if(listimg==null||listimg.size()==0){
				item.setDescription("<img src=\""+detail.getThumbContextPath()+"\"/>"+"<br/>"+detail.getDesc().replace("\r\n", "<br/>"));
			}else{
				item.setDescription(detail.getDesc().replace("\r\n", "<br/>"));
			}
			item.setTitle(detail.getTitle());
			item.setLink(Config.getMessage("contextpath.interface")+"/interface/netease_detail.action?id="+detail.getId());
			item.setPubDate(new Date(detail.getPubTime().getTime()));
			rss.getChannel().getItems().add(item);
		}
		
		return rss;
	}
	

}
