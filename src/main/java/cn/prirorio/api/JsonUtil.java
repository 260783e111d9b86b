/*
 * Builds an instance of a given class from a Map parsed from JSON, filling only fields that carry
 * ApiField. For each such field it looks up a public setter and converts the map value according
 * to the field's declared type. Nested maps, and lists of maps, recurse back into mapToObject, so
 * a whole response tree becomes beans in one call. FengHuiApi.getResp uses it both for normal
 * replies and for the exception reply.
 */
package cn.prirorio.api;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.util.FormatText;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 处理json工具
 */
public class JsonUtil {

	/**
	 * json对象转换成java对象，map list类型都要用对象转换，否则list还是json object
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T> T mapToObject(Map map, Class<T> classes) {
		T obj_new = null;
		try {

			// The target class needs a public no-argument constructor. If it has none, or any
			// field fails to convert, IllegalArgumentException is thrown.
			obj_new = classes.newInstance();
			Field[] fields = classes.getDeclaredFields();
			for (Field f : fields) {
				ApiField field = f.getAnnotation(ApiField.class);

				if (field != null) {

					String name = field.name();
					// Keys are the ApiField names. A missing or null value leaves that field at
					// its default. Setters are named after the Java field, so key "pub_time"
					// of field pubTime goes through setPubTime.
					Object obj = map.get(name);
					if (obj == null) {
						continue;
					}

					// Only fields declared exactly as List reach here. The element class comes
					// from the generic argument, so the field must be List<X> with a concrete X,
					// and each element must be a Map.
					if (f.getType().equals(List.class)) {

						ParameterizedType pt = (ParameterizedType) f
								.getGenericType();
						Type t = pt.getActualTypeArguments()[0];
						List list = new ArrayList();
						for (Object objc : (List) obj) {
							list.add(mapToObject((Map) objc, (Class) t));
						}
						Method setm = classes.getMethod(
								FormatText.field2setMethod(f.getName()), f.getType());
						setm.invoke(obj_new, list);
					} else if (f.getType().equals(Integer.class)
							|| f.getType().equals(int.class)) {

						// The setter is looked up with Integer, not int, so a setter taking the
						// primitive int is not found and the call fails.
						Method setm = classes.getMethod(
								FormatText.field2setMethod(f.getName()), Integer.class);
						// The value is parsed from its text: 12 or "12" both give 12, but text
						// such as "12.0" makes parseInt throw NumberFormatException.
						setm.invoke(obj_new, Integer.parseInt(obj + ""));

					} else if (f.getType().equals(Long.class)
							|| f.getType().equals(long.class)) {
						Method setm = classes.getMethod(
								FormatText.field2setMethod(f.getName()), Long.class);
						setm.invoke(obj_new, Long.parseLong(obj + ""));

					} else if (f.getType().equals(Float.class)
							|| f.getType().equals(float.class)) {
						Method setm = classes.getMethod(
								FormatText.field2setMethod(f.getName()), Float.class);
						setm.invoke(obj_new, Float.parseFloat(obj + ""));
					} else if (f.getType().equals(Boolean.class)
							|| f.getType().equals(boolean.class)) {
						Method setm = classes.getMethod(
								FormatText.field2setMethod(f.getName()), Boolean.class);
						// Only the text "true", in any letter case, gives true; values such as 1
						// or "yes" give false.
						setm.invoke(obj_new, Boolean.parseBoolean(obj + ""));
					} else if (f.getType().equals(String.class)) {
						Method setm = classes.getMethod(
								FormatText.field2setMethod(f.getName()), String.class);
						// Non-string values are stored as their toString text.
						setm.invoke(obj_new, obj + "");
					} else if (f.getType().equals(Date.class)) {

						Method setm = classes.getMethod(
								FormatText.field2setMethod(f.getName()), Date.class);
						// The value must be a String here; any other type fails the cast.
						setm.invoke(obj_new, FormatText
								.getDateString((String) obj));
					} else if (Bean.class.isAssignableFrom(f.getType())) {

						Method setm = classes.getMethod(
								FormatText.field2setMethod(f.getName()), f.getType());
						setm.invoke(obj_new, mapToObject((Map) obj, f.getType()));
					} else if (f.getType().equals(Object.class)) {
						Method setm = classes.getMethod(
								FormatText.field2setMethod(f.getName()), Object.class);
						setm.invoke(obj_new, obj);
					} else if (f.getType().equals(ApiException.class)) {
						Method setm = classes
								.getMethod(FormatText.field2setMethod(f.getName()),
										ApiException.class);
						setm.invoke(obj_new, mapToObject((Map) obj, f.getType()));
					} else {

						// Any other type is treated as a nested object, so its value must be a
						// Map.
						Method setm = classes.getMethod(
								FormatText.field2setMethod(f.getName()), f.getType());
						setm.invoke(obj_new, mapToObject((Map) obj, f.getType()));

					}

				}

			}
		} catch (IllegalArgumentException e) {
			// A failure in a nested call comes up here unwrapped, because the recursion runs
			// before invoke. Each level prints the trace again, and one IllegalArgumentException
			// reaches the caller.
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException(e);
		}

		return obj_new;
	}

	public static <T> T mapToList(Map map, Class<T> classes) {

		return null;
	}
}
