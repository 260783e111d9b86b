/*
 * Builds one effective frame setting per view. It loads every frame row that matches the requested
 * magazine and chapter, loads the views in the same scope, and for each view layers the values of
 * the matching article, chapter, detail and view rows into a new frame. process works on Frame and
 * View, keyed by article, chapter and detail. processV2 does the same on VComicFrame and
 * VComicView, keyed by comic, chapter and page, and also accepts a comma list of chapters. Both
 * call initprocess before anything else and return their list through the shared resp.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.VComicView;
import cn.prirorio.mobilecms.bean.View;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.MagShotFramesGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagShotFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagShotFramesGet.class,response = MagShotFramesGetResponse.class)
public class MagShotFramesGetProcess extends ProcessBase implements Process{

	@ApiField(name = "fields",intro = "可以被显示的字段",isMust = true,type = String.class,defaultVal = "shot_id,effect_id,sound_id,music_id",demo = "shot_id,effect_id,sound_id,music_id")
	String fields;
	
	@ApiField(name = "mag_id",intro = "编号ID",isMust = true,type = Integer.class,defaultVal = "",demo = "")
	Integer mag_id;
	
	@ApiField(name = "mag_chapter_id",intro = "章节编号ID",isMust = false,type = Integer.class,defaultVal = "",demo = "")
	Integer mag_chapter_id;
	
	@ApiField(name = "mag_chapter_ids",intro = "多个章节编号ID,2.0开始支持",isMust = false,type = String.class,defaultVal = "",demo = "")
	String mag_chapter_ids;
	
	
	@Override
	public MagShotFramesGet getMethod() {
		return (MagShotFramesGet) method;
	}

	
	/**
	 * Classes this API under the effect type, where the shot list API uses the article type.
	 */
	public ApiType getApiType(){
		return ApiType.getTypeEffect();
	}
	
	
	@Override
	public Response process(HttpServletRequest request) throws ApiException {

		super.initprocess(request,superdao);

		Map map = new HashMap();
		Integer mag_id = null;
		Integer chapter_id = null;
		// Each id is read from the parsed method fields, and a null value leaves its local null.
		// That drops the matching HQL condition and also leaves the property unset on the View
		// example below.
		if(((Field) getMethodFields().get("mag_id")).getValue()!=null){
			mag_id = (Integer) ((Field) getMethodFields().get("mag_id")).getValue();
		}
		
		if(((Field) getMethodFields().get("mag_chapter_id")).getValue()!=null){
			chapter_id = (Integer) ((Field) getMethodFields().get("mag_chapter_id")).getValue();
		}

		// The 1=1 lets each optional condition be appended with a leading and, whether or not an
		// earlier one was added.
		String hql = "select frame from Frame frame where 1=1 ";
		if(mag_id!=null){
			hql += " and frame.articleId=:mag_id ";
			map.put("mag_id", mag_id);
		}
		if(chapter_id!=null){
			hql += " and frame.chapterId=:chapter_id";
			map.put("chapter_id", chapter_id);
		}
		// With neither id given the query has no condition and returns every frame row, which
		// getFrame then scans once per view.
		List<Frame> listframe = superdao.getByHql(hql, map);

		// The View example carries the same two ids as the frame query, so the views are looked up
		// in the scope the frames were loaded for.
		View view = new View();
		view.setArticleId(mag_id);
		view.setChapterId(chapter_id);
		List<View> listview = superdao.getList(view);
		List<Frame> listresult = new ArrayList<Frame>();
		// One merged frame is produced per view, in the order getList returns the views. A view
		// with no matching frame rows still gets a frame holding only its ids.
		for (View viewsrc : listview) {
			Frame framesrc = getFrame(listframe, Frame.LEVEL_VIEW, viewsrc.getArticleId(), viewsrc.getChapterId(), viewsrc.getDetailId(), viewsrc.getId());
			listresult.add(framesrc);
		}

		resp.addObjectData(listresult);
		return resp;
	}
	
	
	/**
	 * Picks, for each of the four levels, the frame row matching this view's ids, then copies
	 * their non-null values from the broadest level to the narrowest so the narrower level wins.
	 * level is stored on the result as given; process always passes Frame.LEVEL_VIEW.
	 */
	private Frame getFrame(List<Frame> listframe,Integer level,Integer article_id,Integer chapter_id,Integer detail_id,Integer view_id){
		Frame frameArt = null;
		Frame frameCha = null;
		Frame frameDet = null;
		Frame frameView = null;
		// When several rows of one level match, the later one in the list replaces the earlier.
		// Objects.equals treats two nulls as equal, so a view with no chapter id matches chapter
		// rows that also lack one. A chapter row is matched on its chapter id alone, and a detail
		// row on its detail id alone.
		for (Frame frame : listframe) {

			if(frame.getLevel()==Frame.LEVEL_ARTICLE && Objects.equals(frame.getArticleId(), article_id)){
				frameArt = frame;
			}else if (frame.getLevel()==Frame.LEVEL_CHAPTER && Objects.equals(frame.getChapterId(), chapter_id)){
				frameCha = frame;
			}else if (frame.getLevel()==Frame.LEVEL_DETAIL && Objects.equals(frame.getDetailId(), detail_id)){
				frameDet = frame;
			}else if (frame.getLevel()==Frame.LEVEL_VIEW && Objects.equals(frame.getViewId(), view_id)){
				frameView = frame;
			}
			
		}
		
		Frame frame = new Frame();
		frame.setLevel(level);
		frame.setArticleId(article_id);
		frame.setChapterId(chapter_id);
		frame.setDetailId(detail_id);
		frame.setViewId(view_id);
		
		// The order of the four blocks sets precedence. Example: article music 5, chapter music
		// null and view music 9 give music 9; with no view row it stays 5. Switcher comes only
		// from the detail row, and effect, video and sound only from the view row.
		if(frameArt!=null){
			if(frameArt.getMusicId()!=null) frame.setMusicId(frameArt.getMusicId());
			if(frameArt.getBgColor()!=null) frame.setBgColor(frameArt.getBgColor());
		}
		if(frameCha!=null){
			if(frameCha.getMusicId()!=null) frame.setMusicId(frameCha.getMusicId());
			if(frameCha.getBgColor()!=null) frame.setBgColor(frameCha.getBgColor());
		}
		if(frameDet!=null){
			if(frameDet.getMusicId()!=null) frame.setMusicId(frameDet.getMusicId());
			if(frameDet.getBgColor()!=null) frame.setBgColor(frameDet.getBgColor());
			if(frameDet.getSwitcherId()!=null) frame.setSwitcherId(frameDet.getSwitcherId());
		}
		if(frameView!=null){
			if(frameView.getEffectId()!=null) frame.setEffectId(frameView.getEffectId());
			if(frameView.getVideoId()!=null) frame.setVideoId(frameView.getVideoId());
			if(frameView.getMusicId()!=null) frame.setMusicId(frameView.getMusicId());
			if(frameView.getSoundId()!=null) frame.setSoundId(frameView.getSoundId());
			if(frameView.getBgColor()!=null) frame.setBgColor(frameView.getBgColor());
		}
		return frame;
	}
	
	
	/**
	 * 2.0接口
	 */
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);

		Map map = new HashMap();
		
		String hql = "select frame from VComicFrame frame where 1=1 ";
		// Unlike process, the ids come straight from the annotated fields rather than from
		// getMethodFields.
		if(mag_id!=null){
			hql += " and frame.comicId=:comic_id ";
			map.put("comic_id", mag_id);
		}
		if(mag_chapter_id!=null){
			hql += " and frame.chapterId=:chapter_id";
			map.put("chapter_id", mag_chapter_id);
		}
		// The chapter list binds its own name, chapter_ids, so it can be combined with the
		// single chapter id.
		if(mag_chapter_ids!=null){
			hql += " and frame.chapterId in(:chapter_ids)";
			map.put("chapter_ids", FormatText.getIntArr(mag_chapter_ids));
		}
		List<VComicFrame> listframe = superdao.getByHql(hql, map);

		VComicView view = new VComicView();
		view.setComicId(mag_id);
		view.setChapterId(mag_chapter_id);
		// The same chapter list is passed to superdao with addIn ahead of the getList call, under
		// the column name chapter_id rather than a property name.
		if(mag_chapter_ids!=null){
			superdao.addIn("chapter_id", FormatText.getIntArr(mag_chapter_ids));
		}
		List<VComicView> listview = superdao.getList(view);
		List<VComicFrame> listresult = new ArrayList<VComicFrame>();
		for (VComicView viewsrc : listview) {
			// The page id fills the detail slot of getFrameVComic.
			VComicFrame framesrc = getFrameVComic(listframe, Frame.LEVEL_VIEW, viewsrc.getComicId(), viewsrc.getChapterId(), viewsrc.getPageId(), viewsrc.getId());
			listresult.add(framesrc);
		}

		resp.addObjectData(listresult);
		return resp;
	}
	
	
	/**
	 * Layers comic, chapter, page and view rows the same way as getFrame, with two differences: no
	 * effect id is copied, and switcher is taken from the page row and then from the view row, so
	 * a view switcher overrides a page one. Ids are compared through intValue, so both the row ids
	 * and the passed ids must be non-null.
	 */
	private VComicFrame getFrameVComic(List<VComicFrame> listframe,Integer level,Integer comic_id,Integer chapter_id,Integer page_id,Integer view_id){
		VComicFrame frameArt = null;
		VComicFrame frameCha = null;
		VComicFrame frameDet = null;
		VComicFrame frameView = null;
		for (VComicFrame frame : listframe) {

			if(frame.getLevel()==Frame.LEVEL_ARTICLE && frame.getComicId().intValue()==comic_id.intValue()){
				frameArt = frame;
			}else if (frame.getLevel()==Frame.LEVEL_CHAPTER && frame.getChapterId().intValue()==chapter_id.intValue()){
				frameCha = frame;
			}else if (frame.getLevel()==Frame.LEVEL_DETAIL && frame.getPageId().intValue()==page_id.intValue()){
				frameDet = frame;
			}else if (frame.getLevel()==Frame.LEVEL_VIEW && frame.getViewId().intValue()==view_id.intValue()){
				frameView = frame;
			}
			
		}
		
		VComicFrame frame = new VComicFrame();
		frame.setLevel(level);
		frame.setComicId(comic_id);
		frame.setChapterId(chapter_id);
		frame.setPageId(page_id);
		frame.setViewId(view_id);
		
		if(frameArt!=null){
			if(frameArt.getMusicId()!=null) frame.setMusicId(frameArt.getMusicId());
			if(frameArt.getBgColor()!=null) frame.setBgColor(frameArt.getBgColor());
		}
		if(frameCha!=null){
			if(frameCha.getMusicId()!=null) frame.setMusicId(frameCha.getMusicId());
			if(frameCha.getBgColor()!=null) frame.setBgColor(frameCha.getBgColor());
		}
		if(frameDet!=null){
			if(frameDet.getMusicId()!=null) frame.setMusicId(frameDet.getMusicId());
			if(frameDet.getBgColor()!=null) frame.setBgColor(frameDet.getBgColor());
			if(frameDet.getSwitcherId()!=null) frame.setSwitcherId(frameDet.getSwitcherId());
		}
		if(frameView!=null){
			if(frameView.getVideoId()!=null) frame.setVideoId(frameView.getVideoId());
			if(frameView.getMusicId()!=null) frame.setMusicId(frameView.getMusicId());
			if(frameView.getSoundId()!=null) frame.setSoundId(frameView.getSoundId());
			if(frameView.getSwitcherId()!=null) frame.setSwitcherId(frameView.getSwitcherId());
			if(frameView.getBgColor()!=null) frame.setBgColor(frameView.getBgColor());
		}
		return frame;
	}

}
