/*
 * Serves resized images for GET requests whose path names a directory key, then either a
 * width/height/cut triple or "s"/"src", then the image's relative path. doGet maps this to a
 * source file under base.path. If that file is missing or empty, doGet downloads it from a
 * configured remote base. It then has thumbImgFile start a background ImgMagic conversion into a
 * cache folder keyed by size and cut flag. Because the conversion runs on another thread, doGet
 * polls the cached file before decoding it with ImageIO and re-encoding it to the response, and
 * any exception ends in a 404 if the response is not yet committed.
 */
package cn.prirorio.mobilecms.api.servlet;

import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.ImgMagic;
import cn.prirorio.mobilecms.util.WebUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.imageio.IIOException;
import javax.imageio.ImageIO;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ImgResizeFhServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {
		File srcFile = new File("e:/20_banner.gif");
		srcFile = new File("e:/20_banner24.gif");
		File thumbFile = new File("e:/20_banner28.gif");
		try {
			ImgMagic.cutImg(srcFile.getAbsolutePath(), thumbFile.getAbsolutePath(), 360, 200, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ImgResizeFhServlet() {
		super();
	}

	@Override
	public void destroy() {
		super.destroy();
	}
/*
 * /{dir}/{w}/{h}/{c}/endpath... or /{dir}/src/endpath...
 * w = width, h = height, c = cut( 1 = cut , 0 = fix)
 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		File f = null;
		String urlpath = null;
		String srcpath =null;
		try {
			System.out.println("0001");
			// The remainder comes from the raw request URI, so it is not percent-decoded; each
			// non-overlapping "//" then becomes "/".
			urlpath = request.getRequestURI().substring((request.getContextPath() + request.getServletPath()).length(),
					request.getRequestURI().length());
			urlpath=urlpath.replace("//", "/");

			// 去除尾部n段，例如text.jpg.bak.xml
			String oldresize = null;
			// Keeps only the first two dot-separated parts, so "a/text.jpg.bak.xml" becomes
			// "a/text.jpg".
			while(urlpath.split("[.]").length>2){
				urlpath = urlpath.split("[.]")[0] + "." + urlpath.split("[.]")[1];
			}
			// /wallpaper/w/h/center/xxx.jpg
			while(urlpath.startsWith("/")){
				urlpath = urlpath.substring(1, urlpath.length());
			}
			
			String subpath = urlpath;
			String[] patharr = urlpath.split("/");
			String filepath = patharr[0];
			// Example: "wallpaper/200/100/1/x.jpg" gives filepath "wallpaper" and subpath
			// "200/100/1/x.jpg".
			subpath = subpath.substring(filepath.length()+1, subpath.length());
			
			boolean issrc=false;
			Integer w = null, h = null;
			Integer c = 0;
			if(patharr[1].equals("s")||patharr[1].equals("src")){
				issrc=true;
				subpath = subpath.substring(patharr[1].length()+1, subpath.length());
			}else{
				w=Integer.parseInt(patharr[1]);
				h=Integer.parseInt(patharr[2]);
				c=Integer.parseInt(patharr[3]);
				// Drops the three numbers and their slashes, here 3+3+1+3 = 10 characters, leaving
				// "x.jpg"; a non-numeric part throws and the catch answers 404.
				subpath = subpath.substring(patharr[1].length()+patharr[2].length()+patharr[3].length()+3, subpath.length());
			}

			// "null" anywhere in the remaining path, even inside a name, forwards to the
			// configured default image.
			if (subpath.indexOf("null") != -1) {// 找不到图片，用默认图片
				request.getRequestDispatcher(Config.getMessage("default.thumb")).forward(request, response);
				return;
			}

			// 文件名为时间戳时，按日期补全目录
			if (subpath.indexOf("/") == -1&&subpath.indexOf("_") == -1) {
				if(subpath.indexOf(".") == -1){
					System.out.println("indexof[.]==-1:"+subpath+" "+request.getRequestURI()+"\n"+request.getHeader("referer"));
				}
				String imgname = subpath.substring(0, subpath.indexOf("."));
				Date date = new Date(Long.parseLong(imgname));
				Calendar ca = Calendar.getInstance();
				ca.setTime(date);
				subpath = ca.get(Calendar.YEAR) + "/" + (ca.get(Calendar.MONTH) + 1) + "/"
						+ ca.get(Calendar.DAY_OF_MONTH) + "/" + subpath;
			}
			 f = null;
			File thumbfile = null;
			String path = Config.getMessage("base.path");
			srcpath = path + Config.getMessage("img.path."+filepath)+"/" + subpath;

			System.out.println("src:"+srcpath);
			f = new File(srcpath);
			// Canonical paths are compared, so ".." segments in subpath cannot leave the
			// configured image directory.
			if (!isWithin(new File(path + Config.getMessage("img.path."+filepath)), f)) {
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}

			// An empty file left by an earlier failed download is removed and fetched again; the
			// remote base is chosen by the first of these words found anywhere in srcpath, in this
			// order.
			if (!f.exists() ||  f.length()==0L) {
				if(f.length()==0L){
					f.delete();
				}
				if(srcpath.indexOf("news")!=-1){
					WebUtil.downLoad(Config.getMessage("prirorio.api.img.special") + subpath, f.getAbsolutePath());
				}else if(srcpath.indexOf("article")!=-1){
					WebUtil.downLoad(Config.getMessage("prirorio.cover") + subpath, f.getAbsolutePath());
				}else if(srcpath.indexOf("wallpaper")!=-1){
					
					WebUtil.downLoad( Config.getMessage("prirorio.api.img.wallpaper") + subpath, f.getAbsolutePath());
				}else if(srcpath.indexOf("commends")!=-1){
					WebUtil.downLoad( Config.getMessage("prirorio.api.img.commends") +  subpath, f.getAbsolutePath());
				}else{
					WebUtil.downLoad( Config.getMessage("prirorio.api.img") +  subpath, f.getAbsolutePath());
				}
				
			}
			String thumbsubpath=null;
			if(issrc){
				thumbsubpath=filepath+"/src/" + subpath;
			}else{
				thumbsubpath=filepath+"/" + w + "x" + h + "_"+c+"/" + subpath;
			}
			
			 thumbfile = new File(path  + Config.getMessage("img.path.thumb") + "/" + thumbsubpath);
			if (!isWithin(new File(path + Config.getMessage("img.path.thumb")), thumbfile)) {
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
			// thumbImgFile creates the empty target before its worker runs, so parallel requests
			// see it exists and only wait below; an existing empty file is deleted so a later
			// request can regenerate it.
			if (thumbfile != null && !thumbfile.exists()) {
				thumbImgFile(f, thumbfile, w, h,c,issrc);
			}else{
				if(thumbfile.length()==0L){
					thumbfile.delete();
				}
			}

			// Waits at most five times 500 ms for the conversion to write data; if the file is
			// still empty or missing, the read or write below throws and the catch sends 404.
			for (int i = 0; i < 5; i++) {
				if (thumbfile.length() == 0L || !thumbfile.exists()) {
					Thread.sleep(500);
				} else {
					break;
				}
			}
			 BufferedImage bi = javax.imageio.ImageIO.read(thumbfile);
			 javax.imageio.ImageIO.write(bi, FormatText.getExt(thumbfile.getName()),
				 response.getOutputStream());
		} catch (Exception e) {
			System.out.println("1图片:"+urlpath);
			System.out.println("原图片："+srcpath+" 存在:"+f);
			e.printStackTrace();
			if (!response.isCommitted()) {
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
			}
		}finally{
			f=null;
			urlpath = null;
			srcpath=null;
		}

	}

	public void init() throws ServletException {
	}

	/**
	 * True when file resolves to base itself or below it; the added separator keeps "/img/ab" from
	 * matching base "/img/a".
	 */
	private static boolean isWithin(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.equals(basePath) || filePath.startsWith(prefix);
	}

	/**
	 * Starts an ImgMagic worker on a new thread and returns without waiting. For "src" requests
	 * the size is fixed at 1280 by 12800, and c equal to 1 selects cutting. If setup throws
	 * anything but IIOException, the placeholder is deleted so the next request retries.
	 */
	public void thumbImgFile(File srcfile, File thumbfile, Integer w, Integer h,Integer c,Boolean issrc) {

		try {
			thumbfile.getParentFile().mkdirs();
			thumbfile.createNewFile();
			if(issrc){
				w=1280;
				h=12800;
			}
			System.out.println("进入图片压缩方法");
			ImgMagic imageMagicThread = new ImgMagic();
			Thread t = new Thread(imageMagicThread); 
			
			imageMagicThread.setFilePath(srcfile.getAbsolutePath());
			imageMagicThread.setToPath(thumbfile.getAbsolutePath());
			imageMagicThread.setWidth(w);
			imageMagicThread.setHeight(h);
			imageMagicThread.setIscut(c==1);


			t.start();
		} catch (IIOException e) {
			System.out.println("没找到图片："+e.getMessage()+">"+srcfile.exists()+" "+srcfile.getAbsolutePath());
			e.printStackTrace();
		} catch (Exception e) {
			System.out.println("异常(可能是下载异常后文件大小为0)："+e.getMessage()+">"+srcfile.getName());
			thumbfile.delete();
			e.printStackTrace();
		}

	}
}
