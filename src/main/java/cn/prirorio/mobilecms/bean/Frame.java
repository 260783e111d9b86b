/*
 * Holds one frame record tied to a single level of an article, chapter, detail and view hierarchy.
 * The id fields carry ApiField keys, while the Media, Effect, Switcher and hierarchy objects
 * beside them are set only by callers. The four static getListFrameFrom methods pair a stored
 * frame list with a list of entities of one level. For each entity they reuse the first stored
 * frame whose id at that level matches, or else build a new frame stamped with that level and the
 * entity's parent ids, then attach the entity. Results follow the entity list's order, one frame
 * per entity.
 */
package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Frame implements Serializable{
	/**
	 * Level codes held in level, from 1 for an article to 4 for a view; each builder method stamps
	 * one of them only on frames it creates itself.
	 */
	static public int LEVEL_ARTICLE = 1;
	static public int LEVEL_CHAPTER = 2;
	static public int LEVEL_DETAIL = 3;
	static public int LEVEL_VIEW = 4;
	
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
	@ApiField("soundId")
	Integer soundId;
	/**
	 * Resolved object for soundId; nothing in this class fills it from the id, and the same holds
	 * for mediaMusic and mediaVideo below.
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
	
	Article article;
	Chapter chapter;
	Detail detail;
	View view;

	List<View> listView;


	/**
	 * Example: views with ids 7 and 9 and one stored frame whose viewId is 9 give two frames: a
	 * new level-4 frame for view 7 carrying its detail, chapter and article ids, and the stored
	 * frame itself for view 9. Every stored frame and every view must have a non-null view id,
	 * since both sides are unboxed with intValue().
	 */
	public static List<Frame> getListFrameFromListView(
			List<Frame> listFrame, List<View> listView) {
		List<Frame> listframeview = new ArrayList<Frame>();
		for (int i = 0; i < listView.size(); i++) {
			Frame frame = new Frame();
			frame.setLevel(LEVEL_VIEW);
			frame.setViewId(listView.get(i).getId());
			frame.setDetailId(listView.get(i).getDetailId());
			frame.setChapterId(listView.get(i).getChapterId());
			frame.setArticleId(listView.get(i).getArticleId());

			for (Frame tframe : listFrame) {
				if (frame.getViewId().intValue() == tframe.getViewId()
						.intValue()) {
					// The stored frame replaces the one just built, so its own level and parent
					// ids are kept, not those read from the view.
					frame = tframe;
					break;
				}
			}
			// This sets the view on the shared stored instance, so the caller's listFrame element
			// changes too; if two views match one stored frame, that frame appears twice and holds
			// the later view.
			frame.setView(listView.get(i));
			listframeview.add(frame);
		}
		return listframeview;
	}

	/**
	 * Same pattern at detail level: it matches on detailId, and new frames get level 3 plus
	 * chapter and article ids. Every stored frame needs a non-null detailId, including frames of
	 * other levels in the list.
	 */
	public static List<Frame> getListFrameFromListDetail(
			List<Frame> listFrame, List<Detail> listDetail) {
		List<Frame> listframeview = new ArrayList<Frame>();
		for (int i = 0; i < listDetail.size(); i++) {
			Frame frame = new Frame();
			frame.setLevel(LEVEL_DETAIL);
			frame.setDetailId(listDetail.get(i).getId());
			frame.setChapterId(listDetail.get(i).getChapterId());
			frame.setArticleId(listDetail.get(i).getArticleId());

			for (Frame tframe : listFrame) {
				if (frame.getDetailId().intValue() == tframe.getDetailId()
						.intValue()) {
					frame = tframe;
					break;
				}
			}
			frame.setDetail(listDetail.get(i));
			listframeview.add(frame);
		}
		return listframeview;
	}

	/**
	 * Same pattern at chapter level: it matches on chapterId, and new frames get level 2 and the
	 * chapter's article id.
	 */
	public static List<Frame> getListFrameFromListChapter(
			List<Frame> listFrame, List<Chapter> listChapter) {
		List<Frame> listframeview = new ArrayList<Frame>();
		for (int i = 0; i < listChapter.size(); i++) {
			Frame frame = new Frame();
			frame.setLevel(LEVEL_CHAPTER);
			frame.setChapterId(listChapter.get(i).getId());
			frame.setArticleId(listChapter.get(i).getArticleId());

			for (Frame tframe : listFrame) {
				if (frame.getChapterId().intValue() == tframe.getChapterId()
						.intValue()) {
					frame = tframe;
					break;
				}
			}
			frame.setChapter(listChapter.get(i));
			listframeview.add(frame);
		}
		return listframeview;
	}

	/**
	 * Same pattern at article level: it matches on articleId, and new frames carry only level 1
	 * and the article id.
	 */
	public static List<Frame> getListFrameFromListArticle(
			List<Frame> listFrame, List<Article> listArticle) {
		List<Frame> listframeview = new ArrayList<Frame>();
		for (int i = 0; i < listArticle.size(); i++) {
			Frame frame = new Frame();
			frame.setLevel(LEVEL_ARTICLE);
			frame.setArticleId(listArticle.get(i).getId());

			for (Frame tframe : listFrame) {
				if (frame.getArticleId().intValue() == tframe.getArticleId()
						.intValue()) {
					frame = tframe;
					break;
				}
			}
			frame.setArticle(listArticle.get(i));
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

	public Article getArticle() {
		return article;
	}

	public void setArticle(Article article) {
		this.article = article;
	}

	public Chapter getChapter() {
		return chapter;
	}

	public void setChapter(Chapter chapter) {
		this.chapter = chapter;
	}

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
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

}
