/*
 * Each test writes a 400x300 picture into its own upload folder, requests a thumbnail, and reads
 * back the file the request was forwarded to in order to check its size. The picture is saved
 * twice: as a PNG and under a name that carries a smaller size. Cleanup deletes the upload folder
 * and the thumbnails of both names from every size folder under the configured thumbnail path.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.util.Config;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * /thumb.action and /thumbv2.action over an uploaded ad image (400x300) in
 * uploadimg/ad/t15/<name>/.
 */
public class ThumbActionTest extends WebTestBase {

	private String root;
	private String name;

	@Before
	public void upload() throws Exception {
		root = wac.getServletContext().getRealPath("/");
		name = unique("t15thumb");
		File dir = new File(root + "/uploadimg/ad/t15/" + name);
		dir.mkdirs();
		BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		ImageIO.write(img, "png", new File(dir, name + ".png"));
		// The same PNG bytes, saved under a ".jpeg" name with a 60x40 size in it; only the name
		// tells the action to cut.
		ImageIO.write(img, "png", new File(dir, name + ".q_60x40.jpeg"));
	}

	@After
	public void removeFiles() throws Exception {
		FileUtils.deleteDirectory(new File(root + "/uploadimg/ad/t15/" + name));
		new File(root + "/uploadimg/ad/t15").delete();
		// Thumbnails are kept in one folder per size under the "ad" folder, so both names are
		// removed from each of them.
		File[] sizes = new File(root + Config.getMessage("img.path.thumb") + "ad").listFiles();
		for (File size : sizes) {
			new File(size, name + ".png").delete();
			new File(size, name + ".q_60x40.jpeg").delete();
		}
	}

	/**
	 * The picture the request was forwarded to, as "WxH".
	 */
	private String served(String url) throws Exception {
		// The forward is a path inside the web root, so root plus that path is the file that was
		// served.
		String forwarded = mockMvc.perform(get(url)).andReturn().getResponse().getForwardedUrl();
		BufferedImage img = ImageIO.read(new File(root + forwarded));
		return img.getWidth() + "x" + img.getHeight();
	}

	@Test
	public void thumbOfTheQuerySize() throws Exception {
		// "t" names the folder: "t15-" plus the name matches uploadimg/ad/t15/<name>.
		String q = "/thumb.action?type=ad&t=t15-" + name;
		// With c=1 the picture is cut to exactly 100x80; without it, 400x300 is scaled to fit
		// inside 100x80 keeping 4:3, giving 100x75; with no size the original 400x300 is served.
		assertEquals("100x80", served(q + "&n=" + name + ".png&w=100&h=80&c=1"));
		assertEquals("100x75", served(q + "&n=" + name + ".png&w=100&h=80"));
		assertEquals("400x300", served(q + "&n=" + name + ".png"));
		// a ".jpeg" name carrying a smaller size is cut to that size
		assertEquals("60x40", served(q + "&w=300&h=300&n=" + name + ".q_60x40.jpeg"));
	}

	@Test
	public void thumbV2OfTheQuerySize() throws Exception {
		String q = "/thumbv2.action?type=ad&t=t15-" + name + "&n=" + name + ".png&w=150&h=40";
		// the cut one made first is not served for the uncut one
		assertEquals("150x40", served(q + "&c=1"));
		// Without a cut, height is the limit: 400 * 40 / 300 = 53.3, giving 53x40.
		assertEquals("53x40", served(q));
	}

	@Test
	public void nothingOutsideTheImageFolders() throws Exception {
		// A name that climbs out of the image folders gets no forward at all, for either action.
		assertNull(mockMvc.perform(get("/thumb.action?type=ad&n=../../WEB-INF/web.xml&w=10&h=10")).andReturn()
				.getResponse().getForwardedUrl());
		assertNull(mockMvc.perform(get("/thumbv2.action?type=detail&n=../../WEB-INF/web.xml&w=10&h=10"))
				.andReturn().getResponse().getForwardedUrl());
	}
}
