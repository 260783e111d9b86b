package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.DeviceToken;
import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.LogMessageSend;
import cn.prirorio.mobilecms.bean.Message;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.servlet.ServletContext;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The message screens and the three sends, against the stand-ins of the Apple push gateway
 * (ApnsStub, which records to data/stubs/apns.log) and the Android push server (AndroidPushStub,
 * GET /recorded), started here unless they already run. Devices register their tokens through
 * the public API (message.push.ios) as clients do.
 */
public class AdminMessageActionTest extends PublicApiTestBase {

	private static final File APNS_LOG = new File("data/stubs/apns.log");
	private static List<Process> stubs = new ArrayList<Process>();

	private List<Integer> messages = new ArrayList<Integer>();
	private List<String> tokens = new ArrayList<String>();

	@BeforeClass
	public static void startStubs() throws Exception {
		start("ApnsStub", 2195);
		start("AndroidPushStub", 8094);
	}

	private static void start(String name, int port) throws Exception {
		Process stub = startStub(name, port, null);
		if (stub != null) {
			stubs.add(stub);
		}
	}

	@AfterClass
	public static void stopStubs() {
		for (Process p : stubs) {
			p.destroy();
		}
	}

	@After
	public void removeData() {
		for (Integer id : messages) {
			superdao.deleteAll(LogMessageSend.class, "messageId", new Integer[] { id });
			superdao.deleteAll(Message.class, new Integer[] { id });
		}
		for (String token : tokens) {
			DeviceToken example = new DeviceToken();
			example.setToken(token);
			for (DeviceToken t : superdao.getList(example)) {
				superdao.delete(DeviceToken.class, t.getId());
			}
		}
	}

	private Message message(Integer comicId, Integer specialId, String uri) {
		Message message = new Message();
		message.setTitle(unique("t11 消息 "));
		message.setDesc(unique("新漫画 "));
		message.setType(Message.TYPE_COMIC_UPDATE);
		message.setComicId(comicId);
		message.setSpecialId(specialId);
		message.setUri(uri);
		message.setPublish(true);
		messages.add(superdao.insert(message));
		return message;
	}

	/** A device registers a new 64-digit hex token (with the space given at 32) through the API. */
	private String register(boolean withSpace) throws Exception {
		String token = String.format("%032x%032x", System.nanoTime(), System.nanoTime());
		String sent = withSpace ? token.substring(0, 32) + " " + token.substring(32) : token;
		tokens.add(sent);
		assertEquals("{\"token\":\"" + sent + "\"}", call("message.push.ios", "token", sent));
		return token;
	}

	private String sendIos(Message message) throws Exception {
		mockMvc.perform(get("/admin/message_send_ios.action").param("id", message.getId().toString()))
				.andExpect(forwardedUrl("/WEB-INF/jsp/admin/message_send_ios.action.jsp"));
		return apnsLog();
	}

	/** The gateway stand-in records after the connection closes, so give it a moment. */
	private String apnsLog() throws Exception {
		Thread.sleep(500);
		return APNS_LOG.isFile() ? new String(Files.readAllBytes(APNS_LOG.toPath()), "UTF-8") : "";
	}

