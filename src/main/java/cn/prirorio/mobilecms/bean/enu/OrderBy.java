package cn.prirorio.mobilecms.bean.enu;

/**
 * List orders of the old client interfaces: by rating, by recommendation, or newest first.
 */
public enum OrderBy {
	rate, recomm, other
}
