package cn.prirorio.mobilecms.bean;

public class VComicLinkCopyrightFh extends BaseBean {

	
	private Integer comicId;
	private Integer copyrightId;
	
	public Integer getComicId() {
		return comicId;
	}
	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}
	public Integer getCopyrightId() {
		return copyrightId;
	}
	public void setCopyrightId(Integer copyrightId) {
		this.copyrightId = copyrightId;
	}
	
	/**
	 * Needs a VComicLinkCopyrightFh argument with both ids set on both objects, because it is cast
	 * and the ids unboxed.
	 */
	@Override
	public boolean equals(Object obj) {
		VComicLinkCopyrightFh link = (VComicLinkCopyrightFh) obj;
		if (this.getComicId().intValue() == link.getComicId().intValue() &&
			this.getCopyrightId().intValue() == link.getCopyrightId().intValue()) {
			return true;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		int result = (comicId == null) ? 0 : comicId.hashCode();
		return 31 * result + ((copyrightId == null) ? 0 : copyrightId.hashCode());
	}
}
