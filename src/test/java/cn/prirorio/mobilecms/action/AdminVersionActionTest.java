/*
 * Drives the developer, app and version admin actions and the client interfaces that use the code
 * they give. Before each test, a developer and an app are made through their admin actions and
 * found again by their unique username and name. After each test, the app's versions are deleted
 * through superdao, then the app, then the developer. The client code is the developer's company
 * code, the app code and the version code joined together. The interface and download tests pass
 * it as code.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.TemplateFreeMarker;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

/**
 * A developer, an app and its versions made on the admin screens, and the client code they give.
 */
public class AdminVersionActionTest extends WebTestBase {

	/**
	 * Set anew before each test by makeDeveloperAndApp, and read by the form helper, the tests and
	 * the cleanup.
	 */
	Developer developer;
	App app;

	/**
	 * The last three characters of a new unique string, used as company, app and version codes.
	 * For example, a unique value ending in 4821 gives 821.
	 */
	private static String code() {
		String u = unique("");
		return u.substring(u.length() - 3);
	}

	@Before
	public void makeDeveloperAndApp() throws Exception {
		String username = unique("t8dev");
		mockMvc.perform(post("/admin/developer_do.action").param("action", "add").param("title", "t8 开发者")
				.param("companyCode", code()).param("username", username).param("password", "p")
				.param("publish", "true"));
		developer = new Developer();
		developer.setUsername(username);
		// The add request's response is not read; the row is found again by its unique username.
		developer = superdao.getList(developer).get(0);
		String name = unique("t8 应用");
		mockMvc.perform(post("/admin/app_do.action").param("action", "add").param("name", name)
				.param("appCode", code()).param("developerId", developer.getId().toString())
				.param("publish", "true"));
		app = new App();
		app.setName(name);
		app = superdao.getList(app).get(0);
	}

	@After
	public void deleteDeveloperAndApp() throws Exception {
		Version example = new Version();
		example.setAppId(app.getId());
		// Versions are deleted first, as they hold the app's id.
		for (Version v : superdao.getList(example)) {
			superdao.delete(Version.class, v.getId());
		}
		mockMvc.perform(post("/admin/app_do.action").param("action", "delete").param("id", app.getId().toString()));
		mockMvc.perform(post("/admin/developer_do.action").param("action", "delete")
				.param("id", developer.getId().toString()));
	}

	/**
	 * The form of version_new/version_edit. The session carries the web application's context, as
	 * the upload goes to its folder (a multipart mock request has a context of its own).
	 */
	private MockMultipartHttpServletRequestBuilder versionForm(String action, String versionCode, byte[] file) {
		// An empty file part gets an empty original name so the action sees no upload; a non-empty
		// one is named t8.apk.
		return (MockMultipartHttpServletRequestBuilder) fileUpload("/admin/version_do.action")
				.file(new MockMultipartFile("appfile", file.length > 0 ? "t8.apk" : "", null, file))
				.session(new MockHttpSession(wac.getServletContext()))
				.param("action", action).param("name", "t8 版本").param("versionCode", versionCode)
				.param("developerId", developer.getId().toString()).param("appId", app.getId().toString())
				.param("status", "1").param("publish", "true").param("isPush", "true");
	}

	private Version version() {
		Version example = new Version();
		example.setAppId(app.getId());
		// Each test adds a single version, so the app's first row is that version.
		return superdao.getList(example).get(0);
	}

	/**
	 * The version is saved with its file and listed with its client code; the client APIs accept
	 * that code while the version is published and refuse it (215) once it is not. Edit without a
	 * new file keeps the stored one.
	 */
	@Test
	public void versionMadeOnScreensGivesClientCode() throws Exception {
		String versionCode = code();
		mockMvc.perform(versionForm("add", versionCode, new byte[] { 1, 2, 3 }))
				.andExpect(redirectedUrl("version.action"));
		Version version = version();
		// The file is checked under src/main/webapp relative to the working directory, the folder
		// the upload went to.
		File file = new File("src/main/webapp" + Config.getMessage("app.path") + version.getFileName());
		try {
			// Three bytes were uploaded, so the stored size must be 3.
			assertEquals(Long.valueOf(3), version.getFileSize());
			assertTrue(file.exists());
			String code = developer.getCompanyCode() + app.getAppCode() + versionCode;
			List<Version> list = (List<Version>) mockMvc.perform(get("/admin/version.action")
					.param("appId", app.getId().toString())).andReturn().getModelAndView().getModel()
					.get("listversion");
			// The listed version gives the three parts of the client code separately, and joined
			// they must equal the code built above.
			assertEquals(code, list.get(0).getDeveloperCode() + list.get(0).getAppCode() + list.get(0).getVersionCode());

			// Each interface call uses a fresh session. The code gets 1.0 appended, and v 2.0 is
			// passed.
			String body = mockMvc.perform(get("/interface.action").session(new MockHttpSession())
					.param("method", "app.version.update.get").param("code", code + "1.0").param("v", "2.0"))
					.andReturn().getResponse().getContentAsString();
			assertTrue(body, body.contains("\"id\":" + version.getId()));

			// An edit with no file, where the current fileName and fileSize are sent back as form
			// fields and must stay stored.
			mockMvc.perform(versionForm("edit", versionCode, new byte[0]).param("id", version.getId().toString())
					.param("desc", "第二版").param("fileName", version.getFileName())
					.param("fileSize", "3"));
			assertEquals("第二版", version().getDesc());
			assertEquals(version.getFileName(), version().getFileName());

			mockMvc.perform(post("/admin/version_do_ajax.action").param("action", "unpublish")
					.param("id", version.getId().toString()));
			// After unpublish, the same code is answered with code 215 instead of the version.
			body = mockMvc.perform(get("/interface.action").session(new MockHttpSession())
					.param("method", "app.version.update.get").param("code", code + "1.0"))
					.andReturn().getResponse().getContentAsString();
			assertTrue(body, body.contains("\"code\":\"215\""));
		} finally {
			file.delete();
		}
	}

