package cn.prirorio.mobilecms.bean.pub.response;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The reply of a method of the public API. A process hands it what it found with addObjectData;
 * the reply fields are the @ApiField fields of the response class.
 */
public interface Response {

	/**
	 * Takes one thing a process found: a count, a flag, a date, a text, an entity or a list of
	 * entities (turned into the API objects of the matching reply field), API objects made
	 * already, a map of reply field names to values, or the process itself (whose method and
	 * requested fields the reply then follows).
	 */
	<T> void addObjectData(T obj);

	/**
	 * Writes the reply as JSON, or as XML when the request's format is "xml".
	 */
	void writeToResponse(HttpServletRequest request, HttpServletResponse response) throws IOException;

	/**
	 * The reply as JSON: {"reply field name":value,...}, with null fields left out.
	 */
	StringBuffer toJsonString();
}
