/*
 * Carries a channel's id, title, intro, link, type and icon for API output. addObjectData fills
 * them from the internal D2Channel bean of the same simple name, then passes the instance with the
 * fields string to FieldFilterUtil.filter; the getters and setters expose the same six values.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;

@ApiClassField(name = "二维码整本", host = "all", intro = "二维码整本", thumbs={"2dchannel:icon"},imgPath={"2d"})
public class D2Channel implements Bean, Serializable {
	@ApiField(name = "id", demo = "12", intro = "ID")
	Integer id;

	@ApiField(name = "title", demo = "官方网站", intro = "title")
	String title;

	@ApiField(name = "intro", demo = "渠道介绍", intro = "渠道介绍")
	String intro;

	// It is listed in the API annotation as link_url, while the Java field and its accessors use
	// linkUrl.
	@ApiField(name = "link_url", demo = "http://asdfa", intro = "链接")
	String linkUrl;

	@ApiField(name = "type", demo = "1", intro = "渠道类型，0:应用 1官方 2运营商")
	Integer type;

	@ApiField(name = "icon", demo = "http://awef.jpg", intro = "渠道图标")
	String icon;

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

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	// Only an object whose runtime class is exactly the internal D2Channel is copied. Any other
	// input returns without logging and without running the filter, and a null obj throws
	// NullPointerException.
	@Override
	public <T> void addObjectData(T obj, String fields) {
		if (obj.getClass() == cn.prirorio.mobilecms.bean.D2Channel.class) {
			cn.prirorio.mobilecms.bean.D2Channel objc = (cn.prirorio.mobilecms.bean.D2Channel) obj;
			this.id = objc.getId();
			this.linkUrl = objc.getLinkUrl();
			this.type = objc.getType();
			this.icon = objc.getIcon();
			this.intro = objc.getIntro();
			this.title = objc.getTitle();
			// Filtering comes after all six assignments, so it sees the fully copied channel.
			FieldFilterUtil.filter(this, fields);
		}
	}

}
