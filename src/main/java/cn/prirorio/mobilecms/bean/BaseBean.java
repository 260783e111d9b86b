/*
 * Base class for content beans, holding a shared context path, a stored file path and a selected
 * flag. Its static helpers build thumbnail URLs of the form
 * contextpath/t/key/width/height/cut/image, or contextpath/t/key/src/image when no dimensions are
 * given. Each helper picks the image field and key by the object's exact runtime class, then
 * writes the URL back into a class-specific field. When no size is given, only the two paths are
 * stored, and subclass getters such as Detail.getThumbContextPath build their own fallbacks from
 * them.
 */
package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.bean.pub.ConfigInterface;
import cn.prirorio.mobilecms.bean.pub.Size;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

public class BaseBean implements Serializable{

	private String contextPathThumbDetail;
	private String contextPathThumbHome;

	private ConfigInterface configi;
	@XmlTransient
	public ConfigInterface getConfigi() {
		return configi;
	}
	public void setConfigi(ConfigInterface configi) {
		this.configi = configi;
	}

	public Boolean getSelected() {
		return selected;
	}
	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
	private Boolean selected;

	
	//数据库中存储路径
	private String filepath;
	//设置前端访问路径
	private String contextpath;
	public String getFilepath() {
		return filepath;
	}
	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
	public String getContextpath() {
		return contextpath;
	}
	public void setContextpath(String contextpath) {
		this.contextpath = contextpath;
	}
	
	/**
	 * A null list is a no-op. Each element is passed to setPathToObjV2 with the same arguments.
	 */
	public static <T extends BaseBean> void setPathToListV2(List<T> list,
			String contextpath, String filepath, Size size) {
		if(list!=null){
			for(int i=0;i<list.size();i++){
				BaseBean.setPathToObjV2(list.get(i), contextpath, filepath,size);
			}
		}
	}
	/**
	 * The third argument is used only when size is null, where it becomes the stored filepath.
	 */
	public static <T extends BaseBean> void setPathToObjV2(T obj, String contextpath, String imgPathKey, Size size) {
		if(size!=null){
			String patternPath="yyyy-M-d";
			SimpleDateFormat sdf=new SimpleDateFormat(patternPath);
			SimpleDateFormat sdf2=new SimpleDateFormat("yyyy/M/d/");
	
			String urlExt="";
			String imgKey="detail";
			String imgPathValue="";
			// The class checks use ==, so a subclass of these beans matches none of them and keeps
			// key "detail" and an empty image value. Chapter uses key "detail" here but "chapter"
			// in the small variant.
			if(obj.getClass()==Detail.class){
				imgKey="detail";
				imgPathValue=((Detail) obj).getThumb();
			}
			if(obj.getClass()==Article.class){
				imgKey="article";
				imgPathValue=((Article) obj).getThumb();
			}
			if(obj.getClass()==Chapter.class){
				imgKey="detail";
				imgPathValue=((Chapter) obj).getImg();
			}
			if(obj.getClass()==News.class){
				imgKey="news";
				imgPathValue=((News) obj).getThumbHome();
			}
			if(obj.getClass()==Ad.class){
				imgKey="ad";
				imgPathValue=((Ad) obj).getThumb();
			}
			
			// Example: contextpath "/cms", an Article with thumb "a.jpg", and a size of 200 by 300
			// give "/cms/t/article/200/300/" + cut + "/a.jpg". Null width and height give
			// "/cms/t/article/src/a.jpg".
			urlExt=contextpath+"/t/"+imgKey+"/";
			if(size.getWidth()==null&&size.getHeight()==null){
				urlExt+="src/";
			}else{
				urlExt+=size.getWidth()+"/"+size.getHeight()+"/"+size.getCut()+"/";
			}
			urlExt+=imgPathValue;
			
			if(obj.getClass()==News.class){
				((News) obj).setContextPathThumbHome(urlExt);
			}
			if(obj.getClass()==Ad.class){
				((Ad) obj).setContextPathThumb(urlExt);
			}
			if(obj.getClass()==Article.class){
				((Article) obj).setThumbContextPath(urlExt);
			}
			if(obj.getClass()==Detail.class){
				((Detail) obj).setThumbContextPath(urlExt);
			}
			// Chapter's img is replaced by the URL built from it, so the object no longer holds
			// the original path after this call.
			if(obj.getClass()==Chapter.class){
				((Chapter) obj).setImg(urlExt);
			}
		}else{
			obj.setContextpath(contextpath);
			obj.setFilepath(imgPathKey);
		}
	}
	
	/**
	 * A null list is a no-op. Each element goes to setPathToObjSmallV2.
	 */
	public static <T extends BaseBean> void setPathToListSmallV2(List<T> list,String contextpath,String filepath,Size size){
		String patternPath="yyyy-M-d";
		SimpleDateFormat sdf=new SimpleDateFormat(patternPath);
		if(list!=null){
			for(int i=0;i<list.size();i++){
				setPathToObjSmallV2(list.get(i), contextpath, filepath,size);
			}
		}
		return ;
	}

	/**
	 * Size is dereferenced without a null check here. News takes its image from thumbDetail rather
	 * than thumbHome. Only News and Detail objects receive the resulting URL.
	 */
	public static <T extends BaseBean> void setPathToObjSmallV2(T obj, String contextpath,
			String filepath, Size size) {
		String patternPath="yyyy-M-d";
		SimpleDateFormat sdf=new SimpleDateFormat(patternPath);
		String imgKey="detail";
		String imgPathValue="";
		if(obj.getClass()==Detail.class){
			imgKey="detail";
			imgPathValue=((Detail) obj).getThumb();
		}
		if(obj.getClass()==Article.class){
			imgKey="article";
			imgPathValue=((Article) obj).getThumb();
		}
		if(obj.getClass()==Chapter.class){
			imgKey="chapter";
			imgPathValue=((Chapter) obj).getImg();
		}
		if(obj.getClass()==News.class){
			imgKey="news";
			imgPathValue=((News) obj).getThumbDetail();
		}
		if(obj.getClass()==Ad.class){
			imgKey="ad";
			imgPathValue=((Ad) obj).getThumb();
		}
		
		String urlExt="";
		urlExt=contextpath+"/t/"+imgKey+"/";
		if(size.getWidth()==null&&size.getHeight()==null){
			urlExt+="src/";
		}else{
			urlExt+=size.getWidth()+"/"+size.getHeight()+"/"+size.getCut()+"/";
		}
		urlExt+=imgPathValue;
		
		if(obj.getClass()==News.class){
			((News) obj).setContextPathThumbDetail(urlExt);
		}
		if(obj.getClass()==Detail.class){
			((Detail) obj).setThumbSmallContextPath(urlExt);
		}
	}

}
