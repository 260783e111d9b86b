package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Frame;
import cn.prirorio.mobilecms.bean.pub.obj.Mag;
import cn.prirorio.mobilecms.bean.pub.obj.MagChapter;
import cn.prirorio.mobilecms.bean.pub.obj.MagDetail;
import cn.prirorio.mobilecms.bean.pub.obj.MagFrame;
import cn.prirorio.mobilecms.bean.pub.obj.Shot;

import java.util.ArrayList;
import java.util.List;

/**
 * 杂志GET (mag.plus.get): one magazine holding its chapters (mag_chapters), each chapter its pages
 * (mag_details, by mag_chapter_id), each page its shots (by detail_id) and frame (by
 * mag_detail_id), each shot its frame (by shot_id). They are added in that order, each level only
 * when fields names it, and fields has to name the ids that tie them.
 */
public class MagPlusGetResponse extends ResponseBase {

	@ApiField(name = "mag", intro = "杂志,含章节,内容,分镜头和特效")
	Mag mag;

	private List<MagChapter> chapters = new ArrayList<MagChapter>();
	private List<MagDetail> details = new ArrayList<MagDetail>();
	private List<Shot> shots = new ArrayList<Shot>();

	@Override
	@SuppressWarnings("unchecked")
	public <T> void addObjectData(T obj) {
		if (obj instanceof List && !((List<?>) obj).isEmpty()) {
			Object first = ((List<?>) obj).get(0);
			if (first instanceof MagChapter) {
				chapters.addAll((List<MagChapter>) obj);
				if (mag != null) {
					mag.setMagChapters(chapters);
				}
				return;
			}
			if (first instanceof MagDetail) {
				for (MagDetail detail : (List<MagDetail>) obj) {
					for (MagChapter chapter : chapters) {
						if (ComicDetailsPlusGetResponse.sameId(chapter.getId(), detail.getMagChapterId())) {
							if (chapter.getMagDetails() == null) {
								chapter.setMagDetails(new ArrayList<MagDetail>());
							}
							chapter.getMagDetails().add(detail);
						}
					}
				}
				details.addAll((List<MagDetail>) obj);
				return;
			}
			if (first instanceof Shot) {
				for (Shot shot : (List<Shot>) obj) {
					for (MagDetail detail : details) {
						if (ComicDetailsPlusGetResponse.sameId(detail.getId(), shot.getDetailId())) {
							if (detail.getShots() == null) {
								detail.setShots(new ArrayList<Shot>());
							}
							detail.getShots().add(shot);
						}
					}
				}
				shots.addAll((List<Shot>) obj);
				return;
			}
			if (first instanceof MagFrame) {
				for (MagFrame frame : (List<MagFrame>) obj) {
					if (frame.getShotId() != null) {
						for (Shot shot : shots) {
							if (ComicDetailsPlusGetResponse.sameId(shot.getId(), frame.getShotId())) {
								shot.setFrame(new Frame(frame));
							}
						}
					} else {
						for (MagDetail detail : details) {
							if (ComicDetailsPlusGetResponse.sameId(detail.getId(), frame.getMagDetailId())) {
								detail.setFrame(new Frame(frame));
							}
						}
					}
				}
				return;
			}
		}
		super.addObjectData(obj);
	}

	public Mag getMag() {
		return mag;
	}

	public void setMag(Mag mag) {
		this.mag = mag;
	}
}
