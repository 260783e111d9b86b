package cn.prirorio.mobilecms.bean.pub.util;

import cn.prirorio.mobilecms.api.ApiField;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps only the reply fields a client asked for.
 */
public class FieldFilterUtil {

	/**
	 * Sets to null every @ApiField field of bean whose name is not in fields, a comma separated
	 * list such as "id,title,pub_time". A null fields leaves every value in place.
	 */
	public static void filter(Object bean, String fields) {
		if (bean == null || fields == null) {
			return;
		}
		Set<String> names = getNames(fields);
		Class<?> c = bean.getClass();
		while (c != null && c != Object.class) {
			for (Field f : c.getDeclaredFields()) {
				ApiField apifield = f.getAnnotation(ApiField.class);
				if (apifield == null || f.getType().isPrimitive()) {
					continue;
				}
				if (!names.contains(apifield.name())) {
					try {
						f.setAccessible(true);
						f.set(bean, null);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
			c = c.getSuperclass();
		}
	}

	/**
	 * The names of a comma separated list, trimmed; empty entries are left out.
	 */
	public static Set<String> getNames(String fields) {
		Set<String> names = new HashSet<String>();
		if (fields == null) {
			return names;
		}
		for (String name : fields.split(",")) {
			if (!name.trim().equals("")) {
				names.add(name.trim());
			}
		}
		return names;
	}
}
