/*
 * Holds frame columns as parallel Integer arrays and turns them into VComicFrame objects, where
 * index i across the arrays describes frame i.
 */
package cn.prirorio.mobilecms.bean;

import java.util.ArrayList;
import java.util.List;

public class VComicFrameTable {

	Integer[] id;
	Integer[] level;
	Integer[] bgColor;
	Integer[] soundId;
	Integer[] musicId;
	Integer[] effectId;
	Integer[] videoId;
	Integer[] viewId;
	Integer[] comicId;
	Integer[] chapterId;
	Integer[] pageId;
	Integer[] switcherId;
	
	/**
	 * Builds one frame per entry of id, copying index i of each column array it reads. The id
	 * array sets the row count: if it is null or empty, the result is an empty list. Otherwise
	 * each array read here must be non-null and at least as long as id, or indexing fails.
	 * Example: id {5, 6} and level {1, 4} give frame 5 at level 1 and frame 6 at level 4. The
	 * other columns are copied the same way.
	 */
	public List<VComicFrame> toList(){
		List<VComicFrame> listframe = new ArrayList<VComicFrame>();
		if (id != null && id.length != 0) {
			for (int i = 0; i < id.length; i++) {
				VComicFrame frame = new VComicFrame();
				frame.setId(id[i]);
				frame.setLevel(level[i]);
				frame.setBgColor(bgColor[i]);
				frame.setSoundId(soundId[i]);
				frame.setMusicId(musicId[i]);
				frame.setEffectId(effectId[i]);
				frame.setVideoId(videoId[i]);
				frame.setViewId(viewId[i]);
				frame.setComicId(comicId[i]);
				frame.setChapterId(chapterId[i]);
				frame.setPageId(pageId[i]);
				listframe.add(frame);
			}
			return listframe;
		}
		return listframe;
	}
	
	public Integer[] getId() {
		return id;
	}
 
	public void setId(Integer[] id) {
		this.id = id;
	}
  
	public Integer[] getBgColor() {
		return bgColor;
	}

	public void setBgColor(Integer[] bgColor) {
		this.bgColor = bgColor;
	}

	public Integer[] getLevel() {
		return level;
	}

	public void setLevel(Integer[] level) {
		this.level = level;
	}

	public Integer[] getSoundId() {
		return soundId;
	}

	public void setSoundId(Integer[] soundId) {
		this.soundId = soundId;
	}

	public Integer[] getMusicId() {
		return musicId;
	}

	public void setMusicId(Integer[] musicId) {
		this.musicId = musicId;
	}

	public Integer[] getEffectId() {
		return effectId;
	}

	public void setEffectId(Integer[] effectId) {
		this.effectId = effectId;
	}

	public Integer[] getVideoId() {
		return videoId;
	}

	public void setVideoId(Integer[] videoId) {
		this.videoId = videoId;
	}

	public Integer[] getViewId() {
		return viewId;
	}

	public void setViewId(Integer[] viewId) {
		this.viewId = viewId;
	}

	public Integer[] getChapterId() {
		return chapterId;
	}

	public void setChapterId(Integer[] chapterId) {
		this.chapterId = chapterId;
	}

	public Integer[] getSwitcherId() {
		return switcherId;
	}

	public void setSwitcherId(Integer[] switcherId) {
		this.switcherId = switcherId;
	}

	public Integer[] getComicId() {
		return comicId;
	}

	public void setComicId(Integer[] comicId) {
		this.comicId = comicId;
	}

	public Integer[] getPageId() {
		return pageId;
	}

	public void setPageId(Integer[] pageId) {
		this.pageId = pageId;
	}
	
	
}
