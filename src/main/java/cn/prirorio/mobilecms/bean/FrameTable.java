/*
 * Receives frame attributes as parallel arrays, one array per column, and turns them into Frame
 * objects by index. Row i of the result takes element i of every array, so the arrays must line up
 * row by row. The table keeps the arrays it is given and the getters hand them back directly, so
 * edits made through either side show up in the other.
 */
package cn.prirorio.mobilecms.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 按列存放的 Frame 属性数组，toList() 按下标组装成 List<Frame>。
 */
public class FrameTable {

		/**
		 * The length of this array sets the number of rows that toList() produces.
		 */
		Integer [] id;
		Integer [] level;
		Integer[] bgColor;
		Integer[] soundId;
		Integer[] musicId;
		Integer[] effectId;
		Integer[] videoId;
		Integer[] viewId;
		Integer[] articleId;
		Integer[] chapterId;
		Integer[] detailId;
		Integer[] switcherId;
		/**
		 * 只设置 Frame 自身的属性
		 */
		public List<Frame> toList(){
			List<Frame> listframe= new ArrayList<Frame>();
			// Each other array must be non-null and at least as long as id, or this loop throws;
			// extra elements in longer arrays are ignored. Example: an id array of length 2 yields
			// two frames, built from index 0 and index 1 of every column.
			for(int i=0;i<id.length;i++){
				Frame frame= new Frame();
				frame.setId(id[i]);
				frame.setLevel(level[i]);
				frame.setBgColor(bgColor[i]);
				frame.setSoundId(soundId[i]);
				frame.setMusicId(musicId[i]);
				frame.setEffectId(effectId[i]);
				frame.setVideoId(videoId[i]);
				frame.setViewId(viewId[i]);
				frame.setArticleId(articleId[i]);
				frame.setChapterId(chapterId[i]);
				frame.setDetailId(detailId[i]);
				frame.setSwitcherId(switcherId[i]);
				listframe.add(frame);
				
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
		public Integer[] getArticleId() {
			return articleId;
		}
		public void setArticleId(Integer[] articleId) {
			this.articleId = articleId;
		}
		public Integer[] getChapterId() {
			return chapterId;
		}
		public void setChapterId(Integer[] chapterId) {
			this.chapterId = chapterId;
		}
		public Integer[] getDetailId() {
			return detailId;
		}
		public void setDetailId(Integer[] detailId) {
			this.detailId = detailId;
		}
		public Integer[] getSwitcherId() {
			return switcherId;
		}
		public void setSwitcherId(Integer[] switcherId) {
			this.switcherId = switcherId;
		}
		
}
