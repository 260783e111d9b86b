/*
 * Image sizes served to iPhone clients, one new Size per call and no state. Widths are sized for
 * the 640-pixel screen, so full-page images are fitted to the whole screen and the home news image
 * spans its full width.
 */
package cn.prirorio.mobilecms.bean.pub;

/**
 * Sizes for the iPhone clients (retina screen, 640x960). Width, height, cut (1 crop, 0 fit).
 */
public class IphoneConfig implements ConfigInterface {

	@Override
	public Size getArticleCover() {
		// 3:4 cover: 200 * 4 / 3 = 266.7, truncated to 266.
		return new Size(200, 266, 1);
	}

	@Override
	public Size getDetailDescImg() {
		return new Size(640, 960, 0);
	}

	@Override
	public Size getDetailDescImgSmall() {
		return new Size(160, 240, 0);
	}

	@Override
	public Size getDetailIcon() {
		return new Size(120, 120, 1);
	}

	@Override
	public Size getIconSmall() {
		return new Size(120, 120, 1);
	}

	@Override
	public Size getNewsHomeImg() {
		// Full screen width at 640, height 300, so the home image is cropped to a 32:15 strip.
		return new Size(640, 300, 1);
	}

	@Override
	public Size getNewsDetailImg() {
		return new Size(600, 800, 0);
	}

	@Override
	public Size getAdAppImg() {
		return new Size(114, 114, 1);
	}

	@Override
	public Size getAdLoadingImg() {
		return new Size(640, 960, 1);
	}

	@Override
	public Size getVision() {
		return new Size(640, 960, 0);
	}

	@Override
	public Size getVisionSmall() {
		return new Size(200, 200, 1);
	}
}
