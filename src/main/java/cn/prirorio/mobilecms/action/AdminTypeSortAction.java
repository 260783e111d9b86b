/*
 * Admin pages for type sort entries that only select views and check submitted input, with no
 * service call in this class. The list handler puts a configured Page in the model, and the new
 * and edit handlers return their views. The submit handler validates its arguments and redirects
 * to the list.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.TypeSort;
import cn.prirorio.mobilecms.util.Config;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AdminTypeSortAction extends BaseAction {

	@RequestMapping(value = { "/admin/typesort.action" }, method = { RequestMethod.GET })
	public String typesort(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, TypeSort typesort)
			throws Exception {

		if (typesort == null) {
			typesort = new TypeSort();
		}
		// Only paging state reaches the view; the page length comes from the "pagelength" config
		// key.
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		modelMap.put("page", page);
		return "admin/typesort";
	}

	@RequestMapping(value = { "/admin/typesort_new.action" }, method = { RequestMethod.GET })
	public String typesort_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap) throws Exception {
		return "admin/typesort_new";
	}

	@RequestMapping(value = { "/admin/typesort_edit.action" }, method = { RequestMethod.GET })
	public String typesort_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// The id is accepted, but the view gets no model data.
		return "admin/typesort_edit";
	}

	@RequestMapping(value = { "/admin/typesort_do.action" }, method = { RequestMethod.POST })
	public void typesort_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			TypeSort typesort, String action) throws Exception {

		// A missing action or TypeSort ends the request with an exception instead of a redirect.
		if (action == null) {
			throw new Exception("action is null");
		}
		if (typesort == null) {
			throw new Exception("typesort is null");
		}
		// Nothing changes status before the print, so the value written to standard output is 0.
		int status = 0;
		System.out.println("status :" + status);
		response.sendRedirect("typesort.action");
	}

}
