/*
 * Builds a combined comic response by running other process classes one after another on the same
 * request. The comics step comes first, then the detail pages, then optionally shots and their
 * frames. Which of the optional steps run depends on the method's fields string. processV2 hands
 * this instance's two DAOs to each nested process. It also passes the ids of the comics found to
 * the detail step through a request attribute.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicDetailsPlusGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsPlusGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/***
 * 获取多个漫画 多个Shots，以及每个Shots的多个画框
 * 
 */
@ApiProcess(method = ComicDetailsPlusGet.class, response = ComicDetailsPlusGetResponse.class)
public class ComicDetailsPlusGetProcess extends ProcessBase implements
		Process {

	

	public ComicDetailsPlusGet getMethod() {
		return (ComicDetailsPlusGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	public Response process(HttpServletRequest request)
			throws ApiException {
		super.initprocess(request, superdao);
		
		ComicsGetProcess cg=new ComicsGetProcess();	
		ComicsGetResponse respcg =(ComicsGetResponse) cg.process(request);
		
		ComicDetailsGetProcess cdg=new ComicDetailsGetProcess();
		// Only the detail list from this nested call is added to resp, and it is added before any
		// shots or frames.
		ComicDetailsGetResponse respcdg=(ComicDetailsGetResponse) cdg.process(request);	
		resp.addObjectData(respcdg.getComicDetails());
		
		// 镜头列表
		if (this.getMethod().getFields().indexOf("shots")!=-1) {
			
			ComicShotsGetProcess mMSG=new ComicShotsGetProcess();					
			ComicShotsGetResponse mMSGresp =(ComicShotsGetResponse) mMSG.process(request);
			resp.addObjectData(mMSGresp.getShots());
			
			// "frame" is checked only inside the shots branch, so asking for frames without shots
			// adds nothing.
			if (this.getMethod().getFields().indexOf("frame")!=-1) {
				ComicShotFramesGetProcess mMSFG=new ComicShotFramesGetProcess();					
				ComicShotFramesGetResponse mMSFGresp =(ComicShotFramesGetResponse) mMSFG.process(request);
				resp.addObjectData(mMSFGresp.getComicFrames());
				
				ComicDetailFramesGetProcess mCDFG=new ComicDetailFramesGetProcess();					
				ComicDetailFramesGetResponse mCDFGresp =(ComicDetailFramesGetResponse) mCDFG.process(request);
				resp.addObjectData(mCDFGresp.getComicFrames());
			}	
		}
		return resp;

	}
	
	
	public Response processV2(HttpServletRequest request)
			throws ApiException {
		super.initprocess(request, superdao);
		
		ComicsGetProcess cg=new ComicsGetProcess();		
		
		// The nested process is built with new, so it gets this instance's superdao and superdaoFh
		// before its processV2 runs.
		cg.setSuperdao(superdao);
		cg.setSuperdaoFh(superdaoFh);
		
		ComicsGetResponse respcd =(ComicsGetResponse) cg.processV2(request);
		List<Comic> comics=respcd.getComics();
		String comic_id=null;
		// The loop builds a comma-separated id list: ids 5, 9 and 12 give "5,9,12". If there are
		// no comics, the value stays null.
		for(Comic comic: comics){
			if(comic_id==null){
				comic_id=comic.getId()+"";
			}else{
				comic_id=comic_id+","+comic.getId();
			}
		}
		
		// The comic ids are passed to the detail step as the request attribute "comic_ids" (its
		// list parameter; the single comic_id parameter takes one number).
		request.setAttribute("comic_ids", comic_id);
		ComicDetailsGetProcess cdg=new ComicDetailsGetProcess();
		
		// Each nested V2 process gets both DAOs, because the detail step reads recommend counts
		// through superdaoFh.
		cdg.setSuperdao(superdao);
		cdg.setSuperdaoFh(superdaoFh);
		
		ComicDetailsGetResponse respcdg=(ComicDetailsGetResponse) cdg.processV2(request);	
		resp.addObjectData(respcdg.getComicDetails());
		
		// 镜头列表
		if (this.getMethod().getFields().indexOf("shots")!=-1) {
			
			ComicShotsGetProcess mMSG=new ComicShotsGetProcess();	
			
			mMSG.setSuperdao(superdao);
			mMSG.setSuperdaoFh(superdaoFh);
			
			ComicShotsGetResponse mMSGresp =(ComicShotsGetResponse) mMSG.processV2(request);
			resp.addObjectData(mMSGresp.getShots());
			
			// Two frame lists are appended in this order: shot frames first, then detail frames.
			if (this.getMethod().getFields().indexOf("frame")!=-1) {
				
				
				ComicShotFramesGetProcess mMSFG=new ComicShotFramesGetProcess();					
				mMSFG.setSuperdao(superdao);
				mMSFG.setSuperdaoFh(superdaoFh);
				
				ComicShotFramesGetResponse mMSFGresp =(ComicShotFramesGetResponse) mMSFG.processV2(request);
				resp.addObjectData(mMSFGresp.getComicFrames());
				
				ComicDetailFramesGetProcess mCDFG=new ComicDetailFramesGetProcess();					
				
				mCDFG.setSuperdao(superdao);
				mCDFG.setSuperdaoFh(superdaoFh);
				
				ComicDetailFramesGetResponse mCDFGresp =(ComicDetailFramesGetResponse) mCDFG.processV2(request);
				resp.addObjectData(mCDFGresp.getComicFrames());
			}
			
		}
		return resp;

	}

}
