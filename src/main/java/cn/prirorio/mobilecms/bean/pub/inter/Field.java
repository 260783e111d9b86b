package cn.prirorio.mobilecms.bean.pub.inter;

import cn.prirorio.mobilecms.bean.pub.Method;

/**
 * One item of the public API as the documentation pages and the processes see it: a parameter or
 * reply field (name, default, intro, type, demo, required), an object or a method (method name,
 * documented class name, and for a method an instance of it in m). value holds what a request
 * sent for a parameter.
 */
public class Field {
	private String name;
	private String defaultVal;
	private String intro;
	private Class type;
	private String demo;
	private Boolean isMust = false;
	private String method;
	private String className;
	private Object value;
	private Method m;

	/**
	 * An object or a method of the API; type is its class.
	 */
	public static Field init(String name, String defaultVal, String intro, Class type, String demo,
			String method, String className) {
		Field field = new Field();
		field.name = name;
		field.defaultVal = defaultVal;
		field.intro = intro;
		field.type = type;
		field.demo = demo;
		field.method = method;
		field.className = className;
		return field;
	}

	/**
	 * A parameter or a reply field; type is its value type.
	 */
	public static Field initObject(String name, String defaultVal, String intro, Class type, String demo,
			Boolean isMust) {
		Field field = new Field();
		field.name = name;
		field.defaultVal = defaultVal;
		field.intro = intro;
		field.type = type;
		field.demo = demo;
		field.isMust = isMust;
		return field;
	}

	/**
	 * A method of the API, documented under its simple class name.
	 */
	public static Field initMethod(String name, String defaultVal, String intro, Class type, String demo,
			String method) {
		return init(name, defaultVal, intro, type, demo, method, type.getSimpleName());
	}

	public String getName() {
		return name;
	}

	public String getDefaultVal() {
		return defaultVal;
	}

	public String getIntro() {
		return intro;
	}

	public Class getType() {
		return type;
	}

	public String getDemo() {
		return demo;
	}

	public Boolean getIsMust() {
		return isMust;
	}

	public String getMethod() {
		return method;
	}

	public String getClassName() {
		return className;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public Method getM() {
		return m;
	}

	public void setM(Method m) {
		this.m = m;
	}
}
