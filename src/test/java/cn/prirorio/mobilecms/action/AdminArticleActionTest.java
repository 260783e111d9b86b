/*
 * Covers the admin article pages: multipart add and edit with a cover, the list with its page
 * count and index order, ajax index and publish, GET delete, the 640x960 cover endpoint and the
 * offline zip package. Covers are real JPEGs made by jpeg and sent through upload, so they are
 * written under the web application's real folder and can be checked as files. The zip test needs
 * the configured API address to answer. serveApiIfDown starts a local HTTP server there that
 * relays each query to the same MockMvc, and the server is stopped in finally.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.util.NestedServletException;

public class AdminArticleActionTest extends WebTestBase {

	/**
	 * Encodes a blank w by h RGB image as JPEG in memory. The real dimensions matter to the cover
	 * test, which sends 300x400 and expects a resized image back.
	 */
	static MockMultipartFile jpeg(String field, String filename, int w, int h) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpeg", out);
		return new MockMultipartFile(field, filename, "image/jpeg", out.toByteArray());
	}

	/**
	 * A multipart request whose session belongs to the web application, so that uploads land in
	 * its folder (fileUpload alone builds the request over a servlet context of its own).
	 */
	static MockHttpServletRequestBuilder upload(WebApplicationContext wac, String url, MockMultipartFile... files) {
		// Each file is attached under its own field name before the session is set.
		MockMultipartHttpServletRequestBuilder request = fileUpload(url);
		for (MockMultipartFile file : files) {
			request.file(file);
		}
		return request.session(new MockHttpSession(wac.getServletContext()));
	}

	/**
	 * Returns the first article with this title, or null after a delete.
	 */
	private Article find(String title) {
		Article example = new Article();
		example.setTitle(title);
		List<Article> list = superdao.getList(example);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Adds a published article in menu 1 with the given cover. The expected redirect is to the
	 * menu 1 list, and a duplicate title still redirects.
	 */
	private void add(String title, MockMultipartFile cover) throws Exception {
		mockMvc.perform(upload(wac, "/admin/article_do.action", cover).param("action", "add")
				.param("menuId", "1").param("title", title).param("publish", "true").param("author", "t9 作者"))
				.andExpect(redirectedUrl("article.action?menuId=1"));
	}

	/**
	 * Add stores the cover under img.path.article in the dated folder and the filtered list shows
	 * the article; edit without a new file keeps the cover; the ajax actions set index and publish;
	 * delete removes it.
	 */
	@Test
	public void addListEditAjaxDelete() throws Exception {
		String title = unique("t9mag");
		add(title, jpeg("filethumb", "cover.jpg", 60, 80));
		Article article = find(title);
		// The thumb is relative to img.path.article and starts with today's path. The file check
		// joins the real path, the setting and the thumb.
		assertTrue(article.getThumb().startsWith(FormatText.getPathFromDate(new Date())));
		assertTrue(new File(wac.getServletContext().getRealPath("/") + Config.getMessage("img.path.article")
				+ article.getThumb()).isFile());
		// isfree was not sent, yet the stored article is free.
		assertTrue(article.getIsfree());

		java.util.Map<String, Object> model = mockMvc.perform(get("/admin/article.action").param("menuId", "1")
				.param("title", title)).andReturn().getModelAndView().getModel();
		List<Article> list = (List<Article>) model.get("listarticle");
		assertEquals(1, list.size());
		assertEquals(article.getId(), list.get(0).getId());
		// The page model's rsall is 1, matching the single listed article.
		assertEquals(1, ((Page) model.get("page")).getRsall());

		String id = article.getId().toString();
		// An empty file part with no filename and the old thumb posted back must keep the cover
		// unchanged.
		mockMvc.perform(upload(wac, "/admin/article_do.action",
				new MockMultipartFile("filethumb", "", "application/octet-stream", new byte[0]))
				.param("action", "edit").param("id", id).param("thumb", article.getThumb())
				.param("menuId", "1").param("title", title + "e").param("publish", "true")
				.param("isfree", "false")).andExpect(redirectedUrl("article.action?menuId=1"));
		Article edited = superdao.get(Article.class, article.getId());
		assertEquals(title + "e", edited.getTitle());
		assertEquals(article.getThumb(), edited.getThumb());
		assertFalse(edited.getIsfree());
		// The stored username is expected to be admin, although the request sends none.
		assertEquals("admin", edited.getUsername());

		mockMvc.perform(post("/admin/article_do_ajax.action").param("action", "indexedit").param("id", id)
				.param("index", "42")).andExpect(content().string("{\"status\":200,\"success\":true}"));
		// publish and unpublish go by GET while indexedit goes by POST, and both reach the same
		// ajax action.
		mockMvc.perform(get("/admin/article_do_ajax.action").param("action", "unpublish").param("id", id));
		assertEquals(Integer.valueOf(42), superdao.get(Article.class, article.getId()).getIndex());
		assertFalse(superdao.get(Article.class, article.getId()).getPublish());
		mockMvc.perform(get("/admin/article_do_ajax.action").param("action", "publish").param("id", id));
		assertTrue(superdao.get(Article.class, article.getId()).getPublish());

		// Delete redirects to the list of the menuId it was given.
		mockMvc.perform(get("/admin/article_do_get.action").param("action", "delete").param("id", id)
				.param("menuId", "1")).andExpect(redirectedUrl("article.action?menuId=1"));
		assertNull(superdao.get(Article.class, article.getId()));
	}

	/**
	 * Title and publish are required; a second article with a used title is not saved. The list
	 * puts the higher index first.
	 */
	@Test
	public void refusesMissingTitleAndUsedTitleAndOrdersByIndex() throws Exception {
		try {
			add("", jpeg("filethumb", "c.jpg", 10, 10));
			fail("no title accepted");
		} catch (NestedServletException e) {
			// An empty title is reported as not find name.
			assertEquals("not find name", e.getCause().getMessage());
		}
		try {
			// A title is set but no publish parameter is sent at all.
			mockMvc.perform(upload(wac, "/admin/article_do.action", jpeg("filethumb", "c.jpg", 10, 10))
					.param("action", "add").param("menuId", "1").param("title", unique("t9mag")));
			fail("no publish accepted");
		} catch (NestedServletException e) {
			assertEquals("not find publish", e.getCause().getMessage());
		}

		String title = unique("t9mag");
		add(title, jpeg("filethumb", "c.jpg", 10, 10));
		// The second add with the same title redirects as usual, but it must not store a second
		// row.
		add(title, jpeg("filethumb", "c.jpg", 10, 10));
		Article example = new Article();
		example.setTitle(title);
		assertEquals(1, superdao.getList(example).size());

		// The title-filtered list also returns this article, because its title starts with the
		// first title. For example, a filter of X finds both X and Xlow.
		String low = title + "low";
		add(low, jpeg("filethumb", "c.jpg", 10, 10));
		// Only the first article gets index 9, and low keeps its own index. The list must then
		// show the first one ahead of low.
		mockMvc.perform(post("/admin/article_do_ajax.action").param("action", "indexedit")
				.param("id", find(title).getId().toString()).param("index", "9"));
		List<Article> list = (List<Article>) mockMvc.perform(get("/admin/article.action").param("title", title))
				.andReturn().getModelAndView().getModel().get("listarticle");
		assertEquals(find(title).getId(), list.get(0).getId());
		assertEquals(find(low).getId(), list.get(1).getId());
	}

	/**
	 * The App Store cover of an article comes back as a 640x960 JPEG.
	 */
	@Test
	public void appstoreCoverIsJpeg() throws Exception {
		String title = unique("t9mag");
		add(title, jpeg("filethumb", "cover.jpg", 300, 400));
		// A 300x400 cover must come back as a 640x960 JPEG, so it is resized rather than passed
		// through.
		MockHttpServletResponse response = mockMvc.perform(get("/admin/article_appstore_cover.action")
				.param("id", find(title).getId().toString())).andReturn().getResponse();
		assertEquals("image/jpeg", response.getContentType());
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(response.getContentAsByteArray()));
		assertEquals(640, image.getWidth());
		assertEquals(960, image.getHeight());
	}

	/**
	 * The offline package of a magazine holds data.json (the article with its published chapters
	 * and details), datav2.json (comic.plus.get of the public API at fenghui.api.url) and the cover
	 * and page images. When nothing answers at that address, the program's own /interface.action is
	 * served there for the test.
	 */
	@Test
	public void zipHoldsDataFilesAndImages() throws Exception {
		// Null when the address already answers; otherwise the local server that is stopped in
		// finally.
		HttpServer api = serveApiIfDown();
		try {
			clientCode("YOUR_APP_ID", Version.STATUS_PUBLISH);
			String title = unique("t9mag");
			add(title, jpeg("filethumb", "cover.jpg", 30, 40));
			Article article = find(title);
			Chapter chapter = new Chapter();
			chapter.setArticleId(article.getId());
			chapter.setMenuId(1);
			chapter.setTitle("t9 章");
			chapter.setPublish(true);
			// The chapter is inserted directly. The detail goes through detail_do.action so that
			// its page image is stored like a real upload.
			int chapterId = superdao.insert(chapter);
			mockMvc.perform(upload(wac, "/admin/detail_do.action", jpeg("filethumb", "p.jpg", 20, 30))
					.param("action", "add").param("menuId", "1").param("articleId", article.getId().toString())
					.param("chapterId", Integer.toString(chapterId)));
			Detail example = new Detail();
			example.setChapterId(chapterId);
			// The chapter's first detail gives the page image name expected in the zip.
			Detail detail = superdao.getList(example).get(0);

			mockMvc.perform(get("/admin/article_zip.action").param("id", article.getId().toString()));

			// The package is read from the app.path setting as article_ plus the id plus .zip.
			File file = new File(wac.getServletContext().getRealPath("/") + Config.getMessage("app.path")
					+ "article_" + article.getId() + ".zip");
			ZipFile zip = new ZipFile(file);
			try {
				List<String> names = new ArrayList<String>();
				for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
					names.add(entry.getName());
				}
				// Entry names equal the stored thumbs, so the cover and page images keep their
				// dated folders inside the zip.
				assertTrue(names.toString(), names.contains("data.json"));
				assertTrue(names.toString(), names.contains("datav2.json"));
				assertTrue(names.toString(), names.contains(article.getThumb()));
				assertTrue(names.toString(), names.contains(detail.getThumb()));
				// The \A delimiter makes Scanner return the whole entry as one token.
				String data = new java.util.Scanner(zip.getInputStream(zip.getEntry("data.json")), "UTF-8")
						.useDelimiter("\\A").next();
				assertTrue(data, data.contains("\"title\":\"" + title + "\""));
				assertTrue(data, data.contains("\"title\":\"t9 章\""));
			} finally {
				zip.close();
			}
			// Once the package is built, the list marks the article with getHasZip.
			assertTrue(((List<Article>) mockMvc.perform(get("/admin/article.action").param("title", title))
					.andReturn().getModelAndView().getModel().get("listarticle")).get(0).getHasZip());
			file.delete();
			// a cool-image article has no datav2 from the API, and its package is still built
			article.setMenuId(3);
			// Only the menu changes. The earlier file was deleted, so its existence below proves a
			// fresh build.
			superdao.update(article);
			mockMvc.perform(get("/admin/article_zip.action").param("id", article.getId().toString()));
			assertTrue(file.exists());
			file.delete();
		} finally {
			if (api != null) {
				api.stop(0);
			}
		}
	}

	private HttpServer serveApiIfDown() throws Exception {
		// Host, port and path all come from the configured API URL.
		java.net.URL url = new java.net.URL(Config.getMessage("fenghui.api.url"));
		try {
			// A successful connection means something is already serving, so no server is started.
			new Socket(url.getHost(), url.getPort()).close();
			return null;
		} catch (java.io.IOException e) {
			// nothing answers: serve the program's own interface there
		}
		// A backlog of 0 lets the system choose its default.
		HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		// Only requests under the URL's path reach the relay.
		server.createContext(url.getPath(), new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				MockHttpServletRequestBuilder request = get("/interface.action");
				// Each raw query pair is URL-decoded into one parameter, and a pair without = gets
				// an empty value. The split limit of 2 keeps later = signs in the value, so a=b=c
				// gives key a and value b=c.
				for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
					String[] kv = pair.split("=", 2);
					request.param(URLDecoder.decode(kv[0], "UTF-8"),
							URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
				}
				try {
					// The body from /interface.action is sent back with status 200 and its exact
					// byte length.
					byte[] body = mockMvc.perform(request).andReturn().getResponse().getContentAsByteArray();
					exchange.sendResponseHeaders(200, body.length);
					OutputStream out = exchange.getResponseBody();
					out.write(body);
					out.close();
				} catch (Exception e) {
					// The MockMvc exception is wrapped because handle may only throw IOException.
					throw new java.io.IOException(e);
				}
			}
		});
		server.start();
		return server;
	}
}
