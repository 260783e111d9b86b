package cn.prirorio.mobilecms.util;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Lists the classes of a package from the classpath.
 */
public class PackageUtil {

	/**
	 * Fully qualified names of the top-level classes directly in package packageName (not in its
	 * sub-packages), found in class folders and in jars, sorted by name.
	 */
	public static List<String> getClassInPackage(String packageName) {
		List<String> list = new ArrayList<String>();
		String path = packageName.replace('.', '/');
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = PackageUtil.class.getClassLoader();
		}
		try {
			Enumeration<URL> urls = loader.getResources(path);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				if ("file".equals(url.getProtocol())) {
					File dir = new File(url.toURI());
					String[] names = dir.list();
					if (names != null) {
						for (String name : names) {
							addClass(list, packageName, name);
						}
					}
				} else if ("jar".equals(url.getProtocol())) {
					JarURLConnection conn = (JarURLConnection) url.openConnection();
					conn.setUseCaches(false);
					JarFile jar = conn.getJarFile();
					try {
						Enumeration<JarEntry> entries = jar.entries();
						while (entries.hasMoreElements()) {
							String name = entries.nextElement().getName();
							if (name.startsWith(path + "/")) {
								String rest = name.substring(path.length() + 1);
								if (rest.indexOf('/') == -1) {
									addClass(list, packageName, rest);
								}
							}
						}
					} finally {
						jar.close();
					}
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot list package " + packageName, e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException("cannot list package " + packageName, e);
		}
		Collections.sort(list);
		return list;
	}

	private static void addClass(List<String> list, String packageName, String fileName) {
		if (fileName.endsWith(".class") && fileName.indexOf('$') == -1) {
			String name = packageName + "." + fileName.substring(0, fileName.length() - 6);
			if (!list.contains(name)) {
				list.add(name);
			}
		}
	}
}
