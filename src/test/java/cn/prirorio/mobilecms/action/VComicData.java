/*
 * Builds comics directly through the DAO for back office tests. comic() writes a comic or magazine
 * issue with one volume, its chapters and two pages per chapter, using each generated id as the
 * foreign key of the rows below it. imported() then adds the rows an import leaves, so it must run
 * after comic() for the same id. chapters() and pages() read rows back in creation order, and
 * jpeg() makes picture bytes to upload.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicChapterPlus;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicCreation;
import cn.prirorio.mobilecms.bean.VComicCreationChapter;
import cn.prirorio.mobilecms.bean.VComicIssue;
import cn.prirorio.mobilecms.bean.VComicLinkCopyright;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.VComicVolume;
import cn.prirorio.mobilecms.dao.SuperDao;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Comics for the tests of the comic back office, in the main database where
 * VComicAdminServiceImpl reads them (superdao).
 */
class VComicData {

	/**
	 * A comic (type 0: its creation approved and linked to copyright holder 1 of copyrightids) or a
	 * magazine issue (type 1), with the given number of chapters (in one volume) of two 400x600
	 * pages each; the pictures are "name/c{chapter}p{page}.jpg", the cover "name/cover.jpg".
	 * Returns its id.
	 */
	static int comic(SuperDao dao, String name, int type, int chapters) {
		Date now = new Date();
		VComicComics comic = new VComicComics();
		comic.setName(name);
		comic.setIntro("intro of " + name);
		comic.setCover(name + "/cover.jpg");
		comic.setType(type);
		comic.setChargeable(false);
		comic.setPrice(0f);
		comic.setChapterCount(chapters);
		// Kept equal to the pages the loop below creates: for example, 3 chapters give 6 pages.
		comic.setPageCount(chapters * 2);
		comic.setCreatetime(now);
		comic.setUpdatetime(now);
		int id = dao.insert(comic);
		if (type == 0) {
			VComicCreation creation = new VComicCreation();
			creation.setComicId(id);
			creation.setCheckStatus(1);
			creation.setDeleteStatus(0);
			creation.setContractEndDate(now);
			dao.insert(creation);
			VComicLinkCopyright copyright = new VComicLinkCopyright();
			copyright.setComicId(id);
			copyright.setCopyrightId(1);
			dao.insert(copyright);
		} else {
			VComicIssue issue = new VComicIssue();
			issue.setComicId(id);
			issue.setStatus(1);
			dao.insert(issue);
		}
		// The volume row carries only its position; the chapters refer to it through volumeId.
		VComicVolume volume = new VComicVolume();
		volume.setPosition(1);
		int volumeId = dao.insert(volume);
		for (int c = 1; c <= chapters; c++) {
			VComicChapter chapter = new VComicChapter();
			chapter.setComicId(id);
			chapter.setVolumeId(volumeId);
			chapter.setName(name + " ch" + c);
			chapter.setPosition(c);
			chapter.setType(type);
			chapter.setPageCount(2);
			int chapterId = dao.insert(chapter);
			// Only comics (type 0) get a chapter creation row, approved and neither shielded nor
			// deleted.
			if (type == 0) {
				VComicCreationChapter creation = new VComicCreationChapter();
				creation.setChapterId(chapterId);
				creation.setCheckStatus(1);
				creation.setShieldStatus(0);
				creation.setDeleteStatus(0);
				dao.insert(creation);
			}
			// Pictures are named "<name>/c<chapter>p<page>.jpg"; for example, chapter 2, page 1 of
			// comic "x" is "x/c2p1.jpg".
			for (int p = 1; p <= 2; p++) {
				VComicPages page = new VComicPages();
				page.setComicId(id);
				page.setChapterId(chapterId);
				page.setPicture(name + "/c" + c + "p" + p + ".jpg");
				page.setWidth(400);
				page.setHeight(600);
				page.setPosition(p);
				page.setSize(1000);
				page.setCreatetime(now);
				dao.insert(page);
			}
		}
		return id;
	}

	/**
	 * The records an import and a chapter import leave: the comic's plus and a plus for each of its
	 * chapters, all in their default states.
	 */
	static void imported(SuperDao dao, int comicId) {
		VComicPlus plus = new VComicPlus();
		plus.setComicId(comicId);
		plus.setIndex(0);
		plus.setFreeChapter(0);
		plus.setPriceType(VComicPlus.PRICE_TYPE_DEFAULT);
		plus.setPublish(VComicPlus.PUBLISH_STATUS_DEFAULT);
		plus.setCheck(VComicPlus.CHECK_STATUS_DEFAULT);
		plus.setIsRecommend(false);
		dao.insert(plus);
		// Reads the chapters comic() wrote, so one chapter plus is made for each, with copy status
		// set to true.
		for (VComicChapter chapter : chapters(dao, comicId)) {
			VComicChapterPlus chapterPlus = new VComicChapterPlus();
			chapterPlus.setChapterId(chapter.getId());
			chapterPlus.setCheck(VComicChapterPlus.CHECK_STATUS_DEFAULT);
			chapterPlus.setShotStatus(VComicChapterPlus.SHOT_STATUS_DEFAULT);
			chapterPlus.setCopyStatus(VComicChapterPlus.COPY_STATUS_TRUE);
			dao.insert(chapterPlus);
		}
	}

	static List<VComicChapter> chapters(SuperDao dao, int comicId) {
		VComicChapter example = new VComicChapter();
		example.setComicId(comicId);
		// Ordering is set on the dao immediately before the query, so the list comes back by
		// ascending id, the order the rows were created.
		dao.addOrderBy("id:asc");
		return dao.getList(example);
	}

	static List<VComicPages> pages(SuperDao dao, int comicId) {
		VComicPages example = new VComicPages();
		example.setComicId(comicId);
		dao.addOrderBy("id:asc");
		return dao.getList(example);
	}

	static byte[] jpeg(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A new BufferedImage is all black; it is encoded as JPEG in memory at the requested size.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
		return out.toByteArray();
	}
}
