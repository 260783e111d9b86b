/*
 * Checks that the package action builds a comic's data.json from the public interface answer. The
 * test prepares a published comic with a checked and shot chapter and one view, then starts a
 * local HttpServer. It points the API URL and contextpath.interface properties at that server.
 * interfaceAnswer replays each request the action sends there through MockMvc against
 * /interface.action, so the JSON comes from this same application. The finally block restores both
 * properties, stops the server and deletes the written folder.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.util.Config;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class AdminVComicPackageActionTest extends WebTestBase {

	/**
	 * The package screen asks the public API at fenghui.api.url (answered here, in process, by the
	 * program's own /interface.action) for the comic with its chapters, pages and shots, and writes
	 * the answer to the comic's data.json under path.apicache.
	 */
	@Test
	public void packageWritesDataJson() throws Exception {
		clientCode("APP_ID_PLACEHOLDER", Version.STATUS_DEVELOPER);
		String name = unique("t13pkg");
		int id = VComicData.comic(superdao, name, 0, 1);
		VComicData.imported(superdao, id);
		VComicChapter chapter = VComicData.chapters(superdao, id).get(0);
		// the public API gives only chapters that are checked and shot
		for (String action : new String[] { "check", "shot" }) {
			mockMvc.perform(post("/admin/vcomic_chapter_do_ajax.action").param("action", action)
					.param("id", String.valueOf(chapter.getId())));
		}
		mockMvc.perform(post("/admin/vcomic_do_ajax.action").param("action", "publish").param("id", String.valueOf(id)));
		List<VComicPages> pages = VComicData.pages(superdao, id);
		// One view on the first page, so the answer carries a non-empty shots array, which the
		// last assertion checks.
		mockMvc.perform(post("/admin/vcomicview_add.action").param("json_view", "{\"pageId\":" + pages.get(0).getId()
				+ ",\"listView\":[{\"x\":1,\"y\":2,\"x2\":30,\"y2\":40,\"w\":29,\"h\":38,\"orderBy\":0,\"isGif\":false}]}"));

		// Port 0 lets the system pick a free port; the base URL below reads it back through
		// getAddress.
		HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		api.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				byte[] body = interfaceAnswer(ex);
				// A length of -1 sends the 404 with no body; otherwise the exact byte length is
				// declared before the body is written.
				ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) {
					ex.getResponseBody().write(body);
				}
				ex.close();
			}
		});
		api.start();
		String apiUrl = Config.getMessage("fenghui.api.url");
		String contextpath = Config.getMessage("contextpath.interface");
		String base = "http://127.0.0.1:" + api.getAddress().getPort();
		Config.getProps().setProperty("fenghui.api.url", base + "/interface.action");
		// the images the screen then fetches come from here too (none: the API stand-in answers 404)
		Config.getProps().setProperty("contextpath.interface", base);
		// The folder the action writes to: the webapp root's real path, then the path.apicache
		// prefix, then the comic id. For example, id 42 gives the prefix followed by 42.
		File folder = new File(wac.getServletContext().getRealPath("/") + Config.getMessage("path.apicache") + id);
		try {
			mockMvc.perform(get("/admin/vcomicpackage.action").param("id", String.valueOf(id)));
			String json = new String(Files.readAllBytes(new File(folder, "data.json").toPath()), "UTF-8");
			// The trailing comma keeps id 12 from matching a field "id":123.
			assertTrue(json, json.contains("\"id\":" + id + ","));
			assertTrue(json, json.contains("\"id\":" + chapter.getId() + ","));
			// Both pages of the chapter are expected in the answer, identified by their picture
			// paths.
			assertTrue(json, json.contains("\"img\":\"" + pages.get(0).getPicture() + "\""));
			assertTrue(json, json.contains("\"img\":\"" + pages.get(1).getPicture() + "\""));
			assertTrue(json, json.contains("\"shots\":[{"));
		} finally {
			Config.getProps().setProperty("fenghui.api.url", apiUrl);
			Config.getProps().setProperty("contextpath.interface", contextpath);
			api.stop(0);
			delete(folder);
		}
	}

	/**
	 * The program's answer to a GET of /interface.action with the query of ex; null for other paths.
	 */
	private byte[] interfaceAnswer(HttpExchange ex) {
		if (!ex.getRequestURI().getPath().equals("/interface.action")) {
			return null;
		}
		try {
			MockHttpServletRequestBuilder request = get("/interface.action");
			// Rebuilds the query as MockMvc params, decoding each name and value. A pair without
			// '=' gives indexOf -1, so substring(0, -1) throws and the exchange ends with
			// IllegalStateException. A request with no query makes getRawQuery return null and
			// ends the same way.
			for (String pair : ex.getRequestURI().getRawQuery().split("&")) {
				int eq = pair.indexOf('=');
				request.param(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
			return mockMvc.perform(request).andReturn().getResponse().getContentAsByteArray();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Deletes children first, because File.delete removes only empty directories. listFiles
	 * returns null for a plain file or a missing path, which ends the recursion.
	 */
	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		f.delete();
	}
}
