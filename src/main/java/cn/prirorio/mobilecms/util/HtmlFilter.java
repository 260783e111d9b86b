package cn.prirorio.mobilecms.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular-expression helpers for HTML text.
 */
public class HtmlFilter {

	/**
	 * Every whole match of regex in text, in order: for "src=\"([^\"]+)\"" each item is the full
	 * src="..." text. A null text gives an empty list.
	 */
	public static List<String> getFilter(String regex, String text) {
		List<String> list = new ArrayList<String>();
		if (text == null) {
			return list;
		}
		Matcher m = Pattern.compile(regex).matcher(text);
		while (m.find()) {
			list.add(m.group());
		}
		return list;
	}

	/**
	 * Removes the opening and closing tags named tag (any case), keeping what is between them:
	 * tag "a" turns "x<a href=\"u\">y</a>" into "xy". An empty tag removes every tag.
	 */
	public static String htmlTagFilter(String tag, String text) {
		String regex;
		if (tag == null || tag.length() == 0) {
			regex = "<[^>]*>";
		} else {
			regex = "<\\s*/?\\s*" + Pattern.quote(tag) + "(\\s[^>]*)?/?\\s*>";
		}
		return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(text).replaceAll("");
	}
}
