package cn.prirorio.mobilecms.bean;

/**
 * A chapter of a comic or magazine (main database). position starts at 0.
 * plus, comic, creation, chapterCover and detailFileSize are attached per request.
 */
public class VComicChapter extends BaseBean {

	/**
	 * Chapter of a magazine; comic chapters have type 0 and a VComicCreationChapter row.
	 */
	public static int TYPE_MAG = 1;

	private Integer id;
	private Integer comicId;
	/** The VComicVolume (magazine column) the chapter belongs to. */
	private Integer volumeId;
	private String name;
	private Integer position;
	private Integer type;
	private Integer pageCount;
	private VComicChapterPlus plus;
	private VComicComics comic;
	private VComicCreationChapter creation;
	/** Picture of the chapter's first page. */
	private String chapterCover;
	/** Sum of the sizes of the chapter's pages, in bytes. */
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

	public VComicChapterPlus getPlus() {
		return plus;
	}

	public void setPlus(VComicChapterPlus plus) {
		this.plus = plus;
	}

	public VComicComics getComic() {
		return comic;
	}

	public void setComic(VComicComics comic) {
		this.comic = comic;
	}

	public VComicCreationChapter getCreation() {
		return creation;
	}

	public void setCreation(VComicCreationChapter creation) {
		this.creation = creation;
	}

	public String getChapterCover() {
		return chapterCover;
	}

	public void setChapterCover(String chapterCover) {
		this.chapterCover = chapterCover;
	}

	public Long getDetailFileSize() {
		return detailFileSize;
	}

	public void setDetailFileSize(Long detailFileSize) {
		this.detailFileSize = detailFileSize;
	}
}
