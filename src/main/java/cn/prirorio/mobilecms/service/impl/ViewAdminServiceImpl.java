/*
 * Edits the on-image views of a Detail and their frame settings, and serves the lookup lists
 * (media groups with their media, effects, switchers) used while editing. saveListView makes the
 * stored views of a detail match a submitted list: it clips each view to the detail's image,
 * inserts new ones, updates ones already stored for that detail, and deletes stored ones missing
 * from the list. updateFrame upserts one Frame found by article, chapter and detail id.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Effect;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.Media;
import cn.prirorio.mobilecms.bean.MediaGroup;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Switcher;
import cn.prirorio.mobilecms.bean.View;
import cn.prirorio.mobilecms.service.ViewAdminService;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.PinyinToolkit;

import java.util.ArrayList;
import java.util.List;

public class ViewAdminServiceImpl extends BaseServiceImpl implements ViewAdminService {



	@Override
	public Frame getFrame(Integer detailId) {
		// The given value is used as the Frame primary key.
		Frame frame = this.getSuperdao().get(Frame.class, detailId.intValue());
		return frame;
	}

	@Override
	public int updateFrame(Frame frame) {
		// The probe carries only the ids that are set, so a null id widens the match instead of
		// requiring null.
		Frame findframe = new Frame();
		if(frame.getArticleId()!=null){
			findframe.setArticleId(frame.getArticleId());
		}
		if(frame.getChapterId()!=null){
			findframe.setChapterId(frame.getChapterId());
		}
		if(frame.getDetailId()!=null){
			findframe.setDetailId(frame.getDetailId());
		}
		// Only the first matching frame is wanted, so the query is limited to one row.
		superdao.setMaxresult(1);
		List<Frame> listframe = superdao.getList(findframe);
		if(listframe.size()>0){
			findframe = listframe.get(0);
			findframe.setBgColor(frame.getBgColor());
			findframe.setEffectId(frame.getEffectId());
			findframe.setSoundId(frame.getSoundId());
			findframe.setVideoId(frame.getVideoId());
			superdao.update(findframe);
			// Returns 0 after an update and insert's result after an insert, so callers can tell
			// the two cases apart.
			return 0;
		}else{
			return superdao.insert(frame);
		}
		
	}

	@Override
	public List<View> getListView(View view, Page page) {
		if (page != null) {
			superdao.setPage(page);
		}
		// 排序
		superdao.addOrderBy("orderBy:asc");
		return superdao.getList(view);
	}

	
	@Override
	public List<View> saveListView(List<View> listView, Integer detailId) {
		Detail detail = superdao.get(Detail.class, detailId.intValue());
		View viewd = new View();
		viewd.setDetailId(detailId);
		// The views stored for this detail, read before any change, drive both the update check
		// and the delete pass.
		List<View> dataView = this.getSuperdao().getList(viewd);
	
		for (View view : listView) {
			// Clips the right and bottom edges to the image and recomputes the size. For example,
			// x=100 and x2=900 on an 800-wide image give x2=800 and w=700.
			if (view.getX2() > detail.getImgWidth()) {
				view.setX2(detail.getImgWidth());
				view.setW(view.getX2() - view.getX());
			}
			if (view.getY2() > detail.getImgHeight()) {
				view.setY2(detail.getImgHeight());
				view.setH(view.getY2() - view.getY());
			}
			if (view.getId() == null) {
				view.setChapterId(detail.getChapterId());
				view.setArticleId(detail.getArticleId());
				int id = superdao.insert(view);
				view.setId(id);
			} else {
				// A submitted id that is not among this detail's stored views is neither updated
				// nor inserted.
				if (isHas(view.getId(), dataView)) {
					view.setChapterId(detail.getChapterId());
					view.setArticleId(detail.getArticleId());
					superdao.update(view);
				}
			}
		}
		// Runs after the inserts, whose ids were set above, so every view in listView has an id
		// when isHas reads it.
		for (View view : dataView) {
			if (!isHas(view.getId(), listView)) {
				superdao.delete(View.class, view.getId());
			}
		}
		return listView;
	}

	/**
	 * Linear search by id, where a null id counts as absent.
	 */
	private boolean isHas(Integer id, List<View> listview) {
		if (id == null)
			return false;
		for (View view : listview) {
			if (view.getId().intValue() == id.intValue()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public List<MediaGroup> getListMediaGroup() {
		MediaGroup group = new MediaGroup();
		List<MediaGroup> listgroup = this.getSuperdao().getList(group);
		Media media = new Media();
		List<Media> listmedia = this.getSuperdao().getList(media);
		// Every media is checked against every group. Media without a group id are skipped, and
		// groups with no media keep listMedia unset.
		for (MediaGroup cgroup : listgroup) {
			for (Media cmedia : listmedia) {
				if(cmedia.getMediaGroupId()==null){
					continue;
				}
				if (cgroup.getId().intValue() == cmedia.getMediaGroupId().intValue()) {
					if(cgroup.getListMedia()==null){
						cgroup.setListMedia(new ArrayList<Media>());
					}
					// Prefixes the configured media path to the file name and adds a pinyin form
					// of a non-null title before attaching the media to its group.
					cmedia.setFileName(Config.getMessage("media.path")+cmedia.getFileName());
					if(cmedia.getTitle()!=null){
						cmedia.setTitlePinyin(PinyinToolkit.cn2Spell(cmedia.getTitle()));
					}
					cgroup.getListMedia().add(cmedia);
				}
			}
		}
		group = null;
		listmedia = null;
		media = null;
		return listgroup;
	}

	@Override
	public List<Effect> getListEffect() {
		Effect effect = new Effect();
		List<Effect> listEffect = this.getSuperdao().getList(effect);
		return listEffect;
	}

	
	
	@Override
	public List<Switcher> getListSwitcher() {
		Switcher switcher = new Switcher();
		List<Switcher> listSwitcher = this.getSuperdao().getList(switcher);
		return listSwitcher;
	}
	
	
	

}
