/*
 * Sends one request to a remote JSON interface for a request bean, then turns the reply into the
 * response bean that the bean's class names. getResp reads the ApiMethodField annotation on the
 * bean's class for the interface method, HTTP verb and response class. It collects every non-null
 * ApiField value through its public getter, sends the request, and hands the parsed map to
 * JsonUtil.mapToObject. The map and header are rebuilt on each getResp call, so only code and
 * sessionId carry over between calls. A reply that starts with an exception object is thrown as
 * that ApiException, and other failures become ApiException(240).
 */
package cn.prirorio.api;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.method.SpecialsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Special;
import cn.prirorio.mobilecms.bean.pub.response.ApiExceptionResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.response.SpecialsGetResponse;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.WebUtil;
import cn.prirorio.mobilecms.util.json.ExceptionErrorListener;
import cn.prirorio.mobilecms.util.json.JSONReader;
import cn.prirorio.mobilecms.util.json.JSONValidatingReader;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FengHuiApi {
	/**
	 * Request parameters: the fixed code, v, format and method entries plus the bean's non-null
	 * ApiField values.
	 */
	private Map<String, Object> map;
	/**
	 * Only the GET branch passes these headers; the POST branch passes null.
	 */
	private Map<String, String> header;

	// 外网
	 private String interfaceUrl = Config.getMessage("fenghui.api.url");

	String code;
	/**
	 * Sent as the JSESSIONID cookie; when it is null, string concatenation yields
	 * "JSESSIONID=null".
	 */
	String sessionId;

	public static void main(String[] args) {

		List<Special> result = null;
		FengHuiApi fenghui = new FengHuiApi("YOUR_APP_CODE");

		// 获取专题
		SpecialsGet specialsGet = new SpecialsGet();
		specialsGet.setFields("id,title,desc,img,img2,intro,link_url,kind,pub_time");
		specialsGet.setPage_no(1);
		specialsGet.setPage_size(12);

		try {
			// 返回响应
			SpecialsGetResponse resp = (SpecialsGetResponse) fenghui
					.getResp(specialsGet);
			if (resp != null && resp.getSpecials() != null) {
				// 返回专题列表
				resp.getSpecials().size();
			}
		} catch (ApiException e) {
			System.out.println(e.getMessage());
		}
	}

	public FengHuiApi(String code) {
		this.code = code;
	}

	public FengHuiApi(String code, String sessionId) {
		this.code = code;
		this.sessionId = sessionId;
	}

	@SuppressWarnings({ "unchecked", "rawtypes", "unused" })
	public Response getResp(Method method) throws ApiException {
		this.map = new HashMap<String, Object>();
		this.map.put("code", code);
		this.map.put("v", "2.0");
		this.map.put("format", "json");

		header = new HashMap<String, String>();
		// 取得接口类
		ApiMethodField field = method.getClass().getAnnotation(
				ApiMethodField.class);
		Field[] fields = method.getClass().getDeclaredFields();

		// Lowercased so that "GET" or "Post" still match the comparisons below; any other verb
		// sends nothing and parses the empty buffer.
		String httpm = field.httpMehtod().toLowerCase();
		StringBuffer sb = new StringBuffer();
		Object objr = null;
		this.map.put("method", field.method());
		header.put("Cookie", "JSESSIONID=" + this.sessionId);

		header.put("Content-Type", "charset=UTF-8");
		try {
			// 通过 getter 收集带 ApiField 注解的非空参数
			for (Field fieldMethod : fields) {
				ApiField apifield = fieldMethod.getAnnotation(ApiField.class);
				if (apifield != null) {
					// Only the first letter of the ApiField name is uppercased, so the name
					// page_no needs a public method getPage_no. A missing getter ends up as
					// ApiException(240).
					String getM = "get"
							+ apifield.name().substring(0, 1).toUpperCase()
							+ apifield.name().substring(1, apifield.name().length());
					java.lang.reflect.Method methodf = method.getClass().getMethod(getM);
					Object o = methodf.invoke(method);
					// Null values are left out, so unset optional parameters are not sent at all.
					if (o != null) {
						this.map.put(apifield.name(), method
								.getClass().getMethod(getM).invoke(method));
					}
				}
			}

			// When the map holds a file, HttpPostUtil.post is used whatever verb the annotation
			// names.
			if (WebUtil.hasFile(this.map)) {
				sb = new StringBuffer("").append(HttpPostUtil.post(
						this.interfaceUrl, this.map));

			} else {

				if (httpm.equals("get")) {
					sb = WebUtil.get(this.interfaceUrl, this.map, header);
				} else if (httpm.equals("post")) {
					sb = WebUtil.post(this.interfaceUrl, this.map, null);
				}
			}

			Class respClass = field.response();
			JSONReader reader = new JSONValidatingReader(
					new ExceptionErrorListener());
			// The cast needs the reply to be a JSON object at the top level.
			Map<?, ?> map = (Map<?, ?>) reader.read(sb.toString());
			// Matches only when the reply text begins exactly with {"exception":, with no leading
			// space or other first key.
			if (sb.indexOf("{\"exception\":") == 0) {
				objr = JsonUtil.mapToObject(map,
						ApiExceptionResponse.class);
				throw ((ApiExceptionResponse) objr).getException();
			}

			objr = JsonUtil.mapToObject(map, respClass);
		} catch (IOException e) {
			System.out.println(">>>>>>>>" + e.getMessage());
			// All three paths throw ApiException(240); the first two only skip the stack trace.
			if (e.getMessage().indexOf("503 for URL") != -1) {
				throw new ApiException(240);
			}
			if (e.getMessage().indexOf("http://") != -1) {
				throw new ApiException(240);
			}
			e.printStackTrace();
			throw new ApiException(240);

		} catch (ApiException e) {
			// Rethrown as it is, so the server's exception from above is not turned into the
			// generic 240 by the next catch.
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new ApiException(240);
		}

		return (Response) objr;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

}
