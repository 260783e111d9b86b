package cn.prirorio.mobilecms.bean;

/**
 * A reading record of the comics site: user uid read chapterId of comicId. createtime is in seconds
 * since 1970; plantform 0: android, 1: iphone, 2: ipad, 3: winphone, 4: html5, 5: web site.
 */
public class VComicUserViewComicsFh extends BaseBean {

	private Integer id;
	private Integer uid;
	private Integer comicId;
	private Integer chapterId;
	private Integer plantform;
	private Integer createtime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public Integer getComicId() {
		return comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getChapterId() {
		return chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public Integer getPlantform() {
		return plantform;
	}

	public void setPlantform(Integer plantform) {
		this.plantform = plantform;
	}

	public Integer getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Integer createtime) {
		this.createtime = createtime;
	}
}
