/*
 * Admin screens over wallpaper records. One lists them newest id first, with each phone image name
 * given its hashed directory prefix. The other deletes a wallpaper's phone and pad thumbnail files
 * from each size directory on disk. Both derive the same two-level prefix from the MD5 of the
 * record id, so the files are found by id alone.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.VComicWallpaper;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.File;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AdminWallPapereAction extends BaseAction {

	@RequestMapping(value = "/admin/wallpaper.action", method=RequestMethod.GET)
	public String article(
			HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,
			VComicPages vComicPages,Integer p,Boolean hasShot) throws Exception {
		
		Page page=new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		
		VComicWallpaper wp=new VComicWallpaper();
		// The ordering and the Page are stored on the dao returned by getSuperdao, and getList is
		// then called on that same dao.
		vComicAdminService.getSuperdao().addOrderBy("id:desc");
		vComicAdminService.getSuperdao().setPage(page);
		List<VComicWallpaper>listvcp=vComicAdminService.getSuperdao().getList(wp);
		
		// Only phone1 is rewritten in the listed objects. For example, an id whose digest starts
		// with 3f9c gets 3f/9c/ before its file name, while pad1 is left as stored.
		for (VComicWallpaper wp1 : listvcp) {
			String md5id=FormatText.Md5(wp1.getId()+"");
			String md5path=md5id.substring(0, 2)+"/"+md5id.substring(2, 4)+"/"; 
			wp1.setPhone1(md5path+wp1.getPhone1());
		}
		
		modelMap.put("listwallpaper", listvcp);
		modelMap.put("page", page);
		
		return "admin/wallpaper";
	}
	

	@RequestMapping(value = "/admin/wallpaper_remove.action", method=RequestMethod.GET)
	public void wallpaper_remove(
			HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,
			VComicWallpaper wallpaper,Integer p) throws Exception {
		wallpaper=adAdminService.getSuperdao().get(VComicWallpaper.class, wallpaper.getId());
		String basepath=request.getSession().getServletContext().getRealPath("/")+Config.getMessage("img.path.thumb")+"/wallpaper/";
		String md5id=FormatText.Md5(wallpaper.getId()+"");
		String md5path=md5id.substring(0, 2)+"/"+md5id.substring(2, 4)+"/"; 
		String phone1path=basepath+md5path+wallpaper.getPhone1();
		String pad1path=basepath+md5path+wallpaper.getPad1();
		// each subdirectory of basepath holds one thumbnail size
		File wppath=new File(basepath);
		// If basepath is missing or not a directory, listFiles returns null and the loop throws
		// before the redirect.
		for (File f : wppath.listFiles()) {
			phone1path=basepath+f.getName()+"/"+md5path+wallpaper.getPhone1();
			System.out.println("delete:"+phone1path);
			// File.delete returns false for a missing file, and that result is ignored, so a size
			// directory without this wallpaper is passed over.
			new File(phone1path).delete();
			pad1path=basepath+f.getName()+"/"+md5path+wallpaper.getPad1();
			System.out.println("delete:"+pad1path);
			new File(pad1path).delete();
		}
		
		// Goes back to the page in the Referer header, or to the wallpaper list without one.
		String referer=request.getHeader("referer");
		response.sendRedirect(referer!=null?referer:"wallpaper.action");
	}
}
