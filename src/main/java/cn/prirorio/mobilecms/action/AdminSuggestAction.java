/*
 * Admin pages for suggestion records: a paged list, an edit form, a blank new form, and one submit
 * target that edits, adds or deletes and then redirects back to the list. Each handler hands
 * storage work to suggestAdminService, inherited from BaseAction, and passes results to a view
 * through the ModelMap. Only suggest_do changes data; the other handlers just read data and pick a
 * view.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Suggest;
import cn.prirorio.mobilecms.util.Config;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AdminSuggestAction extends BaseAction {

	@RequestMapping(value = { "/admin/suggest.action" }, method = { RequestMethod.GET })
	public String suggest(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Suggest suggest,
			Integer p) throws Exception {
		if(suggest==null)
			suggest=new Suggest();
		// The Page is built from the request and given the page length from the "pagelength"
		// config key. The same object goes to the service and then into the model, so the view
		// renders paging from the state the query used.
		Page page=new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));				
		List<Suggest> listsuggest=suggestAdminService.getListSuggest(suggest, page);
		modelMap.put("listsuggest", listsuggest);
		modelMap.put("page", page);
		suggest=null;
		return "admin/suggest";
	}
	
	@RequestMapping(value = { "/admin/suggest_edit.action" }, method = { RequestMethod.GET })
	public String suggest_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,Integer id) throws Exception {
		// Without an id there is nothing to load, so BaseAction's shared admin error page is shown
		// instead.
		if(id==null)
			return PAGE_ERROR_ADMIN;
		Suggest suggest=suggestAdminService.getSuggest(id);
		modelMap.put("suggest", suggest);
		
		return "admin/suggest_edit";
	}
	
	@RequestMapping(value = { "/admin/suggest_do.action" })
	public void suggest_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,Suggest suggest,String action,String passwordedit,Integer[] ids) throws Exception {
		if (action == null) {
			throw new Exception("action is null");
		}
		if (suggest == null) {
			throw new Exception("suggest is null");
		}
		// The delete actions need only an id or an id array, so the name check applies to every
		// other action, including an unrecognised one.
		if (!action.equals("delete") && !action.equals("deleteids")) {
			if (suggest.getName() == null || suggest.getName().equals("")) {
				throw new Exception("not find name");
			}
			
		}
		if(action.equals("edit")){
			suggestAdminService.updateSuggest(suggest);
		}else if(action.equals("add")){
			suggestAdminService.saveSuggest(suggest);
		}else if(action.equals("delete")){
			suggestAdminService.deleteSuggest(suggest.getId());
		}else if(action.equals("deleteids")){
			// ids is read only here; a bulk delete uses nothing from the bound Suggest beyond the
			// checks above.
			suggestAdminService.deleteSuggests(ids);
		}
		
		// The relative redirect resolves against the current /admin/ path and lands on the list
		// handler.
		response.sendRedirect("suggest.action");
	}

	
	@RequestMapping(value = { "/admin/suggest_new.action" }, method = { RequestMethod.GET })
	public String suggest_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,Integer id) throws Exception {
		return "admin/suggest_new";
	}
	
}
