package cn.prirorio.mobilecms.util;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.util.DigestUtils;

/**
 * Text helpers: hashes, dates, file names, id lists.
 */
public class FormatText {

	private static final Pattern EMAIL = Pattern
			.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	/**
	 * MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits.
	 */
	public static String Md5(String text) {
		return DigestUtils.md5DigestAsHex(text.getBytes(StandardCharsets.UTF_8));
	}

	public static boolean checkEmail(String email) {
		return EMAIL.matcher(email).matches();
	}

	/**
	 * Setter name of a field: "name" gives "setName", "page_no" gives "setPage_no".
	 */
	public static String field2setMethod(String field) {
		return "set" + field.substring(0, 1).toUpperCase() + field.substring(1);
	}

	/**
	 * Extension of a file name without the dot: "a.b.JPG" gives "JPG"; "" when there is no dot.
	 */
	public static String getExt(String filename) {
		int i = filename.lastIndexOf('.');
		if (i == -1) {
			return "";
		}
		return filename.substring(i + 1);
	}

	/**
	 * Folder of a date as stored uploads use it, year/month/day without leading zeros and with a
	 * trailing slash: 2012-05-03 gives "2012/5/3/".
	 */
	public static String getPathFromDate(Date date) {
		return new SimpleDateFormat("yyyy/M/d/").format(date);
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss".
	 */
	public static String getStringDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	/**
	 * "yyyy-MM-dd".
	 */
	public static String getStringDateYMD(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss", or "yyyy-MM-dd" for a date alone.
	 */
	public static Date getDateString(String text) {
		String pattern = text.trim().length() <= 10 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss";
		try {
			return new SimpleDateFormat(pattern).parse(text.trim());
		} catch (ParseException e) {
			throw new IllegalArgumentException("not a date: " + text, e);
		}
	}

	/**
	 * Comma-separated integers: "10, 20,30" gives {10, 20, 30}; empty items are skipped.
	 */
	public static Integer[] getIntArr(String text) {
		List<Integer> list = new ArrayList<Integer>();
		for (String s : text.split(",")) {
			if (s.trim().length() > 0) {
				list.add(Integer.valueOf(s.trim()));
			}
		}
		return list.toArray(new Integer[list.size()]);
	}

	/**
	 * The ids of the beans in list (their getId()).
	 */
	@SuppressWarnings("rawtypes")
	public static Integer[] getIntArrFromList(List list) {
		return getIntArrFromList(list, "id");
	}

	/**
	 * The values of one integer property of the beans in list: field "comicId" reads getComicId().
	 */
	@SuppressWarnings("rawtypes")
	public static Integer[] getIntArrFromList(List list, String field) {
		Integer[] arr = new Integer[list.size()];
		for (int i = 0; i < list.size(); i++) {
			Number n = (Number) new BeanWrapperImpl(list.get(i)).getPropertyValue(field);
			arr[i] = n == null ? null : Integer.valueOf(n.intValue());
		}
		return arr;
	}

	/**
	 * Bit mask of comma-separated category ids, id n being bit n: "0,2" gives 5.
	 */
	public static long getBitAndFromString(String ids) {
		long v = 0;
		for (String s : ids.split(",")) {
			if (s.trim().length() > 0) {
				v |= 1L << Integer.parseInt(s.trim());
			}
		}
		return v;
	}

	/**
	 * HTML of a text stored the WordPress way: blank lines separate paragraphs, each wrapped in
	 * &lt;p&gt;, and a single line break inside a paragraph becomes &lt;br /&gt;. Null gives "".
	 */
	public static String getHtmlFormWordpressDataBase(String text) {
		if (text == null) {
			return "";
		}
		String t = text.replace("\r\n", "\n").replace("\r", "\n").trim();
		StringBuilder sb = new StringBuilder();
		for (String p : t.split("\n\\s*\n")) {
			p = p.trim();
			if (p.length() == 0) {
				continue;
			}
			sb.append("<p>").append(p.replace("\n", "<br />\n")).append("</p>\n");
		}
		return sb.toString();
	}
}
