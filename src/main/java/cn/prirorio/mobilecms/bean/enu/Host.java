package cn.prirorio.mobilecms.bean.enu;

/**
 * Which site an API object or method belongs to; its name is the host value of the annotations.
 */
public enum Host {
	fh, ktx, all
}
