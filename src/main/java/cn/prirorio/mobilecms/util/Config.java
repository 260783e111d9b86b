package cn.prirorio.mobilecms.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Settings of the application, read once from config.properties (UTF-8) on the classpath.
 */
public class Config {

	private static final String FILE = "config.properties";

	private static Properties props = load();

	private static Properties load() {
		Properties p = new Properties();
		InputStream in = Config.class.getClassLoader().getResourceAsStream(FILE);
		if (in == null) {
			throw new IllegalStateException(FILE + " is not on the classpath");
		}
		try {
			p.load(new InputStreamReader(in, "UTF-8"));
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + FILE, e);
		}
		return p;
	}

	public static Properties getProps() {
		return props;
	}

	/**
	 * The value of key, or null when the file has no such key.
	 */
	public static String getMessage(String key) {
		return props.getProperty(key);
	}

	public static int getMessageInt(String key) {
		return Integer.parseInt(getMessage(key).trim());
	}

	public static float getMessageFloat(String key) {
		return Float.parseFloat(getMessage(key).trim());
	}
}
