/*
 * Gathers a comic's display resources in one response by running the shot-frame, shot and media
 * Get processes on the same request. Their results are appended to resp in that order. The three
 * declared fields describe the request parameters: fields with default "id,x,y,w,h", a required
 * comic_id, and optional comic_chapter_ids.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicResourceGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicMediasGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicResourceGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicResourceGet.class, response = ComicResourceGetResponse.class)
public class ComicResourceGetProcess extends ProcessBase implements Process {
	/**
	 * The default and demo both list the shape fields id, x, y, w and h that the client can ask
	 * for.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,x,y,w,h", demo = "id,x,y,w,h")
	String fields;
	@ApiField(name = "comic_id", intro = "杂志ID", isMust = true, type = Integer.class, defaultVal = "", demo = "1")
	Integer comic_id;

	@ApiField(name = "comic_chapter_ids", intro = "章节ID", isMust = false, type = Integer.class, defaultVal = "", demo = "1")
	String comic_chapter_ids;

	@Override
	public ComicResourceGet getMethod() {
		return (ComicResourceGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// 获取镜头帧
		ComicShotFramesGetProcess mMSFG = new ComicShotFramesGetProcess();
		ComicShotFramesGetResponse mMSFGresp = (ComicShotFramesGetResponse) mMSFG
				.process(request);
		resp.addObjectData(mMSFGresp.getComicFrames());
		ComicShotsGetProcess mMSG = new ComicShotsGetProcess();
		ComicShotsGetResponse mMSGresp = (ComicShotsGetResponse) mMSG
				.process(request);
		// Shots are added after frames here, which is the reverse of the nesting order in the
		// combined comic GET.
		resp.addObjectData(mMSGresp.getShots());

		// 获取媒体资源
		ComicMediasGetProcess mMMG = new ComicMediasGetProcess();
		ComicMediasGetResponse mMMGresp = (ComicMediasGetResponse) mMMG
				.process(request);
		resp.addObjectData(mMMGresp.getMedias());

		// resp holds three lists: frames, shots and media.
		return resp;
	}

}
