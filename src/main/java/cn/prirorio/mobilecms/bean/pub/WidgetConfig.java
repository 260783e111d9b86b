/*
 * Image sizes for the narrow widget clients, one new Size per call and no state. Everything is
 * scaled to fit a 300-pixel column.
 */
package cn.prirorio.mobilecms.bean.pub;

/**
 * Sizes for the WordPress widget clients (a side widget about 300 pixels wide). Width, height, cut (1 crop, 0 fit).
 */
public class WidgetConfig implements ConfigInterface {

	@Override
	public Size getArticleCover() {
		// 120x160 is an exact 3:4 cover (120 * 4 / 3 = 160).
		return new Size(120, 160, 1);
	}

	@Override
	public Size getDetailDescImg() {
		return new Size(300, 450, 0);
	}

	@Override
	public Size getDetailDescImgSmall() {
		return new Size(100, 150, 0);
	}

	@Override
	public Size getDetailIcon() {
		return new Size(80, 80, 1);
	}

	@Override
	public Size getIconSmall() {
		return new Size(80, 80, 1);
	}

	@Override
	public Size getNewsHomeImg() {
		// Keeps the iPhone home image shape at 300 wide: 300 * 300 / 640 = 140.6, truncated to
		// 140.
		return new Size(300, 140, 1);
	}

	@Override
	public Size getNewsDetailImg() {
		return new Size(300, 400, 0);
	}

	@Override
	public Size getAdAppImg() {
		return new Size(57, 57, 1);
	}

	@Override
	public Size getAdLoadingImg() {
		return new Size(300, 450, 1);
	}

	@Override
	public Size getVision() {
		return new Size(300, 450, 0);
	}

	@Override
	public Size getVisionSmall() {
		return new Size(100, 100, 1);
	}
}
