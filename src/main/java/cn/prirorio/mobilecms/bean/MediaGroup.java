/*
 * Names a group of media and can carry its media for listing; id, title and listMedia each carry
 * an ApiField name.
 */
package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.api.ApiField;
import java.util.List;

/**
 * A group of media files.
 */
public class MediaGroup extends BaseBean{
	@ApiField("id")
	private Integer id;
	@ApiField("title")
	private String title;
	/**
	 * Stays null until set, and the setter keeps the list as given rather than copying it.
	 */
	@ApiField("listMedia")
	private List<Media> listMedia;	//组内的媒体,列表显示用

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
	public List<Media> getListMedia() {
		return listMedia;
	}
	public void setListMedia(List<Media> listMedia) {
		this.listMedia = listMedia;
	}
}
