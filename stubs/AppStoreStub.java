/*
 * STAND-IN, not the real server. Stands in for Apple's App Store receipt check
 * (verifyReceipt) that cn.prirorio.mobilecms.util.ValidateAppstore posts to (setting
 * apple.verify.url = http://127.0.0.1:8093/verifyReceipt). It can not check a receipt, so it
 * never says one is valid. It answers as Apple does for a receipt it refuses:
 *   {"status":21000}  the request was not a POST;
 *   {"status":21002}  the body has no "receipt-data" property, or its value is not Base64 data;
 *   {"status":21003}  otherwise: the receipt could not be authenticated.
 * Nothing lets a purchase pass through this stand-in.
 *
 * Run: java stubs/AppStoreStub.java   (listens on 127.0.0.1:8093)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppStoreStub {

	static final int PORT = 8093;

	static final Pattern RECEIPT = Pattern.compile("\"receipt-data\"\\s*:\\s*\"([^\"]*)\"");

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/verifyReceipt", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		});
		server.start();
		System.out.println("AppStoreStub listening on http://127.0.0.1:" + PORT + "/verifyReceipt");
	}

	static void serve(HttpExchange ex) throws IOException {
		int status;
		if (!"POST".equals(ex.getRequestMethod())) {
			status = 21000;
		} else {
			String body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
			Matcher m = RECEIPT.matcher(body);
			if (!m.find() || !m.group(1).replaceAll("\\s", "").matches("[A-Za-z0-9+/]+={0,2}")) {
				status = 21002;
			} else {
				status = 21003;
			}
		}
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> status " + status);
		byte[] answer = ("{\"status\":" + status + "}").getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(200, answer.length);
		OutputStream out = ex.getResponseBody();
		out.write(answer);
		out.close();
	}
}
