package cn.prirorio.mobilecms.util.autoshots;

/**
 * A rectangle Process found on a page: from (x, y) to (x2, y2), w wide and h high, in pixels.
 * Process fills the fields directly.
 */
public class Shot {
	int x;
	int y;
	int x2;
	int y2;
	int w;
	int h;
}
