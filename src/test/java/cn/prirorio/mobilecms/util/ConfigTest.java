/*
 * Tests the Config property reader: the text, int and float getters, null for an unknown key, and
 * a scan of the main sources. The scan checks that each literal key passed to a getMessage method
 * is set.
 */
package cn.prirorio.mobilecms.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ConfigTest {

	@Test
	public void readsTextIntAndFloatValues() {
		assertEquals("jdbc:mysql://127.0.0.1:3306/mobilecms?useUnicode=true&characterEncoding=utf8",
				Config.getMessage("database.url"));
		assertEquals("/uploadimg/thumb/", Config.getMessage("img.path.thumb"));
		assertEquals(20, Config.getMessageInt("pagelength"));
		// A delta of 0 requires an exact float match.
		assertEquals(1.25f, Config.getMessageFloat("price.down"), 0f);
		assertEquals(Config.getMessage("base.path"), Config.getProps().getProperty("base.path"));
	}

	@Test
	public void unknownKeyGivesNull() {
		assertNull(Config.getMessage("no.such.key"));
	}

	@Test
	public void everyKeyTheCodeAsksForIsSet() throws IOException {
		// Group 1 captures the quoted key passed to getMessage, getMessageInt or getMessageFloat.
		// Keys built at run time do not match and are not checked.
		Pattern p = Pattern.compile("Config\\s*\\.\\s*getMessage\\w*\\s*\\(\\s*\"([^\"]+)\"\\s*\\)");
		checkKeys(new File("src/main/java"), p);
	}

	/**
	 * Walks the source tree depth first. Each key found in a .java file must resolve to a non-null
	 * value, and the failure message names the key and the file.
	 */
	private void checkKeys(File f, Pattern p) throws IOException {
		if (f.isDirectory()) {
			for (File c : f.listFiles()) {
				checkKeys(c, p);
			}
		} else if (f.getName().endsWith(".java")) {
			String text = new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8");
			Matcher m = p.matcher(text);
			while (m.find()) {
				assertNotNull(m.group(1) + " asked for by " + f, Config.getMessage(m.group(1)));
			}
		}
	}
}
