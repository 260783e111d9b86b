package cn.prirorio.mobilecms.util;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Writes Java values as JSON text: null, strings, numbers, booleans, dates (as
 * "yyyy-MM-dd HH:mm:ss" strings), enums (their name), maps, collections, arrays and beans.
 * <p>
 * A bean is written with all its readable properties (java.beans getters), null ones as null.
 * Built with an annotation class, e.g. new JSONWriter(ApiFieldAdmin.class), a bean whose class
 * has fields carrying that annotation is written with those fields only, each under the
 * annotation's value() as key; beans of other classes are written with all their properties.
 */
public class JSONWriter<T> {

	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private final Class<? extends Annotation> annotation;

	public JSONWriter() {
		this(null);
	}

	public JSONWriter(Class<? extends Annotation> annotation) {
		this.annotation = annotation;
	}

	public String write(T obj) {
		StringBuilder sb = new StringBuilder();
		value(sb, obj);
		return sb.toString();
	}

	/**
	 * Key of field f when the bean is written by its annotated fields, null when f is not one of
	 * them.
	 */
	protected String fieldKey(Field f) {
		if (annotation == null) {
			return null;
		}
		Annotation a = f.getAnnotation(annotation);
		if (a == null) {
			return null;
		}
		try {
			return (String) annotation.getMethod("value").invoke(a);
		} catch (Exception e) {
			throw new IllegalStateException(annotation + " has no String value()", e);
		}
	}

	/**
	 * Whether members whose value is null are written (as null) or left out.
	 */
	protected boolean writeNulls() {
		return true;
	}

	private void value(StringBuilder sb, Object obj) {
		if (obj == null) {
			sb.append("null");
		} else if (obj instanceof CharSequence || obj instanceof Character) {
			string(sb, obj.toString());
		} else if (obj instanceof Boolean) {
			sb.append(obj.toString());
		} else if (obj instanceof Number) {
			number(sb, (Number) obj);
		} else if (obj instanceof Date) {
			string(sb, new SimpleDateFormat(DATE_FORMAT).format((Date) obj));
		} else if (obj instanceof Enum) {
			string(sb, ((Enum<?>) obj).name());
		} else if (obj instanceof Map) {
			map(sb, (Map<?, ?>) obj);
		} else if (obj instanceof Iterable) {
			sb.append('[');
			boolean first = true;
			for (Object o : (Iterable<?>) obj) {
				if (!first) {
					sb.append(',');
				}
				value(sb, o);
				first = false;
			}
			sb.append(']');
		} else if (obj.getClass().isArray()) {
			sb.append('[');
			int n = Array.getLength(obj);
			for (int i = 0; i < n; i++) {
				if (i > 0) {
					sb.append(',');
				}
				value(sb, Array.get(obj, i));
			}
			sb.append(']');
		} else {
			bean(sb, obj);
		}
	}

	private void number(StringBuilder sb, Number n) {
		if ((n instanceof Double && (((Double) n).isNaN() || ((Double) n).isInfinite()))
				|| (n instanceof Float && (((Float) n).isNaN() || ((Float) n).isInfinite()))) {
			sb.append("null");
		} else {
			sb.append(n.toString());
		}
	}

	private void map(StringBuilder sb, Map<?, ?> map) {
		sb.append('{');
		boolean first = true;
		for (Map.Entry<?, ?> e : map.entrySet()) {
			if (e.getValue() == null && !writeNulls()) {
				continue;
			}
			if (!first) {
				sb.append(',');
			}
			string(sb, String.valueOf(e.getKey()));
			sb.append(':');
			value(sb, e.getValue());
			first = false;
		}
		sb.append('}');
	}

	private void bean(StringBuilder sb, Object obj) {
		List<String> keys = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		List<Field> fields = new ArrayList<Field>();
		// fields of the superclasses first
		for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			Field[] declared = c.getDeclaredFields();
			for (int i = declared.length - 1; i >= 0; i--) {
				if (!Modifier.isStatic(declared[i].getModifiers())) {
					fields.add(0, declared[i]);
				}
			}
		}
		for (Field f : fields) {
			String key = fieldKey(f);
			if (key != null) {
				keys.add(key);
				values.add(fieldValue(obj, f));
			}
		}
		if (keys.isEmpty()) {
			try {
				for (PropertyDescriptor pd : Introspector.getBeanInfo(obj.getClass(), Object.class)
						.getPropertyDescriptors()) {
					Method read = pd.getReadMethod();
					if (read != null && read.getParameterTypes().length == 0) {
						keys.add(pd.getName());
						values.add(invoke(obj, read));
					}
				}
			} catch (IntrospectionException e) {
				throw new IllegalStateException(e);
			}
		}
		sb.append('{');
		boolean first = true;
		for (int i = 0; i < keys.size(); i++) {
			if (values.get(i) == null && !writeNulls()) {
				continue;
			}
			if (!first) {
				sb.append(',');
			}
			string(sb, keys.get(i));
			sb.append(':');
			value(sb, values.get(i));
			first = false;
		}
		sb.append('}');
	}

	/**
	 * The value of field f through its public getter (getX, or isX for a boolean) when there is
	 * one, so values that a getter derives are written; otherwise the field itself.
	 */
	private Object fieldValue(Object obj, Field f) {
		String cap = f.getName().substring(0, 1).toUpperCase() + f.getName().substring(1);
		Method getter = null;
		try {
			getter = obj.getClass().getMethod("get" + cap);
		} catch (NoSuchMethodException e) {
			try {
				getter = obj.getClass().getMethod("is" + cap);
			} catch (NoSuchMethodException e2) {
				getter = null;
			}
		}
		if (getter != null) {
			return invoke(obj, getter);
		}
		try {
			f.setAccessible(true);
			return f.get(obj);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private Object invoke(Object obj, Method m) {
		try {
			m.setAccessible(true);
			return m.invoke(obj);
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + m + " of " + obj.getClass(), e);
		}
	}

	private static void string(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"':
				sb.append("\\\"");
				break;
			case '\\':
				sb.append("\\\\");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\r':
				sb.append("\\r");
				break;
			case '\t':
				sb.append("\\t");
				break;
			case '\b':
				sb.append("\\b");
				break;
			case '\f':
				sb.append("\\f");
				break;
			default:
				if (c < 0x20 || c == '\u2028' || c == '\u2029') {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		sb.append('"');
	}
}
