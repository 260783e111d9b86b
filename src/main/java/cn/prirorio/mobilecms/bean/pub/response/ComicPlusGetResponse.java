package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.obj.ComicDetail;
import cn.prirorio.mobilecms.bean.pub.obj.ComicFrame;
import cn.prirorio.mobilecms.bean.pub.obj.Shot;

import java.util.ArrayList;
import java.util.List;

/**
 * 漫画GET (comic.plus.get): one comic holding its chapters (comic_chapters), each chapter its
 * pages (comic_details, by comic_chapter_id), each page its shots (by detail_id) and frame, each
 * shot its frame (by shot_id). They are added in that order, each level only when fields names
 * it, and fields has to name the ids that tie them.
 */
public class ComicPlusGetResponse extends ResponseBase {

	@ApiField(name = "comic", intro = "漫画,含章节,内容,分镜头和特效")
	Comic comic;

	private List<ComicChapter> chapters = new ArrayList<ComicChapter>();
	private List<ComicDetail> details = new ArrayList<ComicDetail>();
	private List<Shot> shots = new ArrayList<Shot>();

	@Override
	@SuppressWarnings("unchecked")
	public <T> void addObjectData(T obj) {
		if (obj instanceof List && !((List<?>) obj).isEmpty()) {
			Object first = ((List<?>) obj).get(0);
			if (first instanceof ComicChapter) {
				chapters.addAll((List<ComicChapter>) obj);
				if (comic != null) {
					comic.setComicChapters(chapters);
				}
				return;
			}
			if (first instanceof ComicDetail) {
				for (ComicDetail detail : (List<ComicDetail>) obj) {
					for (ComicChapter chapter : chapters) {
						if (ComicDetailsPlusGetResponse.sameId(chapter.getId(), detail.getComicChapterId())) {
							if (chapter.getComicDetails() == null) {
								chapter.setComicDetails(new ArrayList<ComicDetail>());
							}
							chapter.getComicDetails().add(detail);
						}
					}
				}
				details.addAll((List<ComicDetail>) obj);
				return;
			}
			if (first instanceof Shot) {
				ComicDetailsPlusGetResponse.attachShots(details, (List<Shot>) obj);
				shots.addAll((List<Shot>) obj);
				return;
			}
			if (first instanceof ComicFrame) {
				ComicDetailsPlusGetResponse.attachFrames(details, shots, (List<ComicFrame>) obj);
				return;
			}
		}
		super.addObjectData(obj);
	}

	public Comic getComic() {
		return comic;
	}

	public void setComic(Comic comic) {
		this.comic = comic;
	}
}
