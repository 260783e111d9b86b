package cn.prirorio.mobilecms.util;

import cn.prirorio.mobilecms.bean.pub.Size;

/**
 * Image address helpers.
 */
public class ImageUtil {

	/**
	 * Turns the address of an uploaded detail image into the address of its thumbnail under "/t/",
	 * the form BaseBean builds: e.g. "http://h/cms/uploadimg/detail/2012/3/4/a.jpg" with
	 * 200x300 cut 1 gives "http://h/cms/t/detail/200/300/1/2012/3/4/a.jpg", and width and height
	 * both null give ".../t/detail/src/2012/3/4/a.jpg". An address outside img.path.detail is
	 * returned as it is.
	 */
	public static String src2thumb(String src, Size size) {
		String detailpath = Config.getMessage("img.path.detail");
		int i = src.indexOf(detailpath);
		if (i == -1) {
			return src;
		}
		String thumb = src.substring(0, i) + "/t/detail/";
		if (size.getWidth() == null && size.getHeight() == null) {
			thumb += "src/";
		} else {
			thumb += size.getWidth() + "/" + size.getHeight() + "/" + size.getCut() + "/";
		}
		return thumb + src.substring(i + detailpath.length());
	}
}
