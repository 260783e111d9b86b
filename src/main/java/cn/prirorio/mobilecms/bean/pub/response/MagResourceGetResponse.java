/*
 * Bundles three separate lists for a magazine: shot effects as MagFrame, shots and media files,
 * each under its own key. Nothing here links a frame to its shot or a shot to its media; each list
 * is stored and returned as given, and any of them may be null.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.MagFrame;
import cn.prirorio.mobilecms.bean.pub.obj.Media;
import cn.prirorio.mobilecms.bean.pub.obj.Shot;

import java.util.List;

/**
 * 杂志的分镜头特效,分镜头和多媒体文件 (mag.resource.get).
 */
public class MagResourceGetResponse extends ResponseBase {

	/**
	 * Each list field gives its element class through type, since the List parameter is erased at
	 * runtime.
	 */
	@ApiField(name = "mag_frames", intro = "分镜头的特效", type = MagFrame[].class)
	List<MagFrame> magFrames;

	@ApiField(name = "shots", intro = "分镜头列表", type = Shot[].class)
	List<Shot> shots;

	@ApiField(name = "medias", intro = "多媒体文件列表", type = Media[].class)
	List<Media> medias;

	public List<MagFrame> getMagFrames() {
		return magFrames;
	}

	public void setMagFrames(List<MagFrame> magFrames) {
		this.magFrames = magFrames;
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
