package cn.prirorio.mobilecms.bean;

import java.util.Objects;

/**
 * A comic in a special (VComicSpecial). The pair of ids is the key, so a link is deleted by
 * giving both ids.
 */
public class LinkSpecialComic extends BaseBean{
	private Integer specialId;
	private Integer comicId;

	public Integer getSpecialId() {
		return specialId;
	}
	public void setSpecialId(Integer specialId) {
		this.specialId = specialId;
	}
	public Integer getComicId() {
		return comicId;
	}
	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	/**
	 * Equal when both ids are equal, as the key requires.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof LinkSpecialComic)) {
			return false;
		}
		LinkSpecialComic link = (LinkSpecialComic) obj;
		return Objects.equals(specialId, link.getSpecialId()) && Objects.equals(comicId, link.getComicId());
	}
	@Override
	public int hashCode() {
		return Objects.hash(specialId, comicId);
	}
}
