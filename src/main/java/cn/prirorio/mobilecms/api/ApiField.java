package cn.prirorio.mobilecms.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that is written out or read in by the API.
 * value is the key used by the entity JSON writers (@ApiField("id")); name, intro, isMust, type,
 * defaultVal and demo describe a parameter or reply field of the public API.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ApiField {
	String value() default "";

	String name() default "";

	String intro() default "";

	boolean isMust() default false;

	/**
	 * Class.class means no type was given: readers use the field's declared type.
	 */
	Class type() default Class.class;

	String defaultVal() default "";

	String demo() default "";
}
