package cn.prirorio.mobilecms.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Bounds of the current and the previous week. A week runs from Monday 00:00:00.000 to Sunday
 * 23:59:59.999 in the server's time zone.
 */
public class DateUtil {

	public static Date getThisWeekFirstDay() {
		return weekStart(0).getTime();
	}

	public static Date getThisWeekLastDay() {
		return weekEnd(0).getTime();
	}

	public static Date getPrevWeekFirstDay() {
		return weekStart(-1).getTime();
	}

	public static Date getPrevWeekLastDay() {
		return weekEnd(-1).getTime();
	}

	/** Monday 00:00 of the week weeks away from the current one. */
	private static Calendar weekStart(int weeks) {
		Calendar ca = Calendar.getInstance();
		// days since Monday: Monday 0 ... Sunday 6
		int days = (ca.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		ca.add(Calendar.DAY_OF_MONTH, -days + 7 * weeks);
		ca.set(Calendar.HOUR_OF_DAY, 0);
		ca.set(Calendar.MINUTE, 0);
		ca.set(Calendar.SECOND, 0);
		ca.set(Calendar.MILLISECOND, 0);
		return ca;
	}

	private static Calendar weekEnd(int weeks) {
		Calendar ca = weekStart(weeks + 1);
		ca.add(Calendar.MILLISECOND, -1);
		return ca;
	}
}
