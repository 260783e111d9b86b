/*
 * Administers 2D magazines with their chapters, channels and links, and searches comic data by
 * name. Magazines and chapters are removed by setting an isDel flag to 1, and an update keeps
 * their stored view count. Channels and links are updated and deleted outright. Link listings have
 * their channel objects attached in memory, and the two searches return HQL results with the title
 * wrapped in wildcards.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.D2Channel;
import cn.prirorio.mobilecms.bean.D2Chapter;
import cn.prirorio.mobilecms.bean.D2Link;
import cn.prirorio.mobilecms.bean.D2Mag;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.service.D2AdminService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class D2AdminServiceImpl extends BaseServiceImpl implements
		D2AdminService {
	/**
	 * 获取2D杂志列表
	 */
	@Override
	public List<D2Mag> getList2DMag(D2Mag d2mag, Page page) {

		return superdao.getList(d2mag);
	}

	/**
	 * 保存2D杂志
	 */
	@Override
	public Integer save2DMag(D2Mag d2mag) {
		return superdao.insert(d2mag);
	}

	/**
	 * 修改2D杂志
	 */
	@Override
	public void update2DMag(D2Mag d2mag) {
		// The stored row is read first so that its view count replaces whatever the caller sent,
		// and an update never overwrites the count held in the database.
		D2Mag src = superdao.get(D2Mag.class, d2mag.getId());
		d2mag.setViewCount(src.getViewCount());
		superdao.update(d2mag);
	}

	/**
	 * 删除2D杂志
	 */
	@Override
	public void delete2DMag(Integer id) {
		// The row is kept and only isDel is set to 1.
		D2Mag mag = superdao.get(D2Mag.class, id);
		mag.setIsDel(1);
		superdao.update(mag);
	}

	@Override
	public D2Mag get2DMag(Integer id) {

		return superdao.get(D2Mag.class, id);
	}

	/**
	 * 获取2D杂志章节列表
	 */
	@Override
	public List<D2Chapter> getList2DChapter(D2Chapter d2chapter, Page page) {

		return superdao.getList(d2chapter);
	}

	/**
	 * 保存2D杂志章节
	 */
	@Override
	public Integer save2DChapter(D2Chapter d2chapter) {
		return superdao.insert(d2chapter);
	}

	/**
	 * 修改2D杂志章节
	 */
	@Override
	public void update2DChapter(D2Chapter d2chapter) {
		D2Chapter src = superdao.get(D2Chapter.class, d2chapter.getId());
		d2chapter.setViewCount(src.getViewCount());
		superdao.update(d2chapter);
	}

	/**
	 * 删除2d杂志章节
	 */
	@Override
	public void delete2DChapter(Integer id) {
		D2Chapter chapter = superdao.get(D2Chapter.class, id);
		chapter.setIsDel(1);
		superdao.update(chapter);
	}

	@Override
	public D2Chapter get2DChapter(Integer id) {

		return superdao.get(D2Chapter.class, id);
	}

	/**
	 * 获取2D杂志频道列表
	 */
	@Override
	public List<D2Channel> getList2DChannel(D2Channel d2channel, Page page) {

		return superdao.getList(d2channel);
	}

	/**
	 * 保存2D杂志频道
	 */
	@Override
	public Integer save2DChannel(D2Channel d2channel) {
		return superdao.insert(d2channel);
	}

	/**
	 * 修改2D杂志频道
	 */
	@Override
	public void update2DChannel(D2Channel d2channel) {
		superdao.update(d2channel);
	}

	/**
	 * 删除2D杂志频道
	 */
	@Override
	public void delete2DChannel(Integer id) {
		// Channels are removed from the table instead of being flagged.
		superdao.delete(D2Channel.class, id);
	}

	/**
	 * 获取2D杂志频道
	 */
	@Override
	public D2Channel get2DChannel(Integer id) {

		return superdao.get(D2Channel.class, id);
	}

	/**
	 * 获取2D杂志链接列表
	 */
	@Override
	public List<D2Link> getList2DLink(D2Link d2link, Page page) {

		List<D2Link> listlink = superdao.getList(d2link);
		// All channels are loaded, and every link whose channel id equals a channel's id gets that
		// channel set; links with no match keep their channel unset. With 3 channels and 10 links
		// this makes 30 comparisons.
		List<D2Channel> listchannel = superdao.getList(new D2Channel());

		// 每个频道关联到所有匹配的链接
		for (D2Channel channel : listchannel) {

			for (D2Link link : listlink) {
				if (channel.getId().intValue() == link.getChannelId().intValue()) {
					link.setChannel(channel);
				}
			}
		}

		return listlink;
	}

	/**
	 * 保存2D杂志链接
	 */
	@Override
	public Integer save2DLink(D2Link d2link) {
		return superdao.insert(d2link);
	}

	/**
	 * 修改2D杂志链接
	 */
	@Override
	public void update2DLink(D2Link d2link) {
		superdao.update(d2link);
	}

	/**
	 * 删除2D杂志链接
	 */
	@Override
	public void delete2DLink(Integer id) {

		superdao.delete(D2Link.class, id);
	}

	@Override
	public D2Link get2DLink(Integer id) {

		return superdao.get(D2Link.class, id);
	}

	/**
	 * 按名称搜索动漫
	 */
	@Override
	public List<VComicComics> getComicByTitle(String title) {
		// Only comics with a row in VComicPlus are returned, matched by a name that contains the
		// title.
		String hql = "select comic from VComicComics comic,VComicPlus plus where comic.id=plus.comicId and comic.name like :title";
		Map map = new HashMap();
		// A char '%' plus a String concatenates to a String, so a title of abc becomes %abc% and a
		// null title becomes %null%.
		map.put("title", '%' + title + '%');

		List<VComicComics> lists = superdao.getByHql(hql, map);
		return lists;
	}

	/**
	 * 查询章节+动漫
	 */
	@Override
	public List<VComicChapter> getChapterByTitle(String title) {
		// A row is returned when either the comic name or the chapter name contains the title, and
		// a comic with several matching chapters yields one row per chapter.
		String hql = "select chapter,comic from VComicChapter chapter,VComicComics comic,VComicPlus plus where comic.id=plus.comicId and chapter.comicId=comic.id and (comic.name like :title or chapter.name like :title)";

		Map map = new HashMap();
		map.put("title", '%' + title + '%');
		List<VComicChapter> listchapter = new ArrayList<VComicChapter>();
		List<Object[]> list = superdao.getByHql(hql, map);

		// Each row is an array of chapter and comic; the comic is attached to its chapter and only
		// the chapters are returned.
		for (int i = 0; i < list.size(); i++) {
			VComicChapter chapter = (VComicChapter) list.get(i)[0];
			VComicComics comic = (VComicComics) list.get(i)[1];
			chapter.setComic(comic);
			listchapter.add(chapter);
		}

		return listchapter;
	}

}
