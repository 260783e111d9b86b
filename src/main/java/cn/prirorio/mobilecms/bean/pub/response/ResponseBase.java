package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Thumb;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.process.Process;
import cn.prirorio.mobilecms.bean.pub.util.CacheUtil;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.JSONWriterV2;
import cn.prirorio.mobilecms.util.XMLWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base of the responses. The reply fields are the @ApiField fields of the subclass.
 * <p>
 * addObjectData puts what it is given into the reply field it fits: a count into the numeric
 * field, a flag, date or text into the field of that type, API objects into the field of their
 * class (or the list of it), and an entity into the API object field (or list) whose class takes
 * it: a new object filled by its addObjectData, or the object already there, which takes the
 * entity as an addition (the iapid of a VComicPlus, the purchase of a magazine). A list of
 * entities becomes a list of API objects. When two fields could take an entity, the one whose
 * class fills something from it wins. The API objects made here keep only the requested fields;
 * API objects handed over ready are taken as they are.
 */
public class ResponseBase implements Response {

	private static final String FORMAT_XML = "xml";

	/**
	 * The method answered, null for a response made directly.
	 */
	protected Method method;

	/**
	 * The reply fields the client asked for, comma separated.
	 */
	private String fields;

	public <T> void addObjectData(T obj) {
		if (obj == null) {
			return;
		}
		if (obj instanceof Process) {
			method = ((Process) obj).getMethod();
			fields = ((Process) obj).getFields();
		} else if (obj instanceof Map) {
			addMap((Map<?, ?>) obj);
		} else if (obj instanceof List) {
			addList((List<?>) obj);
		} else if (obj instanceof Number || obj instanceof Boolean || obj instanceof String || obj instanceof Date) {
			addValue(obj);
		} else {
			addObject(obj);
		}
	}

	public void writeToResponse(HttpServletRequest request, HttpServletResponse response) throws IOException {
		StringBuffer sb = write(request, response);
		CacheUtil.createCache(method, request, sb);
	}

	public StringBuffer toJsonString() {
		return new StringBuffer(new JSONWriterV2<Object>().write(this));
	}

	/**
	 * Address of an image through the thumbnail servlet: contextpath/t/type/src/filename for the
	 * image itself (no thumb, or a thumb without size), else
	 * contextpath/t/type/width/height/cut/filename, cut being 1 or 0.
	 */
	public String getThumbUrl(String contextpath, Thumb thumb, String filename, String type) {
		String size = "src";
		if (thumb != null && (thumb.getWidth() != null || thumb.getHeight() != null)) {
			size = thumb.getWidth() + "/" + thumb.getHeight() + "/" + (Boolean.TRUE.equals(thumb.getIsCut()) ? 1 : 0);
		}
		return contextpath + "/t/" + type + "/" + size + "/" + filename;
	}

	/**
	 * Writes the reply in the request's format ("format" parameter, or attribute; JSON unless it
	 * is "xml") and returns the text written.
	 */
	protected StringBuffer write(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String format = request.getParameter("format");
		if (format == null && request.getAttribute("format") != null) {
			format = request.getAttribute("format").toString();
		}
		StringBuffer sb;
		if (FORMAT_XML.equals(format)) {
			sb = toXmlString();
			response.setContentType("text/xml;charset=utf-8");
		} else {
			sb = toJsonString();
			response.setContentType("application/json;charset=utf-8");
		}
		response.getWriter().write(sb.toString());
		return sb;
	}

	/**
	 * Whether the client asked for the reply field name.
	 */
	protected boolean hasField(String name) {
		return FieldFilterUtil.getNames(fields).contains(name);
	}

	protected String getFields() {
		return fields;
	}

	/**
	 * The reply as XML: a root element "response" holding one element per non-null reply field,
	 * named as in JSON. An API object holds one element per non-null field, a list one "item"
	 * element per entry.
	 */
	private StringBuffer toXmlString() {
		Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
		XmlReply reply = new XmlReply();
		for (Field f : apiFields(getClass())) {
			Object value = get(this, f);
			if (value != null) {
				reply.elements.add(element(doc, f.getAnnotation(ApiField.class).name(), value));
			}
		}
		return new StringBuffer(new XMLWriter().write(reply));
	}

