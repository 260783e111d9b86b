package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Common part of the method classes of the public API. A method class names its API method with
 * ApiMethodField, its documentation type with getApiType, and declares each parameter as a field
 * with ApiField (and a getter and setter named after the parameter, e.g. page_no has
 * getPage_no); a class may instead list its parameters in its own getMethodFields.
 */
public abstract class MethodBase {

	/**
	 * The parameters by name, built on the first call of getMethodFields and kept by the instance.
	 */
	protected Map<String, Field> apiFields;

	/**
	 * One Field per ApiField-annotated field of the class, in declaration order, keyed by the
	 * parameter name. A field whose annotation gives no type takes its declared Java type.
	 */
	public Map<String, Field> getMethodFields() {
		if (apiFields == null) {
			apiFields = new LinkedHashMap<String, Field>();
			for (java.lang.reflect.Field f : getClass().getDeclaredFields()) {
				ApiField apifield = f.getAnnotation(ApiField.class);
				if (apifield == null) {
					continue;
				}
				Class type = apifield.type() == Class.class ? f.getType() : apifield.type();
				apiFields.put(apifield.name(), Field.initObject(apifield.name(), apifield.defaultVal(),
						apifield.intro(), type, apifield.demo(), apifield.isMust()));
			}
		}
		return apiFields;
	}

	/**
	 * The parameters every call sends besides the method's own (see InterfacePublicAction and
	 * FengHuiApi): method, code, v and format.
	 */
	public Map<String, Field> getBaseFields() {
		ApiMethodField apimethod = getClass().getAnnotation(ApiMethodField.class);
		Map<String, Field> baseFields = new LinkedHashMap<String, Field>();
		baseFields.put("method", Field.initObject("method", "", "接口名称", String.class, apimethod.method(), true));
		baseFields.put("code", Field.initObject("code", "", "应用编码:开发者编码3位,应用编码3位,版本编码3位,之后为客户端版本号", String.class,
				"abcdefghi1.0", true));
		baseFields.put("v", Field.initObject("v", "1.0", "接口版本,以2.开头时使用2.0接口", String.class, "2.0", false));
		baseFields.put("format", Field.initObject("format", "json", "返回格式,json或xml", String.class, "json", false));
		return baseFields;
	}

	/**
	 * A new instance of the response class that ApiMethodField names, or null when it cannot be
	 * made.
	 */
	public Response getResponse() {
		ApiMethodField apimethod = getClass().getAnnotation(ApiMethodField.class);
		try {
			return (Response) apimethod.response().newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
