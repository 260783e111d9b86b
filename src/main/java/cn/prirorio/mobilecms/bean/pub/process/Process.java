package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.dao.SuperDao;

import javax.servlet.http.HttpServletRequest;

/**
 * Serves one method of the public API (see InterfacePublicAction): process answers the 1.x
 * clients, processV2 the clients that send v=2.x.
 */
public interface Process {

	Response process(HttpServletRequest request) throws ApiException;

	Response processV2(HttpServletRequest request) throws ApiException;

	/**
	 * The method object, filled with the request's parameters.
	 */
	Method getMethod();

	/**
	 * The reply fields the client asked for (the comma separated "fields" parameter), or null.
	 */
	String getFields();

	void setSuperdao(SuperDao superdao);

	void setSuperdaoFh(SuperDao superdaoFh);
}
