/*
 * Looks up the distinct Media records that are linked through frame views, optionally narrowed to
 * one magazine and a list of chapters. process and processV2 build the same shape of HQL query,
 * against FrameView (matched on articleId) and VComicFrameView (matched on comicId) respectively.
 * Each method adds a named parameter to the map only for the filters that are set, runs the query
 * through superdao.getByHql, and appends the resulting list to resp.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Media;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagMediasGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagMediasGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagMediasGet.class, response = MagMediasGetResponse.class)
public class MagMediasGetProcess extends ProcessBase implements Process {
    @ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
    String fields;
    @ApiField(name = "mag_id", intro = "杂志ID", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer mag_id;
    @ApiField(name = "mag_chapter_ids", intro = "杂志章节编号id,逗号分割", isMust = false, type = String.class, defaultVal = "", demo = "1,2,3")
	String mag_chapter_ids;


	@Override
	public MagMediasGet getMethod() {
		return (MagMediasGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeEffect();
	}


	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		Map map= new HashMap();
		// DISTINCT is needed because the join yields one row per matching frame view, so a media
		// used by several frames would otherwise repeat; every fragment ends in a space so that
		// appended clauses stay separated.
		String hql= "select DISTINCT media From Media media,FrameView frameView where media.id=frameView.mediaId ";
		// With mag_id null, no magazine filter is added and media from all frame views are
		// returned.
		if(mag_id != null){
			hql += "and frameView.articleId=:mag_id ";
			map.put("mag_id",mag_id);
		}
		if(mag_chapter_ids != null){
			hql += "and frameView.chapterId in (:mag_chapter_ids) ";
			// The comma-separated string, such as "1,2,3", goes through FormatText.getIntArr
			// before it is bound to the IN list.
			map.put("mag_chapter_ids",FormatText.getIntArr(mag_chapter_ids));
		}

		List<Media> listmedia=superdao.getByHql(hql, map);
		resp.addObjectData(listmedia);
		return resp;
	}


	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
        super.initprocess(request, superdao);
		Map map= new HashMap();
		String hql= "select DISTINCT media From Media media,VComicFrameView frameView where media.id=frameView.mediaId ";
		if(mag_id != null){
			// The HQL parameter name and the map key must match (comic_id here), even though the
			// request field is still mag_id.
			hql += "and frameView.comicId=:comic_id ";
			map.put("comic_id",mag_id);
		}
		if(mag_chapter_ids != null){
			hql += "and frameView.chapterId in (:comic_chapter_ids) ";
			map.put("comic_chapter_ids",FormatText.getIntArr(mag_chapter_ids));
		}

		List<Media> listmedia=superdao.getByHql(hql, map);
		resp.addObjectData(listmedia);
		return resp;    }


}
