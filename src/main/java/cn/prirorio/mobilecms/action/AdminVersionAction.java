/*
 * Spring MVC controller for managing app versions in the admin area. It lists versions with
 * publish counts and developer and app dropdowns, and serves the app list for a developer as JSON.
 * It shows the new and edit forms and handles add, edit and delete posts that may carry an
 * uploaded app package. AJAX calls publish, unpublish or bulk-delete versions. A download action
 * writes a small FreeMarker-generated index.jsp into a per-version folder under "appdown.path" and
 * reports its address. All data goes through the inherited version, developer and app admin
 * services.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.ResponseMessage;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.JSONWriter;
import cn.prirorio.mobilecms.util.TemplateFreeMarker;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.util.HtmlUtils;

/**
 * 版本action
 * */
@Controller
public class AdminVersionAction extends BaseAction {
	/**
	 * A missing filter bean is replaced by an empty Version, so the list and the developerId
	 * lookup below never dereference null.
	 */
	@RequestMapping("/admin/version.action")
	public String version(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Version version,
			Integer p) throws Exception {
		if (version == null) {
			version = new Version();
		}
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<Version> listversion = versionAdminService.getListVersion(version,
				page);
		modelMap.put("listversion", listversion);
		modelMap.put("page", page);
		// The three counts are fetched without the filter, so they describe all versions rather
		// than the current list.
		modelMap.put("count",versionAdminService.getCount());
		modelMap.put("countpublish", versionAdminService.getCountPublish());
		modelMap.put("countunpublish", versionAdminService.getCountUnPublish());
		List<Developer> listdeveloper = developerAdminService
				.getListDeveloper(new Developer(), null);
		modelMap.put("listdeveloper", listdeveloper);
		// The app dropdown is limited to apps of the developer selected in the filter; with no
		// developerId the probe App has no developer set.
		App app = new App();
		app.setDeveloperId(version.getDeveloperId());
		List<App> listapp = appAdminService.getListApp(app, null);
		modelMap.put("listapp", listapp);
		version = null;
		return "admin/version";
	}

	/**
	 * 开发商下的项目
	 * */
	@RequestMapping(value = "/admin/version_applist.action", method = RequestMethod.GET)
	public void version_applist(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Version version,
			App app) throws Exception {
		// Returns the apps matching the bound App probe as JSON; the charset is set before
		// getWriter so non-ASCII names are encoded as UTF-8.
		List<App> listapp = appAdminService.getListApp(app, null);
		response.setCharacterEncoding("utf-8");
		response.getWriter().print(new JSONWriter().write(listapp));
	}

