/*
 * Turns a CMS recommendation record into a wallpaper advertisement. The id, title and picture are
 * copied, and the wallpaper id is read from the "id" parameter in the record link's query string.
 * type is always set to 0, marking an internal wallpaper, and url is not filled by this
 * conversion. The result is trimmed to the requested fields; any other source class is only
 * logged.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.CmsCommends;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * 壁纸图片封面广告
 */
@ApiClassField(imgPath="commends",name="壁纸广告",intro="壁纸广告",host="all",thumbs={"adwallpaper:img"})
public class AdWallpaper implements Bean,Serializable {
	@ApiField(name="id",demo="123",intro="广告ID")
	private Integer id;
	@ApiField(name="title",demo="just do it",intro="标题")
	String title;
	@ApiField(name="url",demo="http://afwe.com",intro="链接地址")
	String url;
	@ApiField(name="img",demo="http://afwe.com/a.jpg",intro="图片地址")
	String img;
	@ApiField(name="wallpaper_id",demo="123",intro="壁纸id")
	Integer wallpaperId;
	@ApiField(name="type",demo="0",intro="类型:0 内部壁纸. 1外部链接")
	Integer type;
	
	@Override
	public <T> void addObjectData(T cmsBean,String afields) {
		if(cmsBean.getClass()==cn.prirorio.mobilecms.bean.CmsCommends.class){
			CmsCommends cmsBean1=(CmsCommends)cmsBean;
			this.id=cmsBean1.getId();
			this.title=cmsBean1.getTitle();
			this.img=cmsBean1.getPicture();
			String link=cmsBean1.getLink();
			// Only the text after the first "?" is parsed. For "w.do?cat=2&id=57" the pairs are
			// cat=2 and id=57, so wallpaperId becomes 57 and the loop stops at that match. A link
			// without "?" leaves wallpaperId unchanged. A key with no "=" gets an empty value, and
			// a non-numeric or empty id value makes parseInt throw NumberFormatException.
			if(link.indexOf("?")!=-1){
				link=link.split("[?]")[1];//根据 问号分割成数组    
				String[] links=link.split("&"); //根据 &分割成 名称=值得形式
				for(String s:links){
					String[] t=s.split("=");
					String key=t[0];			
					String val=t.length>1?t[1]:"";
					if(key.equals("id")){
						this.wallpaperId=Integer.parseInt(val);
						break;
					}
				}
			}
			this.type=0;
			
			FieldFilterUtil.filter(this, afields);
		}else{
			Logger.getLogger(getClass().getName()).info("不只支持对象"+cmsBean.getClass());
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

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public Integer getWallpaperId() {
		return wallpaperId;
	}

	public void setWallpaperId(Integer wallpaperId) {
		this.wallpaperId = wallpaperId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
	
}
