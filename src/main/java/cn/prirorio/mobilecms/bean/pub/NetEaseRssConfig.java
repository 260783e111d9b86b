package cn.prirorio.mobilecms.bean.pub;

/**
 * Sizes of the images in the NetEase RSS feed (shown in a web reader about 600 pixels wide). Width, height, cut (1 crop, 0 fit).
 */
public class NetEaseRssConfig implements ConfigInterface {

	@Override
	public Size getArticleCover() {
		return new Size(200, 266, 1);
	}

	@Override
	public Size getDetailDescImg() {
		return new Size(600, 900, 0);
	}

	@Override
	public Size getDetailDescImgSmall() {
		return new Size(150, 225, 0);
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
		return new Size(600, 280, 1);
	}

	@Override
	public Size getNewsDetailImg() {
		return new Size(600, 800, 0);
	}

	@Override
	public Size getAdAppImg() {
		return new Size(72, 72, 1);
	}

	@Override
	public Size getAdLoadingImg() {
		return new Size(600, 900, 1);
	}

	@Override
	public Size getVision() {
		return new Size(600, 900, 0);
	}

	@Override
	public Size getVisionSmall() {
		return new Size(200, 200, 1);
	}
}
