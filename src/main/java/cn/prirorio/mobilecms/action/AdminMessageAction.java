/*
 * Spring MVC controller for the admin pages that manage push messages. It lists messages a page at
 * a time and fills the create and edit forms with the app list. It applies add, edit and delete
 * from a form post, and runs publish, unpublish and bulk delete through an AJAX post that answers
 * with JSON. It also starts sends by message id. Every handler hands its work to
 * messageAdminService: read handlers fill the ModelMap for a named admin view, and write handlers
 * redirect back to message.action so the list reloads.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Message;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.ResponseMessage;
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
public class AdminMessageAction extends BaseAction {
	@RequestMapping(value = "/admin/message.action", method = RequestMethod.GET)
	public String message(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Message message)
			throws Exception {
		// Spring binds request parameters onto the Message, so it serves as the search filter; the
		// null check makes sure the service always gets a filter object.
		if (message == null)
			message = new Message();
		Page page = new Page(request);
		// The page length comes from the pagelength config key rather than the request, as in the
		// other admin list handlers here.
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<Message> listmessage = messageAdminService.getListMessage(message,
				page);
		// The filter, the result list and the paging state all go to the view together.
		modelMap.put("message", message);
		modelMap.put("listmessage", listmessage);
		modelMap.put("page", page);
		return "admin/message";
	}

	@RequestMapping(value = "/admin/message_new.action", method = RequestMethod.GET)
	public String message_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap) throws Exception {
		Message message = new Message();
		modelMap.put("message", message);
		// Null is passed where message_edit passes the message id, since a new message has no id
		// yet.
		List<App> listapp = messageAdminService.getListApp(null);
		modelMap.put("listapp", listapp);
		return "admin/message_new";
	}

	@RequestMapping(value = "/admin/message_edit.action", method = RequestMethod.GET)
	public String message_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// With no id there is nothing to load, so the admin error view is returned instead.
		if (id == null)
			return PAGE_ERROR_ADMIN;
		Message message = messageAdminService.getMessage(id);
		modelMap.put("message", message);
		List<App> listapp = messageAdminService.getListApp(message.getId());
		modelMap.put("listapp", listapp);
		return "admin/message_edit";
	}

	@RequestMapping(value = "/admin/message_do.action", method = RequestMethod.POST)
	public void message_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Message message,
			String action, Integer[] versionIds, Integer[] appIds)
			throws Exception {
		// The selected app ids are stored on the message itself, so save and update receive them
		// along with the other fields.
		message.setAppIds(appIds);
		if (action == null)
			throw new Exception("action is null");
		// Delete needs only the id, so title and publish are checked just for the other actions; a
		// missing or empty value throws before any write.
		if (!action.equals("delete")) {
			if (message.getTitle() == null || message.getTitle().equals(""))
				throw new Exception("not find title");
			if (message.getPublish() == null
					|| message.getPublish().equals(""))
				throw new Exception("not find publish");
		}

		int status = 0;

		// An action other than edit, add or delete passes validation but writes nothing; status
		// stays 0 and the redirect still happens.
		if (action.equals("edit")) {
			status = messageAdminService.updateMessage(message);
		} else if (action.equals("add")) {
			status = messageAdminService.saveMessage(message);
		} else if (action.equals("delete")) {
			status = messageAdminService.deleteMessage(message.getId());
		}
		System.out.println("status :" + status);
		// A relative redirect resolves against this request's /admin/ path, which brings the
		// browser back to the list.
		response.sendRedirect("message.action");
	}

	@RequestMapping(value = "/admin/message_do_ajax.action", method = RequestMethod.POST)
	public void app_do_ajax(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, App app,
			String action, String passwordedit, Integer[] ids) throws Exception {
		if (action == null)
			throw new Exception("action is null");
		if (app == null)
			throw new Exception("app is null");
		// Publish and unpublish act on the single id bound into the App parameter, while delete
		// removes every id in the ids array.
		if (action.equals("publish")) {
			messageAdminService.publish(app.getId());
		} else if (action.equals("unpublish")) {
			messageAdminService.unpublish(app.getId());
		} else if (action.equals("delete")) {
			messageAdminService.deleteMessage(ids);
		}
		// Once the branch completes, the reply is always status 200 with success true; a service
		// call that fails throws before this point.
		ResponseMessage resp = new ResponseMessage();
		resp.setStatus(200);
		resp.setSuccess(true);
		response.getWriter().write(new JSONWriter().write(resp));
	}

	@RequestMapping(value = "/admin/message_send_ios.action", method = RequestMethod.GET)
	public String message_do_send_ios(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// The send is keyed by message id, and the request is passed on to the service.
		messageAdminService.sendMessage(id, request);
		return "admin/message_send_ios.action";
	}

	@RequestMapping(value = "/admin/message_send_android.action", method = RequestMethod.GET)
	public void message_send_android(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		messageAdminService.sendMessageAndroid(id, request);
		// After the send, the browser returns to the message list.
		response.sendRedirect("message.action");
	}
	
	@RequestMapping(value = "/admin/message_send_android_wallpaper.action", method = RequestMethod.GET)
	public void message_send_android_wallpaper(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		messageAdminService.sendMessageAndroidWallpaper(id, request);
		response.sendRedirect("message.action");
	}
}
