package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicUserPurchaseRecordsFh;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;
import cn.prirorio.mobilecms.dao.SuperDao;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * Base of the processes. initprocess reads the request into the method object (the class named by
 * the process's @ApiProcess method), into the process's own @ApiField fields and into the Fields
 * of getMethodFields, and makes a new response (the @ApiProcess response class).
 * <p>
 * A parameter is taken from the request parameters, or from the request attributes when there is
 * no such parameter (a process that calls another one can hand it values that way). It is
 * converted to the type of the field that receives it; an empty value stays null for everything
 * but text, and a value that does not convert gives ApiException 223.
 */
public abstract class ProcessBase implements Process {

	protected Method method;
	protected Response resp;
	protected SuperDao superdao;
	protected SuperDao superdaoFh;
	/**
	 * The parameters read into Fields, built once by getMethodFields.
	 */
	protected Map<String, Field> apiFields;

	/**
	 * The request's "fields" parameter.
	 */
	private String requestFields;

	/**
	 * Same as initprocess(request, superdao).
	 */
	protected void initprocess(HttpServletRequest request) throws ApiException {
		initprocess(request, superdao);
	}

	/**
	 * Reads the request into the method object, the process fields and the method Fields, and
	 * makes a new response bound to this process. When no DAO was set, as for a process that
	 * another process made without handing its DAOs over, the "superdao" and "superdaoFh" beans of
	 * the web application are used.
	 */
	protected void initprocess(HttpServletRequest request, SuperDao superdao) throws ApiException {
		if (superdao != null) {
			this.superdao = superdao;
		}
		if (this.superdao == null) {
			WebApplicationContext context = RequestContextUtils.getWebApplicationContext(request);
			this.superdao = context.getBean("superdao", SuperDao.class);
			if (this.superdaoFh == null) {
				this.superdaoFh = context.getBean("superdaoFh", SuperDao.class);
			}
		}
		ApiProcess apiprocess = getClass().getAnnotation(ApiProcess.class);
		try {
			method = (Method) apiprocess.method().newInstance();
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		requestFields = getParameter(request, "fields");
		bindFields(request, method, Object.class);
		bindFields(request, this, ProcessBase.class);
		for (Field field : getMethodFields().values()) {
			field.setValue(convert(field.getName(), getParameter(request, field.getName()), field.getType()));
		}
		try {
			initResponse();
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Makes a new, empty response of the @ApiProcess response class, bound to this process.
	 */
	protected void initResponse() throws InstantiationException, IllegalAccessException {
		resp = (Response) getClass().getAnnotation(ApiProcess.class).response().newInstance();
		resp.addObjectData(this);
	}

	public Response getResponse() {
		return resp;
	}

	/**
	 * The parameters as Fields keyed by name: by default one for each @ApiField field of the
	 * process and of its method class. A process that declares its parameters itself overrides
	 * this.
	 */
	public Map<String, Field> getMethodFields() {
		if (apiFields == null) {
			apiFields = new HashMap<String, Field>();
			addFields(apiFields, getClass().getAnnotation(ApiProcess.class).method(), Object.class);
			addFields(apiFields, getClass(), ProcessBase.class);
		}
		return apiFields;
	}

	/**
	 * Whether the client's "fields" parameter names field, e.g. hasFields("price") for
	 * fields=id,price.
	 */
	public boolean hasFields(String field) {
		return FieldFilterUtil.getNames(requestFields).contains(field);
	}

	public String getFields() {
		return requestFields;
	}

	public Method getMethod() {
		return method;
	}

	public ApiType getApiType() {
		return getMethod().getApiType();
	}

	/**
	 * Answers a 1.x client. A method that only has a 2.x version answers 222.
	 */
	public Response process(HttpServletRequest request) throws ApiException {
		throw new ApiException(222);
	}

	/**
	 * Answers a 2.x client; a method without its own 2.x version answers as for 1.x.
	 */
	public Response processV2(HttpServletRequest request) throws ApiException {
		return process(request);
	}

	public void setSuperdao(SuperDao superdao) {
		this.superdao = superdao;
	}

	public void setSuperdaoFh(SuperDao superdaoFh) {
		this.superdaoFh = superdaoFh;
	}

	/**
	 * When the client asks for is_buy and a user is logged in, marks each comic bought or not from
	 * the user's successful purchases of the whole comic.
	 */
	protected void setIsBuy(HttpServletRequest request, List<VComicComics> listcomic) {
		if (!hasFields("is_buy") || !MobileSessionUtil.isloginUser(request) || listcomic.size() == 0) {
			return;
		}
		String hql = "select record.contentId from VComicUserPurchaseRecordsFh record where record.userId=:userid"
				+ " and record.contentType=:ctype and record.status=:cstatus and record.contentId in (:ids)";
		Map map = new HashMap();
		map.put("userid", MobileSessionUtil.getUser(request).getId());
		map.put("ctype", VComicUserPurchaseRecordsFh.TYPE_MAG);
		map.put("cstatus", VComicUserPurchaseRecordsFh.STATUS_SUCCESS);
		map.put("ids", FormatText.getIntArrFromList(listcomic));
		List<Integer> bought = superdaoFh.getByHql(hql, map);
		for (VComicComics comic : listcomic) {
			comic.setIsBuy(bought.contains(comic.getId()));
		}
	}

	/**
	 * Sets each @ApiField field of obj, declared on its class or on a superclass below stop, from
	 * the request parameter of the annotation's name.
	 */
	private void bindFields(HttpServletRequest request, Object obj, Class<?> stop) throws ApiException {
		for (Class<?> c = obj.getClass(); c != null && c != stop; c = c.getSuperclass()) {
			for (java.lang.reflect.Field f : c.getDeclaredFields()) {
				ApiField apifield = f.getAnnotation(ApiField.class);
				if (apifield == null) {
					continue;
				}
				Object value = convert(apifield.name(), getParameter(request, apifield.name()), f.getType());
				try {
					f.setAccessible(true);
					f.set(obj, value);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/**
	 * Adds a Field for each @ApiField field of c and of its superclasses below stop, typed by the
	 * Java field's type.
	 */
	private void addFields(Map<String, Field> map, Class<?> c, Class<?> stop) {
		for (; c != null && c != stop; c = c.getSuperclass()) {
			for (java.lang.reflect.Field f : c.getDeclaredFields()) {
				ApiField a = f.getAnnotation(ApiField.class);
				if (a != null && !map.containsKey(a.name())) {
					map.put(a.name(), Field.initObject(a.name(), a.defaultVal(), a.intro(), f.getType(), a.demo(), a.isMust()));
				}
			}
		}
	}

	private String getParameter(HttpServletRequest request, String name) {
		String value = request.getParameter(name);
		if (value == null && request.getAttribute(name) != null) {
			value = request.getAttribute(name).toString();
		}
		return value;
	}

	/**
	 * The text value as the given type: Integer, Long, Float, Double, Boolean ("true" or "1"),
	 * Date ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") or String.
	 */
	private Object convert(String name, String value, Class<?> type) throws ApiException {
		if (value == null || (value.trim().equals("") && type != String.class)) {
			return null;
		}
		String v = value.trim();
		try {
			if (type == Integer.class || type == int.class) {
				return Integer.valueOf(v);
			} else if (type == Long.class || type == long.class) {
				return Long.valueOf(v);
			} else if (type == Float.class || type == float.class) {
				return Float.valueOf(v);
			} else if (type == Double.class || type == double.class) {
				return Double.valueOf(v);
			} else if (type == Boolean.class || type == boolean.class) {
				return Boolean.valueOf(v.equals("1") || v.equalsIgnoreCase("true"));
			} else if (type == Date.class) {
				return FormatText.getDateString(v);
			}
		} catch (IllegalArgumentException e) {
			throw new ApiException(223, name);
		}
		return value;
	}
}