	private int occurrences(String text, String part) {
		int n = 0;
		for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
			n++;
		}
		return n;
	}

	private long logged(Message message) {
		LogMessageSend example = new LogMessageSend();
		example.setMessageId(message.getId());
		return superdao.getCount(example).longValue();
	}

	/**
	 * A message added on the screen for an app is listed, opens for editing with its app ticked,
	 * is changed, and the form's delete removes it and its links.
	 */
	@Test
	public void messageScreens() throws Exception {
		String title = unique("t11 屏幕 ");
		mockMvc.perform(post("/admin/message_do.action").param("action", "add").param("title", title)
				.param("desc", "第一版").param("type", "4").param("publish", "true").param("appIds", String.valueOf(appId)))
				.andExpect(redirectedUrl("message.action"));
		List<Message> list = (List<Message>) mockMvc.perform(get("/admin/message.action")).andReturn().getModelAndView()
				.getModel().get("listmessage");
		assertEquals(title, list.get(0).getTitle());
		Integer id = list.get(0).getId();
		messages.add(id);

		List<App> apps = (List<App>) mockMvc.perform(get("/admin/message_edit.action").param("id", id.toString()))
				.andReturn().getModelAndView().getModel().get("listapp");
		for (App app : apps) {
			assertEquals(app.getId().intValue() == appId, app.getSelected().booleanValue());
		}
		mockMvc.perform(post("/admin/message_do.action").param("action", "edit").param("id", id.toString())
				.param("title", title).param("desc", "第二版").param("type", "4").param("publish", "true"))
				.andExpect(redirectedUrl("message.action"));
		assertEquals("第二版", superdao.get(Message.class, id).getDesc());

		mockMvc.perform(post("/admin/message_do.action").param("action", "delete").param("id", id.toString()))
				.andExpect(redirectedUrl("message.action"));
		assertNull(superdao.get(Message.class, id));
		LinkTag link = new LinkTag();
		link.setMessageId(id);
		assertEquals(0, superdao.getCount(link).longValue());
	}

	/**
	 * The iOS send reaches every registered token once (spaces stripped) with the message's text
	 * and logs each; a second send reaches only the token registered since.
	 */
	@Test
	public void iosSendReachesEachUnsentTokenOnce() throws Exception {
		Message message = message(null, null, null);
		String first = register(false);
		String second = register(true);
		String log = sendIos(message);
		for (String token : new String[] { first, second }) {
			assertEquals(log, 1, occurrences(log, "token=" + token + " payload={\"aps\":{\"alert\":\"" + message.getDesc()));
		}
		long sent = logged(message);
		assertNull(wac.getServletContext().getAttribute("messagesend"));

		String third = register(false);
		log = sendIos(message);
		assertEquals(1, occurrences(log, "token=" + first));
		assertEquals(1, occurrences(log, "token=" + second));
		assertEquals(1, occurrences(log, "token=" + third));
		assertEquals(sent + 1, logged(message));
	}

	/**
	 * While a send runs (its lock set on the application), another send sends and logs nothing.
	 */
	@Test
	public void iosSendSkippedWhileOneRuns() throws Exception {
		Message message = message(null, null, null);
		String token = register(false);
		ServletContext context = wac.getServletContext();
		context.setAttribute("messagesend", true);
		try {
			String log = sendIos(message);
			assertEquals(0, occurrences(log, token));
			assertEquals(0, logged(message));
			assertNotNull(context.getAttribute("messagesend"));
		} finally {
			context.removeAttribute("messagesend");
		}
	}

	private String recorded(String title) throws Exception {
		InputStream in = new URL("http://127.0.0.1:8094/recorded").openStream();
		try {
			Scanner lines = new Scanner(in, "UTF-8");
			String found = null;
			while (lines.hasNextLine()) {
				String line = lines.nextLine();
				if (line.contains("\"title\":\"" + title + "\"")) {
					found = line;
				}
			}
			return found;
		} finally {
			in.close();
		}
	}

	/**
	 * The Android broadcast carries comic_id:N when the message names a comic (plus the field its
	 * own uri gives), else special_id:N for a special.
	 */
	@Test
	public void androidSendCarriesComicOrSpecialUri() throws Exception {
		Message comic = message(12, null, "news_id:7");
		Message special = message(null, 5, null);
		for (Message m : new Message[] { comic, special }) {
			mockMvc.perform(get("/admin/message_send_android.action").param("id", m.getId().toString()))
					.andExpect(redirectedUrl("message.action"));
		}
		String line = recorded(comic.getTitle());
		assertTrue(line, line.contains("/androidpn_comic/notification.do?action=send {\"broadcast\":\"Y\""));
		assertTrue(line, line.contains("\"message\":\"" + comic.getDesc() + "\""));
		assertTrue(line, line.contains("\"uri\":\"comic_id:12\""));
		assertTrue(line, line.contains("\"news_id\":\"7\""));
		line = recorded(special.getTitle());
		assertTrue(line, line.contains("\"uri\":\"special_id:5\""));
	}

	/**
	 * The wallpaper broadcast goes to the wallpaper server with id:N for the comic.
	 */
	@Test
	public void androidWallpaperSendCarriesComicId() throws Exception {
		Message comic = message(12, null, "news_id:7");
		mockMvc.perform(get("/admin/message_send_android_wallpaper.action").param("id", comic.getId().toString()))
				.andExpect(redirectedUrl("message.action"));
		String line = recorded(comic.getTitle());
		assertTrue(line, line.contains("/androidpn_wallpaper/notification.do?action=send {\"broadcast\":\"Y\""));
		assertTrue(line, line.contains("\"uri\":\"id:12\""));
	}
}