	/**
	 * A version needs its version code.
	 */
	@Test
	public void refusesMissingVersionCode() throws Exception {
		try {
			// An empty version code and no file. The action throws, MockMvc wraps the exception in
			// NestedServletException, and the test checks the cause's message.
			mockMvc.perform(versionForm("add", "", new byte[0]));
			fail("no version code accepted");
		} catch (NestedServletException e) {
			assertEquals("not find versioncode", e.getCause().getMessage());
		}
	}

	/**
	 * The download page of a version and channel is written from the template with its download
	 * address, which sends the client to the version's file, also after the template helper was
	 * used without a request; a wrong code gets the API's error answer; a channel leaving the
	 * download folder is refused.
	 */
	@Test
	public void downloadPageWrittenForChannel() throws Exception {
		// Uses the template helper once, with no request in progress, before the action renders
		// the same template.
		new TemplateFreeMarker().getTemplate("appdown.html");
		String versionCode = code();
		// No file is uploaded, so the fileName field alone gives the version its file t8/t8.apk,
		// which the download redirect below points to under /upload/app.
		mockMvc.perform(versionForm("add", versionCode, new byte[0]).param("fileName", "t8/t8.apk"));
		Version version = version();
		String code = developer.getCompanyCode() + app.getAppCode() + versionCode;
		// The page path is appdown.path, then v, the version id, c and the channel. For example,
		// id 7 with channel t8c gives v7ct8c/index.jsp.
		File page = new File(Config.getMessage("appdown.path") + "v" + version.getId() + "ct8c/index.jsp");
		try {
			mockMvc.perform(get("/admin/version_downapp.action").param("id", version.getId().toString())
					.param("channel", "t8c")).andExpect(view().name("admin/version_downapp"));
			String text = new String(Files.readAllBytes(page.toPath()), Charset.forName("utf-8"));
			assertTrue(text, text.contains("<h1>t8 版本</h1>"));
			// The template writes the ampersands of the address in the page as &amp;.
			assertTrue(text, text.contains("/interface/public.action?m=appdown&amp;code=" + code + "&amp;channel=t8c"));
			mockMvc.perform(get("/interface/public.action").param("m", "appdown").param("code", code)
					.param("channel", "t8c")).andExpect(redirectedUrl("/upload/app/t8/t8.apk"));
			// A code that matches no developer gets the exception body with code 213.
			assertEquals("{\"exception\":{\"code\":\"213\",\"msg\":\"not-find-developercode\",\"sub_msg\":\"无效的开发商\"}}", mockMvc.perform(get("/interface/public.action").param("m", "appdown").param("code", "x0tzzzzzz"))
					.andReturn().getResponse().getContentAsString());
		} finally {
			page.delete();
			// The folder is removed after the page, as File.delete removes only an empty
			// directory.
			page.getParentFile().delete();
		}
		try {
			// A channel with ../ parts would put the page outside the download folder, so the
			// action throws with the message invalid channel.
			mockMvc.perform(get("/admin/version_downapp.action").param("id", version.getId().toString())
					.param("channel", "/../../x"));
			fail("channel outside the folder accepted");
		} catch (NestedServletException e) {
			assertEquals("invalid channel", e.getCause().getMessage());
		}
	}

	/**
	 * The apps of a developer for the version form, as UTF-8 JSON.
	 */
	@Test
	public void appListOfDeveloper() throws Exception {
		String body = mockMvc.perform(get("/admin/version_applist.action")
				.param("developerId", developer.getId().toString())).andReturn().getResponse().getContentAsString();
		// A body starting with [{ means the array holds at least one object, and the app made in
		// setup must be among them.
		assertTrue(body, body.startsWith("[{") && body.contains("\"name\":\"" + app.getName() + "\""));
	}
}
