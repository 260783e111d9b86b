package cn.prirorio.mobilecms.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a method of the public API: its name (e.g. "mag.get"), its response class, the host
 * it belongs to ("fh", "ktx" or "all"), the HTTP verb a client uses, whether the user must be
 * logged in, and whether its answers are cached (cacheTime in seconds).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiMethodField {
	Class response();

	String method();

	String name() default "";

	String intro() default "";

	String host() default "all";

	String className() default "";

	/**
	 * HTTP verb a client sends the method with, "get" or "post" (the element name is spelled as
	 * its callers read it).
	 */
	String httpMehtod() default "get";

	boolean mustlogin() default false;

	boolean cacheNeed() default false;

	long cacheTime() default 60L;
}
