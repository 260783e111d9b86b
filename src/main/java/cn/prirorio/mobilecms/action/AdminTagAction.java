/*
 * Admin pages for tags: a paged tag list, new and edit forms that also load candidate parent tags,
 * a form submit that edits, adds or deletes, and an AJAX POST endpoint. The AJAX endpoint changes
 * the ordering index or publication flags, or deletes several tags, and answers with JSON. All
 * data work goes through tagAdminService from BaseAction. Form submits end with a redirect to the
 * list, while the AJAX endpoint writes a success ResponseMessage serialized by JSONWriter.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.ResponseMessage;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.resp.ErrorResponse;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.JSONWriter;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AdminTagAction extends BaseAction {

	@RequestMapping(value = { "/admin/tag.action" }, method = { RequestMethod.GET })
	public String tag(HttpServletRequest request, HttpServletResponse response,
			ModelMap modelMap, Tag tag, Integer p) throws Exception {
		if (tag == null) {
			tag = new Tag();
		}
		// The Page is built from the request with the configured "pagelength", used for the query
		// and then exposed to the view.
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<Tag> listtag = tagAdminService.getListTag(tag, page);
		modelMap.put("listtag", listtag);
		modelMap.put("page", page);
		tag = null;
		return "admin/tag";
	}

	@RequestMapping(value = { "/admin/tag_edit.action" }, method = { RequestMethod.GET })
	public String tag_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		if (id == null)
			return PAGE_ERROR_ADMIN;
		// The loaded tag is put in the model before the variable is reused as a filter object.
		Tag tag = tagAdminService.getTag(id);
		modelMap.put("tag", tag);
		// A fresh Tag with parentId 0 is the filter for the parent choices. The second argument is
		// null rather than a Page, so no paging from the request is applied.
		tag = new Tag();
		tag.setParentId(0);
		List<Tag> listtag = tagAdminService.getListTag(tag, null);
		modelMap.put("listtag", listtag);
		return "admin/tag_edit";
	}

	@RequestMapping(value = { "/admin/tag_do.action" })
	public void tag_do(HttpServletRequest request, HttpServletResponse response,
			ModelMap modelMap, Tag tag, String action, String passwordedit)
			throws Exception {
		if (action == null) {
			throw new Exception("action is null");
		}
		if (tag == null) {
			throw new Exception("tag is null");
		}
		// Deleting needs only the id, so every action other than delete must carry a non-empty
		// name.
		if (!action.equals("delete")) {
			if (tag.getName() == null || tag.getName().equals("")) {
				throw new Exception("not find name");
			}

		}
		if (action.equals("edit")) {
			tagAdminService.updateTag(tag);
		} else if (action.equals("add")) {
			tagAdminService.saveTag(tag);
		} else if (action.equals("delete")) {
			tagAdminService.deleteTag(tag.getId());
		}

		response.sendRedirect("tag.action");
	}

	@RequestMapping(value = { "/admin/tag_new.action" }, method = { RequestMethod.GET })
	public String tag_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// Uses the same parentId 0 lookup as tag_edit, so the new form offers the same parent
		// choices.
		Tag tag = new Tag();
		tag.setParentId(0);
		List<Tag> listtag = tagAdminService.getListTag(tag, null);
		modelMap.put("listtag", listtag);
		return "admin/tag_new";
	}

	@RequestMapping(value = { "/admin/tag_do_ajax.action" }, method = { RequestMethod.POST })
	public void tag_do_ajax(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Tag tag,
			String action, Integer[] ids) throws Exception {
		if (action == null) {
			throw new Exception("action is null");
		}
		if (tag == null) {
			throw new Exception("tag is null");
		}
		// Each branch reads the bound tag id, and indexedit also passes the bound index. Delete
		// uses the ids array instead.
		if (action.equals("indexedit")) {
			tagAdminService.indexEdit(tag.getId(), tag.getIndex());
			ErrorResponse errorResponse = new ErrorResponse();
		} else if (action.equals("publish")) {
			tagAdminService.publish(tag.getId());
		} else if (action.equals("unpublish")) {
			tagAdminService.unpublish(tag.getId());
		} else if (action.equals("publishAdmin")) {
			tagAdminService.publishAdmin(tag.getId());
		} else if (action.equals("unpublishAdmin")) {
			tagAdminService.unpublishAdmin(tag.getId());
		} else if (action.equals("delete")) {
			tagAdminService.deleteTags(ids);
		}
		// The reply has status 200 and success true after any branch, including an unrecognised
		// action. An exception from a service call ends the request before this is written.
		ResponseMessage resp = new ResponseMessage();
		resp.setStatus(200);
		resp.setSuccess(true);
		response.getWriter().write(new JSONWriter().write(resp));
	}
}
