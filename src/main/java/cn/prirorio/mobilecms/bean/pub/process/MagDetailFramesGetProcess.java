/*
 * Answers a request for the per-page presentation settings of a magazine, optionally narrowed to
 * one chapter. Both entry points load all stored frame rows that match the request's id filters in
 * one query. They then load the pages (Detail rows in process, VComicPages rows in processV2) and
 * build a fresh frame for each page through the matching merge helper. The helper picks out
 * article-, chapter-, page- and view-level rows and layers them in that order, so a non-null value
 * at a finer level replaces a coarser one. The merged frames, one per page in page-list order,
 * become the response's object data.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagDetailFramesGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取多条方法解析类
 */
@ApiProcess(method = MagDetailFramesGet.class, response = MagDetailFramesGetResponse.class)
public class MagDetailFramesGetProcess extends ProcessBase implements Process{

	@ApiField(type = String.class, name = "fields",  isMust = true, intro="\u53ef\u4ee5\u88ab\u663e\u793a\u7684\u5b57\u6bb5", demo="shot_id,effect_id,sound_id", defaultVal="shot_id,effect_id,sound_id")
	String fields;
	
	/**
	 * Used both as the frame filter and as the page filter; when null, neither query is narrowed
	 * to one magazine.
	 */
	@ApiField(name= "mag_id", type = Integer.class, demo="123",intro="\u6742\u5fd7\u7f16\u53f7ID",isMust=true,defaultVal="")
	Integer mag_id;
	
	/**
	 * Optional; when null, frames and pages of every chapter that pass the magazine filter are
	 * returned.
	 */
	@ApiField(name= "mag_chapter_id", type = Integer.class, demo="123",intro="\u6742\u5fd7\u7ae0\u8282\u7f16\u53f7ID",isMust=false,defaultVal="")
	Integer mag_chapter_id;
	
