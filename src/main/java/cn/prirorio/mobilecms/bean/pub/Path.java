package cn.prirorio.mobilecms.bean.pub;

import cn.prirorio.mobilecms.util.Config;

import javax.servlet.http.HttpServletRequest;

/**
 * Packages of the public API classes, and where the download package of an article is written.
 */
public class Path {
	public static final String METHOD_PATH = "cn.prirorio.mobilecms.bean.pub.method";
	public static final String PROCESS_PATH = "cn.prirorio.mobilecms.bean.pub.process";

	public static final String packageNameBean = "cn.prirorio.mobilecms.bean.pub.obj";
	public static final String packageNameMethod = METHOD_PATH;
	public static final String packageNameResponse = "cn.prirorio.mobilecms.bean.pub.response";

	/**
	 * File of the zip package of an article: <webroot><app.path>article_<id>.zip.
	 */
	public static String getOutPutName(Integer articleId, HttpServletRequest request) {
		return request.getSession().getServletContext().getRealPath("/")
				+ Config.getMessage("app.path") + "article_" + articleId + ".zip";
	}

	/**
	 * URL of the same package: <context path><app.path>article_<id>.zip.
	 */
	public static String getOutPutUrl(Integer articleId, HttpServletRequest request) {
		return request.getContextPath() + Config.getMessage("app.path") + "article_" + articleId + ".zip";
	}
}
