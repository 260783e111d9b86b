/*
 * Builds URL paths for uploaded images and their thumbnails from a context path, configured folder
 * names and the file name. The thumbnail folder is chosen by matching the file's absolute path
 * against the configured image folders.
 */
package cn.prirorio.mobilecms.bean.pub.util;

import cn.prirorio.mobilecms.bean.Thumb;
import cn.prirorio.mobilecms.util.Config;

import java.io.File;

/**
 * 转换本地名称获取远程路径工具
 */
public class FileNameUtil {

	public static String getDetailSThumbPath(String contextpath, String filename) {
		return contextpath+Config.getMessage("img.path.thumb")+"/"+"detail"+"/src/"+filename;
	}

	public static String getDetailSrcPath(String contextpath, String filename) {
		return contextpath+Config.getMessage("img.path.detail")+"/"+filename;
	}

	/**
	 * 获取远程path
	 * @param file
	 * @param thumb 为空则返回源文件路径
	 * @param contextpath
	 * @return
	 */
	public static String getThumbPath(File file, Thumb thumb, String contextpath) {
		// Example: a 200x150 cropped thumb gives the size part /200x150_1 and the path
		// contextpath/uploadimg/thumb/<type>/200x150_1/<name>. With no thumb, the type becomes src
		// and no size part is added.
		String type = getTypeFromFile(file);
		String wh="";
		if(thumb==null){
			wh = "";
			type = "src";
		}else{
			wh = "/"+thumb.getWidth()+"x"+thumb.getHeight()+"_"+(thumb.getIsCut()?"1":"0");
		}
		return contextpath+"/uploadimg/thumb/"+type+wh+"/"+file.getName();
	}

	public static String getTypeFromFile(File file) {
		String type="";
		//文章图片
		if((file.getAbsolutePath().replace("\\", "/").indexOf(Config.getMessage("img.path.article"))!=-1)){
			type="article";
		}else if((file.getAbsolutePath().replace("\\", "/").indexOf(Config.getMessage("img.path.detail"))!=-1)){
			type="detail";
		}else if((file.getAbsolutePath().replace("\\", "/").indexOf(Config.getMessage("img.path.ad"))!=-1)){
			type="ad";
		}else if((file.getAbsolutePath().replace("\\", "/").indexOf(Config.getMessage("img.path.news"))!=-1)){
			type="news";
		}else{
			type = "src";
		}
		return type;
	}
	
}
