/*
 * Fills an image entry from one of two source beans, chosen by exact runtime class. A Detail
 * supplies its thumb as both image and thumbnail. A VComicWallpaper gets both from its phone
 * image, prefixed with a two-level directory taken from the md5 of its id. The filled bean is then
 * passed to FieldFilterUtil.filter, and any other source is only logged.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.VComicWallpaper;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.HtmlFilter;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(name = "Cool图/视觉", intro = "锋绘杂志中的酷图/看天下中的视觉", host = "all", imgPath = "wallpaper", thumbs = "coolimg:img;coolthumb:thumb")
public class Visual implements Bean, Serializable {

	@ApiField(name = "id", demo = "123", intro = "酷图ID")
	private Integer id;

	@ApiField(name = "title", demo = "神兽A", intro = "图片标题")
	String title;

	@ApiField(name = "img", demo = "http://w.jpg", intro = "主图地址,形状为横条")
	private String img;
	
	@ApiField(name = "thumb", demo = "http://w.jpg", intro = "缩略图")
	private String thumb;
	
	@ApiField(name = "desc", demo = "这是一个神兽", intro = "图片介绍")
	private String desc;

	public String getDesc() {
		return desc;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setDesc(String desc) {
		this.desc = desc;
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

	@Override
	public <T> void addObjectData(T obj, String fields) {
		if (obj.getClass() == Detail.class) {
			this.id = ((Detail) obj).getId();
			this.title = ((Detail) obj).getTitle();
			// Both img and thumb come from getThumb, so in this branch they always hold the same
			// value.
			this.img = ((Detail) obj).getThumb();
			this.thumb = ((Detail) obj).getThumb();
			this.desc = ((Detail) obj).getDesc();

			// The description goes through HtmlFilter.htmlTagFilter only when present, so a
			// missing one stays null.
			if (this.desc != null)
				this.desc = HtmlFilter.htmlTagFilter("", this.desc);

			FieldFilterUtil.filter(this, fields);
		} else if(obj.getClass() == VComicWallpaper.class) {
			VComicWallpaper objc = (VComicWallpaper) obj;
			this.id = objc.getId();
			this.title = objc.getTitle();
			this.desc = objc.getDescription();
			
			// image path is derived from the md5 of the id: "ab/cd/"
			String md5id = FormatText.Md5(this.id + "");
			String md5path = md5id.substring(0, 2) + "/" + md5id.substring(2, 4) + "/";
			this.img = md5path + objc.getPhone1();
			this.thumb = md5path + objc.getPhone1();
			FieldFilterUtil.filter(this, fields);
		}
		else {
			// Unsupported sources leave every field null and skip filtering.
			Logger.getLogger(this.getClass().getName())
					.info("只支持Detail对象");
		}

	}

}
