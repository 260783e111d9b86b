package cn.prirorio.mobilecms.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * HTTP requests to other servers (java.net). Parameters are sent UTF-8 encoded and answers are
 * read as UTF-8. An answer with an error status throws the IOException of HttpURLConnection,
 * whose message reads "Server returned HTTP response code: 503 for URL: http://...".
 */
public class WebUtil {

	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 60000;

	/**
	 * GET url with params (may be null) added to its query string and the given headers (may be
	 * null); returns the body.
	 */
	public static StringBuffer get(String url, Map<String, ?> params, Map<String, String> header)
			throws IOException {
		String query = encode(params);
		if (query.length() > 0) {
			url = url + (url.indexOf('?') == -1 ? "?" : "&") + query;
		}
		HttpURLConnection conn = open(url, header);
		conn.setRequestMethod("GET");
		return new StringBuffer(read(conn));
	}

	/**
	 * POST params (may be null) to url as an application/x-www-form-urlencoded form with the given
	 * headers (may be null); returns the body.
	 */
	public static StringBuffer post(String url, Map<String, ?> params, Map<String, String> header)
			throws IOException {
		HttpURLConnection conn = open(url, header);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		byte[] body = encode(params).getBytes("UTF-8");
		conn.setFixedLengthStreamingMode(body.length);
		OutputStream out = conn.getOutputStream();
		try {
			out.write(body);
		} finally {
			out.close();
		}
		return new StringBuffer(read(conn));
	}

	/**
	 * Saves the resource at url into the file at filePath, creating its folders. A failure is
	 * printed and leaves no file behind.
	 */
	public static void downLoad(String url, String filePath) {
		File f = new File(filePath);
		try {
			FileUtils.copyInputStreamToFile(open(url, null).getInputStream(), f);
		} catch (IOException e) {
			System.out.println("download failed: " + url + " -> " + filePath);
			e.printStackTrace();
			f.delete();
		}
	}

	/**
	 * Whether one of the values of map is a File, i.e. the request must be sent as a multipart
	 * form (HttpPostUtil).
	 */
	public static boolean hasFile(Map<String, ?> map) {
		for (Object v : map.values()) {
			if (v instanceof File) {
				return true;
			}
		}
		return false;
	}

	private static HttpURLConnection open(String url, Map<String, String> header) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		if (header != null) {
			for (Map.Entry<String, String> e : header.entrySet()) {
				conn.setRequestProperty(e.getKey(), e.getValue());
			}
		}
		return conn;
	}

	private static String read(HttpURLConnection conn) throws IOException {
		InputStream in = conn.getInputStream();
		try {
			return IOUtils.toString(in, "UTF-8");
		} finally {
			in.close();
			conn.disconnect();
		}
	}

	private static String encode(Map<String, ?> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (params == null) {
			return "";
		}
		for (Map.Entry<String, ?> e : params.entrySet()) {
			if (e.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue().toString(), "UTF-8"));
		}
		return sb.toString();
	}
}
