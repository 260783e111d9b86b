package cn.prirorio.mobilecms.bean.enu;

/**
 * What an order or an order product pays for (the type column of Order and OrderProduct). The
 * values follow the content types of the purchase records: 0 a comic chapter, 2 a magazine.
 */
public final class PayType {
	public static final int PAYTYPE_FH_COMIC_CHAPTER = 0;
	public static final int PAYTYPE_FH_MAG = 2;
	public static final int PAYTYPE_FH_VISUAL = 3;

	private PayType() {
	}
}
