/*
 * STAND-IN, not the real server. Stands in for the Android push servers (androidpn) that
 * MessageAdminServiceImpl posts broadcasts to (setting push.android.url):
 *   POST http://127.0.0.1:8094/androidpn_comic/notification.do?action=send
 *   POST http://127.0.0.1:8094/androidpn_wallpaper/notification.do?action=send
 * with the form fields broadcast, title, message, uri (and one field taken from the uri).
 * It sends nothing to any device. It answers 200 and records each post as one line
 * (time, path with query, form fields as a JSON object) appended to data/stubs/android-push.log
 * (relative to the working folder), and keeps the last 200 lines in memory:
 *   GET http://127.0.0.1:8094/recorded  returns them, oldest first, one a line.
 *
 * Run: java stubs/AndroidPushStub.java   (listens on 127.0.0.1:8094)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public class AndroidPushStub {

	static final int PORT = 8094;
	static final int KEEP = 200;
	static final File LOG = new File("data/stubs/android-push.log");

	static final LinkedList<String> recorded = new LinkedList<String>();

	public static void main(String[] args) throws IOException {
		LOG.getAbsoluteFile().getParentFile().mkdirs();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		});
		server.start();
		System.out.println("AndroidPushStub listening on http://127.0.0.1:" + PORT + "/, recording to "
				+ LOG.getAbsolutePath());
	}

	static synchronized void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String method = ex.getRequestMethod();
		if (path.equals("/recorded") && method.equals("GET")) {
			StringBuilder sb = new StringBuilder();
			for (String line : recorded) {
				sb.append(line).append('\n');
			}
			answer(ex, 200, sb.toString());
			return;
		}
		if (!path.endsWith("/notification.do")) {
			answer(ex, 404, "not found\n");
			return;
		}
		if (!method.equals("POST")) {
			answer(ex, 405, "POST only\n");
			return;
		}
		String body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
		String line = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date()) + " "
				+ ex.getRequestURI() + " " + formToJson(body);
		recorded.add(line);
		if (recorded.size() > KEEP) {
			recorded.removeFirst();
		}
		Writer w = new OutputStreamWriter(new FileOutputStream(LOG, true), "UTF-8");
		try {
			w.write(line + "\n");
		} finally {
			w.close();
		}
		System.out.println(line);
		answer(ex, 200, "notification recorded\n");
	}

	static void answer(HttpExchange ex, int code, String text) throws IOException {
		byte[] b = text.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(code, b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}

	static String formToJson(String form) throws IOException {
		StringBuilder sb = new StringBuilder("{");
		if (form.length() > 0) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				String v = URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), "UTF-8");
				if (sb.length() > 1) {
					sb.append(',');
				}
				sb.append(quote(k)).append(':').append(quote(v));
			}
		}
		return sb.append('}').toString();
	}

	static String quote(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c == '\n') {
				sb.append("\\n");
			} else if (c == '\r') {
				sb.append("\\r");
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", Integer.valueOf(c)));
			} else {
				sb.append(c);
			}
		}
		return sb.append('"').toString();
	}
}
