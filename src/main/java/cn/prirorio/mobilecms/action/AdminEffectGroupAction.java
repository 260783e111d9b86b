/*
 * Admin pages for effects: a paged list, a new form, an edit form loaded by id, and one endpoint
 * that adds, edits or deletes an effect and then redirects to the list. effectAdminService from
 * BaseAction does all the storage.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Effect;
import cn.prirorio.mobilecms.bean.Media;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.util.Config;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AdminEffectGroupAction extends BaseAction {


	@RequestMapping(value = "/admin/effect.action", method = RequestMethod.GET)
	public String effect(HttpServletRequest request,
                      HttpServletResponse response, ModelMap modelMap, Effect effect)
			throws Exception {
		// Page size comes from the Config pagelength key; the page goes to getListEffect and then
		// to the view.
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		// When no Effect was bound, an empty one is passed as the filter.
		if (effect == null) {
			effect = new Effect();
		}
		List<Effect> listeffect = effectAdminService.getListEffect(effect,
				page);
		modelMap.put("listeffect", listeffect);
		modelMap.put("page", page);

		return "admin/effect";
	}

	/**
	 * Returns the new-effect view without adding anything to the model.
	 */
	@RequestMapping(value = "/admin/effect_new.action", method = RequestMethod.GET)
	public String effect_newaction(HttpServletRequest request,
                                HttpServletResponse response, ModelMap modelMap, Media effect)
			throws Exception {

		return "admin/effect_new";
	}

	@RequestMapping(value = "/admin/effect_edit.action", method = RequestMethod.GET)
	public String sound_edit(HttpServletRequest request, HttpServletResponse response, ModelMap modelMap,
                      Integer id) throws Exception {
		// A missing id shows the shared admin error view instead of loading an effect.
		if (id == null) {
			return PAGE_ERROR_ADMIN;
		}
		Effect effect = effectAdminService.getEffect(id);
		modelMap.put("effect", effect);
		return "admin/effect_edit";
	}
	/**
	 * No method is given in the mapping, so any HTTP method reaches it; the action string picks
	 * add, edit or delete, and anything else only redirects.
	 */
	@RequestMapping("/admin/effect_do.action")
	public void effect_doaction(HttpServletRequest request,
                                HttpServletResponse response, ModelMap modelMap, Effect effect,
                                String action) throws Exception {
		if (action.equals("edit")) {
			effectAdminService.updateEffect(effect);

		} else if (action.equals("add")) {
			effectAdminService.saveEffect(effect);

		} else if (action.equals("delete")) {
			// Delete uses only the bound id; the other fields of the Effect are not read here.
			effectAdminService.deleteEffect(effect.getId());
		}
		response.sendRedirect("effect.action");
	}



}
