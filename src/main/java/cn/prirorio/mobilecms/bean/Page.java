package cn.prirorio.mobilecms.bean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * Paging of a list: the page asked for (pagenow, from 1), the rows per page (pagelength), and
 * once the total row count is known (setRsall, done by the DAO or by the caller's count query)
 * the number of pages and the first row of the page.
 */
public class Page {
	private int pagenow = 1;
	private int pagelength;
	private int rsall;
	private int pageall;
	private String url = "";

	public Page() {
	}

	/**
	 * Takes the page number from the request parameter p (page 1 when it is absent) and keeps the
	 * address of the request with its other parameters for the page links: url ends with "p=", so
	 * the link to page n is url + n. A null request gives page 1 and an empty url.
	 */
	public Page(HttpServletRequest request) {
		if (request == null) {
			return;
		}
		String p = request.getParameter("p");
		if (p != null && !p.equals("")) {
			try {
				pagenow = Integer.parseInt(p);
			} catch (NumberFormatException e) {
				pagenow = 1;
			}
		}
		StringBuilder sb = new StringBuilder(request.getRequestURI()).append("?");
		Enumeration names = request.getParameterNames();
		try {
			while (names.hasMoreElements()) {
				String name = (String) names.nextElement();
				if (name.equals("p")) {
					continue;
				}
				for (String value : request.getParameterValues(name)) {
					sb.append(URLEncoder.encode(name, "utf-8")).append("=")
							.append(URLEncoder.encode(value, "utf-8")).append("&");
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		url = sb.append("p=").toString();
	}

	/**
	 * The page asked for, kept between 1 and the last page once the total is known.
	 */
	public int getPagenow() {
		if (pageall > 0 && pagenow > pageall) {
			return pageall;
		}
		if (pagenow < 1) {
			return 1;
		}
		return pagenow;
	}

	public void setPagenow(int pagenow) {
		this.pagenow = pagenow;
	}

	public int getPagelength() {
		return pagelength;
	}

	public void setPagelength(int pagelength) {
		this.pagelength = pagelength;
	}

	public int getRsall() {
		return rsall;
	}

	/**
	 * Sets the total row count and works out the number of pages from it: 0 rows give 0 pages,
	 * 1 to pagelength rows 1 page, and so on. A page length below 1 gives no pages.
	 */
	public void setRsall(int rsall) {
		this.rsall = rsall;
		if (pagelength < 1) {
			this.pageall = 0;
		} else {
			this.pageall = (rsall + pagelength - 1) / pagelength;
		}
	}

	public int getPageall() {
		return pageall;
	}

	/**
	 * Offset of the first row of the current page, counted from 0.
	 */
	public int getRsfirst() {
		return (getPagenow() - 1) * pagelength;
	}

	/**
	 * Most rows the page holds.
	 */
	public int getLimit() {
		return pagelength;
	}

	public String getUrl() {
		return url;
	}
}
