package cn.prirorio.mobilecms.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

/**
 * Sends a plain text mail over SMTP (no authentication, no TLS) through the server of the
 * settings mail.smtp.host and mail.smtp.port.
 */
public class SendMail {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * The subject and the text may hold any characters: they are sent as UTF-8, the subject
	 * encoded as RFC 2047 and the text as base64.
	 */
	public static void send(String from, String to, String subject, String text) throws IOException {
		Socket socket = new Socket(Config.getMessage("mail.smtp.host"),
				Config.getMessageInt("mail.smtp.port"));
		try {
			socket.setSoTimeout(30000);
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "US-ASCII"));
			OutputStream out = socket.getOutputStream();
			reply(in, 220);
			command(out, in, "EHLO localhost", 250);
			command(out, in, "MAIL FROM:<" + from + ">", 250);
			command(out, in, "RCPT TO:<" + to + ">", 250);
			command(out, in, "DATA", 354);
			StringBuilder msg = new StringBuilder();
			msg.append("From: ").append(from).append("\r\n");
			msg.append("To: ").append(to).append("\r\n");
			msg.append("Subject: =?UTF-8?B?")
					.append(Base64.getEncoder().encodeToString(subject.getBytes(UTF8))).append("?=\r\n");
			msg.append("Date: ")
					.append(new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US).format(new Date()))
					.append("\r\n");
			msg.append("MIME-Version: 1.0\r\n");
			msg.append("Content-Type: text/plain; charset=UTF-8\r\n");
			msg.append("Content-Transfer-Encoding: base64\r\n\r\n");
			String body = Base64.getEncoder().encodeToString(text.getBytes(UTF8));
			for (int i = 0; i < body.length(); i += 76) {
				msg.append(body, i, Math.min(body.length(), i + 76)).append("\r\n");
			}
			msg.append(".");
			command(out, in, msg.toString(), 250);
			command(out, in, "QUIT", 221);
		} finally {
			socket.close();
		}
	}

	private static void command(OutputStream out, BufferedReader in, String line, int code) throws IOException {
		out.write((line + "\r\n").getBytes(UTF8));
		out.flush();
		reply(in, code);
	}

	/**
	 * Reads one reply, multi-line ones ("250-...") up to their last line, and fails unless it has
	 * the expected code.
	 */
	private static void reply(BufferedReader in, int code) throws IOException {
		String line;
		do {
			line = in.readLine();
			if (line == null) {
				throw new IOException("SMTP server closed the connection");
			}
		} while (line.length() > 3 && line.charAt(3) == '-');
		if (!line.startsWith(String.valueOf(code))) {
			throw new IOException("SMTP: expected " + code + ", got " + line);
		}
	}
}
