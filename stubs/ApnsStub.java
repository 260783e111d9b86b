/*
 * STAND-IN, not the real server. Stands in for Apple's push gateway (APNs, binary interface)
 * that ApnsSend writes to (settings push.ios.host / push.ios.port = 127.0.0.1:2195).
 * Plain TCP, no TLS: it accepts connections and reads notification frames until the client
 * closes:
 *   command 0 (simple):   1 byte command, 2 bytes token length, token, 2 bytes payload length,
 *                         payload
 *   command 1 (enhanced): 1 byte command, 4 bytes identifier, 4 bytes expiry, 2 bytes token
 *                         length, token, 2 bytes payload length, payload
 * (numbers big-endian). It delivers nothing. Each notification is recorded as one line (time,
 * command, identifier, expiry, token in hex, payload JSON text) appended to data/stubs/apns.log
 * (relative to the working folder). A frame with any other command closes the connection, as
 * the gateway does.
 *
 * Run: java stubs/ApnsStub.java   (listens on 127.0.0.1:2195)
 */

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ApnsStub {

	static final int PORT = 2195;
	static final File LOG = new File("data/stubs/apns.log");

	public static void main(String[] args) throws IOException {
		LOG.getAbsoluteFile().getParentFile().mkdirs();
		ServerSocket server = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
		System.out.println("ApnsStub listening on 127.0.0.1:" + PORT + ", recording to " + LOG.getAbsolutePath());
		while (true) {
			final Socket s = server.accept();
			new Thread(new Runnable() {
				public void run() {
					serve(s);
				}
			}).start();
		}
	}

	static void serve(Socket s) {
		String peer = s.getRemoteSocketAddress().toString();
		System.out.println("connection from " + peer);
		int frames = 0;
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			while (true) {
				int command = in.read();
				if (command == -1) {
					break;
				}
				int id = 0;
				int expiry = 0;
				if (command == 1) {
					id = in.readInt();
					expiry = in.readInt();
				} else if (command != 0) {
					System.out.println(peer + ": unknown command " + command + ", closing");
					break;
				}
				byte[] token = new byte[in.readUnsignedShort()];
				in.readFully(token);
				byte[] payload = new byte[in.readUnsignedShort()];
				in.readFully(payload);
				frames++;
				record("command=" + command
						+ " id=" + id + " expiry=" + expiry + " token=" + hex(token) + " payload="
						+ new String(payload, "UTF-8"));
			}
		} catch (EOFException e) {
			System.out.println(peer + ": connection closed inside a frame");
		} catch (IOException e) {
			System.out.println(peer + ": " + e);
		} finally {
			try {
				s.close();
			} catch (IOException e) {
				// closing anyway
			}
		}
		System.out.println(peer + " done, " + frames + " notification(s)");
	}

	static synchronized void record(String notification) throws IOException {
		String line = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date()) + " " + notification;
		Writer w = new OutputStreamWriter(new FileOutputStream(LOG, true), "UTF-8");
		try {
			w.write(line.replace("\n", "\\n").replace("\r", "\\r") + "\n");
		} finally {
			w.close();
		}
		System.out.println(line);
	}

	static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			sb.append(String.format("%02x", Integer.valueOf(b[i] & 0xff)));
		}
		return sb.toString();
	}
}
