/*
 * Admin pages for switcher records, following the list, new, edit and submit pattern, with storage
 * done by switcherAdminService from BaseAction. switcher lists one page of records,
 * switcher_newaction and sound_edit render forms, and switcher_doaction applies the submitted
 * change and redirects back to the list.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Media;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Switcher;
import cn.prirorio.mobilecms.util.Config;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AdminSwitcherAction extends BaseAction {

	@RequestMapping(value = { "/admin/switcher.action" }, method = { RequestMethod.GET })
	public String switcher(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Switcher switcher)
			throws Exception {
		// The page length comes from the "pagelength" config key. The Page goes to the service and
		// then into the model, so the view shares the query's paging state.
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		if (switcher == null)
			switcher = new Switcher();
		List<Switcher> listswitcher = switcherAdminService.getListSwitcher(
				switcher, page);
		modelMap.put("listswitcher", listswitcher);
		modelMap.put("page", page);
		return "admin/switcher";
	}

	@RequestMapping(value = { "/admin/switcher_new.action" }, method = { RequestMethod.GET })
	public String switcher_newaction(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Media switcher)
			throws Exception {

		// Only selects the view; no model data is supplied for the empty form.
		return "admin/switcher_new";
	}

	@RequestMapping(value = { "/admin/switcher_edit.action" }, method = { RequestMethod.GET })
	public String sound_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// A missing id shows BaseAction's admin error page instead of querying.
		if (id == null)
			return PAGE_ERROR_ADMIN;
		Switcher switcher = switcherAdminService.getSwitcher(id);
		modelMap.put("switcher", switcher);

		return "admin/switcher_edit";
	}

	@RequestMapping(value = { "/admin/switcher_do.action" })
	public void switcher_doaction(HttpServletRequest request,
			HttpServletResponse response,ModelMap modelMap,Switcher switcher,String action) throws Exception {

		// The action string selects the service call. A value other than edit, add or delete makes
		// no change and still reaches the redirect.
		if (action.equals("edit")) {
			switcherAdminService.updateSwitcher(switcher);
		} else if (action.equals("add")) {
			switcherAdminService.saveSwitcher(switcher);
		}else if(action.equals("delete")){
			// Delete reads only the id from the bound Switcher.
			switcherAdminService.deleteSwitcher(switcher.getId());
		}
		 response.sendRedirect("switcher.action"); 
    }
}
