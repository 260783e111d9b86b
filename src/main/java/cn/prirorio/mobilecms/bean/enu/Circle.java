package cn.prirorio.mobilecms.bean.enu;

/**
 * Length of one time bucket of the analytics (see analytic.ItemLine).
 */
public enum Circle {
	day, week, month, year
}
