/*
 * Serves image thumbnails from an on-disk cache and creates each one on its first request. Each
 * endpoint works out the target size from the request and the file name. It builds a source path
 * under an upload root and a cache path under the configured thumb root, in a folder named by size
 * and cut flag. Either path is rejected if it resolves outside its root. The source is converted
 * into the cache file by ImgMagic on a thread the request waits for, and the request is then
 * forwarded to the cached file. thumb_action derives the source folder from type directly, while
 * thumb_v2 picks a configured root for each type.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.pub.Size;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.ImgMagic;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class ThumbAction extends BaseAction {
	enum enum_type {
		detail, ad, article, chapter, news
	};

	@RequestMapping(value = "/thumb.action", method = RequestMethod.GET)
	public void 
	
	thumb_action(HttpServletRequest request, HttpServletResponse response,
			ModelMap modelMap, String t,Integer w, Integer h,String n, String method, String type,Integer c) {
		String uri = null;
		File f = null;
		try {
			// c is the cut flag: only the value 1 turns cutting on for the conversion, and null
			// becomes 0.
			if(c==null){
				c =0;
			}
			uri = request.getQueryString();
			// A size encoded in the name wins only when it is narrower than the requested w.
			// Otherwise any request wider than 200 becomes 180 by 180 with cutting. For example,
			// w=300 with a name holding _120x90 gives 120x90c1, and w=300 with no size in the name
			// gives 180x180c1.
			if (w != null && (uri.endsWith(".jpeg")||uri.endsWith(".thumb"))) {
				Size s =getRealWidth(uri);
				if (s != null && s.getWidth() <w) {
					w = s.getWidth();
					h = s.getHeight();
					c = s.getCut();
				}else if(w>200){//有命名规则的jpeg 图片的样式，进行修正 如果比默认大，把程序改为180
					w=180;
					h=180;
					c=1;
				}
			}
			String srcpath = "";
			String path = request.getSession().getServletContext()
					.getRealPath("/");
			
			File thumbfile = null;
			String timestr = "";
			// Names the cache folder; for example, w=120, h=90, c=1 gives 120x90c1. With no w and
			// no h it is src, so the unscaled copy has a folder of its own.
			String wh =w+"x"+h+"c"+c;
			if(w==null&&h==null){
				wh="src";
			}
			// t is a dash-separated subfolder path under the type folder; for example, a-b-c
			// becomes a/b/c/.
			if (t != null) {
				timestr = t.replace("-", "/") + "/";
			}
			if (type != null) {
				// When n already holds a folder, t is dropped, so the subfolder comes only from n.
				if(n.indexOf("/")!=-1){
					timestr="";
				}

				srcpath = path + "/uploadimg/"
						+ type + "/" + timestr + n;
				thumbfile = new File(path + Config.getMessage("img.path.thumb")
						+ type + "/"+ wh+ "/" + n);
				f = new File(srcpath);
				// Both checks compare canonical paths, so a type or n whose .. segments lead out
				// of the upload or thumb root fails here. The request then ends with nothing
				// written.
				if (!isInside(path + "/uploadimg/", f)
						|| !isInside(path + Config.getMessage("img.path.thumb"), thumbfile)) {
					Logger.getLogger(getClass().getName()).info(
							"文件没找到:" + f.getPath());
					return;
				}
			} else {
				System.out.println("type not find");
			}
			if (!f.exists()) {
				Logger.getLogger(getClass().getName()).info(
						"文件没找到:" + f.getPath());
				return;
			}
			// The cache is keyed by file existence alone. A thumb file left by an earlier request
			// is forwarded as it is, without comparing it to the source.
			if (thumbfile != null && !thumbfile.exists()) {
				// An I/O error while reading the source is thrown here, before the cache file or
				// its folders are created.
				ImageIO.read(f);
				thumbfile.getParentFile().mkdirs();
				// The cache file is created empty before conversion. ImgMagic is given its
				// absolute path as toPath.
				thumbfile.createNewFile();
				// A missing dimension is given a large value before the sizes reach ImgMagic: 2000
				// for the width, 20000 for the height.
				if(w==null){
					w=2000;
				}
				if(h==null){
					h=20000;
				}
				ImgMagic imageMagicThread = new ImgMagic();
				Thread imageThread;
				imageThread = new Thread(imageMagicThread);
				imageMagicThread.setFilePath(f.getAbsolutePath());
				imageMagicThread.setToPath(thumbfile.getAbsolutePath());
				imageMagicThread.setWidth(w);
				imageMagicThread.setHeight(h);
				imageMagicThread.setIscut(c==1);
				// The conversion runs on its own thread; the forward below waits for it, so the
				// first request already gets the thumbnail.
				imageThread.start();
				imageThread.join();
			}
			// This path is relative to the web application and is built from the same parts as
			// thumbfile, which was rooted at the real path of /.
			request.getRequestDispatcher(Config.getMessage("img.path.thumb")+type+"/"+ wh+ "/" + n).forward(request,
					response);
			response.flushBuffer();
		} catch (Exception e) {
			System.out.println(this.getClass() + " thumb can not find:" + uri
					+ "\n");
			e.printStackTrace();
		}
	}

	/**
	 * Like thumb_action, but each type has its own source root from the config. The cache folder
	 * is "WxHcC" as there, e.g. "120x90c1", so cut and uncut requests have their own files.
	 */
	@RequestMapping(value = "/thumbv2.action", method = RequestMethod.GET)
	public void 
	
	thumb_v2(HttpServletRequest request, HttpServletResponse response,
			ModelMap modelMap, String t,Integer w, Integer h,String n, String method, String type,Integer c) {
		String uri = null;
		File f = null;
		try {
			if(c==null){
				c =0;
			}
			uri = request.getQueryString();
			// The content type is set first, so it applies even to the early returns that write no
			// body.
			response.setContentType("image/jpeg");
			if (w != null && (uri.endsWith(".jpeg")||uri.endsWith(".thumb"))) {
				Size s =getRealWidth(uri);
				if (s != null && s.getWidth() <w) {
					w = s.getWidth();
					h = s.getHeight();
					c = s.getCut();
				}else if(w>200){//有命名规则的jpeg 图片的样式，进行修正 如果比默认大，把程序改为180
					w=180;
					h=180;
					c=1;
				}
			}
			String srcpath = "";
			String path = request.getSession().getServletContext()
					.getRealPath("/");
			
			File thumbfile = null;
			String srcbase = null;
			String wh = w + "x" + h + "c" + c;
			
			// detail images sit directly under their root, so t is not read for them. article,
			// news and ad add the subfolder from t, with dashes turned into slashes.
			if (type.equals("detail")) {
				srcbase = path + Config.getMessage("img.path.detail");
				srcpath = path + Config.getMessage("img.path.detail")
						+n;
				thumbfile = new File(path + Config.getMessage("img.path.thumb")
						+"detail"+"/" + wh + "/" + n);
				f = new File(srcpath);
			} else if(type.equals("article")){
				srcbase = path + Config.getMessage("img.path.article");
				srcpath = path + Config.getMessage("img.path.article")+t.replace("-", "/")+"/"
						+n;
				thumbfile = new File(path + Config.getMessage("img.path.thumb")
						+"article"+"/" + wh + "/" + n);
				f = new File(srcpath);
				
			} else if(type.equals("news")){
				srcbase = path + Config.getMessage("img.path.news");
				srcpath = path + Config.getMessage("img.path.news")+t.replace("-", "/")+"/"
						+n;
				thumbfile = new File(path + Config.getMessage("img.path.thumb")
						+"news"+"/" + wh + "/" + n);
				f = new File(srcpath);
				
			} else if(type.equals("ad")){
				srcbase = path + Config.getMessage("img.path.ad");
				srcpath = path + Config.getMessage("img.path.ad")+t.replace("-", "/")+"/"
						+n;
				thumbfile = new File(path + Config.getMessage("img.path.thumb")
						+"ad"+"/" + wh + "/" + n);
				f = new File(srcpath);
				
			} else {
				System.out.println("type not find");
			}
			// This check runs only when a branch set f. srcbase is the root of the matching type,
			// so each type is held to its own folder.
			if (f != null && (!isInside(srcbase, f)
					|| !isInside(path + Config.getMessage("img.path.thumb"), thumbfile))) {
				Logger.getLogger(getClass().getName()).info(
						"文件没找到:" + f.getPath());
				return;
			}
			if (!f.exists()) {
				Logger.getLogger(getClass().getName()).info(
						"文件没找到:" + f.getPath());
				return;
			}
			if (thumbfile != null && !thumbfile.exists()) {
				ImageIO.read(f);
				thumbfile.getParentFile().mkdirs();
				thumbfile.createNewFile();
				// Only the width gets a default here, 180; h is passed on as received.
				if(w==null){
					w=180;
				}
				ImgMagic imageMagicThread = new ImgMagic();
				Thread imageThread;
				imageThread = new Thread(imageMagicThread);
				imageMagicThread.setFilePath(f.getAbsolutePath());
				imageMagicThread.setToPath(thumbfile.getAbsolutePath());
				imageMagicThread.setWidth(w);
				imageMagicThread.setHeight(h);
				imageMagicThread.setIscut(c==1);
				imageThread.start();
				imageThread.join();
			}
			// type is used as given. Only the four values matched above reach this point with f
			// set, and each matches its folder name in thumbfile.
			request.getRequestDispatcher(Config.getMessage("img.path.thumb")+type+"/"+ wh + "/" + n).forward(request,
					response);
			response.flushBuffer();
		} catch (Exception e) {
			System.out.println(this.getClass() + " thumb can not find:" + uri
					+ "\n");
			e.printStackTrace();
		}
	}
	/**
	 * Both paths are made canonical before they are compared, which resolves . and .. and, where
	 * the file system supports it, symbolic links. Adding the separator keeps sibling folders
	 * apart: base /w/uploadimg contains /w/uploadimg/a/x.jpg but not /w/uploadimg2/x.jpg.
	 */
	private static boolean isInside(String base, File file) throws IOException {
		String basePath = new File(base).getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.equals(basePath)
				|| filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
	}

	/**
	 * 寻找到大小
	 * @param params
	 * @return
	 */
	private Size getRealWidth(String params) {
		// params is the whole query string, so the size is read from its end. For example,
		// n=pic.s_120x90.jpeg loses its last extension to leave ...pic.s_120x90. The text from the
		// previous dot is .s_120x90, the part after its first underscore is 120x90, and the result
		// is width 120, height 90 and cut 1.
		String srcpath = params;
		// A doubled .jpeg.jpeg loses one .jpeg first, so the size segment still sits before the
		// one remaining extension.
		if (srcpath.endsWith(".jpeg.jpeg")) {
			srcpath = srcpath.substring(0, srcpath.length() - 5);
		}
		int index = srcpath.lastIndexOf(".");
		srcpath = srcpath.substring(0, index);
		String sizestr = null;
		Integer width = null;
		Integer height = null;
		try {
			int index2 = srcpath.lastIndexOf(".");
			// With no second dot there is no size segment. Null tells the caller to keep the
			// requested size.
			if (index2 == -1) {
				return null;
			}
			sizestr = srcpath.substring(index2, srcpath.length());
			if (sizestr.indexOf("_") != -1&& sizestr.indexOf("x") != -1) {
				sizestr = sizestr.split("_")[1];
				width = Integer.parseInt(sizestr.split("x")[0]);
				height = Integer.parseInt(sizestr.split("x")[1]);
				return new Size(width, height, 1);
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
