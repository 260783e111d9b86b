package cn.prirorio.mobilecms.bean.pub;

/**
 * Sizes for the Samsung Android clients (480x800 screen). Width, height, cut (1 crop, 0 fit).
 */
public class AndroidSamsungConfig implements ConfigInterface {
	/**
	 * The client code of the session (developer, app and version codes). The Samsung clients all
	 * get the same sizes.
	 */
	private String code;

	public AndroidSamsungConfig(String code) {
		this.code = code;
	}

	@Override
	public Size getArticleCover() {
		return new Size(160, 213, 1);
	}

	@Override
	public Size getDetailDescImg() {
		return new Size(480, 800, 0);
	}

	@Override
	public Size getDetailDescImgSmall() {
		return new Size(120, 200, 0);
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
		return new Size(72, 72, 1);
	}

	@Override
	public Size getAdLoadingImg() {
		return new Size(480, 800, 1);
	}

	@Override
	public Size getVision() {
		return new Size(480, 800, 0);
	}

	@Override
	public Size getVisionSmall() {
		return new Size(150, 150, 1);
	}
}
