/*
 * Works out the effective frame settings for every view of a comic. process loads the Frame rows
 * filtered by the optional comic and chapter ids, loads the matching View rows, and builds one
 * merged Frame per view through getFrame. processV2 follows the same path over VComicFrame and
 * VComicView, and can also filter on a list of chapter ids. In both, settings are layered article,
 * then chapter, then detail or page, then view, so a value set at a lower level replaces the one
 * inherited from above. The merged list is added to resp.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.VComicView;
import cn.prirorio.mobilecms.bean.View;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicShotFramesGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method=ComicShotFramesGet.class,response=ComicShotFramesGetResponse.class)
public class ComicShotFramesGetProcess extends ProcessBase implements Process {

	/**
	 * Request parameters. process reads comic_id and comic_chapter_id through getMethodFields;
	 * processV2 also reads the comic_chapter_id and comic_chapter_ids fields directly.
	 */
	@ApiField(name="fields",intro="可以被显示的字段",isMust=true,type=String.class,defaultVal="shot_id,effect_id,sound_id,music_id",demo="shot_id,effect_id,sound_id,music_id")
	String fields;
	
	@ApiField(name="comic_id",intro="编号ID",isMust=true,type=Integer.class,defaultVal="",demo="")
	Integer comic_id;
	
	@ApiField(name="comic_chapter_id",intro="章节编号ID",isMust=false,type=Integer.class,defaultVal="",demo="")
	Integer comic_chapter_id;
	
	@ApiField(name="comic_chapter_ids",intro="多个章节编号ID,2.0支持",isMust=false,type=String.class,defaultVal="",demo="")
	String comic_chapter_ids;

	@Override
	public ComicShotFramesGet getMethod() {
		return (ComicShotFramesGet)method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeEffect();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		
		try{
			// A failure here is only printed, and processing carries on with whatever resp already
			// holds.
			super.initResponse();
		}catch(Exception ee){
			ee.printStackTrace();
		}
		//获得Frame
		Map map=new HashMap();
		Integer comic_id=null;
		Integer chapter_id=null;
		// Both ids are optional. An absent value leaves the local null, so its filter below is
		// skipped.
		if(this.getMethodFields().get("comic_id").getValue()!=null)
		comic_id=(Integer)this.getMethodFields().get("comic_id").getValue();
		if(this.getMethodFields().get("comic_chapter_id").getValue()!=null)
		chapter_id=(Integer)this.getMethodFields().get("comic_chapter_id").getValue();
		
		// The "1=1" lets each optional filter be appended with " and ...". With neither id given,
		// every Frame row is loaded.
		String hql="select frame from Frame frame where 1=1 ";
		if(comic_id!=null){
			hql+=" and frame.articleId=:comic_id ";
			map.put("comic_id", comic_id);
		}
		if(chapter_id!=null){
			hql+=" and frame.chapterId=:chapter_id";
			map.put("chapter_id", chapter_id);
		}
		List<Frame> listframe=(List<Frame>) superdao.getByHql(hql, map);
		//浏览模式开始frame
		View view=new View();
		view.setArticleId(comic_id);
		view.setChapterId(chapter_id);
		List<View> listview=superdao.getList(view);
		
		List<Frame> listresult=new ArrayList<Frame>();
		// Each view yields exactly one result frame, in list order. A view with no matching frame
		// rows still gets a frame holding only its level and ids.
		for(View viewsrc:listview){
			Frame framesrc=getFrame(listframe,Frame.LEVEL_VIEW,viewsrc.getArticleId(),viewsrc.getChapterId(),viewsrc.getDetailId(),viewsrc.getId());
			listresult.add(framesrc);
		}
		resp.addObjectData(listresult);
		return resp;
	}

	/**
	 * Scans listframe once and keeps, for each level, the last matching row, since later matches
	 * overwrite earlier ones. It then copies settings onto a fresh frame. Music and background
	 * colour come from all four levels, the switcher only from detail and view, and video and
	 * sound only from view. Example: with article music 5, chapter music null and view music 9,
	 * the result has music 9; if view music were null it would be 5.
	 */
	private Frame getFrame(List<Frame> listframe,Integer level,Integer article_id,Integer chapter_id,Integer detail_id,Integer view_id){
		//查找comic，article,frame
		Frame frameArt=null;
		Frame frameCha=null;
		Frame frameDet=null;
		Frame frameView=null;
		
		for(Frame frame:listframe){
			// A chapter-level row is matched on chapterId alone and a detail-level row on detailId
			// alone, without also checking the article.
			if(frame.getLevel()==Frame.LEVEL_ARTICLE&&frame.getArticleId().intValue()==article_id.intValue()){
				frameArt=frame;
			}else if(frame.getLevel()==Frame.LEVEL_CHAPTER&&frame.getChapterId().intValue()==chapter_id.intValue()){
				frameCha=frame;
			}else if(frame.getLevel()==Frame.LEVEL_DETAIL&&frame.getDetailId().intValue()==detail_id.intValue()){
				frameDet=frame;
			}else if(frame.getLevel()==Frame.LEVEL_VIEW&&frame.getViewId().intValue()==view_id.intValue()){
				frameView=frame;
			}
		}
		
		// A new object is built so that the rows in listframe, which are shared across every view,
		// are never modified.
		Frame frame=new Frame();
		frame.setLevel(level);
		frame.setArticleId(article_id);
		frame.setChapterId(chapter_id);
		frame.setDetailId(detail_id);
		frame.setViewId(view_id);
		//判断继承
		//由article向下继承
		if(frameArt!=null){
			if(frameArt.getMusicId()!=null){
				frame.setMusicId(frameArt.getMusicId());
			}
			if(frameArt.getBgColor()!=null){
				frame.setBgColor(frameArt.getBgColor());
			}
		}
		//由chapterid向下继承
		if(frameCha!=null){
			if(frameCha.getMusicId()!=null){
				frame.setMusicId(frameCha.getMusicId());
			}
			if(frameCha.getBgColor()!=null){
				frame.setBgColor(frameCha.getBgColor());
			}
		}
		//由detail向下继承
		if(frameDet!=null){
			if(frameDet.getMusicId()!=null){
				frame.setMusicId(frameDet.getMusicId());
			}
			if(frameDet.getBgColor()!=null){
				frame.setBgColor(frameDet.getBgColor());
			}
			if(frameDet.getSwitcherId()!=null){
				frame.setSwitcherId(frameDet.getSwitcherId());
			}
		}
		//由本view继承,只有同级直接继承
		if(frameView!=null){
			if(frameView.getVideoId()!=null){
				frame.setVideoId(frameView.getVideoId());
			}
			if(frameView.getMusicId()!=null){
				frame.setMusicId(frameView.getMusicId());
			}
			if(frameView.getSoundId()!=null){
				frame.setSoundId(frameView.getSoundId());
			}
			if(frameView.getSwitcherId()!=null){
				frame.setSwitcherId(frameView.getSwitcherId());
			}
			if(frameView.getBgColor()!=null){
				frame.setBgColor(frameView.getBgColor());
			}
		}
		return frame;
	}
	
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map map=new HashMap();
		Integer comic_id=null;
		Integer chapter_id=null;
		if(this.getMethodFields().get("comic_id").getValue()!=null)
		comic_id=(Integer)this.getMethodFields().get("comic_id").getValue();
		if(this.getMethodFields().get("comic_chapter_id").getValue()!=null)
		chapter_id=(Integer)this.getMethodFields().get("comic_chapter_id").getValue();
		
		// Uses the VComic entities, where comicId and pageId take the place of articleId and
		// detailId.
		String hql="select frame from VComicFrame frame where 1=1 ";
		if(comic_id!=null){
			hql+=" and frame.comicId=:comic_id ";
			map.put("comic_id", comic_id);
		}
		// This filter tests the comic_chapter_id field rather than the local chapter_id. It is
		// combined with AND alongside the chapter-list filter when both are present.
		if(comic_chapter_id!=null){
			hql+=" and frame.chapterId=:chapter_id";
			map.put("chapter_id", comic_chapter_id);
		}
		
		if(comic_chapter_ids!=null){
			hql+=" and frame.chapterId in(:chapter_ids)";
			// FormatText.getIntArr turns the parameter string into the Integer array bound to the
			// in clause.
			map.put("chapter_ids", FormatText.getIntArr(comic_chapter_ids));
		}
		List<VComicFrame> listframe=(List<VComicFrame>) superdao.getByHql(hql, map);
		//浏览模式开始frame
		VComicView view=new VComicView();
		view.setComicId(comic_id);
		view.setChapterId(chapter_id);
		if(comic_chapter_ids!=null){
			// Called just before getList, so the view lookup gets the same chapter list as the
			// frame query.
			superdao.addIn("chapterId", FormatText.getIntArr(comic_chapter_ids));
		}
		List<VComicView> listview=superdao.getList(view);
		List<VComicFrame> listresult=new ArrayList<VComicFrame>();
		for(VComicView viewsrc:listview){
			// pageId is passed as the detail-level id for the merge.
			VComicFrame framesrc=getFrameVComic(listframe,Frame.LEVEL_VIEW,viewsrc.getComicId(),viewsrc.getChapterId(),viewsrc.getPageId(),viewsrc.getId());
			listresult.add(framesrc);
		}
		resp.addObjectData(listresult);
		return resp;
	}
	
	/**
	 * Performs the same layered merge as getFrame. The comic level is matched by comicId and the
	 * detail level by pageId.
	 */
	private VComicFrame getFrameVComic(List<VComicFrame> listframe,Integer level,Integer comic_id,Integer chapter_id,Integer page_id,Integer view_id){
		//查找comic，article,frame
		VComicFrame frameArt=null;
		VComicFrame frameCha=null;
		VComicFrame frameDet=null;
		VComicFrame frameView=null;
		
		for(VComicFrame frame:listframe){
			if(frame.getLevel()==Frame.LEVEL_ARTICLE&&frame.getComicId().intValue()==comic_id.intValue()){
				frameArt=frame;
			}else if(frame.getLevel()==Frame.LEVEL_CHAPTER&&frame.getChapterId().intValue()==chapter_id.intValue()){
				frameCha=frame;
			}else if(frame.getLevel()==Frame.LEVEL_DETAIL&&frame.getPageId().intValue()==page_id.intValue()){
				frameDet=frame;
			}else if(frame.getLevel()==Frame.LEVEL_VIEW&&frame.getViewId().intValue()==view_id.intValue()){
				frameView=frame;
			}
		}
		VComicFrame frame=new VComicFrame();
		frame.setLevel(level);
		frame.setComicId(comic_id);
		frame.setChapterId(chapter_id);
		frame.setPageId(page_id);
		frame.setViewId(view_id);
		//判断继承
		//由article向下继承
		if(frameArt!=null){
			if(frameArt.getMusicId()!=null){
				frame.setMusicId(frameArt.getMusicId());
			}
			if(frameArt.getBgColor()!=null){
				frame.setBgColor(frameArt.getBgColor());
			}
		}
		//由chapterid向下继承
		if(frameCha!=null){
			if(frameCha.getMusicId()!=null){
				frame.setMusicId(frameCha.getMusicId());
			}
			if(frameCha.getBgColor()!=null){
				frame.setBgColor(frameCha.getBgColor());
			}
		}
		//由detail向下继承
		if(frameDet!=null){
			if(frameDet.getMusicId()!=null){
				frame.setMusicId(frameDet.getMusicId());
			}
			if(frameDet.getBgColor()!=null){
				frame.setBgColor(frameDet.getBgColor());
			}
			if(frameDet.getSwitcherId()!=null){
				frame.setSwitcherId(frameDet.getSwitcherId());
			}
		}
		//由本view继承,只有同级直接继承
		if(frameView!=null){
			if(frameView.getVideoId()!=null){
				frame.setVideoId(frameView.getVideoId());
			}
			if(frameView.getMusicId()!=null){
				frame.setMusicId(frameView.getMusicId());
			}
			if(frameView.getSoundId()!=null){
				frame.setSoundId(frameView.getSoundId());
			}
			if(frameView.getSwitcherId()!=null){
				frame.setSwitcherId(frameView.getSwitcherId());
			}
			if(frameView.getBgColor()!=null){
				frame.setBgColor(frameView.getBgColor());
			}
		}
		return frame;
	}
	
	
}