	@RequestMapping(value = "/admin/version_edit.action", method = RequestMethod.GET)
	public String version_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// Without an id the shared admin error page is shown instead of a form.
		if (id == null) {
			return PAGE_ERROR_ADMIN;
		}
		Version version = versionAdminService.getVersion(id);
		// The context path and the "app.path" config value are copied onto the bean so the view
		// receives them together with the version.
		version.setContextpath(request.getContextPath());
		version.setFilepath(Config.getMessage("app.path"));
		modelMap.put("version", version);
		// The app list is narrowed to the version's own developer.
		modelMap.put("listdeveloper", versionAdminService.getListDeveloper());
		modelMap.put("listapp", versionAdminService.getListApp(version
				.getDeveloperId()));
		modelMap.put("listadapter", versionAdminService.getListAdapter());
		return "admin/version_edit";
	}

	/**
	 * 操作action
	 * */
	@RequestMapping(value = "/admin/version_do.action", method = RequestMethod.POST)
	public void version_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			@RequestParam MultipartFile appfile, Version version,
			String action, String passwordedit) throws Exception {

		if (action == null)
			throw new Exception("action is null");

		if (version == null)
			throw new Exception("version is null");

		// Delete needs only the id; add and edit require versionCode, appId and developerId to be
		// non-null and not equal to the empty string, otherwise an Exception is thrown.
		if (!action.equals("delete")) {
			if (version.getVersionCode() == null
					|| version.getVersionCode().equals("")) {
				throw new Exception("not find versioncode");
			}
			if (version.getAppId() == null || version.getAppId().equals("")) {
				throw new Exception("not find appid");
			}
			if (version.getDeveloperId() == null
					|| version.getDeveloperId().equals("")) {
				throw new Exception("not find developerid");
			}
		}
		// One timestamp is shared by the upload, the stored date-folder path and, for add, the
		// creation time, so they all agree.
		Date now = new Date();
		if (action.equals("edit")) {
			versionAdminService.getVersion(version.getId());
			File f = upload(request, appfile,
					Config.getMessage("app.path"), now);
			// The file fields are only set when the upload produced a file; otherwise they keep
			// whatever was bound from the form.
			if (f != null) {
				version.setFileExt(FormatText.getExt(appfile
						.getOriginalFilename()));
				version.setFileNameSrc(appfile.getOriginalFilename());

				// The stored name is the date-derived folder plus the saved file name, and
				// fileSize is read from the file on disk rather than from the multipart part.
				version.setFileName(FormatText.getPathFromDate(now)
						+ f.getName());
				version.setFileSize(f.length());
			}
			versionAdminService.updateVersion(version);
		} else if (action.equals("add")) {
			File f = upload(request, appfile,
					Config.getMessage("app.path"), now);
			if (f != null) {
				version.setFileExt(FormatText.getExt(appfile
						.getOriginalFilename()));
				version.setFileNameSrc(appfile.getOriginalFilename());

				version.setFileName(FormatText.getPathFromDate(now)
						+ f.getName());
				version.setFileSize(f.length());
			}
			// Only add stamps createtime.
			version.setCreatetime(now);
			versionAdminService.saveVersion(version);
		} else if (action.equals("delete")) {
			versionAdminService.deleteVersion(version.getId());
		}
		// The redirect is relative, so the list page resolves against the current /admin/ path.
		response.sendRedirect("version.action");
	}

	/**
	 * The form gets all developers and adapters; apps are loaded later per developer through
	 * version_applist.
	 */
	@RequestMapping(value = "/admin/version_new.action", method = RequestMethod.GET)
	public String version_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		List<Developer> listdeveloper = developerAdminService.getListDeveloper(new Developer(),null);
		modelMap.put("listdeveloper", listdeveloper);
		modelMap.put("listadapter", versionAdminService.getListAdapter());
		return "admin/version_new";
	}

	/**
	 * 发布action,返回json
	 * */
	@RequestMapping(value = "/admin/version_do_ajax.action", method = RequestMethod.POST)
	public void version_do_ajax(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Version version,
			String action, Integer[] ids) throws Exception {
		if (action == null)
			throw new Exception("action is null");

		if (version == null)
			throw new Exception("version is null");

		// publish and unpublish act on the single bound version id, while delete uses the ids
		// array; an unrecognised action changes nothing but still gets the success reply.
		if (action.equals("publish")) {
			versionAdminService.publish(version.getId());
		} else if (action.equals("unpublish")) {
			versionAdminService.unpublish(version.getId());
		}else if(action.equals("delete")){
			versionAdminService.deleteVersions(ids);
		}
		ResponseMessage resp = new ResponseMessage();
		resp.setStatus(200);
		resp.setSuccess(true);
		response.getWriter().write(new JSONWriter().write(resp));
	}

	@RequestMapping("/admin/version_downapp.action")
	public String version_downapp(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id, String channel)
			throws Exception {
		Config.getMessage("appdown.path");
		Config.getMessage("appdown.url");
		
		// The version's developer, app and version codes are joined into the download code.
		Version version = versionAdminService.getVersion(id);
		String developercode = version.getDeveloperCode();
		String appcode = version.getAppCode();
		String versioncode = version.getVersionCode();

		TemplateFreeMarker freemarker = new TemplateFreeMarker(request);
		Map m = new HashMap();

		String result = "";
		// The folder name is "v" plus the version id, with "c" plus the channel appended when one
		// is given. For example, id 7 with channel "x" gives "v7cx" and adds "&channel=x" to the
		// URL.
		String appname = "v"+version.getId();
		// The codes are concatenated with no separator: developer "d1", app "a2" and version "3"
		// give code=d1a23.
		String downurl = Config.getMessage("contextpath.interface")
				+ "/interface/public.action?m=appdown"+ "&code="
				+ developercode + appcode + versioncode;

		if (channel != null) {
			appname =appname+ "c" + channel;
			downurl = downurl + "&channel=" + channel;
		}
		m.put("downurl", downurl);
		m.put("version", version);

		// The result is HTML shown on the page; the literal labels are fixed markup, and every
		// config- or request-derived piece goes through HtmlUtils.htmlEscape.
		result = result + "创建小文件:<br/>";
		result = result
				+ HtmlUtils.htmlEscape(Config.getMessage("appdown.path") + appname
				+ " => " + downurl);
		result = result + "<br/>";
		String appdownPath = Config.getMessage("appdown.path");
		// The channel comes from the request and is placed into a folder name, so the resolved
		// folder must lie strictly inside "appdown.path" before anything is written. For example,
		// a channel containing "../" that resolves outside the base is rejected.
		if (!isInsideFolder(new File(appdownPath + "/"),
				new File(appdownPath + "/" + appname))) {
			throw new Exception("invalid channel");
		}
		// Renders the appdown.html template with the URL and version into index.jsp inside the
		// per-version folder.
		freemarker.create(Config.getMessage("appdown.path") + "/" + appname + "/",
				"index.jsp", "appdown.html", m);
		result = result + "<br/>";
		result = result + "下载地址:<a href=\"" + HtmlUtils.htmlEscape(Config.getMessage("appdown.url")
				+ appname) + "\">" + HtmlUtils.htmlEscape(Config.getMessage("appdown.url") + appname) + "</a>";
		result = result + "<br/>";
		modelMap.put("result", result);

		modelMap.put("version", version);
		return "admin/version_downapp";
	}

	/**
	 * Compares canonical paths, which resolve "." and ".." segments. A trailing separator is added
	 * to the prefix so that "/base" does not match "/base2", and the length check makes the base
	 * folder itself fail. For example, base "/d" and target "/d/v7" pass, while "/d" and "/dx"
	 * fail.
	 */
	private static boolean isInsideFolder(File base, File target)
			throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath
				: basePath + File.separator;
		return targetPath.startsWith(prefix) && targetPath.length() > prefix.length();
	}
}
