/*
 * Draws a comic page in memory, saves it as a PNG, and checks that Process.getShot finds every
 * framed panel in reading order with exact bounds. It also checks that a path with no file yields
 * an empty list.
 */
package cn.prirorio.mobilecms.util.autoshots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProcessTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A white 600x900 page with three rows of framed panels: two, one and three; each panel is
	 * x, y, width, height.
	 */
	private static final int[][] PANELS = { { 20, 20, 270, 280 }, { 310, 20, 270, 280 }, { 20, 320, 560, 280 },
			{ 20, 620, 180, 260 }, { 210, 620, 180, 260 }, { 400, 620, 180, 260 } };

	@Test
	public void findsEachPanelOfThePage() throws Exception {
		BufferedImage page = new BufferedImage(600, 900, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 600, 900);
		// Each panel is black with a blue fill inset by 4 pixels, which leaves a 4-pixel frame.
		// White gutters of 20 pixels separate the rows and the upper panels, and 10 pixels
		// separate the three bottom panels.
		for (int[] p : PANELS) {
			g.setColor(Color.BLACK);
			g.fillRect(p[0], p[1], p[2], p[3]);
			g.setColor(new Color(0x4080c0));
			g.fillRect(p[0] + 4, p[1] + 4, p[2] - 8, p[3] - 8);
		}
		g.dispose();
		File f = folder.newFile("page.png");
		ImageIO.write(page, "png", f);

		List<Shot> shots = new Process().getShot(f.getAbsolutePath());
		assertEquals(PANELS.length, shots.size());
		for (int i = 0; i < PANELS.length; i++) {
			Shot s = shots.get(i);
			int[] p = PANELS[i];
			// Bounds are compared as one string so a failure shows x, y, size and far corner
			// together. x2 and y2 are expected as x + w and y + h: for example, 20,20 270x280
			// gives 290,300.
			assertEquals(p[0] + "," + p[1] + " " + p[2] + "x" + p[3] + " to " + (p[0] + p[2]) + "," + (p[1] + p[3]),
					s.x + "," + s.y + " " + s.w + "x" + s.h + " to " + s.x2 + "," + s.y2);
		}
		assertTrue(new Process().getShot(new File(folder.getRoot(), "missing.png").getAbsolutePath()).isEmpty());
	}
}
