/*
 * Declares the same five operations, get, paged list, save, update and delete, for each of four
 * types: D2Mag, D2Chapter, D2Channel and D2Link. Two lookups by title string return VComicComics
 * and VComicChapter lists. Save returns an Integer, while update and delete return void.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.D2Channel;
import cn.prirorio.mobilecms.bean.D2Chapter;
import cn.prirorio.mobilecms.bean.D2Link;
import cn.prirorio.mobilecms.bean.D2Mag;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicComics;

import java.util.List;

public interface D2AdminService extends BaseService {

	/*
	 * mag
	 */

	D2Mag get2DMag(Integer id);

	/**
	 * The D2Mag passed in acts as the filter, and the Page bounds the listing.
	 */
	List<D2Mag> getList2DMag(D2Mag magazine, Page page);

	/**
	 * Returns an Integer, unlike the void update and delete beside it.
	 */
	Integer save2DMag(D2Mag magazine);

	void update2DMag(D2Mag magazine);

	void delete2DMag(Integer id);

	/*
	 * chapter
	 */

	D2Chapter get2DChapter(Integer id);

	List<D2Chapter> getList2DChapter(D2Chapter chapter, Page page);

	Integer save2DChapter(D2Chapter chapter);

	void update2DChapter(D2Chapter chapter);

	void delete2DChapter(Integer id);

	/*
	 * channel
	 */

	D2Channel get2DChannel(Integer id);

	List<D2Channel> getList2DChannel(D2Channel channel, Page page);

	Integer save2DChannel(D2Channel channel);

	void update2DChannel(D2Channel channel);

	void delete2DChannel(Integer id);

	/*
	 * Link
	 */

	D2Link get2DLink(Integer id);

	List<D2Link> getList2DLink(D2Link link, Page page);

	Integer save2DLink(D2Link link);

	void update2DLink(D2Link link);

	void delete2DLink(Integer id);

	/**
	 * Looks up by a title string and returns VComicComics rather than a D2 type.
	 */
	List<VComicComics> getComicByTitle(String title);

	/**
	 * Same title lookup, but returning VComicChapter lists.
	 */
	List<VComicChapter> getChapterByTitle(String title);

}
