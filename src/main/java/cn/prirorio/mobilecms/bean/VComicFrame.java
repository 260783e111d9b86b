/*
 * Holds one frame of display settings (background colour, sound, music, video, effect and level
 * ids), plus four static builders that turn a list of comics, chapters, pages or views into a list
 * of frames. Each builder walks its input in order and makes a fresh frame with that level's code
 * and ids. If the caller's frame list already holds a frame with an equal id at that level, the
 * builder uses that frame instead. The item is then attached to whichever frame was chosen, so
 * frames passed in by the caller are modified.
 */
package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VComicFrame implements Serializable {

	/**
	 * Level codes the builders put on fresh frames: 1 for comics, 2 for chapters, 3 for pages, 4
	 * for views. Frames reused from the caller's list keep the level they already carry.
	 */
	public static int LEVEL_ARTICLE = 1;
	public static int LEVEL_CHAPTER = 2;
	public static int LEVEL_DETAIL = 3;
	public static int LEVEL_VIEW = 4;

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

	@ApiField("soundId")
	Integer soundId;
	/**
	 * Media objects for the sound, music and video ids have no ApiField key, and this class never
	 * fills them from the ids.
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

	Integer switcherId;

	Effect effect;
	Switcher switcher;
	/**
	 * Objects attached by the builders: the comic builder fills comic, the chapter builder
	 * chapter, the page builder page and the view builder view.
	 */
	VComicComics comic;
	VComicChapter chapter;
	VComicPages page;
	VComicView view;

	
	List<VComicView> listVComicView;
	
	/**
	 * Builds one frame per view, in view order. A fresh frame gets level 4 and the view's id,
	 * page, chapter and comic ids. If listFrame holds a frame with the same viewId, that stored
	 * object is used instead and keeps its own fields. Both sides are unboxed, so every frame in
	 * listFrame needs a non-null viewId. Example: listFrame holds a frame for view 7 and the views
	 * are 7 and 9; the result is the stored frame, now pointing at view 7, then a new level-4
	 * frame for view 9.
	 */
	public static List<VComicFrame> getListFrameFromListVComicView(
			List<VComicFrame> listFrame, List<VComicView> listVComicView) {
		List<VComicFrame> listframeview = new ArrayList<VComicFrame>();
		for (int i = 0; i < listVComicView.size(); i++) {
			VComicFrame frame = new VComicFrame();
			frame.setLevel(VComicFrame.LEVEL_VIEW);
			frame.setVComicViewId(listVComicView.get(i).getId());
			frame.setPageId(listVComicView.get(i).getPageId());
			frame.setVComicChapterId(listVComicView.get(i).getChapterId());
			frame.setComicId(listVComicView.get(i).getComicId());

			// The first match wins. A view listed twice yields the same stored frame twice.
			for (VComicFrame tframe : listFrame) {
				if (frame.getVComicViewId().intValue() == tframe
						.getVComicViewId().intValue()) {
					frame = tframe;
					break;
				}
			}
			// Set after the search so a reused frame gets the view too; this writes into the
			// caller's frame object.
			frame.setVComicView(listVComicView.get(i));
			listframeview.add(frame);
		}
		return listframeview;
	}

	
	/**
	 * Same pattern at page level: level 3, matching on pageId, so frames in listFrame need a
	 * non-null pageId. The page's chapterId and comicId go only into fresh frames.
	 */
	public static List<VComicFrame> getListFrameFromListVComicPages(List<VComicFrame> listFrame,
			List<VComicPages> listVComicPages) {
		List<VComicFrame> listframeview = new ArrayList<VComicFrame>();
		for (int i = 0; i < listVComicPages.size(); i++) {
			VComicFrame frame = new VComicFrame();
			frame.setLevel(VComicFrame.LEVEL_DETAIL);
			frame.setPageId(listVComicPages.get(i).getId());
			frame.setVComicChapterId(listVComicPages.get(i).getChapterId());
			frame.setComicId(listVComicPages.get(i).getComicId());
 
			for (VComicFrame tframe : listFrame) {
				if (frame.getPageId().intValue() == tframe
						.getPageId().intValue()) {
					frame = tframe;
					break;
				}
			}
			frame.setPage(listVComicPages.get(i));
			listframeview.add(frame);
		}
		return listframeview;
	}
 
	/**
	 * Chapter level: level 2, matching on chapterId. Any frame in listFrame with that chapterId
	 * matches, including page or view frames. The chapter is attached through setVComicChapter,
	 * which writes the same field as setChapter.
	 */
	public static List<VComicFrame> getListFrameFromListVComicChapter(List<VComicFrame> listFrame,
			List<VComicChapter> listVComicChapter) {
		List<VComicFrame> listframeview = new ArrayList<VComicFrame>();
		for (int i = 0; i < listVComicChapter.size(); i++) {
			VComicFrame frame = new VComicFrame();
			frame.setLevel(VComicFrame.LEVEL_CHAPTER);
			frame.setVComicChapterId(listVComicChapter.get(i).getId());
			frame.setComicId(listVComicChapter.get(i).getComicId());

			for (VComicFrame tframe : listFrame) {
				if (frame.getVComicChapterId().intValue() == tframe
						.getVComicChapterId().intValue()) {
					frame = tframe;
					break;
				}
			}
			frame.setVComicChapter(listVComicChapter.get(i));
			listframeview.add(frame);
		}
		return listframeview;
	}
  
	/**
	 * Comic level: level 1, matching on comicId alone. A chapter, page or view frame with the same
	 * comicId also matches, so the first such frame in listFrame order is the one returned for the
	 * comic.
	 */
	public static List<VComicFrame> getListFrameFromListVComic(List<VComicFrame> listFrame,
			List<VComicComics> listArticle) {
		List<VComicFrame> listframeview = new ArrayList<VComicFrame>();
		for (int i = 0; i < listArticle.size(); i++) {
			VComicFrame frame = new VComicFrame();
			frame.setLevel(VComicFrame.LEVEL_ARTICLE);
			frame.setComicId(listArticle.get(i).getId());
			for (VComicFrame tframe : listFrame) {
				if (frame.getComicId().intValue() == tframe
						.getComicId().intValue()) {
					frame = tframe;
					break;
				}
			}
			frame.setComic(listArticle.get(i));
			listframeview.add(frame);
		}
		return listframeview;
	}
 
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * This pair and getChapterId/setChapterId read and write the same chapterId field; the
	 * builders use these names.
	 */
	public Integer getVComicChapterId() {
		return chapterId;
	}

	public void setVComicChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public Integer getBgColor() {
		return bgColor;
	}

	public void setBgColor(Integer bgColor) {
		this.bgColor = bgColor;
	}

	public Integer getSoundId() {
		return soundId;
	}

	public void setSoundId(Integer soundId) {
		this.soundId = soundId;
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

	public List<VComicView> getListVComicView() {
		return listVComicView;
	}

	public void setListVComicView(List<VComicView> listVComicView) {
		this.listVComicView = listVComicView;
	}

	/**
	 * Shares the viewId field with getViewId/setViewId.
	 */
	public Integer getVComicViewId() {
		return viewId;
	}

	public void setVComicViewId(Integer viewId) {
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

	public Integer getChapterId() {
		return chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public VComicComics getComic() {
		return comic;
	}

	public void setComic(VComicComics comic) {
		this.comic = comic;
	}

	public VComicChapter getChapter() {
		return chapter;
	}

	public void setChapter(VComicChapter chapter) {
		this.chapter = chapter;
	}
 
	
	
	
	/**
	 * Shares the chapter field with getChapter/setChapter.
	 */
	public VComicChapter getVComicChapter() {
		return chapter;
	}

	public void setVComicChapter(VComicChapter chapter) {
		this.chapter = chapter;
	}	
	
	public Integer getViewId() {
		return viewId;
	}

	public void setViewId(Integer viewId) {
		this.viewId = viewId;
	}

	public VComicPages getPage() {
		return page;
	}

	public void setPage(VComicPages page) {
		this.page = page;
	}

	public VComicView getView() {
		return view;
	}

	public void setView(VComicView view) {
		this.view = view;
	}

	
	/**
	 * Shares the view field with getView/setView.
	 */
	public VComicView getVComicView() {
		return view;
	}

	public void setVComicView(VComicView view) {
		this.view = view;
	}

	public Integer getSwitcherId() {
		return switcherId;
	}

	public void setSwitcherId(Integer switcherId) {
		this.switcherId = switcherId;
	}

	public Switcher getSwitcher() {
		return switcher;
	}

	public void setSwitcher(Switcher switcher) {
		this.switcher = switcher;
	}

	public Integer getComicId() {
		return comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getPageId() {
		return pageId;
	}

	public void setPageId(Integer pageId) {
		this.pageId = pageId;
	}
	
	

}
