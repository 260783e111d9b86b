package cn.prirorio.mobilecms.bean.pub;

/**
 * Image sizes one kind of client is served.
 */
public interface ConfigInterface {
	/**
	 * Cover of a magazine or comic.
	 */
	Size getArticleCover();

	/**
	 * A content page (detail image).
	 */
	Size getDetailDescImg();

	/**
	 * A content page in a list of pages.
	 */
	Size getDetailDescImgSmall();

	/**
	 * Icon of a content page.
	 */
	Size getDetailIcon();

	/**
	 * Icon of a chapter.
	 */
	Size getIconSmall();

	/**
	 * Image of a news item on the home list.
	 */
	Size getNewsHomeImg();

	/**
	 * Image inside a news item.
	 */
	Size getNewsDetailImg();

	/**
	 * Icon of an app advertisement.
	 */
	Size getAdAppImg();

	/**
	 * Loading (splash) advertisement.
	 */
	Size getAdLoadingImg();

	/**
	 * A cool image.
	 */
	Size getVision();

	/**
	 * A cool image in a list.
	 */
	Size getVisionSmall();
}
