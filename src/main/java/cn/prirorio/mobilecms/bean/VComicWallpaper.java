package cn.prirorio.mobilecms.bean;

/**
 * A wallpaper. Its files are under a folder made of the MD5 of its id ("ab/cd/"); pad1 and phone1
 * are the file names for pads and phones. theme is a bit set of wallpaper Cat ids; publishTime is in seconds.
 */
public class VComicWallpaper extends BaseBean {

	private Integer id;
	private String title;
	private String description;
	private String tags;
	private Integer publishTime;
	private Integer download;
	private String pad1;
	private String phone1;
	private Long theme;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public Integer getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(Integer publishTime) {
		this.publishTime = publishTime;
	}

	public Integer getDownload() {
		return download;
	}

	public void setDownload(Integer download) {
		this.download = download;
	}

	public String getPad1() {
		return pad1;
	}

	public void setPad1(String pad1) {
		this.pad1 = pad1;
	}

	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public Long getTheme() {
		return theme;
	}

	public void setTheme(Long theme) {
		this.theme = theme;
	}
}
