package cn.prirorio.mobilecms.bean.enu;

/**
 * List filters of the old client interfaces: all, published this week or last week, free, paid.
 */
public enum Filter {
	all, thisweek, prevweek, free, fee
}
