/*
 * Combines two other processes. ComicChaptersGetProcess.processV2 supplies the chapter list. When
 * the requested fields mention comic_details, ComicDetailsPlusGetProcess.processV2 supplies
 * details that are grouped under their chapters. Both helpers are created here and need this
 * instance's superdao and superdaoFh set before their processV2 is called.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicChaptersPlusGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.obj.ComicDetail;
import cn.prirorio.mobilecms.bean.pub.response.ComicChaptersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicChaptersPlusGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsPlusGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicChaptersPlusGet.class, response = ComicChaptersPlusGetResponse.class)
public class ComicChaptersPlusGetProcess extends ProcessBase implements Process{
	@Override
	public ComicChaptersPlusGet getMethod() {
		return (ComicChaptersPlusGet) this.method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		ComicChaptersGetProcess ccg = new ComicChaptersGetProcess();
		ccg.setSuperdao(superdao);
		ccg.setSuperdaoFh(superdaoFh);
		ComicChaptersGetResponse respccgr = (ComicChaptersGetResponse) ccg.processV2(request);
		// indexOf is a substring search, so any fields value containing the text comic_details
		// triggers the details lookup.
		if(getMethod().getFields().indexOf("comic_details")!=-1){
			ComicDetailsPlusGetProcess cdg = new ComicDetailsPlusGetProcess();
			cdg.setSuperdao(superdao);
			cdg.setSuperdaoFh(superdaoFh);
			ComicDetailsPlusGetResponse respcdg = (ComicDetailsPlusGetResponse) cdg.processV2(request);
			setDetailToComic(respccgr.getComicChapters(),respcdg.getComicDetails());
		}
		resp.addObjectData(respccgr.getComicChapters());
		return resp;
	}
	/**
	 * Every chapter ends up with a non-null detail list, possibly empty. Each detail is appended
	 * to every chapter whose id equals its comic chapter id, and null ids on either side never
	 * match. The nested loops cost chapters times details comparisons.
	 */
	private void setDetailToComic(List<ComicChapter> chapters,List<ComicDetail> details) {
		for(ComicChapter chapter : chapters){
			if(chapter.getComicDetails()==null){
				chapter.setComicDetails(new ArrayList<ComicDetail>());
			}
			for(ComicDetail detail : details){
				if(chapter.getId()!=null&& detail.getComicChapterId()!=null &&chapter.getId().intValue()==detail.getComicChapterId().intValue()){
					chapter.getComicDetails().add(detail);
				}
			}
		}
	}
}
