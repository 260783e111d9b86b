/*
 * Checks the bucket lists that ItemLine.listItemLine builds for each Circle value: years back to
 * 2010, the months of a year, the days of a month and the Monday-based weeks of a year. Each list
 * comes newest first, so the tests read the latest bucket at index 0 and the earliest at the end,
 * comparing the text that span renders.
 */
package cn.prirorio.mobilecms.analytic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.prirorio.mobilecms.bean.enu.Circle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

/**
 * The period buckets the reports count in: each runs from its begin time up to the next one.
 */
public class ItemLineTest {

	SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Renders a bucket as "number: begin - end", so one string comparison checks all three fields
	 * at once.
	 */
	private String span(ItemLine item) {
		return item.getNumber() + ": " + f.format(item.getBegintime()) + " - " + f.format(item.getEndtime());
	}

	@Test
	public void yearBucketsRunFrom2010UpToTheChosenYear() {
		List<ItemLine> list = ItemLine.listItemLine(Circle.year, null, null);
		int now = Calendar.getInstance().get(Calendar.YEAR);
		// With no year given, the list runs from the current year down to 2010 inclusive: in 2025
		// that is 2025 - 2009 = 16 buckets.
		assertEquals(now - 2009, list.size());
		assertEquals(now + ": " + now + "-01-01 00:00:00 - " + (now + 1) + "-01-01 00:00:00", span(list.get(0)));
		assertEquals("2010: 2010-01-01 00:00:00 - 2011-01-01 00:00:00", span(list.get(list.size() - 1)));

		// A given year caps the range instead: 2010 to 2015 is 6 buckets.
		assertEquals(6, ItemLine.listItemLine(Circle.year, 2015, null).size());
	}

	@Test
	public void monthBucketsAreTheTwelveMonthsOfTheYear() {
		List<ItemLine> list = ItemLine.listItemLine(Circle.month, 2025, 5);
		assertEquals(12, list.size());
		assertEquals("12: 2025-12-01 00:00:00 - 2026-01-01 00:00:00", span(list.get(0)));
		// Newest first, so index 9 holds month 12 - 9 = 3.
		assertEquals("3: 2025-03-01 00:00:00 - 2025-04-01 00:00:00", span(list.get(9)));
	}

	@Test
	public void dayBucketsAreTheDaysOfTheChosenMonth() {
		List<ItemLine> list = ItemLine.listItemLine(Circle.day, 2024, 2);
		// 2024 is a leap year, so February has 29 day buckets and the last index, 28, is day 1.
		assertEquals(29, list.size());
		assertEquals("29: 2024-02-29 00:00:00 - 2024-03-01 00:00:00", span(list.get(0)));
		assertEquals("1: 2024-02-01 00:00:00 - 2024-02-02 00:00:00", span(list.get(28)));
	}

	@Test
	public void weekBucketsAreTheWeeksOfTheChosenYearFromMonday() {
		List<ItemLine> list = ItemLine.listItemLine(Circle.week, 2025, null);
		assertTrue(list.size() + " weeks", list.size() >= 52 && list.size() <= 54);
		Calendar ca = Calendar.getInstance();
		for (ItemLine item : list) {
			ca.setTime(item.getBegintime());
			assertEquals(span(item), Calendar.MONDAY, ca.get(Calendar.DAY_OF_WEEK));
			assertTrue(span(item), ca.get(Calendar.YEAR) <= 2025 && f.format(item.getBegintime()).endsWith("00:00:00"));
			ca.add(Calendar.DAY_OF_MONTH, 7);
			assertEquals(span(item), f.format(ca.getTime()), f.format(item.getEndtime()));
		}
	}
}
