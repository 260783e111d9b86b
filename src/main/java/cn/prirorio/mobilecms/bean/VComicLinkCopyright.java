package cn.prirorio.mobilecms.bean;

public class VComicLinkCopyright extends BaseBean {

	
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
	 * The argument must be a VComicLinkCopyright, and both objects need both ids set, since it is
	 * cast and the ids unboxed.
	 */
	@Override
	public boolean equals(Object obj) {
		VComicLinkCopyright link = (VComicLinkCopyright) obj;
		if (this.getComicId().intValue() == link.getComicId().intValue() &&
			this.getCopyrightId().intValue() == link.getCopyrightId().intValue()) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return getComicId().intValue() * 31 + getCopyrightId().intValue();
	}
}
