package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.ComicDetail;
import cn.prirorio.mobilecms.bean.pub.obj.ComicFrame;
import cn.prirorio.mobilecms.bean.pub.obj.Frame;
import cn.prirorio.mobilecms.bean.pub.obj.Shot;

import java.util.ArrayList;
import java.util.List;

/**
 * 漫画内容,每页带分镜头和特效 (comic.details.plus.get). Shots added after the details go into the
 * shots of their page (by detail_id); frames added after the shots go to their shot (by shot_id)
 * or, without one, to their page (by comic_detail_id). So fields has to name those ids.
 */
public class ComicDetailsPlusGetResponse extends ResponseBase {

	@ApiField(name = "comic_details", intro = "内容列表,shots为每页的分镜头,frame为每页的特效", type = ComicDetail[].class)
	List<ComicDetail> comicDetails;

	/**
	 * The shots added so far, to hang their frames on.
	 */
	private List<Shot> shots = new ArrayList<Shot>();

	@Override
	@SuppressWarnings("unchecked")
	public <T> void addObjectData(T obj) {
		if (obj instanceof List && !((List<?>) obj).isEmpty()) {
			Object first = ((List<?>) obj).get(0);
			if (first instanceof Shot) {
				attachShots(comicDetails, (List<Shot>) obj);
				shots.addAll((List<Shot>) obj);
				return;
			}
			if (first instanceof ComicFrame) {
				attachFrames(comicDetails, shots, (List<ComicFrame>) obj);
				return;
			}
		}
		super.addObjectData(obj);
	}

	/**
	 * Adds each shot to the shots of the page whose id is its detail_id.
	 */
	static void attachShots(List<ComicDetail> details, List<Shot> shots) {
		if (details == null) {
			return;
		}
		for (Shot shot : shots) {
			for (ComicDetail detail : details) {
				if (sameId(detail.getId(), shot.getDetailId())) {
					if (detail.getShots() == null) {
						detail.setShots(new ArrayList<Shot>());
					}
					detail.getShots().add(shot);
				}
			}
		}
	}

	/**
	 * Sets each frame as the frame of its shot (shot_id), or of its page (comic_detail_id) when
	 * it has no shot.
	 */
	static void attachFrames(List<ComicDetail> details, List<Shot> shots, List<ComicFrame> frames) {
		for (ComicFrame frame : frames) {
			if (frame.getShotId() != null) {
				for (Shot shot : shots) {
					if (sameId(shot.getId(), frame.getShotId())) {
						shot.setFrame(new Frame(frame));
					}
				}
			} else if (details != null) {
				for (ComicDetail detail : details) {
					if (sameId(detail.getId(), frame.getComicDetailId())) {
						detail.setFrame(new Frame(frame));
					}
				}
			}
		}
	}

	static boolean sameId(Integer a, Integer b) {
		return a != null && b != null && a.intValue() == b.intValue();
	}

	public List<ComicDetail> getComicDetails() {
		return comicDetails;
	}

	public void setComicDetails(List<ComicDetail> comicDetails) {
		this.comicDetails = comicDetails;
	}
}
