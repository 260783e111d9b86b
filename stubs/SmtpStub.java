/*
 * STAND-IN, not the real server. Stands in for the SMTP server that SendMail sends through
 * (settings mail.smtp.host / mail.smtp.port = 127.0.0.1:2525). It delivers nothing: it speaks
 * enough SMTP to take mail (220 greeting, EHLO/HELO, MAIL FROM, RCPT TO, DATA ... ".", RSET,
 * NOOP, QUIT; no AUTH, no TLS) and appends each message taken to data/stubs/mail.log (relative
 * to the working folder) as
 *   --- <time> from=<sender> to=<recipient,...>
 *   <the message as sent after DATA, headers and body, with dot-stuffing removed>
 *   --- end
 *
 * Run: java stubs/SmtpStub.java   (listens on 127.0.0.1:2525)
 */

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SmtpStub {

	static final int PORT = 2525;
	static final File LOG = new File("data/stubs/mail.log");

	static int messages;

	public static void main(String[] args) throws IOException {
		LOG.getAbsoluteFile().getParentFile().mkdirs();
		ServerSocket server = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
		System.out.println("SmtpStub listening on 127.0.0.1:" + PORT + ", recording to " + LOG.getAbsolutePath());
		while (true) {
			final Socket s = server.accept();
			new Thread(new Runnable() {
				public void run() {
					try {
						serve(s);
					} catch (IOException e) {
						System.out.println(s.getRemoteSocketAddress() + ": " + e);
					} finally {
						try {
							s.close();
						} catch (IOException e) {
							// closing anyway
						}
					}
				}
			}).start();
		}
	}

	static void serve(Socket s) throws IOException {
		InputStream in = new BufferedInputStream(s.getInputStream());
		OutputStream out = s.getOutputStream();
		boolean greeted = false;
		String from = null;
		List<String> to = new ArrayList<String>();
		send(out, "220 127.0.0.1 SmtpStub ready (stand-in, delivers nothing)");
		String line;
		while ((line = readLine(in)) != null) {
			String upper = line.toUpperCase();
			if (upper.startsWith("EHLO")) {
				greeted = true;
				from = null;
				to.clear();
				send(out, "250-127.0.0.1 hello " + line.substring(4).trim() + "\r\n250 8BITMIME");
			} else if (upper.startsWith("HELO")) {
				greeted = true;
				from = null;
				to.clear();
				send(out, "250 127.0.0.1 hello " + line.substring(4).trim());
			} else if (upper.startsWith("MAIL FROM:")) {
				if (!greeted) {
					send(out, "503 send HELO or EHLO first");
				} else {
					from = address(line.substring(10));
					to.clear();
					send(out, "250 OK");
				}
			} else if (upper.startsWith("RCPT TO:")) {
				if (from == null) {
					send(out, "503 send MAIL FROM first");
				} else {
					to.add(address(line.substring(8)));
					send(out, "250 OK");
				}
			} else if (upper.equals("DATA")) {
				if (to.isEmpty()) {
					send(out, "503 send RCPT TO first");
					continue;
				}
				send(out, "354 end data with <CR><LF>.<CR><LF>");
				StringBuilder data = new StringBuilder();
				while ((line = readLine(in)) != null && !line.equals(".")) {
					data.append(line.startsWith(".") ? line.substring(1) : line).append('\n');
				}
				if (line == null) {
					break;
				}
				int n = record(from, to, data.toString());
				send(out, "250 OK message " + n + " recorded");
				from = null;
				to.clear();
			} else if (upper.equals("RSET")) {
				from = null;
				to.clear();
				send(out, "250 OK");
			} else if (upper.startsWith("NOOP")) {
				send(out, "250 OK");
			} else if (upper.equals("QUIT")) {
				send(out, "221 bye");
				break;
			} else {
				send(out, "502 command not implemented");
			}
		}
	}

	static synchronized int record(String from, List<String> to, String data) throws IOException {
		messages++;
		StringBuilder to2 = new StringBuilder();
		for (String t : to) {
			to2.append(to2.length() > 0 ? "," : "").append(t);
		}
		String head = "--- " + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date()) + " from=" + from
				+ " to=" + to2;
		Writer w = new OutputStreamWriter(new FileOutputStream(LOG, true), "UTF-8");
		try {
			w.write(head + "\n" + data + "--- end\n");
		} finally {
			w.close();
		}
		System.out.println("message " + messages + ": " + head.substring(4) + ", " + data.length() + " characters");
		return messages;
	}

	/** The address inside <...>, or the text as it is. */
	static String address(String s) {
		s = s.trim();
		int lt = s.indexOf('<');
		int gt = s.indexOf('>');
		return lt >= 0 && gt > lt ? s.substring(lt + 1, gt) : s;
	}

	static void send(OutputStream out, String reply) throws IOException {
		out.write((reply + "\r\n").getBytes("UTF-8"));
		out.flush();
	}

	/** One line without its CR LF (UTF-8), or null at the end of the stream. */
	static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			b.write(c);
		}
		if (c == -1 && b.size() == 0) {
			return null;
		}
		String line = new String(b.toByteArray(), "UTF-8");
		return line.endsWith("\r") ? line.substring(0, line.length() - 1) : line;
	}
}
