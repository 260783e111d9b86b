/*
 * Serializable bean shaped like Frame's own fields, minus the switcher and hierarchy objects. It
 * has ids for article, chapter, detail and view, a background colour, a level, an effect id and
 * three media ids, each exposed under an ApiField key. The resolved Media objects, the Effect and
 * the view list carry no ApiField annotation and are filled only through their setters. It has no
 * logic beyond getters and setters and no equals or hashCode, so instances compare by identity.
 */
package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;
import java.util.List;

public class FrameView implements Serializable{
	@ApiField("id")
	Integer id;
	@ApiField("articleId")
	Integer articleId;
	@ApiField("chapterId")
	Integer chapterId;
	@ApiField("detailId")
	Integer detailId;
	@ApiField("viewId")
	Integer viewId;
	@ApiField("bgColor")
	Integer bgColor;
	/**
	 * Stands where Frame has soundId, under the key mediaId instead; nothing here loads a Media
	 * object from it.
	 */
	@ApiField("mediaId")
	Integer mediaId;
	Media mediaSound;
	@ApiField("musicId")
	Integer musicId;
	Media mediaMusic;
	@ApiField("videoId")
	Integer videoId;
	Media mediaVideo;
	@ApiField("level")
	Integer level;
	@ApiField("effectId")
	Integer effectId;
	
	Effect effect;
	
	/**
	 * Carries no ApiField key, and nothing in this class fills it; callers set it.
	 */
	List<View> listView;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getArticleId() {
		return articleId;
	}
	public void setArticleId(Integer articleId) {
		this.articleId = articleId;
	}
	public Integer getChapterId() {
		return chapterId;
	}
	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}
	public Integer getDetailId() {
		return detailId;
	}
	public void setDetailId(Integer detailId) {
		this.detailId = detailId;
	}
	public Integer getBgColor() {
		return bgColor;
	}
	public void setBgColor(Integer bgColor) {
		this.bgColor = bgColor;
	}
	public Integer getMediaId() {
		return mediaId;
	}
	public void setMediaId(Integer mediaId) {
		this.mediaId = mediaId;
	}
	public Integer getVideoId() {
		return videoId;
	}
	public void setVideoId(Integer videoId) {
		this.videoId = videoId;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public Integer getEffectId() {
		return effectId;
	}
	public void setEffectId(Integer effectId) {
		this.effectId = effectId;
	}
	public List<View> getListView() {
		return listView;
	}
	public void setListView(List<View> listView) {
		this.listView = listView;
	}
	public Integer getViewId() {
		return viewId;
	}
	public void setViewId(Integer viewId) {
		this.viewId = viewId;
	}
	public Integer getMusicId() {
		return musicId;
	}
	public void setMusicId(Integer musicId) {
		this.musicId = musicId;
	}
	public Media getMediaSound() {
		return mediaSound;
	}
	public void setMediaSound(Media mediaSound) {
		this.mediaSound = mediaSound;
	}
	public Media getMediaMusic() {
		return mediaMusic;
	}
	public void setMediaMusic(Media mediaMusic) {
		this.mediaMusic = mediaMusic;
	}
	public Media getMediaVideo() {
		return mediaVideo;
	}
	public void setMediaVideo(Media mediaVideo) {
		this.mediaVideo = mediaVideo;
	}
	public Effect getEffect() {
		return effect;
	}
	public void setEffect(Effect effect) {
		this.effect = effect;
	}

}
