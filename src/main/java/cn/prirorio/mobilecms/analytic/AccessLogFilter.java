package cn.prirorio.mobilecms.analytic;

import cn.prirorio.mobilecms.util.FormatText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Writes one line per call of the client APIs to the access log that Indexer and ImportToDatabase
 * read: ConfigLucene.getLogFile()/year/month/day.log (unpadded numbers, e.g. log/2012/3/5.log),
 * in the form ItemLog parses: "yyyy-MM-dd HH:mm:ss|ip|parameters|User-Agent". The parameters are
 * the query string, or the form parameters (URL-encoded) of a request that has none.
 */
public class AccessLogFilter implements Filter {

	public void init(FilterConfig filterConfig) throws ServletException {
	}

	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException,
			ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		Date now = new Date();
		String action = request.getQueryString();
		if (action == null) {
			StringBuffer sb = new StringBuffer();
			Enumeration names = request.getParameterNames();
			while (names.hasMoreElements()) {
				String name = (String) names.nextElement();
				for (String value : request.getParameterValues(name)) {
					if (sb.length() > 0) {
						sb.append("&");
					}
					sb.append(URLEncoder.encode(name, "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8"));
				}
			}
			action = sb.toString();
		}
		write(now, FormatText.getStringDate(now) + "|" + request.getRemoteAddr() + "|" + action + "|"
				+ request.getHeader("User-Agent") + "\n");
		chain.doFilter(req, resp);
	}

	private static synchronized void write(Date now, String line) throws IOException {
		File file = new File(ConfigLucene.getLogFile(), new SimpleDateFormat("yyyy/M/d").format(now) + ".log");
		file.getParentFile().mkdirs();
		Writer out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
		out.write(line);
		out.close();
	}

	public void destroy() {
	}
}
