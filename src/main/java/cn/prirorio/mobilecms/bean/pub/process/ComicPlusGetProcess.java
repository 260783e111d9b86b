/*
 * Builds one comic response by running several other Get processes on the same request and
 * appending each one's result to this process's resp. The requested field list decides how far
 * down it goes: chapters need "comic_chapters"; details need that and "comic_details"; shots need
 * those and "shots"; frames need all of those and "frame". Each sub-process reads its own
 * parameters from the request. process() creates sub-processes without handing them any data
 * access, while processV2() passes superdao and superdaoFh to each one before calling its
 * processV2().
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicPlusGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicChaptersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicPlusGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import javax.servlet.http.HttpServletRequest;

/**
 * 漫画GET api接口
 * 
 */
@ApiProcess(method = ComicPlusGet.class, response = ComicPlusGetResponse.class)
public class ComicPlusGetProcess extends ProcessBase implements Process {

	@Override
	public ComicPlusGet getMethod() {
		return (ComicPlusGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	public Response process(HttpServletRequest request) throws ApiException {
		// The base set-up runs first, and getMethod() and resp are only read after it.
		super.initprocess(request, superdao);
		
		// The comic itself is always fetched and added first, whatever fields were asked for.
		ComicGetProcess cg = new ComicGetProcess();
		ComicGetResponse cgresp = (ComicGetResponse) cg.process(request);
		resp.addObjectData(cgresp.getComic());

		// Comic --- fields
		if (getMethod().getFields().indexOf("comic_chapters") != -1) {
			// The test is a substring search on the fields text. For example, with fields
			// "comic_chapters,shots" this block runs, but shots are not added because the shots
			// check sits inside the "comic_details" block.
			ComicChaptersGetProcess ccg = new ComicChaptersGetProcess();
			ComicChaptersGetResponse respccgr = (ComicChaptersGetResponse) ccg
					.process(request);
			resp.addObjectData(respccgr.getComicChapters());

			// ComicChapters--- Fields
			if (getMethod().getFields().indexOf("comic_details") != -1) {
				ComicDetailsGetProcess cdg = new ComicDetailsGetProcess();
				ComicDetailsGetResponse respcdg = (ComicDetailsGetResponse) cdg
						.process(request);
				resp.addObjectData(respcdg.getComicDetails());
				// ComicDetails--fields
				if (getMethod().getFields().indexOf("shots") != -1) {
					ComicShotsGetProcess mMSG = new ComicShotsGetProcess();
					ComicShotsGetResponse mMSGresp = (ComicShotsGetResponse) mMSG
							.process(request);
					resp.addObjectData(mMSGresp.getShots());
					// ComicShots--Fields
					if (getMethod().getFields().indexOf("frame") != -1) {
						ComicShotFramesGetProcess mMSFG = new ComicShotFramesGetProcess();
						ComicShotFramesGetResponse mMSFGresp = (ComicShotFramesGetResponse) mMSFG
								.process(request);
						resp.addObjectData(mMSFGresp.getComicFrames());
						// A "frame" request adds two lists in this order: shot frames, then detail
						// frames.
						ComicDetailFramesGetProcess mCDFG = new ComicDetailFramesGetProcess();
						ComicDetailFramesGetResponse mCDFGresp = (ComicDetailFramesGetResponse) mCDFG.process(request);
						resp.addObjectData(mCDFGresp.getComicFrames());
					}
				}
			}
		}

		// resp holds up to six entries, in the order comic, chapters, details, shots, shot frames,
		// detail frames, depending on how deep the field checks reached.
		return resp;
	}
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		
		ComicGetProcess cg = new ComicGetProcess();
		// Each sub-process is a new instance, so both data-access objects are copied into it
		// before processV2 runs.
		cg.setSuperdao(superdao);
		cg.setSuperdaoFh(superdaoFh);
		ComicGetResponse cgresp = (ComicGetResponse) cg.processV2(request);
		resp.addObjectData(cgresp.getComic());

		// Comic --- fields
		if (getMethod().getFields().indexOf("comic_chapters") != -1) {
			// The same field checks and nesting as in process() follow, with the data-access
			// objects passed to every sub-process.
			ComicChaptersGetProcess ccg = new ComicChaptersGetProcess();
			ccg.setSuperdao(superdao);
			ccg.setSuperdaoFh(superdaoFh);
			ComicChaptersGetResponse respccgr = (ComicChaptersGetResponse) ccg
					.processV2(request);
			resp.addObjectData(respccgr.getComicChapters());

			// ComicChapters--- Fields
			if (getMethod().getFields().indexOf("comic_details") != -1) {
				ComicDetailsGetProcess cdg = new ComicDetailsGetProcess();
				cdg.setSuperdao(superdao);
				cdg.setSuperdaoFh(superdaoFh);
				ComicDetailsGetResponse respcdg = (ComicDetailsGetResponse) cdg
						.processV2(request);
				resp.addObjectData(respcdg.getComicDetails());
				// ComicDetails--fields
				if (getMethod().getFields().indexOf("shots") != -1) {
					ComicShotsGetProcess mMSG = new ComicShotsGetProcess();
					mMSG.setSuperdao(superdao);
					mMSG.setSuperdaoFh(superdaoFh);
					ComicShotsGetResponse mMSGresp = (ComicShotsGetResponse) mMSG
							.processV2(request);
					resp.addObjectData(mMSGresp.getShots());
					// ComicShots--Fields
					if (getMethod().getFields().indexOf("frame") != -1) {
						ComicShotFramesGetProcess mMSFG = new ComicShotFramesGetProcess();
						mMSFG.setSuperdao(superdao);
						mMSFG.setSuperdaoFh(superdaoFh);
						ComicShotFramesGetResponse mMSFGresp = (ComicShotFramesGetResponse) mMSFG
								.processV2(request);
						resp.addObjectData(mMSFGresp.getComicFrames());
						ComicDetailFramesGetProcess mCDFG = new ComicDetailFramesGetProcess();
						mCDFG.setSuperdao(superdao);
						mCDFG.setSuperdaoFh(superdaoFh);
						ComicDetailFramesGetResponse mCDFGresp = (ComicDetailFramesGetResponse) mCDFG.processV2(request);
						resp.addObjectData(mCDFGresp.getComicFrames());
					}
				}
			}
		}

		// The entries are in the same order as in process().
		return resp;
	}
}
