/*
 * Serves the admin pages for comments: a paged list, edit and new forms, and one handler that
 * adds, updates, deletes, allows or disallows a comment and then reloads the list. Views read the
 * comment or page from the model, and every change goes through commentAdminService.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Comment;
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
public class AdminCommentAction extends BaseAction {

	/**
	 * The bound Comment acts as the filter, and Page reads its position from the request with the
	 * configured pagelength.
	 */
	@RequestMapping(value = "/admin/comment.action", method = RequestMethod.GET)
	public String comment(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Comment comment,
			Integer p) throws Exception {
		List<Comment> listcomment;
		if (comment == null) {
			comment = new Comment();
		}
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		listcomment = commentAdminService.getListComment(comment, page);
		modelMap.put("listcomment", listcomment);
		modelMap.put("page", page);
		comment = null;
		return "admin/comment";
	}

	@RequestMapping(value = "/admin/comment_edit.action", method = RequestMethod.GET)
	public String comment_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// A missing id shows the admin error page instead of loading a comment.
		if (id == null) {
			return PAGE_ERROR_ADMIN;
		}
		Comment comment = commentAdminService.getComment(id);
		modelMap.put("comment", comment);
		return "admin/comment_edit";
	}

	/**
	 * Accepts any HTTP method, unlike the GET-only pages. edit and add pass the whole bound
	 * comment, while delete, allow and unallow use its id only. A missing action or comment
	 * throws; an unknown action stores nothing and still redirects.
	 */
	@RequestMapping("/admin/comment_do.action")
	public void comment_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Comment comment,
			String action, String passwordedit) throws Exception {
		if (action == null) {
			throw new Exception("action is null");
		}
		if (comment == null) {
			throw new Exception("comment is null");
		}
		if (action.equals("edit")) {
			commentAdminService.updateComment(comment);
		} else if (action.equals("add")) {
			commentAdminService.saveComment(comment);
		} else if (action.equals("delete")) {
			commentAdminService.deleteComment(comment.getId());
		}else if (action.equals("allow")) {
			commentAdminService.allowComment(comment.getId());
		}else if (action.equals("unallow")) {
			commentAdminService.unallowComment(comment.getId());
		}
		response.sendRedirect("comment.action");
	}

	@RequestMapping(value = "/admin/comment_new.action", method = RequestMethod.GET)
	public String comment_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		return "admin/comment_new";
	}

}