	private Element element(Document doc, String name, Object value) {
		Element e = doc.createElement(name);
		if (value instanceof Date) {
			e.setTextContent(FormatText.getStringDate((Date) value));
		} else if (value instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				if (entry.getValue() != null) {
					e.appendChild(element(doc, entry.getKey().toString(), entry.getValue()));
				}
			}
		} else if (value instanceof Iterable) {
			for (Object item : (Iterable<?>) value) {
				if (item != null) {
					e.appendChild(element(doc, "item", item));
				}
			}
		} else if (value instanceof Object[]) {
			for (Object item : (Object[]) value) {
				if (item != null) {
					e.appendChild(element(doc, "item", item));
				}
			}
		} else if (apiFields(value.getClass()).isEmpty()) {
			e.setTextContent(value.toString());
		} else {
			for (Field f : apiFields(value.getClass())) {
				Object v = get(value, f);
				if (v != null) {
					ApiField a = f.getAnnotation(ApiField.class);
					e.appendChild(element(doc, a.name().length() > 0 ? a.name() : f.getName(), v));
				}
			}
		}
		return e;
	}

	/**
	 * A count, flag, date or text: into the field of its class, a number else into the first
	 * numeric field.
	 */
	private void addValue(Object value) {
		List<Field> list = apiFields(getClass());
		for (Field f : list) {
			if (f.getType() == value.getClass()) {
				set(this, f, value);
				return;
			}
		}
		if (value instanceof Number) {
			for (Field f : list) {
				if (Number.class.isAssignableFrom(f.getType())) {
					set(this, f, toNumber((Number) value, f.getType()));
					return;
				}
			}
		}
		throw new IllegalArgumentException(getClass().getSimpleName() + " has no field for " + value.getClass().getName());
	}

	/**
	 * Keys naming reply fields set those fields. A map none of whose keys does (the thumbs of the
	 * session's version) is handed to the API objects held.
	 */
	private void addMap(Map<?, ?> map) {
		boolean found = false;
		for (Field f : apiFields(getClass())) {
			if (map.containsKey(f.getAnnotation(ApiField.class).name())) {
				setValue(f, map.get(f.getAnnotation(ApiField.class).name()));
				found = true;
			}
		}
		if (found || map.isEmpty()) {
			return;
		}
		for (Field f : apiFields(getClass())) {
			Object value = get(this, f);
			if (value instanceof Bean) {
				((Bean) value).addObjectData(map, fields);
			} else if (value instanceof List) {
				for (Object item : (List<?>) value) {
					if (item instanceof Bean) {
						((Bean) item).addObjectData(map, fields);
					}
				}
			}
		}
	}

	private void addList(List<?> list) {
		List<Field> listFields = new ArrayList<Field>();
		List<Field> beanFields = new ArrayList<Field>();
		for (Field f : apiFields(getClass())) {
			if (f.getType() == List.class) {
				listFields.add(f);
			} else if (Bean.class.isAssignableFrom(f.getType())) {
				beanFields.add(f);
			}
		}
		if (list.isEmpty()) {
			// nothing tells which list it is, unless there is only one
			if (listFields.size() == 1 && get(this, listFields.get(0)) == null) {
				set(this, listFields.get(0), new ArrayList<Object>());
			}
			return;
		}
		Object first = list.get(0);
		for (Field f : listFields) {
			if (elementClass(f).isInstance(first)) {
				setValue(f, list);
				return;
			}
		}
		List<Field> candidates = new ArrayList<Field>();
		for (Field f : listFields) {
			if (Bean.class.isAssignableFrom(elementClass(f))) {
				candidates.add(f);
			}
		}
		if (!candidates.isEmpty()) {
			setValue(choose(candidates, first, true), list);
			return;
		}
		if (!beanFields.isEmpty()) {
			// a list for a single object: each entry adds to it
			for (Object item : list) {
				addObject(item);
			}
			return;
		}
		throw new IllegalArgumentException(getClass().getSimpleName() + " has no list for " + first.getClass().getName());
	}

	/**
	 * An API object or an entity: into the object field (first) or the list it fits.
	 */
	private void addObject(Object obj) {
		List<Field> candidates = new ArrayList<Field>();
		for (Field f : apiFields(getClass())) {
			if (f.getType().isInstance(obj)) {
				setValue(f, obj);
				return;
			}
			if (Bean.class.isAssignableFrom(f.getType())) {
				candidates.add(f);
			}
		}
		for (Field f : apiFields(getClass())) {
			if (f.getType() == List.class && elementClass(f).isInstance(obj)) {
				appendValue(f, obj);
				return;
			}
		}
		for (Field f : apiFields(getClass())) {
			if (f.getType() == List.class && Bean.class.isAssignableFrom(elementClass(f))) {
				candidates.add(f);
			}
		}
		if (candidates.isEmpty()) {
			throw new IllegalArgumentException(getClass().getSimpleName() + " has no field for " + obj.getClass().getName());
		}
		Field f = choose(candidates, obj, false);
		if (f.getType() == List.class) {
			appendValue(f, obj);
		} else {
			setValue(f, obj);
		}
	}

	/**
	 * The only candidate, or the first whose API object class fills something from obj.
	 */
	private Field choose(List<Field> candidates, Object obj, boolean lists) {
		if (candidates.size() == 1) {
			return candidates.get(0);
		}
		for (Field f : candidates) {
			Class<?> c = f.getType() == List.class ? elementClass(f) : f.getType();
			if (takes(c, obj)) {
				return f;
			}
		}
		throw new IllegalArgumentException(getClass().getSimpleName() + " has no " + (lists ? "list" : "field")
				+ " for " + obj.getClass().getName());
	}

	/**
	 * Whether an API object of class c fills any field from obj.
	 */
	private boolean takes(Class<?> c, Object obj) {
		Object empty = newInstance(c);
		Object filled = newInstance(c);
		((Bean) filled).addObjectData(obj, null);
		for (Field f : apiFields(c)) {
			Object a = get(empty, f);
			Object b = get(filled, f);
			if (a == null ? b != null : !a.equals(b)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets field f from value, turning entities into API objects and numbers into the field's
	 * number type. A list field given a list adds to the list already there.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void setValue(Field f, Object value) {
		if (value == null) {
			return;
		}
		if (f.getType() == List.class) {
			List list = (List) get(this, f);
			if (list == null) {
				list = new ArrayList();
				set(this, f, list);
			}
			for (Object item : (List<?>) value) {
				list.add(toElement(elementClass(f), item));
			}
		} else if (Bean.class.isAssignableFrom(f.getType())) {
			if (f.getType().isInstance(value)) {
				set(this, f, value);
			} else {
				Bean bean = (Bean) get(this, f);
				if (bean == null) {
					bean = (Bean) newInstance(f.getType());
					set(this, f, bean);
				}
				bean.addObjectData(value, fields);
			}
		} else if (Number.class.isAssignableFrom(f.getType()) && value instanceof Number) {
			set(this, f, toNumber((Number) value, f.getType()));
		} else {
			set(this, f, value);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void appendValue(Field f, Object item) {
		List list = (List) get(this, f);
		if (list == null) {
			list = new ArrayList();
			set(this, f, list);
		}
		list.add(toElement(elementClass(f), item));
	}

	/**
	 * item as an entry of a list of c: an API object of c as it is, an entity as a new API
	 * object of c filled from it, a number as a c.
	 */
	private Object toElement(Class<?> c, Object item) {
		if (c.isInstance(item)) {
			return item;
		}
		if (Bean.class.isAssignableFrom(c)) {
			Bean bean = (Bean) newInstance(c);
			bean.addObjectData(item, fields);
			return bean;
		}
		if (item instanceof Number && Number.class.isAssignableFrom(c)) {
			return toNumber((Number) item, c);
		}
		return item;
	}

	private static Number toNumber(Number n, Class<?> c) {
		if (c == Integer.class) {
			return Integer.valueOf(n.intValue());
		} else if (c == Long.class) {
			return Long.valueOf(n.longValue());
		} else if (c == Float.class) {
			return Float.valueOf(n.floatValue());
		} else if (c == Double.class) {
			return Double.valueOf(n.doubleValue());
		}
		return n;
	}

	/**
	 * The @ApiField fields of c and its superclasses.
	 */
	private static List<Field> apiFields(Class<?> c) {
		List<Field> list = new ArrayList<Field>();
		for (; c != null && c != Object.class; c = c.getSuperclass()) {
			int at = 0;
			for (Field f : c.getDeclaredFields()) {
				if (f.getAnnotation(ApiField.class) != null) {
					f.setAccessible(true);
					list.add(at++, f);
				}
			}
		}
		return list;
	}

	/**
	 * The entry class of a list field, from its type argument.
	 */
	private static Class<?> elementClass(Field f) {
		Type t = f.getGenericType();
		if (t instanceof ParameterizedType) {
			Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
			if (arg instanceof Class) {
				return (Class<?>) arg;
			}
		}
		return Object.class;
	}

	private static Object get(Object obj, Field f) {
		try {
			f.setAccessible(true);
			return f.get(obj);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void set(Object obj, Field f, Object value) {
		try {
			f.setAccessible(true);
			f.set(obj, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Object newInstance(Class<?> c) {
		try {
			return c.newInstance();
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * What XMLWriter marshals: the root element "response" and the reply fields as elements.
	 */
	@XmlRootElement(name = "response")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class XmlReply {
		@XmlAnyElement
		List<Element> elements = new ArrayList<Element>();
	}
}
