package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.util.Config;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;

public class AdminDebugActionTest extends WebTestBase {


	/**
	 * Starts the SMTP stand-in in a folder of its own, so its log holds only this test's mail. When
	 * another one already listens on the port, the mail goes to that one and only its acceptance is
	 * checked.
	 */
	@Test
	public void sendbugMailsTheBugToTheSmtpServer() throws Exception {
		int port = Config.getMessageInt("mail.smtp.port");
		File dir = Files.createTempDirectory("smtp").toFile();
		Process stub = startStub("SmtpStub", port, dir);
		try {
			String url = unique("http://example.com/bug");
			mockMvc.perform(post("/debug/sendbug.action").param("url", url).param("text", "出错了"))
					.andExpect(content().string("1"));
			if (stub != null) {
				String log = new String(Files.readAllBytes(new File(dir, "data/stubs/mail.log").toPath()), "UTF-8");
				String subject = "[示例mobilecms错误]" + url;
				assertTrue(log, log.contains("to=receiver@mail.example"));
				assertTrue(log, log.contains(Base64.getEncoder().encodeToString(subject.getBytes(Charset.forName("UTF-8")))));
			}
		} finally {
			if (stub != null) {
				stub.destroy();
				stub.waitFor();
			}
		}
	}
}
