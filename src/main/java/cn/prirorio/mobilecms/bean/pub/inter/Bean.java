package cn.prirorio.mobilecms.bean.pub.inter;

/**
 * An object of the public API, filled from a stored entity.
 */
public interface Bean {
	/**
	 * Copies what this object shows from obj (an entity of one of the kinds the class knows),
	 * keeping only the reply fields named in fields (comma separated).
	 */
	<T> void addObjectData(T obj, String fields);
}
