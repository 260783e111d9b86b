/*
 * Returns the frames of a magazine, optionally narrowed to one chapter. process reads mag_id and
 * mag_chapter_id from the method fields and queries Frame. processV2 reads the annotated fields
 * and queries VComicFrame by comicId. Both build the HQL from optional named filters and return
 * the full list through superdao, without paging.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagFramesGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 查看杂志格子
 */
@ApiProcess(method=MagFramesGet.class,response=MagFramesGetResponse.class)
public class MagFramesGetProcess extends ProcessBase implements Process{
	@ApiField(name="fields",intro="可以被显示的字段",isMust=true,type=String.class,defaultVal="id,music_id,sound_id,video_id,shot_id",demo="id,music_id,sound_id,video_id,shot_id")
	String fields;
	@ApiField(name="mag_id",intro="杂志编号ID",type=Integer.class,defaultVal="",demo="12")
	Integer mag_id;
	@ApiField(name="mag_chapter_id",intro="杂志章节编号ID",type=Integer.class,defaultVal="",demo="12")
	Integer mag_chapter_id;
	
	public MagFramesGet getMethod(){
		return (MagFramesGet)method;
	}
	
	public ApiType getApiType() {
		return ApiType.getTypeEffect();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		// An exception from initResponse is printed, and the request still goes on to the query.
		try {
			super.initResponse();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map map = new HashMap();
		
		// These locals hide the fields of the same name, so process sees only values taken from
		// getMethodFields.
		Integer mag_id = null;
		Integer chapter_id = null;
		if(getMethodFields().get("mag_id").getValue()!=null){
			mag_id = (Integer)getMethodFields().get("mag_id").getValue();
		}
		if(getMethodFields().get("mag_chapter_id").getValue()!=null){
			chapter_id = (Integer)getMethodFields().get("mag_chapter_id").getValue();
		}
		// With neither filter set, '1=1' leaves the query open and every Frame is returned. With
		// both set, a frame must match both the article and the chapter.
		String hql = "select frame from Frame frame where 1=1 ";
		if(mag_id!=null){
			hql += " and frame.articleId=:mag_id ";
			map.put("mag_id", mag_id);
		}
		if(chapter_id!=null){
			hql += " and frame.chapterId=:chapter_id";
			map.put("chapter_id", chapter_id);
		}
		// The whole result goes into the response as one list.
		List<Frame> listframe = superdao.getByHql(hql, map);
		resp.addObjectData(listframe);
		return resp;
	}
	
	/**
     * 获取漫画格子
     */
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		Map map = new HashMap();
		// The filter logic matches process, but runs against VComicFrame, with the magazine
		// matched on comicId.
		String hql = "select frame from VComicFrame frame where 1=1 ";
		if(mag_id!=null){
			hql += " and frame.comicId=:mag_id ";
			map.put("mag_id", mag_id);
		}
		if(mag_chapter_id!=null){
			hql += " and frame.chapterId=:chapter_id";
			// The annotated mag_chapter_id is bound under the parameter name chapter_id.
			map.put("chapter_id", mag_chapter_id);
		}
		List<VComicFrame> listframe = superdao.getByHql(hql, map);
		resp.addObjectData(listframe);
		return resp;
	}	

}
