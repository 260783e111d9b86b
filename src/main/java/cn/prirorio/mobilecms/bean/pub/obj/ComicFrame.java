/*
 * Builds the API-facing effect container for a page. It links a comic, chapter, page and shot to
 * the ids of its video, sound, background music, special effect and transition, plus an effect
 * level and a background colour. addObjectData accepts two source types, copies the same twelve
 * values from each, and then passes the object and the requested field list to
 * FieldFilterUtil.filter. Any other source type is only logged.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(
		name="效果幕布",
		intro="一页中包含的效果,背景音乐,声效,视频等",
		host="all"
	)
public class ComicFrame implements Bean,Serializable {

	@ApiField(name = "id", demo = "12", intro = "ID")
	private Integer id;

	@ApiField(name = "comic_id", demo = "12", intro = "漫画ID")
	private Integer comicId;

	@ApiField(name = "comic_chapter_id", demo = "32", intro = "章节编号ID")
	private Integer comicChapterId;

	@ApiField(name = "comic_detail_id", demo = "32", intro = "单页节编号ID")
	private Integer comicDetailId;

	@ApiField(name = "shot_id", demo = "32", intro = "分镜头编号ID")
	private Integer shotId;

	@ApiField(name = "video_id", demo = "1", intro = "视频id")
	private Integer videoId;

	@ApiField(name = "sound_id", demo = "2", intro = "声音效果id")
	private Integer soundId;

	@ApiField(name = "music_id", demo = "2", intro = "背景音乐id")
	private Integer musicId;

	@ApiField(name = "effect_id", demo = "2", intro = "特殊效果id")
	private Integer effectId;

	@ApiField(name = "level", demo = "2", intro = "特效对应的级别")
	private Integer level;

	@ApiField(name = "switcher_id", demo = "2", intro = "过渡效果")
	private Integer switcherId;

	@ApiField(name = "bg_color", demo = "2", intro = "背景颜色标记,0为黑色,1为白色")
	private Integer bgColor;

	/**
	 * A null obj throws NullPointerException at the first getClass() call, before any branch is
	 * chosen.
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {

		// The bean Frame is written fully qualified because, in this package, the simple name
		// Frame resolves to the type that ComicDetail's frame field uses.
		if (obj.getClass() == cn.prirorio.mobilecms.bean.Frame.class) {

			cn.prirorio.mobilecms.bean.Frame objc = (cn.prirorio.mobilecms.bean.Frame) obj;

			this.id = objc.getId();
			this.effectId = objc.getEffectId();

			// Source names differ from the API names: articleId becomes comicId, detailId becomes
			// comicDetailId and viewId becomes shotId.
			this.comicChapterId = objc.getChapterId();
			this.comicDetailId = objc.getDetailId();
			this.comicId = objc.getArticleId();
			this.musicId = objc.getMusicId();
			this.shotId = objc.getViewId();
			this.soundId = objc.getSoundId();
			this.videoId = objc.getVideoId();

			this.level = objc.getLevel();
			this.switcherId = objc.getSwitcherId();
			this.bgColor = objc.getBgColor();

			// Filtering follows the last assignment, so it works on a fully populated object.
			FieldFilterUtil.filter(this, fields);
		} else if (obj.getClass() == VComicFrame.class) {

			VComicFrame objc = (VComicFrame) obj;

			this.id = objc.getId();
			this.effectId = objc.getEffectId();

			this.comicChapterId = objc.getChapterId();
			// In this branch the page id fills comicDetailId, and comicId comes directly from
			// getComicId.
			this.comicDetailId = objc.getPageId();
			this.comicId = objc.getComicId();
			this.musicId = objc.getMusicId();
			this.shotId = objc.getViewId();
			this.soundId = objc.getSoundId();
			this.videoId = objc.getVideoId();

			this.level = objc.getLevel();
			this.switcherId = objc.getSwitcherId();
			this.bgColor = objc.getBgColor();

			FieldFilterUtil.filter(this, fields);
		} else {
			// Logs the unsupported class's simple name; the object's fields are left unchanged and
			// no filtering happens.
			Logger.getLogger(getClass().getName()).info(
					"不支持对象" + obj.getClass().getSimpleName());
		}

	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getComicId() {
		return comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getComicChapterId() {
		return comicChapterId;
	}

	public void setComicChapterId(Integer comicChapterId) {
		this.comicChapterId = comicChapterId;
	}

	public Integer getComicDetailId() {
		return comicDetailId;
	}

	public void setComicDetailId(Integer comicDetailId) {
		this.comicDetailId = comicDetailId;
	}

	public Integer getShotId() {
		return shotId;
	}

	public void setShotId(Integer shotId) {
		this.shotId = shotId;
	}

	public Integer getVideoId() {
		return videoId;
	}

	public void setVideoId(Integer videoId) {
		this.videoId = videoId;
	}

	public Integer getSoundId() {
		return soundId;
	}

	public void setSoundId(Integer soundId) {
		this.soundId = soundId;
	}

	public Integer getMusicId() {
		return musicId;
	}

	public void setMusicId(Integer musicId) {
		this.musicId = musicId;
	}

	public Integer getEffectId() {
		return effectId;
	}

	public void setEffectId(Integer effectId) {
		this.effectId = effectId;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getSwitcherId() {
		return switcherId;
	}

	public void setSwitcherId(Integer switcherId) {
		this.switcherId = switcherId;
	}

	public Integer getBgColor() {
		return bgColor;
	}

	public void setBgColor(Integer bgColor) {
		this.bgColor = bgColor;
	}

}
