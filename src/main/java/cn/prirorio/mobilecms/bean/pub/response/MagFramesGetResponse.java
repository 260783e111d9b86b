/*
 * Lists a magazine's effects as MagFrame entries under mag_frames; the list is stored and returned
 * by reference and may be null.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.MagFrame;

import java.util.List;

/**
 * 杂志的特效 (mag.frames.get).
 */
public class MagFramesGetResponse extends ResponseBase {

	@ApiField(name = "mag_frames", intro = "特效列表", type = MagFrame[].class)
	List<MagFrame> magFrames;

	public List<MagFrame> getMagFrames() {
		return magFrames;
	}

	public void setMagFrames(List<MagFrame> magFrames) {
		this.magFrames = magFrames;
	}
}
