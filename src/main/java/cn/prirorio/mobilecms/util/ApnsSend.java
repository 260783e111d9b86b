package cn.prirorio.mobilecms.util;

import cn.prirorio.mobilecms.bean.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Sends iOS push notifications to the Apple push gateway (settings push.ios.host and
 * push.ios.port) in the binary format, command 1 (enhanced notification). With the PKCS12 client
 * certificate file present the connection is TLS, otherwise a plain socket.
 */
public class ApnsSend {

	/** Notifications not delivered within a day are dropped by the gateway. */
	private static final int EXPIRY_SECONDS = 24 * 3600;

	private int identifier = 0;

	/**
	 * Sends one notification: the message's text (desc, or the title when it has none) as alert,
	 * badge 1 and the default sound. token is the device token in hex. Failures are printed, so
	 * one bad device does not stop the others.
	 */
	public void sendIOS(String token, Message message, String p12path, String password) {
		try {
			Map<String, Object> aps = new LinkedHashMap<String, Object>();
			aps.put("alert", message.getDesc() != null ? message.getDesc() : message.getTitle());
			aps.put("badge", 1);
			aps.put("sound", "default");
			Map<String, Object> payload = new LinkedHashMap<String, Object>();
			payload.put("aps", aps);
			byte[] payloadBytes = new JSONWriter<Object>().write(payload).getBytes("UTF-8");
			byte[] tokenBytes = hexToBytes(token);

			ByteArrayOutputStream frame = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(frame);
			data.writeByte(1);
			data.writeInt(++identifier);
			data.writeInt((int) (System.currentTimeMillis() / 1000) + EXPIRY_SECONDS);
			data.writeShort(tokenBytes.length);
			data.write(tokenBytes);
			data.writeShort(payloadBytes.length);
			data.write(payloadBytes);
			data.flush();

			Socket socket = connect(p12path, password);
			try {
				OutputStream out = socket.getOutputStream();
				out.write(frame.toByteArray());
				out.flush();
			} finally {
				socket.close();
			}
		} catch (Exception e) {
			System.out.println("iOS推送失败 token=" + token);
			e.printStackTrace();
		}
	}

	private Socket connect(String p12path, String password) throws Exception {
		String host = Config.getMessage("push.ios.host");
		int port = Config.getMessageInt("push.ios.port");
		File p12 = new File(p12path);
		if (!p12.isFile()) {
			return new Socket(host, port);
		}
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(p12);
		try {
			keyStore.load(in, password.toCharArray());
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, password.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context.getSocketFactory().createSocket(host, port);
	}

	private static byte[] hexToBytes(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}
}
