/*
 * Carries the effects of comic pages as a ComicFrame list under comic_frames.
 * ComicDetailsPlusGetResponse hangs the same ComicFrame type on shots and pages instead.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.ComicFrame;

import java.util.List;

/**
 * 漫画单页的特效 (comic.detail.frames.get).
 */
public class ComicDetailFramesGetResponse extends ResponseBase {

	@ApiField(name = "comic_frames", intro = "每页的特效", type = ComicFrame[].class)
	List<ComicFrame> comicFrames;

	public List<ComicFrame> getComicFrames() {
		return comicFrames;
	}

	public void setComicFrames(List<ComicFrame> comicFrames) {
		this.comicFrames = comicFrames;
	}
}
