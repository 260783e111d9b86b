/*
 * Mirrors VComicChapter for the second database but has no plus, comic or chapterCover fields.
 * position, type and pageCount are boxed and null until set, so callers check them before doing
 * arithmetic.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A chapter in the second database. Its creation row (same id as the chapter) is loaded with it.
 */
public class VComicChapterFh extends BaseBean {

	private Integer id;
	private Integer comicId;
	private Integer volumeId;
	private String name;
	private Integer position;
	private Integer type;
	private Integer pageCount;
	private VComicCreationChapterFh creation;
	/**
	 * A Long holds totals past Integer.MAX_VALUE (2147483647), so summing many page sizes does not
	 * wrap as an int sum would. It stays null until a caller sets it.
	 */
	private Long detailFileSize;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getComicId() {
		return comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getVolumeId() {
		return volumeId;
	}

	public void setVolumeId(Integer volumeId) {
		this.volumeId = volumeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getPageCount() {
		return pageCount;
	}

	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}

	public VComicCreationChapterFh getCreation() {
		return creation;
	}

	public void setCreation(VComicCreationChapterFh creation) {
		this.creation = creation;
	}

	public Long getDetailFileSize() {
		return detailFileSize;
	}

	public void setDetailFileSize(Long detailFileSize) {
		this.detailFileSize = detailFileSize;
	}
}
