/*
 * Thumbnail sizes for the back-office lists and forms. Each getter builds a new Size from
 * constants, and the class keeps no state. Covers, icons and ad images are cropped (cut 1), while
 * full pages, news detail and the large vision image are fitted (cut 0) so nothing is cut off.
 */
package cn.prirorio.mobilecms.bean.pub;

/**
 * Sizes of the thumbnails in the back office lists and forms. Width, height, cut (1 crop, 0 fit).
 */
public class AdminConfig implements ConfigInterface {

	@Override
	public Size getArticleCover() {
		// 100x133 keeps a 3:4 cover shape: 100 * 4 / 3 = 133.3, truncated to 133.
		return new Size(100, 133, 1);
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
		return new Size(100, 100, 1);
	}

	@Override
	public Size getIconSmall() {
		return new Size(100, 100, 1);
	}

	@Override
	public Size getNewsHomeImg() {
		return new Size(160, 75, 1);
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
		return new Size(100, 150, 1);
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
