/*
 * Handles adding a recommendation for a magazine. process only initialises and returns an empty
 * response. processV2 sends the session user's username, password and id together with mag_id to
 * WebApiUtil.fhRecommentAdd. It returns true on status 200 and otherwise throws.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagRecommendAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagRecommendAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagRecommendAdd.class, response = MagRecommendAddResponse.class)
public class MagRecommendAddProcess extends ProcessBase implements Process {
    @ApiField(name = "mag_id", intro = "杂志ID", isMust = true, type = Integer.class, defaultVal = "", demo = "")
    Integer mag_id;


	@Override
	public MagRecommendAdd getMethod() {
		return (MagRecommendAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		// This version adds no data to the response.
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		User user =MobileSessionUtil.getUser(request);
		// The user comes from the session, and its credentials are forwarded unchanged.
		int status  = WebApiUtil.fhRecommentAdd(user.getUsername(), user.getPassword(), mag_id, user.getId(), null);
        if(status==200){
            resp.addObjectData(true);
            return resp;
        }else {
            // Any status other than 200 becomes the ApiException code, so a 404 raises
            // ApiException(404).
            throw  new ApiException(status);
        }
	}
}
