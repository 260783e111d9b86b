/*
 * Builds a local cache of one comic for packaging. It sets a developer-status version in the
 * session and fetches the comic's chapters, details, frames and image fields through the API
 * client. It saves the response as data.json, then downloads the cover thumbnail and every detail
 * image into a folder named after the comic id.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.api.FengHuiApi;
import cn.prirorio.mobilecms.bean.Thumb;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.pub.method.ComicPlusGet;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;
import cn.prirorio.mobilecms.bean.pub.obj.ComicDetail;
import cn.prirorio.mobilecms.bean.pub.response.ComicPlusGetResponse;
import cn.prirorio.mobilecms.bean.pub.util.CacheUtil;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebUtil;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AdminVComicPackageAction  extends BaseAction{

	@RequestMapping(value = "/admin/vcomicpackage.action", method = RequestMethod.GET)
	public String vcomiccheck(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,VComicComics vComic, Integer p) throws Exception {
		// The folder sits under the web app's real root: the apicache setting followed by "12/"
		// for comic id 12. It ends with a slash so file names can be appended directly.
		String path = request.getSession().getServletContext().getRealPath("/") + Config.getMessage("path.apicache") + vComic.getId() + "/";
		Version version = new Version();
		version.setStatus(Version.STATUS_DEVELOPER);
		MobileSessionUtil.setSessionVersion(request, version);// 视图SESSION存储
		FengHuiApi api = new FengHuiApi("APP_ID_PLACEHOLDER");
		ComicPlusGet cpg = new ComicPlusGet();
		cpg.setComic_id(vComic.getId());
		cpg.setFields("comic_chapters,comic_chapter_id,comic_details,cover,id,img,thumb,name,shots,detail_id,frame,music_id,shot_id,level,comic_detail_id,img,x,y,w,h,title");
		ComicPlusGetResponse resp = (ComicPlusGetResponse) api.getResp(cpg);
		File pathf = new File(path);
		// mkdirs must run before writeFile and the downloads, which all write into this folder.
		pathf.mkdirs();
		CacheUtil.writeFile(resp.toJsonString(), new File(path + "/data.json"));
		Comic comic = resp.getComic();
		// Images are fetched through thumbnail URLs built from the interface context path, with
		// type "article" for the cover and "detail" for chapter images. Each is saved under its
		// stored file name.
		String thumburl = resp.getThumbUrl(Config.getMessage("contextpath.interface"), new Thumb(), comic.getCover(), "article");
		WebUtil.downLoad(thumburl, path + comic.getCover());
		for(ComicChapter chapter : comic.getComicChapters()){
			for(ComicDetail detail : chapter.getComicDetails()){
				thumburl = resp.getThumbUrl(Config.getMessage("contextpath.interface"), new Thumb(), detail.getImg(), "detail");
				WebUtil.downLoad(thumburl, path + detail.getImg());
			}
		}
		return "admin/vcomicpackage";
	}
}
