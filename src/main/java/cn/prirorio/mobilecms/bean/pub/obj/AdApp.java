/*
 * Builds the app-icon advertisement sent to clients from a CMS Ad record. The id, title and link
 * are copied, the thumbnail becomes the image path, and the result is trimmed to the requested
 * fields. Only an exact Ad instance is converted; any other object is logged and every field is
 * left as it was.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(imgPath="ad",name="图片链接广告",intro="图片链接广告",host="all",thumbs={"appicon:img"})
public class AdApp implements Bean,Serializable {
	private static final long serialVersionUID = -8637849983702989367L;
	@ApiField(name="id",demo="123",intro="广告ID")
	private Integer id;
	@ApiField(name="title",demo="just do it",intro="标题")
	String title;
	@ApiField(name="url",demo="http://afwe.com",intro="链接地址")
	String url;
	@ApiField(name="img",demo="http://afwe.com/a.jpg",intro="图片地址")
	String img;
	
	@Override
	public <T> void addObjectData(T cmsBean,String afields) {
		if(cmsBean.getClass()==Ad.class){
			Ad cmsBean1=(Ad)cmsBean;
			this.id=cmsBean1.getId();
			this.title=cmsBean1.getTitle();
			this.url=cmsBean1.getLink();
			// A thumbnail with no slash is treated as a bare file name and gets the date folder of
			// the ad's creation time put in front of it. One that contains a slash is used as is.
			// getThumb() must not be null here, because indexOf is called on it directly.
			if(cmsBean1.getThumb().indexOf("/") ==-1){
				this.img=FormatText.getPathFromDate(cmsBean1.getCreatetime())+cmsBean1.getThumb();
			}else{
				this.img=cmsBean1.getThumb();
			}
						
			FieldFilterUtil.filter(this, afields);
		}else{
			Logger.getLogger(getClass().getName()).info("只支持Ad对象");
			return ;
		}	
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
	
}
