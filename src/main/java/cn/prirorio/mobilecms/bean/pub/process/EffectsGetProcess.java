/*
 * Lists effects. process prepares the request and response, loads effects through superdao using a
 * newly constructed Effect as the query argument, and adds the resulting list to the response.
 * getMedia is a helper that finds a Media by id within a given list.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Effect;
import cn.prirorio.mobilecms.bean.Media;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.EffectsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.EffectsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 特效列表
 */
@ApiProcess(method = EffectsGet.class, response = EffectsGetResponse.class)
public class EffectsGetProcess extends ProcessBase implements Process {

	@ApiField(name = "fields", defaultVal = "id,title", demo = "id,title", intro = "可以被显示的字段,test", isMust = true)
	String fields;

	public EffectsGet getMethod() {
		return (EffectsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeEffect();
	}

	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		try {
			// A failure here is only printed, so the effect query below still runs.
			super.initResponse();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		Effect effect = new Effect();
		List<Effect> listeffect = superdao.getList(effect);
		resp.addObjectData(listeffect);
		return resp;

	}

	/**
	 * Scans the list in order and returns null for a null id or when nothing matches; it compares
	 * int values, so distinct Integer objects with equal values still match.
	 */
	private Media getMedia(List<Media> listmedia, Integer id) {
		if (id == null)
			return null;

		Iterator<Media> it = listmedia.iterator();
		while (it.hasNext()) {
			Media media = it.next();
			if (media.getId().intValue() == id.intValue()) {
				return media;
			}
		}
		return null;
	}
}
