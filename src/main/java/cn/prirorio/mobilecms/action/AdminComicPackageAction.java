/*
 * Manages generated comic packages: a paged package list, a form for creating packages from one
 * comic, and a handler that either creates packages for chosen platforms or removes one package's
 * file and record. Both actions end by redirecting to the list with the comic's id.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.ComicPackage;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.util.Config;

import java.io.File;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AdminComicPackageAction extends BaseAction {
	@RequestMapping(value = "/admin/comic_package.action", method = RequestMethod.GET)
	public String pkg(HttpServletRequest request,HttpServletResponse response, ModelMap modelMap, ComicPackage pkg,Integer p) throws Exception {
		List<ComicPackage> listpkg;
		if (pkg == null) {
			pkg = new ComicPackage();
		}
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		listpkg = packageAdminService.getListPackage(pkg, page);
		modelMap.put("listpkg", listpkg);
		modelMap.put("page", page);
		pkg = null;
		return "admin/comic_package";
	}
	@RequestMapping(value = "/admin/comic_package_new.action", method = RequestMethod.GET)
	public String comic_package_new(HttpServletRequest request,HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		// Loads the comic the new packages are built from; the service also receives the request.
		VComicComics comic = vComicAdminService.getVComicComics(id, request);
		modelMap.put("comic", comic);
		return "admin/comic_package_new";
	}
	/**
	 * For add, createPackage gets the selected platform ids and comicId. For delete, the package
	 * is loaded first to recover its comicId for the redirect and its file name, and the file is
	 * removed before the record while that name is still known.
	 */
	@RequestMapping("/admin/comic_package_do.action")
	public void comic_package_do(HttpServletRequest request,HttpServletResponse response, ModelMap modelMap, Integer[] platform, Integer comicId,String action,Integer id)
			throws Exception {
		if(action.equals("add")){
			packageAdminService.createPackage(platform, comicId);
		}else if(action.equals("delete")){
			ComicPackage pkg = packageAdminService.getPackage(id);
			comicId = pkg.getComicId();
			//删除文件(PackageSubmitProcess 存放于 pkg.path 下)
			String path = request.getSession().getServletContext().getRealPath("/")+Config.getMessage("pkg.path")+pkg.getFileName();
			// The path joins the webapp's real root, the pkg.path setting and the stored file
			// name; File.delete returns false rather than throwing when the file is already gone.
			new File(path).delete();
			//删除记录
			packageAdminService.deletePackage(id);
		}
		response.sendRedirect("comic_package.action?comicId="+comicId);
	}
}
