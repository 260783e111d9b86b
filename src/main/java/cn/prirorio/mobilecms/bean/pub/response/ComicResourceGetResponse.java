/*
 * Bundles three separate lists for a comic: shot effects, shots and media files, each under its
 * own key. Nothing here links a frame to its shot or a shot to its media; each list is stored and
 * returned as given, and any of them may be null.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.ComicFrame;
import cn.prirorio.mobilecms.bean.pub.obj.Media;
import cn.prirorio.mobilecms.bean.pub.obj.Shot;

import java.util.List;

/**
 * 漫画的分镜头特效,分镜头和多媒体文件 (comic.resource.get).
 */
public class ComicResourceGetResponse extends ResponseBase {

	/**
	 * Each of the three list fields gives its element class through type, since the List parameter
	 * is not kept at runtime.
	 */
	@ApiField(name = "comic_frames", intro = "分镜头的特效", type = ComicFrame[].class)
	List<ComicFrame> comicFrames;

	@ApiField(name = "shots", intro = "分镜头列表", type = Shot[].class)
	List<Shot> shots;

	@ApiField(name = "medias", intro = "多媒体文件列表", type = Media[].class)
	List<Media> medias;

	public List<ComicFrame> getComicFrames() {
		return comicFrames;
	}

	public void setComicFrames(List<ComicFrame> comicFrames) {
		this.comicFrames = comicFrames;
	}

	public List<Shot> getShots() {
		return shots;
	}

	public void setShots(List<Shot> shots) {
		this.shots = shots;
	}

	public List<Media> getMedias() {
		return medias;
	}

	public void setMedias(List<Media> medias) {
		this.medias = medias;
	}
}
