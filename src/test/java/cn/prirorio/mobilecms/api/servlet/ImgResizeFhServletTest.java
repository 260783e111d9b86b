package cn.prirorio.mobilecms.api.servlet;

import cn.prirorio.mobilecms.WebTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.prirorio.mobilecms.util.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The servlet behind /tf/*: originals missing under base.path are fetched from the image host
 * stand-in (stubs/ImageHostStub.java, serving data/remote-images on 8092).
 */
public class ImgResizeFhServletTest {

	/**
	 * Each pair is a path key and the host folder its originals are fetched from; the key also
	 * names the img.path.<key> property of the local folder.
	 */
	private static final String[][] KEYS = { { "ad", "img" }, { "news", "special" }, { "article", "cover" },
			{ "wallpaper", "wallpaper" }, { "commends", "commends" } };

	private static Process stub;

	/**
	 * nanoTime makes the folder new for every test instance, so a file left by another test or run
	 * cannot answer the request.
	 */
	private final String dir = "t15fh" + System.nanoTime();


	@BeforeClass
	public static void startStub() throws Exception {
		// a stand-in already on the port (started for the running program) serves the same folder
		stub = WebTestBase.startStub("ImageHostStub", 8092, null, "data/remote-images");
	}

	@AfterClass
	public static void stopStub() {
		if (stub != null) {
			stub.destroy();
		}
	}

	@After
	public void removeFiles() throws Exception {
		String base = Config.getMessage("base.path");
		for (String[] key : KEYS) {
			FileUtils.deleteDirectory(new File("data/remote-images/" + key[1] + "/" + dir));
			FileUtils.deleteDirectory(new File(base + Config.getMessage("img.path." + key[0]) + dir));
			// Thumbnails sit under img.path.thumb plus the key, one subfolder per size; listFiles
			// gives null when that folder was never made, which the loop guard covers.
			File[] sizes = new File(base + Config.getMessage("img.path.thumb") + key[0]).listFiles();
			for (int i = 0; sizes != null && i < sizes.length; i++) {
				FileUtils.deleteDirectory(new File(sizes[i], dir));
			}
		}
	}

	private File remote(String folder, String name, int w, int h) throws Exception {
		File f = new File("data/remote-images/" + folder + "/" + dir + "/" + name);
		f.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
		return f;
	}

	private String served(String pathInfo) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/mobilecms/tf" + pathInfo);
		request.setContextPath("/mobilecms");
		request.setServletPath("/tf");
		request.setPathInfo(pathInfo);
		MockHttpServletResponse response = new MockHttpServletResponse();
		new ImgResizeFhServlet().doGet(request, response);
		// ImageIO.read returns null for a body that is not an image, so such a response fails here
		// with a null pointer.
		BufferedImage img = ImageIO.read(new ByteArrayInputStream(response.getContentAsByteArray()));
		return img.getWidth() + "x" + img.getHeight();
	}

	@Test
	public void fetchesTheOriginalOnceAndServesItsThumbnails() throws Exception {
		File remote = remote("img", "a.png", 400, 300);
		assertEquals("100x100", served("/ad/100/100/1/" + dir + "/a.png"));
		assertTrue(new File(Config.getMessage("base.path") + Config.getMessage("img.path.ad") + dir + "/a.png").isFile());
		// later sizes come from the local copy
		assertTrue(remote.delete());
		// Cut 0 keeps the ratio inside 200x100: 400x300 scaled to height 100 gives 400*100/300 =
		// 133 wide.
		assertEquals("133x100", served("/ad/200/100/0/" + dir + "/a.png"));
		assertEquals("400x300", served("/ad/src/" + dir + "/a.png"));
	}

	@Test
	public void eachKeyFetchesFromItsFolderOnTheHost() throws Exception {
		for (String[] key : KEYS) {
			remote(key[1], key[0] + ".png", 60, 40);
			// 60x40 inside 30x30 without cutting is bounded by the width, giving 30x20.
			assertEquals(key[0], "30x20", served("/" + key[0] + "/30/30/0/" + dir + "/" + key[0] + ".png"));
		}
	}
}
