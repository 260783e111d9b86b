/*
 * Reports that the session user read a comic chapter. It forwards the user's name, password and
 * id, together with the chapter id and platform from the request method, to
 * WebApiUtil.viewComicChapter. A status of 200 adds true to resp; any other status becomes an
 * ApiException carrying that same code. Only processV2 is implemented here.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.ComicReadAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.ComicReadAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = ComicReadAdd.class, response = ComicReadAddResponse.class)
public class ComicReadAddProcess extends ProcessBase implements Process {
	/**
	 * Declared as a required API field, but processV2 sends the chapter id from getMethod(), not
	 * this value.
	 */
	@ApiField(name = "comic_id", intro = "漫画id", isMust = true, type = Integer.class)
	Integer comic_id;

	@Override
	public ComicReadAdd getMethod() {
		return (ComicReadAdd) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		User user = MobileSessionUtil.getUser(request);
		// The remote call returns a numeric status, and that number decides the outcome below.
		int status=WebApiUtil.viewComicChapter(user.getUsername(), user.getPassword(), user.getId(), getMethod().getChapter_id(), getMethod().getPlatform());
		if(status==200){
			resp.addObjectData(true);

			return resp;
		}else{
			// The remote status is reused directly as the API error code.
			throw new ApiException(status);
		}
	}
}
