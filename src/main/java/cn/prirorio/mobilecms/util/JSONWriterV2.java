package cn.prirorio.mobilecms.util;

import cn.prirorio.mobilecms.api.ApiField;

import java.lang.reflect.Field;

/**
 * The JSON writer of the API: a bean whose class has @ApiField fields is written with those
 * fields only, each under the annotation's name(), or its value() when name is empty (the old
 * entities' @ApiField("imageURL")); beans without @ApiField fields are written with all their
 * properties. Members whose value is null are left out. Other values are written as JSONWriter
 * writes them (dates as "yyyy-MM-dd HH:mm:ss").
 */
public class JSONWriterV2<T> extends JSONWriter<T> {

	@Override
	protected String fieldKey(Field f) {
		ApiField a = f.getAnnotation(ApiField.class);
		if (a == null) {
			return null;
		}
		if (a.name().length() > 0) {
			return a.name();
		}
		if (a.value().length() > 0) {
			return a.value();
		}
		return f.getName();
	}

	@Override
	protected boolean writeNulls() {
		return false;
	}
}
