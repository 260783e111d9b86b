package cn.prirorio.mobilecms.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes an object of the public API.
 * host is "fh", "ktx" or "all"; imgPath is the image folder of the object and thumbs lists
 * "thumbkey:field" pairs (";" separated) naming which field takes which thumbnail.
 * className is the documented name, the simple class name when empty.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiClassField {
	String name();

	String intro() default "";

	String host() default "all";

	String[] imgPath() default {};

	String[] thumbs() default {};

	String className() default "";
}
