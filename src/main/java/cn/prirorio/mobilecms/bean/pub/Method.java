package cn.prirorio.mobilecms.bean.pub;

import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.Map;

/**
 * A method of the public API (one class per method name in bean.pub.method, described by
 * ApiMethodField).
 */
public interface Method {
	/**
	 * The group the method is listed under in the API documentation.
	 */
	ApiType getApiType();

	/**
	 * Parameters every method takes, keyed by parameter name.
	 */
	Map<String, Field> getBaseFields();

	/**
	 * Parameters of this method, keyed by parameter name.
	 */
	Map<String, Field> getMethodFields();

	/**
	 * A new instance of the response class the method answers with.
	 */
	Response getResponse();
}
