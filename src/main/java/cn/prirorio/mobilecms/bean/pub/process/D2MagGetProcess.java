/*
 * Returns one magazine's details. When mag_id is set, it loads the D2Mag, increments its view
 * count, saves it, and adds a map holding it under "mag" to the response; an absent id yields an
 * empty map.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.D2Mag;
import cn.prirorio.mobilecms.bean.pub.method.D2MagGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.D2MagGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 杂志的详细信息
 */
@ApiProcess(method = D2MagGet.class, response = D2MagGetResponse.class)
public class D2MagGetProcess extends ProcessBase implements Process {
	public D2MagGet getMethod() {
		return (D2MagGet) method;
	}

	public Response process(HttpServletRequest request) throws ApiException {
		this.initprocess(request);
		Map map=new HashMap();
		if (getMethod().getMag_id()!=null) {
			D2Mag mag=superdao.get(D2Mag.class,getMethod().getMag_id());
			// The count is raised before the save, so the stored row and the returned object both
			// show the new value.
			mag.setViewCount(mag.getViewCount()+1);
			superdao.update(mag);
			map.put("mag",mag );
		}
		resp.addObjectData(map);
		return resp;

	}
}
