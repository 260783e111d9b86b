/*
 * Checks FormatText's static helpers for hashing, validation, naming, dates, numbers and HTML.
 * Each test calls one helper and compares the result with a literal. Dates are built with the
 * local date helper, so the expected strings are wall-clock times in the JVM's default time zone.
 */
package cn.prirorio.mobilecms.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class FormatTextTest {

	/**
	 * A bean with two Integer properties, id and comicId, that the getIntArrFromList test expects
	 * to be read back.
	 */
	public static class Row {
		private Integer id;
		private Integer comicId;

		public Row(Integer id, Integer comicId) {
			this.id = id;
			this.comicId = comicId;
		}

		public Integer getId() {
			return id;
		}

		public Integer getComicId() {
			return comicId;
		}
	}

	/**
	 * Builds a local Date from a 1-based month. clear() first zeroes the milliseconds and the
	 * other fields, so two calls with the same arguments give equal Dates, which the parse
	 * assertions compare with equals.
	 */
	private static Date date(int y, int m, int d, int h, int min, int s) {
		Calendar ca = Calendar.getInstance();
		ca.clear();
		// Calendar months are 0-based, so date(2012, 5, ...) sets month 4, which is May.
		ca.set(y, m - 1, d, h, min, s);
		return ca.getTime();
	}

	@Test
	public void md5IsLowerCaseHexOfUtf8() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", FormatText.Md5("abc"));
		assertEquals("c4ca4238a0b923820dcc509a6f75849b", FormatText.Md5("1"));
	}

	@Test
	public void checkEmailAcceptsOnlyAddresses() {
		assertTrue(FormatText.checkEmail("a.b-c@mail.example.com"));
		assertFalse(FormatText.checkEmail("a@b"));
		assertFalse(FormatText.checkEmail("no at.com"));
	}

	@Test
	public void field2setMethodCapitalisesTheFirstLetter() {
		assertEquals("setPage_no", FormatText.field2setMethod("page_no"));
	}

	@Test
	public void getExtIsTheTextAfterTheLastDot() {
		assertEquals("jpg", FormatText.getExt("a.b.jpg"));
		assertEquals("", FormatText.getExt("noext"));
	}

	@Test
	public void getPathFromDateIsYearMonthDayWithoutZeros() {
		assertEquals("2012/5/3/", FormatText.getPathFromDate(date(2012, 5, 3, 10, 0, 0)));
	}

	@Test
	public void datesAreWrittenAndParsedAsYmdHms() {
		Date d = date(2012, 12, 20, 8, 5, 9);
		assertEquals("2012-12-20 08:05:09", FormatText.getStringDate(d));
		assertEquals("2012-12-20", FormatText.getStringDateYMD(d));
		assertEquals(d, FormatText.getDateString("2012-12-20 08:05:09"));
		// A date-only string is expected to parse to midnight of that day.
		assertEquals(date(2012, 12, 12, 0, 0, 0), FormatText.getDateString("2012-12-12"));
	}

	@Test
	public void getIntArrSplitsOnCommas() {
		// Spaces after the commas and a trailing comma are expected to be tolerated: "10, 20,30,"
		// gives three values, not four.
		assertArrayEquals(new Integer[] { 10, 20, 30 }, FormatText.getIntArr("10, 20,30,"));
	}

	@Test
	public void getIntArrFromListReadsIdsOrTheNamedProperty() {
		java.util.List<Row> rows = Arrays.asList(new Row(1, 11), new Row(2, 12));
		assertArrayEquals(new Integer[] { 1, 2 }, FormatText.getIntArrFromList(rows));
		assertArrayEquals(new Integer[] { 11, 12 }, FormatText.getIntArrFromList(rows, "comicId"));
	}

	@Test
	public void getBitAndFromStringSetsBitNForIdN() {
		// Id n sets bit 1<<n: "0" gives 1, "0,2" gives 1 + 4 = 5, and "11" gives 2048.
		assertEquals(1L, FormatText.getBitAndFromString("0"));
		assertEquals(5L, FormatText.getBitAndFromString("0,2"));
		assertEquals(2048L, FormatText.getBitAndFromString("11"));
	}

	@Test
	public void wordpressTextBecomesParagraphsAndLineBreaks() {
		// A single CRLF becomes <br /> followed by a newline, and a blank line (two CRLFs) closes
		// the paragraph. Every paragraph ends with </p> and a newline.
		assertEquals("<p>a<br />\nb</p>\n<p>c</p>\n",
				FormatText.getHtmlFormWordpressDataBase("a\r\nb\r\n\r\nc"));
		assertEquals("", FormatText.getHtmlFormWordpressDataBase(null));
	}
}
