package cn.prirorio.mobilecms.util;

import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicUser;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The main App Store image of a magazine or comic: a 640x960 JPEG built from its cover, title and
 * author, for a comic also from its first pages. Images are read from the web application folder
 * (img.path.article for covers, img.path.detail for comic pages); a comic image missing there is
 * fetched first from prirorio.cover / prirorio.pages. An image that can not be read leaves its
 * place empty.
 */
public class AppStoreCover {

	private static final int WIDTH = 640;
	private static final int HEIGHT = 960;
	private static final int MARGIN = 30;

	private BufferedImage image;
	private Graphics2D g;

	/**
	 * The cover fills the upper part, the title and the author stand below it.
	 */
	public AppStoreCover(Article article, HttpServletRequest request) throws IOException {
		String root = request.getSession().getServletContext().getRealPath("/");
		begin();
		BufferedImage cover = read(new File(root + Config.getMessage("img.path.article") + article.getThumb()), null);
		drawFit(cover, MARGIN, MARGIN, WIDTH - 2 * MARGIN, 760);
		g.setColor(Color.BLACK);
		g.setFont(new Font("SansSerif", Font.BOLD, 40));
		drawCentered(article.getTitle(), 860);
		g.setColor(Color.DARK_GRAY);
		g.setFont(new Font("SansSerif", Font.PLAIN, 28));
		drawCentered(article.getAuthor(), 910);
		g.dispose();
	}

	/**
	 * The cover stands at the top left with name, author and intro beside it; up to three pages
	 * of listpage fill the lower part side by side.
	 */
	public AppStoreCover(VComicComics comic, List<VComicPages> listpage, HttpServletRequest request)
			throws IOException {
		String root = request.getSession().getServletContext().getRealPath("/");
		begin();
		BufferedImage cover = read(new File(root + Config.getMessage("img.path.article") + comic.getCover()),
				Config.getMessage("prirorio.cover") + comic.getCover());
		drawFit(cover, MARGIN, MARGIN, 270, 360);

		int textx = MARGIN + 270 + MARGIN;
		int textw = WIDTH - textx - MARGIN;
		g.setColor(Color.BLACK);
		g.setFont(new Font("SansSerif", Font.BOLD, 36));
		int y = drawWrapped(comic.getName(), textx, MARGIN, textw, 2);
		if (comic.getCreation() != null && comic.getCreation().getUser() != null) {
			VComicUser user = comic.getCreation().getUser();
			g.setColor(Color.DARK_GRAY);
			g.setFont(new Font("SansSerif", Font.PLAIN, 26));
			y = drawWrapped(user.getNickName() != null ? user.getNickName() : user.getUsername(), textx,
					y + 10, textw, 1);
		}
		g.setColor(Color.GRAY);
		g.setFont(new Font("SansSerif", Font.PLAIN, 22));
		drawWrapped(comic.getIntro(), textx, y + 20, textw, (MARGIN + 360 - y - 20) / g.getFontMetrics().getHeight());

		int boxw = (WIDTH - 4 * MARGIN) / 3;
		int boxy = MARGIN + 360 + MARGIN;
		for (int i = 0; i < listpage.size() && i < 3; i++) {
			VComicPages page = listpage.get(i);
			BufferedImage img = read(new File(root + Config.getMessage("img.path.detail") + page.getPicture()),
					Config.getMessage("prirorio.pages") + page.getPicture());
			drawFit(img, MARGIN + i * (boxw + MARGIN), boxy, boxw, HEIGHT - boxy - MARGIN);
		}
		g.dispose();
	}

	/**
	 * Writes the image as JPEG.
	 */
	public void getToResponse(HttpServletResponse response) throws IOException {
		response.setContentType("image/jpeg");
		ImageIO.write(image, "jpeg", response.getOutputStream());
		response.getOutputStream().flush();
	}

	private void begin() {
		image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
		g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, WIDTH, HEIGHT);
	}

	/**
	 * remote null: local only.
	 */
	private BufferedImage read(File local, String remote) {
		if (!local.exists() && remote != null) {
			WebUtil.downLoad(remote, local.getAbsolutePath());
		}
		try {
			return local.isFile() ? ImageIO.read(local) : null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Scales img to fit inside the box, keeping its proportions, centered in the box.
	 */
	private void drawFit(BufferedImage img, int x, int y, int w, int h) {
		if (img == null) {
			return;
		}
		double scale = Math.min((double) w / img.getWidth(), (double) h / img.getHeight());
		int dw = (int) Math.round(img.getWidth() * scale);
		int dh = (int) Math.round(img.getHeight() * scale);
		g.drawImage(img, x + (w - dw) / 2, y + (h - dh) / 2, dw, dh, null);
	}

	private void drawCentered(String text, int y) {
		if (text == null) {
			return;
		}
		FontMetrics fm = g.getFontMetrics();
		g.drawString(text, Math.max(MARGIN, (WIDTH - fm.stringWidth(text)) / 2), y);
	}

	/**
	 * Draws text in lines below top, broken wherever a line reaches width (the text may have no
	 * spaces), at most maxLines lines. Returns the bottom of the last line drawn.
	 */
	private int drawWrapped(String text, int x, int top, int width, int maxLines) {
		if (text == null) {
			return top;
		}
		FontMetrics fm = g.getFontMetrics();
		int lines = 0;
		int start = 0;
		while (start < text.length() && lines < maxLines) {
			int end = start + 1;
			while (end < text.length() && fm.stringWidth(text.substring(start, end + 1)) <= width) {
				end++;
			}
			g.drawString(text.substring(start, end), x, top + lines * fm.getHeight() + fm.getAscent());
			lines++;
			start = end;
		}
		return top + lines * fm.getHeight();
	}
}
