package cn.prirorio.mobilecms.bean.enu;

/**
 * Keys of the thumbnail sizes an app can set (the key column of Thumb); the name is the key.
 */
public enum ThumbKey {
	trend, news, news2, article, loading, appicon, mag, comic, coolimg, coolthumb, magdetail,
	magdetailicon, comicdetail, special1, special2, d2mag, d2chapter, d2channel, adwallpaper
}
