/*
 * Adds a recommendation for a comic on behalf of the session user. processV2 sends the user's
 * name, password, comic_id and user id to WebApiUtil.fhRecommentAdd. A status of 200 adds true to
 * resp, and any other status becomes an ApiException with that code. process() only runs the base
 * set-up and returns resp with nothing added.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicRecommendAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicRecommendAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicRecommendAdd.class, response = ComicRecommendAddResponse.class)
public class ComicRecommendAddProcess extends ProcessBase implements Process {

	@Override
	public ComicRecommendAdd getMethod() {
		return (ComicRecommendAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);

		User user = MobileSessionUtil.getUser(request);
		// The last argument is passed as null.
		int status=WebApiUtil.fhRecommentAdd(user.getUsername(), user.getPassword(), getMethod().getComic_id(), user.getId(), null) ;
		if(status==200){
			resp.addObjectData(true);
			return resp;
		}else{
			// The status returned by the remote call becomes the API error code unchanged.
			throw new ApiException(status);
		}
	}
}
