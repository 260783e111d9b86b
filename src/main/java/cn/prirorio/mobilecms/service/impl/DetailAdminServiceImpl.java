/*
 * Admin-side service for Detail records. It builds and runs filtered, paged HQL queries, and it
 * loads and saves details together with their LinkTag rows: type 3 links a detail to a tag and
 * type 12 links it to an app. Deleting a detail also removes its fees, links, views and frames.
 * Saving or deleting a detail recounts the published pages of its chapter through
 * updateChapterCountPage. Every method works through the inherited superdao, and paging, ordering,
 * field and IN settings are placed on it before the query call they shape.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.DetailThumb;
import cn.prirorio.mobilecms.bean.Fee;
import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.service.DetailAdminService;
import cn.prirorio.mobilecms.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailAdminServiceImpl extends BaseServiceImpl implements
		DetailAdminService {

	/**
	 * Runs two queries on one shared from/where text: an unpaged count that fills page.rsall, then
	 * the paged select of the details. Only non-null filter fields add conditions.
	 */
	public List<Detail> getListDetail(Detail detail, Page page) {
		if (page != null) {
			superdao.setPage(page);
		}
		// Each key is m.size() at the moment of insertion, so parameters get positions 0, 1, 2 in
		// the same order their ? markers are appended below.
		Map m = new HashMap();
		String hqlw = " from Detail detail";
		String hqlOrderby = " ";
	
		// The LinkTag join is added only when tags are given, and 1=1 lets every following
		// condition start with "and".
		if (detail.getTags() != null && detail.getTags().length > 0) {
			hqlw += ",LinkTag link ";
		}
		hqlw += " where ";
		hqlw += " 1=1 ";
		if (detail.getTags() != null && detail.getTags().length > 0) {
			hqlw += " and detail.id=link.detailId";
		}
		
		// Only the first tag filters the list. Example: tags [5,9] with articleId 7 give
		// "link.tagId=? and detail.articleId=?" with parameters {0:5, 1:7}, so tag 9 is ignored.
		if (detail.getTags() != null && detail.getTags().length > 0) {
			hqlw += " and link.tagId=?";
			m.put(m.size(), detail.getTags()[0]);
		}
		if (detail.getArticleId() != null) {
			hqlw += " and detail.articleId=?";
			m.put(m.size(), detail.getArticleId());
		}
		if (detail.getChapterId() != null) {
			hqlw += " and detail.chapterId=?";
			m.put(m.size(), detail.getChapterId());
		}
		if (detail.getMenuId() != null) {
			hqlw += " and detail.menuId=?";
			m.put(m.size(), detail.getMenuId());
		}
		if (detail.getTitle() != null) {
			hqlw += " and detail.title like ?";
			// The title is wrapped in % on both sides, so any detail whose title contains it
			// matches.
			m.put(m.size(), '%'+detail.getTitle()+'%');
		}
		
		// count-sql
		String hql = "SELECT count(*) " + hqlw;
		// Passing null instead of page keeps the count query unpaged, so it counts every matching
		// row.
		List list = this.getSuperdao().getByHql(hql, m, null);
		if(list!=null&&list.size()>0&&page!=null){
			// The single count value is turned into text and parsed into the page's total, only
			// when a page was supplied.
			page.setRsall(Integer.parseInt(list.get(0)+""));		
		}
		
		// select-sql
		hql = "SELECT detail " + hqlw;
		
		// Details of the MENU_COOIMAGE menu always sort newest and highest index first. For other
		// details the detail.isasc setting chooses the direction, and only the value 1 makes it
		// ascending.
		if (detail.getMenuId() != null && detail.getMenuId().intValue() == Menu.MENU_COOIMAGE) {
			hql += " order by detail.index desc,detail.pubTime desc,detail.id desc";
		} else {
			if (Config.getMessageInt("detail.isasc") == 1) {
				hql += " order by detail.index asc,detail.pubTime asc,detail.id asc";
			} else {
				hql += " order by detail.index desc,detail.pubTime desc,detail.id desc";
			}
		}

		List<Detail> listdetail = this.getSuperdao().getByHql(hql, m, page);
		return listdetail;
	}

	/**
	 * Loads the detail and copies the tag ids of its type-3 links into its tags array. When it has
	 * no such links, setTags is never called and the tags stay as loaded.
	 */
	public Detail getDetail(Integer id) {
		Detail detail = superdao.get(Detail.class, id);
		
		LinkTag link = new LinkTag();
		link.setDetailId(id);
		link.setType(3);
		List<LinkTag> listlink = this.getSuperdao().getList(link);
		Integer tags[] = new Integer[listlink.size()];
		for (int i = 0; i < listlink.size(); i++) {
			tags[i] = listlink.get(i).getTagId();
			detail.setTags(tags);
		}
		
		return detail;
	}

	public int updateDetail(Detail detail) {
		try {
			// A detail without an id returns 3 before anything is read or changed.
			if (detail.getId() == null) {
				return 3;
			}
			
			if (detail.getIsfree()) {
				//判断是否先免费阅读，如果先免费阅读，则将其从fee中删除
				Fee fee = new Fee();
				fee.setDetailId(detail.getId());
				// Only type-3 fees of this detail are matched, so fees of other types survive the
				// switch to free.
				fee.setType(3);
				List<Fee> listfee = this.getSuperdao().getList(fee);
				for (int i = 0; i < listfee.size(); i++) {
					superdao.delete(Fee.class, listfee.get(i).getId());
				}
			}
			//删除原来的关联关系
			LinkTag link = new LinkTag();
			// Both the type-3 tag links and the type-12 app links are cleared, then written again.
			this.getSuperdao().addIn("type", new Integer[] { 3, 12 });
			link.setDetailId(detail.getId());
			// The list is read with the type IN (3, 12) condition set just above, so both kinds of
			// old links are found and deleted one by one before the new ones are written.
			List<LinkTag> listLink = this.getSuperdao().getList(link);
			for (int i = 0; i < listLink.size(); i++) {
				this.getSuperdao().delete(LinkTag.class, listLink.get(i).getId());
			}
			//插入新的标签
			if (detail.getTags() != null && detail.getTags().length > 0) {
				for (int i = 0; i < detail.getTags().length; i++) {
					link = new LinkTag();
					link.setDetailId(detail.getId());
					link.setTagId(detail.getTags()[i]);
					link.setType(3);
					this.getSuperdao().insert(link);
					link = null;
				}
			}
			//插入app推荐
			if (detail.getAppIds() != null) {
				// A null appIds array writes no app links, so after this update the detail has
				// none.
				for (int i = 0; i < detail.getAppIds().length; i++) {
					link = new LinkTag();
					link.setDetailId(detail.getId());
					link.setAppId(detail.getAppIds()[i]);
					link.setType(12);
					this.getSuperdao().insert(link);
					link = null;
				}
			}
			
			// The detail row is updated last. Any exception along the way returns 2, with the
			// deletes and inserts before it already issued.
			superdao.update(detail);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 2;
	}

	public int saveDetail(Detail detail) {
		try {
			detail.setCreatetime(now());
			// The value from insert is used as the detailId of every link written below.
			int index = superdao.insert(detail);
			if (detail.getTags() != null && detail.getTags().length > 0) {
				for (int i = 0; i < detail.getTags().length; i++) {
					LinkTag link = new LinkTag();
					link.setDetailId(index);
					link.setType(3);
					link.setTagId(detail.getTags()[i]);
					this.getSuperdao().insert(link);
					link = null;
				}
			}
			
			if (detail.getAppIds() != null) {
				for (int i = 0; i < detail.getAppIds().length; i++) {
					LinkTag link = new LinkTag();
					link.setDetailId(index);
					link.setAppId(detail.getAppIds()[i]);
					link.setType(12);
					this.getSuperdao().insert(link);
					link = null;
				}
			}
			
			// The page recount runs only for a detail that belongs to a chapter, and only after
			// the insert so the new row can be counted.
			if(detail.getChapterId()!=null){
				this.updateChapterCountPage(detail.getChapterId());
			}
			
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 2;
	}

	/***
	 * 更新章节漫画页数
	 * @param chapterId
	 */
	private void updateChapterCountPage(Integer chapterId) {
		// Counts the chapter's published details and stores that number as its countPage. Example:
		// 12 details of which 10 are published give countPage 10.
		Detail detail = new Detail();
		detail.setChapterId(chapterId);
		detail.setPublish(true);
		Long count = superdao.getCount(detail);
		
		Chapter chapter = superdao.get(Chapter.class, chapterId);
		chapter.setCountPage(count.intValue());
		superdao.update(chapter);
		chapter = null;
		detail = null;
	}

	/**
	 * Fees of every type are deleted here, with no type filter, unlike updateDetail. Then the
	 * LinkTag, View and Frame rows go, the detail row is removed, and its chapter's pages are
	 * counted again.
	 */
	public int deleteDetail(Integer id) {
		Detail detail = null;
		Fee fee = null;
		List<Fee> listfee = null;
		
		try {
			detail = superdao.get(Detail.class, id);
			// The loaded object keeps its chapterId after the row is deleted, and the recount
			// further down reads it from there.
			detail.setId(id);
			
			//删除关联关系
			fee = new Fee();
			fee.setDetailId(id);
			listfee = this.getSuperdao().getList(fee);
			for (int i = 0; i < listfee.size(); i++) {
				superdao.delete(Fee.class, listfee.get(i).getId());
			}
			
			String hql = "delete from LinkTag link where link.detailId=?";
			Map map = new HashMap();
			map.put(0, id);
			superdao.updateByHql(hql, map);
			
			hql = "delete from View view where view.detailId=?";
			map = new HashMap();
			map.put(0, id);
			superdao.updateByHql(hql, map);
			
			hql = "delete from Frame frame where frame.detailId=?";
			map = new HashMap();
			map.put(0, id);
			superdao.updateByHql(hql, map);
			
			this.getSuperdao().delete(detail);		
			
			if(detail.getChapterId()!=null){
				// The recount runs after the delete, so the removed detail is no longer counted.
				this.updateChapterCountPage(detail.getChapterId());
			}
			
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			detail = null;
			fee=null;
			listfee = null;
		}
		return 2;
	}

	/**
	 * Returns the published type-3 tags as a two-level tree of root tags with their direct
	 * children, marking each tag whose id appears in selectedIds.
	 */
	public List<Tag> getListTag(Integer[] selectedIds) {
		Tag tag = new Tag();
		tag.setType(3);
		tag.setPublish(true);
		List<Tag> listtag = this.getSuperdao().getList(tag);
		// 为所有有选中的标签赋值selected=true
		if (selectedIds != null) {
			for (int i = 0; i < listtag.size(); i++) {
				for (int j = 0; j < selectedIds.length; j++) {
					if (listtag.get(i).getId().intValue() == selectedIds[j]
							.intValue()) {
						listtag.get(i).setSelected(true);
					}
				}
			}
		}
		
		List<Tag> result = new ArrayList<Tag>();
		// 取出所有父标签
		for (int i = 0; i < listtag.size(); i++) {
			// A parentId of 0 marks a root tag.
			if (listtag.get(i).getParentId().intValue() == 0) {
				result.add(listtag.get(i));
			}
		}
		
		// 取出所有父标签下的子标签
		for (int i = 0; i < result.size(); i++) {
			for (int j = 0; j < listtag.size(); j++) {
				if (listtag.get(j).getParentId().intValue() == result.get(i).getId().intValue()) {
					if (result.get(i).getChildTags() == null) {
						result.get(i).setChildTags(new ArrayList<Tag>());
					}
					result.get(i).getChildTags().add(listtag.get(j));
				}
			}	
		}
		return result;
	}

	/**
	 * Stores a new sort index. The index is the first key of the list ordering in getListDetail.
	 */
	public int indexEdit(Integer id, Integer index) {
		try{
			Detail detail = superdao.get(Detail.class, id);
			detail.setIndex(index);
			superdao.update(detail);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 2;
	}

	


	public int getCountPublish() {
		Detail detail = new Detail();
		detail.setPublish(true);
		int result = this.getSuperdao().getCount(detail).intValue();
		detail = null;
		
		return result;
	}

	public int getCountUnPublish() {		
		Detail detail = new Detail();
		detail.setPublish(false);
		int result = this.getSuperdao().getCount(detail).intValue();
		detail = null;
		
		return result;
	}

	public int getCount() {
		Detail detail = new Detail();
		int result = this.getSuperdao().getCount(detail).intValue();
		detail = null;
		
		return result;
	}

	public int publish(int id) {
		Detail detail = superdao.get(Detail.class, id);
		detail.setPublish(true);
		superdao.update(detail);
		detail = null;
		
		return 1;
	}

	public int unpublish(int id) {
		Detail detail = superdao.get(Detail.class, id);
		detail.setPublish(false);
		superdao.update(detail);
		detail = null;
		
		return 1;
	}

	public int deleteDetails(Integer[] ids) {
		// Removes only the Detail rows by id. Unlike deleteDetail, it issues no fee, link, view or
		// frame deletes and no chapter recount.
		this.getSuperdao().deleteAll(Detail.class,ids);
		return 1;
	}

	public List<Article> getListArticle() {
		Article article = new Article();
		// Only id, title and number are requested, for published articles sorted by index and then
		// id, both descending.
		this.getSuperdao().addField("id");
		this.getSuperdao().addField("title");
		this.getSuperdao().addField("number");
		article.setPublish(true);
		this.getSuperdao().addOrderBy("index:desc");
		this.getSuperdao().addOrderBy("id:desc");
		List<Article> listarticle = this.getSuperdao().getList(article);
		return listarticle;
	}

	public int detailUp(DetailThumb thumb) {
		// Returns whatever insert yields for the new thumb row.
		int index = this.getSuperdao().insert(thumb);
		return index;
	}

	public List<App> getListApp(Integer detailId) {
		App app = new App();
		List<App> listapp = this.getSuperdao().getList(app);
		// With no detailId, the apps are returned with their selected flags untouched.
		if (detailId == null) {
			return listapp;
		}
		LinkTag link = new LinkTag();
		link.setType(12);
		link.setDetailId(detailId);
		List<LinkTag> listlink = this.getSuperdao().getList(link);
		for (int j = 0; j < listapp.size(); j++) {
			// Each flag is reset first, then set once any type-12 link of the detail names that
			// app.
			listapp.get(j).setSelected(false);
			for (int k = 0; k < listlink.size(); k++) {
				if (listapp.get(j).getId().intValue() == listlink.get(k).getAppId().intValue()) {
					listapp.get(j).setSelected(true);
					break;
				}
			}
		}
		return listapp;
	}

	/**
	 * Returns the detail after the given one in its article's index-ascending order. When the
	 * given one is last or not among the ids, the last id's detail is returned instead, and an
	 * empty id list returns the given detail itself.
	 */
	public Detail getDetailNext(Integer id) {
		Detail detail = superdao.get(Detail.class, id);
		
		String hql = "select detail.id from Detail detail " +
			"where detail.articleId=? order by detail.index asc,detail asc";	
		Map map = new HashMap();
		map.put(map.size(), detail.getArticleId());

		List<Integer> list = superdao.getByHql(hql, map, 0,200);
		// Example: ids [4,8,11] with id 8 return detail 11. With id 11 the loop finds no successor
		// and falls through to the last entry, which is 11 again.
		for(int i=0; i<list.size(); i++){
			if(list.get(i)==id.intValue()){
				if(i<list.size()-1){
					return this.getDetail(list.get(i+1));
				}
			}   
		}
		
		if(list.isEmpty()){
			return this.getDetail(id);
		}
		return this.getDetail(list.get(list.size()-1));
	}

	public void updateIndex(Integer ids[]){
		Map map = new HashMap();
		// The position in the array becomes the index, starting at 1. Example: [12,7,30] set 12 to
		// 1, 7 to 2 and 30 to 3, using one update statement per id.
		for(int i=0;i<ids.length;i++){
			String hql = "update Detail detail set detail.index=? where detail.id=?";
			map = new HashMap();
			map.put(map.size(), (i+1));
			map.put(map.size(), ids[i]);
			superdao.updateByHql(hql, map);
		}
	}
}