	@Override
	public MagDetailFramesGet getMethod() {
		return (MagDetailFramesGet)method;
	}
	public ApiType getApiType()
	{
		return ApiType.getTypeEffect();
	}
	@Override
	public Response process(HttpServletRequest request) throws ApiException {

		super.initprocess(request,superdao);
		try {
			super.initResponse();
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		Map map=new HashMap();
		// The always-true 1=1 lets each optional filter be appended with a leading and, whichever
		// of them are present.
		String hql="select frame from Frame frame where 1=1 ";
		if(mag_id!=null){
			hql+=" and frame.articleId=:mag_id ";
			map.put("mag_id", mag_id);
		}
		if(mag_chapter_id!=null){
			hql+=" and frame.chapterId=:chapter_id";
			map.put("chapter_id", mag_chapter_id);
		}
		// One query fetches frame rows of every level for the magazine or chapter; each page is
		// then resolved in memory against this list instead of querying once per page.
		List<Frame> listframe=superdao.getByHql(hql,map);
		
		Detail detail=new Detail();
		detail.setArticleId(mag_id);
		detail.setChapterId(mag_chapter_id);
		// Pages are looked up from a Detail carrying the same two ids used to filter the frames.
		List<Detail> listdetail=superdao.getList(detail);
		
		
		List<Frame> listresult=new ArrayList<Frame>();
		for (Detail detailsrc : listdetail) {
			// The view id is null because the result is per page; in getFrame a null view id still
			// matches view-level rows whose own view id is null, since Objects.equals treats two
			// nulls as equal.
			Frame framesrc=getFrame(listframe,Frame.LEVEL_DETAIL,detailsrc.getArticleId(),detailsrc.getChapterId(),detailsrc.getId(),null);
			listresult.add(framesrc);
		}
		resp.addObjectData(listresult);
		return resp;
	}
	/**
	 * Builds a new Frame for one position by merging the matching rows of four levels. When
	 * several rows match one level, the last in list order is kept, and the else-if chain files a
	 * row under only the first level whose test it passes. Example: an article row with music 3
	 * and a background colour, and a page row with music 7 and no colour, give music 7 with the
	 * article's colour.
	 */
	private Frame getFrame(List<Frame> listframe,Integer level,Integer article_id,Integer chapter_id,Integer detail_id, Integer view_id){
		Frame frameArt = null;
		Frame frameCha = null;
		Frame frameDet = null;
		Frame frameView = null;
		for (Frame frame : listframe) {
			//文章
			if(frame.getLevel() == Frame.LEVEL_ARTICLE && Objects.equals(frame.getArticleId(), article_id)){
				frameArt = frame;
			}//章节
			else if(frame.getLevel() == Frame.LEVEL_CHAPTER&& Objects.equals(frame.getChapterId(), chapter_id)){
				frameCha = frame;
			}//详情
			else if(frame.getLevel() == Frame.LEVEL_DETAIL && Objects.equals(frame.getDetailId(), detail_id)){
				frameDet = frame;
			}//视图
			else if(frame.getLevel() == Frame.LEVEL_VIEW && Objects.equals(frame.getViewId(), view_id)){
				frameView = frame;
			}
		}	
		Frame frame = new Frame();
		frame.setLevel(level);
		frame.setArticleId(article_id);
		frame.setChapterId(chapter_id);
		frame.setDetailId(detail_id);
		frame.setViewId(view_id);
		//文章=>章节=>详情=>视图
		if(frameArt!=null){
			if(frameArt.getMusicId()!=null){
				frame.setMusicId(frameArt.getMusicId());
			}
			if(frameArt.getBgColor()!=null){
				frame.setBgColor(frameArt.getBgColor());
			}
		}
		
		if(frameCha!=null){
			if(frameCha.getMusicId()!=null){
				frame.setMusicId(frameCha.getMusicId());
			}
			if(frameCha.getBgColor()!=null){
				frame.setBgColor(frameCha.getBgColor());
			}
		}
		
		if(frameDet!=null){
			if(frameDet.getEffectId()!=null){
				frame.setEffectId(frameDet.getEffectId());
			}
			if(frameDet.getMusicId()!=null){
				frame.setMusicId(frameDet.getMusicId());
			}
			if(frameDet.getBgColor()!=null){
				frame.setBgColor(frameDet.getBgColor());
			}
			if(frameDet.getVideoId()!=null){
				frame.setVideoId(frameDet.getVideoId());
			}
		}
		
		// Applied last, so any non-null view value overrides every coarser level.
		if(frameView!=null){
			if(frameView.getEffectId()!=null){
				frame.setEffectId(frameView.getEffectId());
			}
			if(frameView.getVideoId()!=null){
				frame.setVideoId(frameView.getVideoId());
			}
			if(frameView.getMusicId()!=null){
				frame.setMusicId(frameView.getMusicId());
			}
			if(frameView.getSoundId()!=null){
				frame.setSoundId(frameView.getSoundId());
			}
			if(frameView.getBgColor()!=null){
				frame.setBgColor(frameView.getBgColor());
			}
		}
		return frame;
		
	}
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {

		super.initprocess(request,superdao);
		
		Map map=new HashMap();
		// Same steps as process, but against VComicFrame, with the magazine id matched to the
		// comic id instead of the article id.
		String hql="select frame from VComicFrame frame where 1=1 ";
		if(mag_id!=null){
			hql+=" and frame.comicId=:comic_id ";
			map.put("comic_id", mag_id);
		}
		if(mag_chapter_id!=null){
			hql+=" and frame.chapterId=:chapter_id";
			map.put("chapter_id", mag_chapter_id);
		}
		List<VComicFrame> listframe=superdao.getByHql(hql,map);
		
		VComicPages pages=new VComicPages();
		pages.setComicId(mag_id);
		pages.setChapterId(mag_chapter_id);
		// Pages come from a VComicPages carrying the same comic and chapter ids used to filter the
		// frames.
		List<VComicPages> listpage=superdao.getList(pages);
		
		
		List<VComicFrame> listresult=new ArrayList<VComicFrame>();
		for (VComicPages detailsrc : listpage) {
			// Each page id is passed as the page-level key, and Frame.LEVEL_DETAIL is reused as
			// the level value of the result.
			VComicFrame framesrc=getVComicFrame(listframe,Frame.LEVEL_DETAIL,detailsrc.getComicId(),detailsrc.getChapterId(),detailsrc.getId(),null);
			listresult.add(framesrc);
		}
		resp.addObjectData(listresult);
		return resp;
	}
	/**
	 * Same layering as getFrame, plus the switcher id, which article, chapter and page rows can
	 * supply. Unlike getFrame, a null id argument never matches: each level test checks the
	 * argument for null before comparing int values.
	 */
	private VComicFrame getVComicFrame(List<VComicFrame> listframe,Integer level,Integer comic_id,Integer chapter_id,Integer page_id, Integer view_id){
		VComicFrame frameArt = null;
		VComicFrame frameCha = null;
		VComicFrame frameDet = null;
		VComicFrame frameView = null;
		for (VComicFrame frame : listframe) {
			if(frame.getPageId()!=null){
				if(frame.getPageId()== 5529&&
						frame.getLevel() == 3){
				System.out.println("5529");
			}
			}
			//文章
			if(frame.getLevel() == Frame.LEVEL_ARTICLE && comic_id!=null&&
					frame.getComicId().intValue()==comic_id.intValue()){
				frameArt = frame;
			}//章节
			else if(frame.getLevel() == Frame.LEVEL_CHAPTER && chapter_id!=null
					&&frame.getChapterId().intValue() == chapter_id.intValue()){
				frameCha = frame;
			}//详情
			else if(frame.getLevel() == Frame.LEVEL_DETAIL && 
					page_id!=null && frame.getPageId().intValue() == page_id.intValue()){
				frameDet = frame;
			}//视图
			else if(frame.getLevel() == Frame.LEVEL_VIEW && view_id!=null
					&& frame.getViewId().intValue() == view_id.intValue()){
				frameView = frame;
			}
		}	
		VComicFrame frame = new VComicFrame();
		frame.setLevel(level);
		frame.setComicId(comic_id);
		frame.setChapterId(chapter_id);
		frame.setPageId(page_id);
		frame.setViewId(view_id);
		//文章=>章节=>详情=>视图
		if(frameArt!=null){
			if(frameArt.getMusicId()!=null){
				frame.setMusicId(frameArt.getMusicId());
			}
			if(frameArt.getSwitcherId()!=null){
				frame.setSwitcherId(frameArt.getSwitcherId());
			}
			if(frameArt.getBgColor()!=null){
				frame.setBgColor(frameArt.getBgColor());
			}
		}
		
		if(frameCha!=null){
			if(frameCha.getMusicId()!=null){
				frame.setMusicId(frameCha.getMusicId());
			}
			if(frameCha.getSwitcherId()!=null){
				frame.setSwitcherId(frameCha.getSwitcherId());
			}
			if(frameCha.getBgColor()!=null){
				frame.setBgColor(frameCha.getBgColor());
			}
		}
		
		if(frameDet!=null){
			if(frameDet.getEffectId()!=null){
				frame.setEffectId(frameDet.getEffectId());
			}
			if(frameDet.getMusicId()!=null){
				frame.setMusicId(frameDet.getMusicId());
			}
			if(frameDet.getSwitcherId()!=null){
				frame.setSwitcherId(frameDet.getSwitcherId());
			}
			if(frameDet.getBgColor()!=null){
				frame.setBgColor(frameDet.getBgColor());
			}
			if(frameDet.getVideoId()!=null){
				frame.setVideoId(frameDet.getVideoId());
			}
		}
		
		// Only a view row can set the sound id; processV2 passes a null view id, so no view row is
		// picked up on that path.
		if(frameView!=null){
			if(frameView.getEffectId()!=null){
				frame.setEffectId(frameView.getEffectId());
			}
			if(frameView.getVideoId()!=null){
				frame.setVideoId(frameView.getVideoId());
			}
			if(frameView.getMusicId()!=null){
				frame.setMusicId(frameView.getMusicId());
			}
			if(frameView.getSoundId()!=null){
				frame.setSoundId(frameView.getSoundId());
			}
			if(frameView.getBgColor()!=null){
				frame.setBgColor(frameView.getBgColor());
			}
		}
		return frame;
		
	}
}
