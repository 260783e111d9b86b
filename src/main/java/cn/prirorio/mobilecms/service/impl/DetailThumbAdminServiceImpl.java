/*
 * Admin-side CRUD for DetailThumb rows, run through the inherited superdao. Lists are ordered by
 * index and then id, both descending, and are paged when a Page is given. Counts use probe objects
 * in which only the fields that are set act as filters. The try/catch methods return 1 on success
 * and 2 after a caught exception, while publish, unpublish and the bulk delete always return 1.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.DetailThumb;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.service.DetailThumbAdminService;

import java.util.List;

public class DetailThumbAdminServiceImpl extends BaseServiceImpl implements
		DetailThumbAdminService {

	public List<DetailThumb> getListDetailThumb(DetailThumb detailthumb, Page page) {
		if (page != null) {
			superdao.setPage(page);
		}
		// Both orderings are registered on superdao before getList is called, with index taking
		// precedence over id.
		superdao.addOrderBy("index:desc");
		superdao.addOrderBy("id:desc");
		return superdao.getList(detailthumb);
	}

	public DetailThumb getDetailThumb(Integer id) {
		DetailThumb detailthumb = superdao.get(DetailThumb.class, id);
		return detailthumb;
	}

	public int updateDetailThumb(DetailThumb detailthumb) {
		try {
			superdao.update(detailthumb);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 2;
	}

	public int saveDetailThumb(DetailThumb detailthumb) {
		try {
			superdao.insert(detailthumb);
			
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
		// Counts the chapter's published thumbs and writes that number to its countPage. Example:
		// 8 thumbs with 6 published give countPage 6.
		DetailThumb detailthumb = new DetailThumb();
		detailthumb.setChapterId(chapterId);
		detailthumb.setPublish(true);
		Long count = superdao.getCount(detailthumb);
		
		Chapter chapter = superdao.get(Chapter.class, chapterId);
		chapter.setCountPage(count.intValue());
		superdao.update(chapter);
		detailthumb = null;
		chapter = null;
	}

	public int deleteDetailThumb(Integer id) {
		DetailThumb detailthumb = null;
		try {
			this.getSuperdao().delete(DetailThumb.class, id);
			
		} catch (Exception e) {
			e.printStackTrace();
			// The failure code 2 is returned from inside the catch, and 1 only after a delete that
			// did not throw.
			return 2;
		}finally{
			detailthumb = null;
		}
		
		return 1;
	}


	public int indexEdit(Integer id, Integer index) {
		try{
			DetailThumb detailthumb = superdao.get(DetailThumb.class, id);
			detailthumb.setIndex(index);
			superdao.update(detailthumb);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 2;
	}

	


	public int getCountPublish() {
		DetailThumb detailthumb = new DetailThumb();
		detailthumb.setPublish(true);
		int result = this.getSuperdao().getCount(detailthumb).intValue();
		detailthumb = null;
		
		return result;
	}

	public int getCountUnPublish() {		
		DetailThumb detailthumb = new DetailThumb();
		detailthumb.setPublish(false);
		int result = this.getSuperdao().getCount(detailthumb).intValue();
		detailthumb = null;
		
		return result;
	}

	public int getCount() {
		DetailThumb detailthumb = new DetailThumb();
		int result = this.getSuperdao().getCount(detailthumb).intValue();
		detailthumb = null;
		
		return result;
	}

	public int publish(int id) {
		DetailThumb detailthumb = superdao.get(DetailThumb.class, id);
		detailthumb.setPublish(true);
		superdao.update(detailthumb);
		detailthumb = null;
		
		return 1;
	}

	public int unpublish(int id) {
		DetailThumb detailthumb = superdao.get(DetailThumb.class, id);
		detailthumb.setPublish(false);
		superdao.update(detailthumb);
		detailthumb = null;
		
		return 1;
	}

	public int deleteDetailThumbs(Integer[] ids) {
		this.getSuperdao().deleteAll(DetailThumb.class,ids);
		
		return 1;
	}

	/**
	 * Reads the parent Detail row by id through the same superdao.
	 */
	public Detail getDetail(Integer id) {
		return super.getSuperdao().get(Detail.class, id);
	}


}
