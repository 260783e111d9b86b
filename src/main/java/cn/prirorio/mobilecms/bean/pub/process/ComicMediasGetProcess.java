/*
 * Returns the media used in a comic's frames, optionally limited to a comma-separated set of
 * chapter ids. process joins Media with FrameView on articleId. processV2 joins Media with
 * VComicFrameView on comicId. It then appends one Media built in memory for each VComicView shot
 * flagged isGif, so the list holds stored media first and GIF shots after. Each query adds a
 * filter only for the parameters that are present.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Media;
import cn.prirorio.mobilecms.bean.VComicView;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicMediasGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicMediasGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicMediasGet.class,response=ComicMediasGetResponse.class)
public class ComicMediasGetProcess  extends ProcessBase implements Process {
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
	String fields;

	@ApiField(name = "comic_id", intro = "漫画ID", isMust = true , type = Integer.class, defaultVal = "", demo = "")
	Integer comic_id;

	@ApiField(name = "comic_chapter_ids", intro = "多个章节编号,逗号分割", isMust = false , type = String.class, defaultVal = "", demo = "1,2,3")
	String comic_chapter_ids;

	@Override
	public ComicMediasGet getMethod() {
		return (ComicMediasGet) this.method;
	}

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeEffect();
	}

	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		// A failure in initResponse is only printed, and the query still runs with whatever
		// response state exists.
		try {
			super.initResponse();
		} catch (Exception e) {
			e.printStackTrace();
		}

		Map m = new HashMap();
		String sql = "select DISTINCT media From Media media,FrameView frameView where media.id=frameView.mediaId ";

		if (comic_id != null) {
			sql += "and frameView.articleId=:comic_id ";
			m.put("comic_id", comic_id);
		}

		if (comic_chapter_ids != null) {
			sql += "and frameView.chapterId in (:comic_chapter_ids) ";
			// For example, "1,2,3" is turned into an int array by FormatText.getIntArr so it can
			// bind to the in clause.
			m.put("comic_chapter_ids", FormatText.getIntArr(comic_chapter_ids));
		}
		List<Media> listmedia = superdao.getByHql(sql, m);
		resp.addObjectData(listmedia);

		return resp;
	}
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		Map m = new HashMap();
		String sql = "select DISTINCT media From Media media,VComicFrameView frameView where media.id=frameView.mediaId ";

		if (comic_id != null) {
			sql += "and frameView.comicId=:comic_id ";
			m.put("comic_id", comic_id);
		}

		if (comic_chapter_ids != null) {
			sql += "and frameView.chapterId in (:comic_chapter_ids) ";
			m.put("comic_chapter_ids", FormatText.getIntArr(comic_chapter_ids));
		}

		// The list returned here is appended to below, so it must be a mutable list.
		List<Media> listmedia = superdao.getByHql(sql, m);

		// The map from the first query is reused. The puts below write the same keys with the same
		// values, so the bindings do not change.
		sql = "select shot from VComicView shot where shot.isGif=1 ";
		if (comic_id != null) {
			sql += " and shot.comicId=:comic_id ";
			m.put("comic_id", comic_id);
		}

		if (comic_chapter_ids != null) {
			sql += " and shot.chapterId in (:comic_chapter_ids) ";
			m.put("comic_chapter_ids", FormatText.getIntArr(comic_chapter_ids));
		}

		List<VComicView> listShot = superdao.getByHql(sql, m);
		// Each shot becomes a Media of TYPE_GIF whose id is the shot id and whose file name and
		// source are both the shot's GIF path. These objects are only added to the response list
		// and are never saved.
		for(VComicView shot : listShot){
			Media media =new Media();
			media.setId(shot.getId());
			media.setType(Media.TYPE_GIF);
			media.setFileName(shot.getImgGif());
			media.setFileSrc(shot.getImgGif());
			listmedia.add(media);
		}

		resp.addObjectData(listmedia);
		return resp;
	}

}
