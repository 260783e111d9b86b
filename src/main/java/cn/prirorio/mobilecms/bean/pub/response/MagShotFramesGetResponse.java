/*
 * Holds the effects of a magazine's shots as MagFrame entries under mag_frames; the list is stored
 * and returned by reference.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.MagFrame;

import java.util.List;

/**
 * 杂志分镜头的特效 (mag.shot.frames.get).
 */
public class MagShotFramesGetResponse extends ResponseBase {

	@ApiField(name = "mag_frames", intro = "每个分镜头的特效", type = MagFrame[].class)
	List<MagFrame> magFrames;

	public List<MagFrame> getMagFrames() {
		return magFrames;
	}

	public void setMagFrames(List<MagFrame> magFrames) {
		this.magFrames = magFrames;
	}
}
