/*
 * Holds one reading-history entry: the comic, the chapter read, when it was viewed and the
 * platform code, all set and read only through its accessors. Unlike the other view classes here,
 * it implements neither Bean nor Serializable, so it has no addObjectData conversion and no field
 * filtering.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;

import java.util.Date;

@ApiClassField(host = "fh", intro = "阅读记录", name = "阅读记录")
public class ReadRecord {

	@ApiField(demo = "", intro = "漫画", name = "comic")
	Comic comic;
	@ApiField(demo = "", intro = "阅读章节", name = "chapter")
	ComicChapter chapter;
	@ApiField(demo = "", intro = "浏览时间", name = "createtime")
	Date createtime;
	@ApiField(demo = "", intro = "阅读平台,0:android,1:iphone,2:ipad,3:winphone,4:html5,5:网站", name = "platform")
	Integer platform;

	public Comic getComic() {
		return comic;
	}

	public void setComic(Comic comic) {
		this.comic = comic;
	}

	public ComicChapter getChapter() {
		return chapter;
	}

	public void setChapter(ComicChapter chapter) {
		this.chapter = chapter;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public Integer getPlatform() {
		return platform;
	}

	public void setPlatform(Integer platform) {
		this.platform = platform;
	}
}
