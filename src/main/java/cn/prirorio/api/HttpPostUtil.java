package cn.prirorio.api;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * POSTs a request with files as a multipart/form-data form (java.net).
 */
public class HttpPostUtil {

	/**
	 * Sends params to url as multipart/form-data: a File value becomes a file part (its name and
	 * content), any other non-null value a UTF-8 text part. Returns the body of the answer, read as
	 * UTF-8; an error status throws the IOException of HttpURLConnection.
	 */
	public static String post(String url, Map<String, Object> params) throws IOException {
		String boundary = "----mobilecms" + Long.toHexString(System.nanoTime());
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(60000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setChunkedStreamingMode(8192);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = conn.getOutputStream();
		try {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				Object v = e.getValue();
				if (v == null) {
					continue;
				}
				out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
				if (v instanceof File) {
					File f = (File) v;
					String type = URLConnection.guessContentTypeFromName(f.getName());
					if (type == null) {
						type = "application/octet-stream";
					}
					out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
							+ f.getName() + "\"\r\nContent-Type: " + type + "\r\n\r\n").getBytes("UTF-8"));
					FileUtils.copyFile(f, out);
				} else {
					out.write(("Content-Disposition: form-data; name=\"" + e.getKey()
							+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + v).getBytes("UTF-8"));
				}
				out.write("\r\n".getBytes("UTF-8"));
			}
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		} finally {
			out.close();
		}
		InputStream in;
		try {
			in = conn.getInputStream();
		} catch (IOException ex) {
			IOUtils.closeQuietly(conn.getErrorStream());
			conn.disconnect();
			throw ex;
		}
		try {
			return IOUtils.toString(in, "UTF-8");
		} finally {
			in.close();
			conn.disconnect();
		}
	}
}
