/*
 * STAND-IN, not the real server. Stands in for the remote image host that the settings
 * prirorio.api.img, prirorio.api.img.special, prirorio.api.img.wallpaper,
 * prirorio.api.img.commends, prirorio.cover and prirorio.pages point at
 * (http://127.0.0.1:8092/img/, /special/, /wallpaper/, /commends/, /cover/, /pages/).
 * It serves the files of a folder: the URL path is the path inside that folder, so
 * http://127.0.0.1:8092/cover/a.jpg is <folder>/cover/a.jpg. A missing file answers 404.
 * Each request is counted and written to stdout.
 *
 * Run: java stubs/ImageHostStub.java [folder]   (default folder data/remote-images;
 * listens on 127.0.0.1:8092)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;

public class ImageHostStub {

	static final int PORT = 8092;

	static File root;
	static int requests;

	public static void main(String[] args) throws IOException {
		root = new File(args.length > 0 ? args[0] : "data/remote-images").getCanonicalFile();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		});
		server.start();
		System.out.println("ImageHostStub listening on http://127.0.0.1:" + PORT + "/, serving " + root);
	}

	static synchronized void serve(HttpExchange ex) throws IOException {
		requests++;
		String path = ex.getRequestURI().getPath();
		File f = new File(root, path).getCanonicalFile();
		// only files inside the folder are served
		boolean inside = f.getPath().startsWith(root.getPath() + File.separator);
		boolean found = inside && f.isFile();
		boolean head = "HEAD".equals(ex.getRequestMethod());
		System.out.println("#" + requests + " " + ex.getRequestMethod() + " " + path + " -> "
				+ (found ? "200 " + f.length() + " bytes" : "404"));
		if (!found || !(head || "GET".equals(ex.getRequestMethod()))) {
			ex.sendResponseHeaders(found ? 405 : 404, -1);
			ex.close();
			return;
		}
		String type = URLConnection.guessContentTypeFromName(f.getName());
		ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		if (head) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(f.length()));
			ex.sendResponseHeaders(200, -1);
			ex.close();
			return;
		}
		ex.sendResponseHeaders(200, f.length());
		OutputStream out = ex.getResponseBody();
		Files.copy(f.toPath(), out);
		out.close();
	}
}
