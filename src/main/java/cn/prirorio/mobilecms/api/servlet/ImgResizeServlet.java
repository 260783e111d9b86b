/*
 * Resolves the same directory/size/path scheme as an image resize request, but keeps sources and
 * thumbnails under the web application's own directory. It answers by forwarding to the cached
 * thumbnail instead of streaming it. A legacy "_WxH" suffix can override the requested size.
 * Missing sources are never downloaded. Thumbnail generation runs on a background thread, so doGet
 * polls the target briefly before forwarding.
 */
package cn.prirorio.mobilecms.api.servlet;

import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.ImgMagic;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.imageio.IIOException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ImgResizeServlet extends HttpServlet {
	
	public ImgResizeServlet() {
		super();
	}
	@Override
	public void destroy() {
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// the decoded path, as the forward below reads it ("%2e%2e" is ".." there too)
		String urlpath = request.getPathInfo();

		// 去除尾部，例如text.jpg.bak.xml
		String oldresize = null;
		while (urlpath.split("[.]").length > 2) {
			urlpath = urlpath.split("[.]")[0]
					+ "."+ urlpath.split("[.]")[1];
		}
		// Everything after the first underscore anywhere in the path is read as "WxH". For
		// example, "x.jpg_200x100" later yields width 200, height 100 and no cut, replacing any
		// size parsed from the path.
		if (urlpath.indexOf("_") != -1) {
			oldresize = urlpath.substring(urlpath.indexOf("_") + 1,
					urlpath.length());
			urlpath = urlpath.substring(0, urlpath.indexOf("_"));
		}
		while(urlpath.startsWith("/")){
			urlpath = urlpath.substring(1, urlpath.length());
		}
		String subpath =urlpath;
		String[] patharr = urlpath.split("/");
		String filepath=patharr[0];
		subpath=subpath.substring(filepath.length() +1, subpath.length());
		boolean issrc = false;
		Integer w = null, h = null;
		Integer c = 0;
		if (patharr[1].equals("s") || patharr[1].equals("src")) {
			issrc = true;
			subpath = subpath.substring(patharr[1].length() + 1,
					subpath.length());
		} else {
			w = Integer.parseInt(patharr[1]);
			h = Integer.parseInt(patharr[2]);
			c = Integer.parseInt(patharr[3]);
			// Removes the three numbers and their three slashes, e.g. "200/100/1/" is 10
			// characters; a non-numeric part throws NumberFormatException out of doGet.
			subpath = subpath.substring(patharr[1].length()
					+ patharr[2].length() + patharr[3].length() + 3,
					subpath.length());
		}
		if (oldresize != null) {
			w = Integer.parseInt(oldresize.split("x")[0]);
			h = Integer.parseInt(oldresize.split("x")[1]);
			c = 0;
		}

		if (subpath.indexOf("null") != -1) {// 找不到图片，用默认图片
			request.getRequestDispatcher(
					Config.getMessage("default.thumb"))
					.forward(request,response);
			return;
		}
		// 文件名为时间戳时，按日期补全目录
		if (subpath.indexOf("/") == -1) {
			if (subpath.indexOf(".") == -1) {
				System.out.println("indexof[.]==-1:" + subpath + " "
						+ request.getRequestURI() + "\n"
						+ request.getHeader("referer"));
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
			String imgname = subpath.substring(0, subpath.indexOf("."));
			Date date = new Date(Long.parseLong(imgname));
			Calendar ca = Calendar.getInstance();
			ca.setTime(date);
			subpath = ca.get(Calendar.YEAR) + "/"
					+ (ca.get(Calendar.MONTH) + 1) + "/"
					+ ca.get(Calendar.DAY_OF_MONTH) + "/" + subpath;
		
			
		}
	
	
		File f = null;
		File thumbfile = null;
		// Sources and cache both resolve against the deployed application's root on disk.
		String path = request.getSession().getServletContext().getRealPath("/");
		String srcpath = path + Config.getMessage("img.path."+filepath)+"/" + subpath;
		f = new File(srcpath);
		// Canonical paths are compared, so ".." segments in subpath cannot escape the configured
		// directory.
		if (!isWithin(new File(path + Config.getMessage("img.path."+filepath)), f)) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		f.exists();
		String thumbsubpath=null;
				if(issrc){
					thumbsubpath=filepath+"/src/"+subpath;
				}else{
					thumbsubpath=filepath+"/" + w + "x" + h + "_"+c+"/" + subpath;
				}
		thumbfile = new File(path  + Config.getMessage("img.path.thumb") + "/" + thumbsubpath);
		if (!isWithin(new File(path + Config.getMessage("img.path.thumb")), thumbfile)) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		// An existing empty thumbnail is not deleted here; the loop below only waits on it.
		if (thumbfile != null && !thumbfile.exists()) {
			thumbImgFile(f, thumbfile, w, h,c,issrc);
		}


		// Polls up to five times 500 ms, then forwards whether or not data has appeared.
		for (int i = 0; i < 5; i++) {
			if (thumbfile.length() == 0L || !thumbfile.exists()) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				} else {
					break;
				}
			}
			
		
		// The container serves the cached file at this path, formed by appending thumbsubpath
		// directly to the configured thumb path.
		request.getRequestDispatcher(
				 Config.getMessage("img.path.thumb") + thumbsubpath).forward(request,
				response);
		response.flushBuffer();
	}
	public void init() throws ServletException {
	}

	private static boolean isWithin(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.equals(basePath) || filePath.startsWith(prefix);
	}

	/**
	 * Creates the placeholder, then starts an ImgMagic worker thread without waiting. "src"
	 * requests use 1280 by 1280, and c equal to 1 selects cutting. An IIOException is only logged,
	 * while other failures delete the placeholder so a later request retries.
	 */
	public void thumbImgFile(File srcfile, File thumbfile, Integer w, Integer h,Integer c,Boolean issrc) {

		try {
			thumbfile.getParentFile().mkdirs();
			thumbfile.createNewFile();
			if (issrc) {
				w=1280;
				h=1280;
			}
			ImgMagic imageMagicThread = new ImgMagic();
			Thread t = new Thread(imageMagicThread); 
			
			imageMagicThread.setFilePath(srcfile.getAbsolutePath());
			imageMagicThread.setToPath(thumbfile.getAbsolutePath());
			imageMagicThread.setWidth(w);
			imageMagicThread.setHeight(h);
			imageMagicThread.setIscut(c==1);

			t.start();
		} catch (IIOException e) {
			System.out.println("没找到图片："+e.getMessage()+">"+srcfile.getName());
		} catch (Exception e) {
			thumbfile.delete();
			e.printStackTrace();
		}

	}
}
