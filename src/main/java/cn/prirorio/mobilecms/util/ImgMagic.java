package cn.prirorio.mobilecms.util;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;

import javax.imageio.IIOException;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Makes thumbnails with javax.imageio and java.awt. Set the source and target paths, the size and
 * the cut flag, then run it (the callers run it on its own thread). The thumbnail is written in
 * the format of the source image.
 * <p>
 * iscut false scales the image to fit inside width x height and never enlarges it; iscut true
 * scales it to cover width x height and cuts out the middle, so the thumbnail is exactly that size.
 * A null height bounds the width only.
 */
public class ImgMagic implements Runnable {

	private String filePath;
	private String toPath;
	private Integer width;
	private Integer height;
	private boolean iscut;

	public void run() {
		try {
			resize();
		} catch (IOException e) {
			System.out.println("缩略图生成失败:" + filePath + " > " + toPath);
			e.printStackTrace();
		}
	}

	private void resize() throws IOException {
		File src = new File(filePath);
		String format = getFormat(src);
		BufferedImage img = ImageIO.read(src);
		int sw = img.getWidth();
		int sh = img.getHeight();
		int w = width.intValue();
		int h = height != null ? height.intValue() : (int) Math.max(1, Math.round(sh * (double) w / sw));
		BufferedImage out;
		if (iscut) {
			double scale = Math.max((double) w / sw, (double) h / sh);
			int tw = (int) Math.max(w, Math.round(sw * scale));
			int th = (int) Math.max(h, Math.round(sh * scale));
			out = scale(img, tw, th, imageType(img, format));
			out = out.getSubimage((tw - w) / 2, (th - h) / 2, w, h);
		} else {
			double scale = Math.min(1.0, Math.min((double) w / sw, (double) h / sh));
			int tw = (int) Math.max(1, Math.round(sw * scale));
			int th = (int) Math.max(1, Math.round(sh * scale));
			out = scale(img, tw, th, imageType(img, format));
		}
		write(out, format, toPath);
	}

	/**
	 * Cuts the w x h area whose top left corner is x,y out of the image at src and writes it to
	 * to, in the source's format. The area is clipped to the image.
	 */
	public static void cutImg(String src, String to, int w, int h, int x, int y) throws IOException {
		File srcfile = new File(src);
		String format = getFormat(srcfile);
		BufferedImage img = ImageIO.read(srcfile);
		BufferedImage out = img.getSubimage(x, y, Math.min(w, img.getWidth() - x),
				Math.min(h, img.getHeight() - y));
		write(out, format, to);
	}

	private static String getFormat(File file) throws IOException {
		ImageInputStream in = ImageIO.createImageInputStream(file);
		if (in == null) {
			throw new IIOException("can not read " + file.getPath());
		}
		try {
			Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
			if (!readers.hasNext()) {
				throw new IIOException("not an image: " + file.getPath());
			}
			return readers.next().getFormatName();
		} finally {
			in.close();
		}
	}

	/**
	 * JPEG has no alpha channel, so only other formats keep it.
	 */
	private static int imageType(BufferedImage img, String format) {
		if (img.getColorModel().hasAlpha() && !format.equalsIgnoreCase("jpeg")
				&& !format.equalsIgnoreCase("jpg")) {
			return BufferedImage.TYPE_INT_ARGB;
		}
		return BufferedImage.TYPE_INT_RGB;
	}

	/**
	 * Reduces in steps of at most one half, which keeps bilinear scaling smooth.
	 */
	private static BufferedImage scale(BufferedImage img, int w, int h, int type) {
		BufferedImage cur = img;
		int cw = img.getWidth();
		int ch = img.getHeight();
		do {
			cw = cw > w ? Math.max(cw / 2, w) : w;
			ch = ch > h ? Math.max(ch / 2, h) : h;
			BufferedImage next = new BufferedImage(cw, ch, type);
			Graphics2D g = next.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
					RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			g.drawImage(cur, 0, 0, cw, ch, null);
			g.dispose();
			cur = next;
		} while (cw != w || ch != h);
		return cur;
	}

	/**
	 * Writes beside the target and then renames, so a reader waiting for the file to fill (the
	 * thumbnail servlets) never sees it half written.
	 */
	private static void write(BufferedImage img, String format, String to) throws IOException {
		File tmp = new File(to + ".part");
		if (!ImageIO.write(img, format, tmp)) {
			tmp.delete();
			throw new IIOException("no writer for " + format);
		}
		Files.move(tmp.toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING,
				StandardCopyOption.ATOMIC_MOVE);
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setToPath(String toPath) {
		this.toPath = toPath;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public void setIscut(boolean iscut) {
		this.iscut = iscut;
	}
}
