/*
 * Declares one call, ComicsGet, which returns a ComicsGetResponse for the given HttpServletRequest
 * and inherits the BaseService DAO accessors.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.pub.response.ComicsGetResponse;

import javax.servlet.http.HttpServletRequest;

public interface InterService extends BaseService {

	ComicsGetResponse ComicsGet(HttpServletRequest request);

}
