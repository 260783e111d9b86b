/*
 * Admin pages for developer accounts. There is a paged list with publish counts, edit and new
 * forms, a form post that adds, edits or deletes one record and redirects to the list, and an ajax
 * post that publishes, unpublishes or bulk-deletes and answers with JSON. All storage goes through
 * developerAdminService, inherited from BaseAction, and each returned name selects a view under
 * admin/.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.ResponseMessage;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.JSONWriter;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller 
public class AdminDeveloperAction extends BaseAction {

	// 获取打包人员信息的管理
	@RequestMapping(value = "/admin/developer.action", method = RequestMethod.GET)
	public String developer(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			Developer developer, Integer p) throws Exception {
		// When no Developer was bound, an empty one is passed as the filter so getListDeveloper
		// always receives an object.
		if (developer == null) {
			developer = new Developer();
		}
		Page page = new Page(request);
		// Page size comes from the pagelength key of Config; the same Page goes to
		// getListDeveloper and then to the view as page.
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<Developer> listdeveloper = developerAdminService.getListDeveloper(
				developer, page);
		modelMap.put("listdeveloper", listdeveloper);
		modelMap.put("page", page);
		// The three totals are separate service calls that take neither the filter nor the page.
		modelMap.put("count", developerAdminService.getCount());
		modelMap.put("countpublish", developerAdminService.getCountPublish());
		modelMap.put("countunpublish",
				developerAdminService.getCountUnPublish());
		developer = null;
		return "admin/developer";
	}

	@RequestMapping(value = "/admin/developer_edit.action", method = RequestMethod.GET)
	public String developer_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// Without an id there is nothing to load, so the shared admin error view is returned
		// instead.
		if (id == null) {
			return PAGE_ERROR_ADMIN;
		}

		Developer developer = developerAdminService.getDeveloper(id);
		modelMap.put("developer", developer);
		return "admin/developer_edit";
	}

	@RequestMapping(value = "/admin/developer_do.action", method = RequestMethod.POST)
	public void developer_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			Developer developer, String action, String passwordedit)
			throws Exception {
		if (action == null) {
			throw new Exception("action is null");
		}

		if (developer == null) {
			throw new Exception("developer is null");
		}

		// Delete needs only the id, so username, companyCode and publish are required only for the
		// other actions; a missing or empty one throws before any write.
		if (!action.equals("delete")) {
			if (developer.getUsername() == null
					|| developer.getUsername().equals("")) {
				throw new Exception("not find username");
			}
			if (developer.getCompanyCode() == null
					|| developer.getCompanyCode().equals("")) {
				throw new Exception("not find companyCode");
			}
			if (developer.getPublish() == null
					|| developer.getPublish().equals("")) {
				throw new Exception("not find publish");
			}
		}

		if (action.equals("edit")) {
			// On edit the password is replaced only when passwordedit is non-empty; otherwise the
			// Developer is updated with whatever password was bound from the form.
			if (passwordedit != null && !"".equals(passwordedit)) {
				developer.setPassword(FormatText.Md5(passwordedit));
			}
			developerAdminService.updateDeveloper(developer);

		} else if (action.equals("add")) {

			// On add the submitted password is always replaced by the result of FormatText.Md5
			// before saving.
			developer.setPassword(FormatText.Md5(developer.getPassword()));

			developerAdminService.saveDeveloper(developer);

		} else if (action.equals("delete")) {
			developerAdminService.deleteDeveloper(developer.getId());

		}
		// The relative redirect resolves under /admin/ and returns to the list; an action other
		// than add, edit or delete writes nothing but still redirects.
		response.sendRedirect("developer.action");
	}

	@RequestMapping(value = "/admin/developer_do_ajax.action", method = RequestMethod.POST)
	public void developer_do_ajax(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			Developer developer, String action, String passwordedit,
			Integer[] ids) throws Exception {
		if (action == null) {
			throw new Exception("action is null");
		}

		if (developer == null) {
			throw new Exception("developer is null");
		}

		// publish and unpublish act on the single bound developer id, while delete removes every
		// id in the ids array.
		if (action.equals("publish")) {
			developerAdminService.publish(developer.getId());
		} else if (action.equals("unpublish")) {
			developerAdminService.unpublish(developer.getId());
		} else if (action.equals("delete")) {
			developerAdminService.deleteDevelopers(ids);
		}
		// Every action gets the same success message with status 200, including an unrecognised
		// action that did nothing.
		ResponseMessage resp = new ResponseMessage();
		resp.setStatus(200);
		resp.setSuccess(true);
		response.getWriter().write(new JSONWriter().write(resp));
	}


	@RequestMapping(value = "/admin/developer_new.action", method = RequestMethod.GET)
	public String developer_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception
		{
			return "admin/developer_new";
		} 

 
}
