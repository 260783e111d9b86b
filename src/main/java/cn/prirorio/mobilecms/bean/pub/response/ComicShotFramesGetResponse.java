/*
 * Holds the effects of a comic's shots as a list of ComicFrame under the comic_frames key, stored
 * and returned by reference.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.ComicFrame;

import java.util.List;

/**
 * 漫画分镜头的特效 (comic.shot.frames.get).
 */
public class ComicShotFramesGetResponse extends ResponseBase {

	@ApiField(name = "comic_frames", intro = "每个分镜头的特效", type = ComicFrame[].class)
	List<ComicFrame> comicFrames;

	public List<ComicFrame> getComicFrames() {
		return comicFrames;
	}

	public void setComicFrames(List<ComicFrame> comicFrames) {
		this.comicFrames = comicFrames;
	}
}
