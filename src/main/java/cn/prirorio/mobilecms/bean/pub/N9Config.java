/*
 * Image sizes served to N9 and Bada clients, one new Size per call and no state. Large images
 * match the 480x854 screen, and smaller ones are derived from it.
 */
package cn.prirorio.mobilecms.bean.pub;

/**
 * Sizes for the Nokia N9 and Samsung Bada clients (480x854 screen). Width, height, cut (1 crop, 0 fit).
 */
public class N9Config implements ConfigInterface {

	@Override
	public Size getArticleCover() {
		// 3:4 cover: 160 * 4 / 3 = 213.3, so 213.
		return new Size(160, 213, 1);
	}

	@Override
	public Size getDetailDescImg() {
		// The small page below is a quarter of each side of this size: 480 / 4 = 120 and 854 / 4 =
		// 213.5, so 120x213.
		return new Size(480, 854, 0);
	}

	@Override
	public Size getDetailDescImgSmall() {
		return new Size(120, 213, 0);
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
		return new Size(480, 225, 1);
	}

	@Override
	public Size getNewsDetailImg() {
		return new Size(460, 700, 0);
	}

	@Override
	public Size getAdAppImg() {
		return new Size(80, 80, 1);
	}

	@Override
	public Size getAdLoadingImg() {
		return new Size(480, 854, 1);
	}

	@Override
	public Size getVision() {
		return new Size(480, 854, 0);
	}

	@Override
	public Size getVisionSmall() {
		return new Size(150, 150, 1);
	}
}
