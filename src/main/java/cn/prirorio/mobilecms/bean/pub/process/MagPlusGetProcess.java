/*
 * Builds a combined magazine payload by running other process classes against the same request and
 * appending each result to this response in a fixed order: the magazine, then chapters, details,
 * shots, and finally shot frames and detail frames. The checks on fields are nested, so a step
 * runs only if fields names its key and every earlier key. For example, "mag_details,frame"
 * without "mag_chapters" returns only the magazine. processV2 follows the same path but calls each
 * helper's processV2, and first hands each helper this instance's superdao and superdaoFh.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagPlusGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagChaptersGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MagGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MagPlusGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MagShotFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MagShotsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagPlusGet.class, response = MagPlusGetResponse.class)
public class MagPlusGetProcess extends ProcessBase implements Process {
    /**
     * The default value names every nested key, so a request using it gets all levels of data.
     */
    @ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "mag_chapters,mag_chapter_id,mag_details,id,img,thumb,name,shots,detail_id,frame,music_id,shot_id,level,mag_detail_id", demo = "id,img,thumb,name,shots,detail_id,frame,music_id,shot_id,level,mag_detail_id")
    String fields;
    @ApiField(name = "mag_id", intro = "杂志ID", isMust = true, type = Integer.class, defaultVal = "", demo = "94")
    Integer mag_id;
    @ApiField(name = "mag_chapter_ids", intro = "章节ID,多个,逗号分割", isMust = false, type = String.class, defaultVal = "", demo = "1,2,3")
	String mag_chapter_ids;

	@Override
	public MagPlusGet getMethod() {
		return (MagPlusGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}


	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		//Article
		MagGetProcess cg = new MagGetProcess();
		MagGetResponse cgresp=(MagGetResponse) cg.process(request);
		resp.addObjectData(cgresp.getMag());
		//MagChapter
		if(fields.indexOf("mag_chapters")!=-1 ){
			MagChaptersGetProcess ccg = new MagChaptersGetProcess();
			MagChaptersGetResponse respccgr=(MagChaptersGetResponse) ccg.process(request);
			resp.addObjectData(respccgr.getMagChapters());
			//MagDetail
			if(fields.indexOf("mag_details")!=-1 ){
				MagDetailsGetProcess cdg = new MagDetailsGetProcess();
				MagDetailsGetResponse respcdg=(MagDetailsGetResponse) cdg.process(request);
				resp.addObjectData(respcdg.getMagDetails());
				//MagShot
				if(fields.indexOf("shots")!=-1 ){
					MagShotsGetProcess mMSG = new MagShotsGetProcess();
					MagShotsGetResponse mMSGresp=(MagShotsGetResponse) mMSG.process(request);
					resp.addObjectData(mMSGresp.getShots());
					//Frame
					if(fields.indexOf("frame")!=-1){
						MagShotFramesGetProcess mMSFG = new MagShotFramesGetProcess();
						MagShotFramesGetResponse mMSFGresp=(MagShotFramesGetResponse) mMSFG.process(request);
						resp.addObjectData(mMSFGresp.getMagFrames());

						// Both frame lists come under the single "frame" check: shot frames are
						// appended first, then detail frames, and that call order sets their order
						// in the response.
						MagDetailFramesGetProcess mCDFG = new MagDetailFramesGetProcess();
						MagDetailFramesGetResponse mCDFGresp=(MagDetailFramesGetResponse) mCDFG.process(request);
						resp.addObjectData(mCDFGresp.getMagFrames());
					}
				}
			}
		}
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		//Article
		MagGetProcess cg = new MagGetProcess();
        // Helpers are created with new in this path, so both DAOs are passed through setters
        // before their processV2 runs.
        cg.setSuperdao(superdao);
        cg.setSuperdaoFh(superdaoFh);
		MagGetResponse cgresp=(MagGetResponse) cg.processV2(request);
		resp.addObjectData(cgresp.getMag());
		//MagChapter
		if(fields.indexOf("mag_chapters")!=-1 ){
			MagChaptersGetProcess ccg = new MagChaptersGetProcess();
                ccg.setSuperdao(superdao);
                ccg.setSuperdaoFh(superdaoFh);
			MagChaptersGetResponse respccgr=(MagChaptersGetResponse) ccg.processV2(request);
			// this.resp is the same response field that the earlier branch appends to through
			// resp.
			this.resp.addObjectData(respccgr.getMagChapters());
			//MagDetail
			if(fields.indexOf("mag_details")!=-1 ){
				MagDetailsGetProcess cdg = new MagDetailsGetProcess();
                    cdg.setSuperdao(superdao);
                    cdg.setSuperdaoFh(superdaoFh);
				MagDetailsGetResponse respcdg=(MagDetailsGetResponse) cdg.processV2(request);
				this.resp.addObjectData(respcdg.getMagDetails());
				//MagShot
				if(fields.indexOf("shots")!=-1 ){
					MagShotsGetProcess mMSG = new MagShotsGetProcess();
						mMSG.setSuperdao(superdao);
                        mMSG.setSuperdaoFh(superdaoFh);
					MagShotsGetResponse mMSGresp=(MagShotsGetResponse) mMSG.processV2(request);
					this.resp.addObjectData(mMSGresp.getShots());
					//Frame
					if(fields.indexOf("frame")!=-1){
						MagShotFramesGetProcess mMSFG = new MagShotFramesGetProcess();
							mMSFG.setSuperdao(superdao);
                            mMSFG.setSuperdaoFh(superdaoFh);
						MagShotFramesGetResponse mMSFGresp=(MagShotFramesGetResponse) mMSFG.processV2(request);
						this.resp.addObjectData(mMSFGresp.getMagFrames());

						MagDetailFramesGetProcess mCDFG = new MagDetailFramesGetProcess();
							mCDFG.setSuperdao(superdao);
                            mCDFG.setSuperdaoFh(superdaoFh);
						MagDetailFramesGetResponse mCDFGresp=(MagDetailFramesGetResponse) mCDFG.processV2(request);
						this.resp.addObjectData(mCDFGresp.getMagFrames());
					}
				}
			}
		}
		return resp;
	}

}
