/*
 * Tests ImgMagic thumbnails and crops on a blank 400x200 PNG that is made fresh in a temporary
 * folder before each test. The thumb helper configures one ImgMagic through its setters, runs it,
 * and reads the written file back so its size can be checked.
 */
package cn.prirorio.mobilecms.util;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImgMagicTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File src;

	@Before
	public void makeImage() throws Exception {
		src = folder.newFile("src.png");
		ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", src);
	}

	private BufferedImage thumb(Integer w, Integer h, boolean cut) throws Exception {
		File to = new File(folder.getRoot(), "thumb.png");
		ImgMagic magic = new ImgMagic();
		magic.setFilePath(src.getAbsolutePath());
		magic.setToPath(to.getAbsolutePath());
		magic.setWidth(w);
		magic.setHeight(h);
		magic.setIscut(cut);
		magic.run();
		return ImageIO.read(to);
	}

	@Test
	public void scalesToFitInside() throws Exception {
		// Fitting 400x200 into a 100x100 box keeps the 2:1 ratio: a factor of 0.25 gives 100x50.
		BufferedImage img = thumb(100, 100, false);
		assertEquals(100, img.getWidth());
		assertEquals(50, img.getHeight());
	}

	@Test
	public void neverEnlarges() throws Exception {
		// The box is larger than the source, so the expected size stays the source's 400x200.
		BufferedImage img = thumb(1280, 1280, false);
		assertEquals(400, img.getWidth());
		assertEquals(200, img.getHeight());
	}

	@Test
	public void cutGivesExactSize() throws Exception {
		// With cut on, the result is expected to fill the 100x100 box exactly, even though the
		// source is 2:1.
		BufferedImage img = thumb(100, 100, true);
		assertEquals(100, img.getWidth());
		assertEquals(100, img.getHeight());
	}

	@Test
	public void cutImgCutsTheArea() throws Exception {
		File to = new File(folder.getRoot(), "cut.png");
		ImgMagic.cutImg(src.getAbsolutePath(), to.getAbsolutePath(), 360, 150, 100, 20);
		BufferedImage img = ImageIO.read(to);
		assertEquals(300, img.getWidth());
		assertEquals(150, img.getHeight());
	}
}
