/*
 * Holds two diagnostic endpoints. One writes every request parameter and header to standard output
 * and replies ok. The other replies with the real file-system path of /out.png in the web
 * application.
 */
package cn.prirorio.mobilecms.action;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import magick.MagickException;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class TestAction extends BaseAction {
	@RequestMapping(value = "/testpost.action")
	public void tptaction(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String url,
			Integer width, Integer height) throws Exception {
		// getParameterMap maps each name to a String array. Only the first element is logged, so a
		// repeated parameter shows one value.
		Map m = request.getParameterMap();
		System.out.println(m.size() + request.getMethod());
		for (Iterator it = m.keySet().iterator(); it.hasNext();) {
			String key = (String) it.next();
			String val = ((String[]) m.get(key))[0];
			System.out.println(key + "::" + val);
		}
		for (Enumeration<String> enumes = request.getHeaderNames(); enumes
				.hasMoreElements();) {
			String name = enumes.nextElement();
			String val = request.getHeader(name);
			System.out.println("2enume:" + name + ":" + val);

		}
		response.getWriter().print("ok");
	}

	@RequestMapping(value = "/imagemagic.action", method = RequestMethod.GET)
	public void manager(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String url,
			Integer width, Integer height) throws Exception {
		// width and height default to 200 when absent. The reply body is only the resolved path
		// string.
		if (width == null)
			width = 200;
		if (height == null)
			height = 200;
		response.getWriter().print(
				request.getSession().getServletContext().getRealPath("/out.png"));
	}

	public static void main(String[] args) throws MagickException {
	}
}
