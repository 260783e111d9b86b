package cn.prirorio.mobilecms.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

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
		try {
			for (Resource r : new PathMatchingResourcePatternResolver().getResources("classpath*:"
					+ packageName.replace('.', '/') + "/*.class")) {
				String name = packageName + "." + r.getFilename().replace(".class", "");
				if (name.indexOf('$') == -1 && !list.contains(name)) {
					list.add(name);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot list package " + packageName, e);
		}
		Collections.sort(list);
		return list;
	}
}
