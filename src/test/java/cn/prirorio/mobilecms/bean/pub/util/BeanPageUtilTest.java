package cn.prirorio.mobilecms.bean.pub.util;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The API documentation pages that BeanPageUtil's main writes into apidemopublic_fh under the
 * working folder.
 */
public class BeanPageUtilTest {

	File dir = new File(System.getProperty("user.dir"), "apidemopublic_fh");

	private String page(String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), Charset.forName("utf-8"));
	}

	/**
	 * The index links the method page, which holds the parameters and links the response page,
	 * which links the object page of its list.
	 */
	@Test
	public void methodPageHoldsItsFieldsAndLinksItsResponseAndObjects() throws Exception {
		for (String name : new String[] { "index.html", "comics.get_m.html", "ComicsGet.html", "Comic.html" }) {
			new File(dir, name).delete();
		}
		BeanPageUtil.main(new String[0]);
		assertTrue(page("index.html").contains("<a href=\"comics.get_m.html\">comics.get</a>"));
		String method = page("comics.get_m.html");
		assertTrue(method, method.contains("<tr><td>page_no</td><td>Integer</td><td>否</td>"));
		assertTrue(method, method.contains("<a href=\"ComicsGet.html\">"));
		String response = page("ComicsGet.html");
		assertTrue(response, response.contains("<tr><td>result_total</td>"));
		assertTrue(response, response.contains("<a href=\"Comic.html\">Comic[]</a>"));
		assertTrue(page("Comic.html").contains("<tr><td>pub_time</td><td>Date</td>"));
	}
}
