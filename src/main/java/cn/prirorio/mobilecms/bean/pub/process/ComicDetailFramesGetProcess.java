/*
 * Builds one merged frame per page of a comic, optionally limited to one chapter, by layering
 * frame settings from article, chapter, detail and view levels. process and processV2 each load
 * every frame for the comic and chapter with named HQL parameters, then load the page records by
 * example, and call the matching merge helper once per record with the detail level and a null
 * view id. The helper takes the last matching frame at each level and copies its non-null
 * attributes onto a fresh frame in the order article, chapter, detail, view, so a lower level
 * overrides a higher one. process uses Frame and Detail; processV2 uses the VComicFrame and
 * VComicPages views.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicDetailFramesGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicDetailFramesGet.class, response = ComicDetailFramesGetResponse.class)
public class ComicDetailFramesGetProcess extends ProcessBase implements Process {

	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "mag_detail_id,comic_detail_id,shot_id,effect_id,sound_id,music_id", demo = "comic_detail_id,shot_id,effect_id,sound_id,music_id")
	String fields;

	@ApiField(name = "comic_id", intro = "杂志编号ID", isMust = true, type = Integer.class, defaultVal = "", demo = "123")
	Integer comic_id;
	@ApiField(name = "comic_chapter_id", intro = "杂志章节编号ID", isMust = false, type = Integer.class, defaultVal = "", demo = "123")
	Integer comic_chapter_id;

	@Override
	public ComicDetailFramesGet getMethod() {
		return (ComicDetailFramesGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeEffect();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map map = new HashMap();
		// The constant true condition lets each optional filter be appended uniformly with a
		// leading "and".
		String hql="select frame from Frame frame where 1=1 ";

		if (comic_id != null) {
			hql+= " and frame.articleId=:comic_id ";
			map.put("comic_id", comic_id);
		}
		if (comic_chapter_id != null) {
			hql+= " and frame.chapterId=:chapter_id";
			map.put("chapter_id", comic_chapter_id);
		}
		// This returns frames of every level for the comic and chapter; sorting them by level
		// happens later in getFrame.
		List<Frame> listframe = superdao.getByHql(hql,
				map);
		// The Detail carries only the comic and chapter ids and serves as the lookup criteria for
		// getList.
		Detail detail = new Detail();
		detail.setArticleId(comic_id);
		detail.setChapterId(comic_chapter_id);
		List<Detail> listdetail = superdao.getList(detail);
		//画板合并frame,如果有重复字段,取最下面的值
		//for循环每个detail_id
		List<Frame> listresult = new ArrayList();
		// One merged frame is produced per detail, in the order getList returns them; no details
		// means an empty result.
		for (Detail detailsrc : listdetail) {
			Frame framesrc = getFrame(listframe,Frame.LEVEL_DETAIL, detailsrc.getArticleId(),
					detailsrc.getChapterId(),detailsrc.getId(),null);
			listresult.add(framesrc);
		}
		resp.addObjectData(listresult);
		return resp;
	}

	/**
	 * Returns a new Frame for the given ids whose attributes are merged from the matching frames
	 * in listframe, each level overriding the one above it.
	 */
	private Frame getFrame(List<Frame> listframe,Integer level, Integer article_id,Integer chapter_id,Integer detail_id,Integer view_id) {
		Frame frameArt=null;
		Frame frameCha=null;
		Frame frameDet=null;
		Frame frameView=null;
		// Later matches overwrite earlier ones, so when two frames of the same level match, the
		// one further down the list wins.
		for (Frame frame : listframe) {
			if (frame.getDetailId() != null && frame.getDetailId() == 5529&&frame.getLevel()==3) {
				System.out.println("5529");
			}
			// Each level is matched only on its own id: article frames by article id, chapter
			// frames by chapter id, and so on; a null requested id leaves that level unmatched.
			if (frame.getLevel().intValue() == Frame.LEVEL_ARTICLE) {
				if (article_id != null && frame.getArticleId().intValue() == article_id.intValue()) {
					frameArt=frame;
				}
			} else if (frame.getLevel().intValue() == Frame.LEVEL_CHAPTER) {
				if (chapter_id != null && frame.getChapterId().intValue() == chapter_id.intValue()) {
					frameCha=frame;
				}
			} else if (frame.getLevel().intValue() == Frame.LEVEL_DETAIL) {
				if (detail_id != null && frame.getDetailId().intValue() == detail_id.intValue()) {
					frameDet=frame;
				}
			} else if (frame.getLevel().intValue() == Frame.LEVEL_VIEW) {
				// Both callers pass a null view_id, so this branch never selects a frame in this
				// class.
				if (view_id != null && frame.getViewId().intValue() == view_id.intValue()) {
					frameView=frame;
				}
			}
		}
		// The result keeps the requested level and ids, not those of the source frames, so it
		// identifies the page being described.
		Frame frame=new Frame();
		frame.setLevel(level);
		frame.setArticleId(article_id);
		frame.setChapterId(chapter_id);
		frame.setDetailId(detail_id);
		frame.setViewId(view_id);
		// The article level supplies only music, switcher and background colour, the broadest
		// defaults.
		if(frameArt!=null){
			if (frameArt.getMusicId() != null) {
				frame.setMusicId(frameArt.getMusicId());
			}
			if (frameArt.getSwitcherId() != null) {
				frame.setSwitcherId(frameArt.getSwitcherId());
			}
			if (frameArt.getBgColor() != null) {
				frame.setBgColor(frameArt.getBgColor());
			}
		}
		// Chapter values replace article values field by field; a null chapter field keeps the
		// article value.
		if(frameCha!=null){
			if (frameCha.getMusicId() != null) {
				frame.setMusicId(frameCha.getMusicId());
			}
			if (frameCha.getSwitcherId() != null) {
				frame.setSwitcherId(frameCha.getSwitcherId());
			}
			if (frameCha.getBgColor() != null) {
				frame.setBgColor(frameCha.getBgColor());
			}
		}
		// Detail is the first level that can set effect and video; for example, with article music
		// 7, chapter music null and detail music 9, the result has music 9, and with detail music
		// null it keeps 7.
		if(frameDet!=null){
			if(frameDet.getDetailId()==9068){
				System.out.println("9068");
			}
			if (frameDet.getEffectId() != null) {
				frame.setEffectId(frameDet.getEffectId());
			}

			if (frameDet.getMusicId() != null) {
				frame.setMusicId(frameDet.getMusicId());
			}
			if (frameDet.getSwitcherId() != null) {
				frame.setSwitcherId(frameDet.getSwitcherId());
			}
			if (frameDet.getBgColor() != null) {
				frame.setBgColor(frameDet.getBgColor());
			}
			if (frameDet.getVideoId() != null) {
				frame.setVideoId(frameDet.getVideoId());
			}
		}
		// The view level can also set sound but leaves the switcher untouched, so a view frame
		// never changes the switcher inherited from above.
		if(frameView!=null){
			if (frameView.getEffectId() != null) {
				frame.setEffectId(frameView.getEffectId());
			}
			if (frameView.getVideoId() != null) {
				frame.setVideoId(frameView.getVideoId());
			}
			if (frameView.getMusicId() != null) {
				frame.setMusicId(frameView.getMusicId());
			}
			if (frameView.getSoundId() != null) {
				frame.setSoundId(frameView.getSoundId());
			}
			if (frameView.getBgColor() != null) {
				frame.setBgColor(frameView.getBgColor());
			}
		}
		return frame;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map map = new HashMap();
		// Same filtering as process, but the comic is matched on comicId of the VComicFrame view.
		String hql="select frame from VComicFrame frame where 1=1 ";
		if (comic_id != null) {
			hql+= " and frame.comicId=:comic_id ";
			map.put("comic_id", comic_id);
		}
		if (comic_chapter_id != null) {
			hql+= " and frame.chapterId=:chapter_id";
			map.put("chapter_id", comic_chapter_id);
		}
		// As in process, all levels come back together and are split by level inside
		// getVComicFrame.
		List<VComicFrame> listframe = superdao.getByHql(hql,
				map);
		VComicPages pages = new VComicPages();
		pages.setComicId(comic_id);
		pages.setChapterId(comic_chapter_id);
		// VComicPages plays the role Detail plays in process: each page record yields one merged
		// frame.
		List<VComicPages> listpage = superdao.getList(pages);
		//画板合并frame,如果有重复字段,取最下面的值
		//for循环每个detail_id
		List<VComicFrame> listresult = new ArrayList();
		// Frame.LEVEL_DETAIL is used as the level even though the results are VComicFrame, so both
		// views share Frame's level numbering.
		for (VComicPages detailsrc : listpage) {
			VComicFrame framesrc = getVComicFrame(listframe,Frame.LEVEL_DETAIL, detailsrc.getComicId(),
					detailsrc.getChapterId(),detailsrc.getId(),null);
			listresult.add(framesrc);
		}
		resp.addObjectData(listresult);
		return resp;

	}
	/**
	 * Mirrors getFrame for the VComicFrame view, with the page id taking the place of the detail
	 * id and the same level constants from Frame.
	 */
	private VComicFrame getVComicFrame(List<VComicFrame> listframe,Integer level, Integer comic_id,Integer chapter_id,Integer page_id,Integer view_id) {
		VComicFrame frameArt=null;
		VComicFrame frameCha=null;
		VComicFrame frameDet=null;
		VComicFrame frameView=null;
		for (VComicFrame frame : listframe) {
			if (frame.getPageId() != null && frame.getPageId() == 5529&&frame.getLevel()==3) {
				System.out.println("5529");
			}
			if (frame.getLevel().intValue() == Frame.LEVEL_ARTICLE) {
				if (comic_id != null && frame.getComicId().intValue() == comic_id.intValue()) {
					frameArt=frame;
				}
			} else if (frame.getLevel().intValue() == Frame.LEVEL_CHAPTER) {
				if (chapter_id != null && frame.getChapterId().intValue() == chapter_id.intValue()) {
					frameCha=frame;
				}
			} else if (frame.getLevel().intValue() == Frame.LEVEL_DETAIL) {
				// Detail-level frames here are matched on pageId, the counterpart of detailId in
				// getFrame.
				if (page_id != null && frame.getPageId().intValue() == page_id.intValue()) {
					frameDet=frame;
				}
			} else if (frame.getLevel().intValue() == Frame.LEVEL_VIEW) {
				if (view_id != null && frame.getViewId().intValue() == view_id.intValue()) {
					frameView=frame;
				}
			}
		}
		VComicFrame frame=new VComicFrame();
		frame.setLevel(level);
		frame.setComicId(comic_id);
		frame.setChapterId(chapter_id);
		frame.setPageId(page_id);
		frame.setViewId(view_id);
		if(frameArt!=null){
			if (frameArt.getMusicId() != null) {
				frame.setMusicId(frameArt.getMusicId());
			}
			if (frameArt.getSwitcherId() != null) {
				frame.setSwitcherId(frameArt.getSwitcherId());
			}
			if (frameArt.getBgColor() != null) {
				frame.setBgColor(frameArt.getBgColor());
			}
		}
		if(frameCha!=null){
			if (frameCha.getMusicId() != null) {
				frame.setMusicId(frameCha.getMusicId());
			}
			if (frameCha.getSwitcherId() != null) {
				frame.setSwitcherId(frameCha.getSwitcherId());
			}
			if (frameCha.getBgColor() != null) {
				frame.setBgColor(frameCha.getBgColor());
			}
		}
		// Detail-level overrides follow the same field order as getFrame: effect, music, switcher,
		// background colour, video.
		if(frameDet!=null){
			if (frameDet.getEffectId() != null) {
				frame.setEffectId(frameDet.getEffectId());
			}

			if (frameDet.getMusicId() != null) {
				frame.setMusicId(frameDet.getMusicId());
			}
			if (frameDet.getSwitcherId() != null) {
				frame.setSwitcherId(frameDet.getSwitcherId());
			}
			if (frameDet.getBgColor() != null) {
				frame.setBgColor(frameDet.getBgColor());
			}
			if (frameDet.getVideoId() != null) {
				frame.setVideoId(frameDet.getVideoId());
			}
		}
		// As in getFrame, the view level is last and wins for effect, video, music, sound and
		// background colour when its value is non-null.
		if(frameView!=null){
			if (frameView.getEffectId() != null) {
				frame.setEffectId(frameView.getEffectId());
			}
			if (frameView.getVideoId() != null) {
				frame.setVideoId(frameView.getVideoId());
			}
			if (frameView.getMusicId() != null) {
				frame.setMusicId(frameView.getMusicId());
			}
			if (frameView.getSoundId() != null) {
				frame.setSoundId(frameView.getSoundId());
			}
			if (frameView.getBgColor() != null) {
				frame.setBgColor(frameView.getBgColor());
			}
		}
		return frame;
	}
}
