/*
 * Bean for a frame's ids, background colour, effect and level, each with its key named by
 * ApiField. Alongside them are Media, Effect and View-list fields that hold objects and have no
 * key. It has no behaviour beyond getters and setters.
 */
package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;
import java.util.List;

public class VComicFrameView implements Serializable {

	@ApiField("id")
	Integer id;

	@ApiField("comicId")
	Integer comicId;
	
	@ApiField("chapterId")
	Integer chapterId;
	
	@ApiField("pageId")
	Integer pageId;
	
	@ApiField("viewId")
	Integer viewId;

	@ApiField("bgColor")
	Integer bgColor;

	/**
	 * The sound slot is stored as mediaId under the key mediaId, where VComicFrame uses soundId.
	 * The matching object goes in mediaSound.
	 */
	@ApiField("mediaId")
	Integer mediaId;
	/**
	 * The Media, Effect and View fields carry no ApiField key and are filled only through their
	 * setters.
	 */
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
	 * Holds View objects, whereas VComicFrame keeps a list of VComicView.
	 */
	List<View> listView;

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

	public Integer getChapterId() {
		return chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public Integer getPageId() {
		return pageId;
	}

	public void setPageId(Integer pageId) {
		this.pageId = pageId;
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
