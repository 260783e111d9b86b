/*
 * Inserts three daily tb_api_log rows for a code made up per test, and reads the report screen for
 * each period. makeRows and row insert the rows and remember them, and deleteRows removes them
 * after each test. report flattens the model list into one string so that a single assertion
 * covers order, labels and sums.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.ApiLog;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The report of the daily rows of tb_api_log, summed per period for one code.
 */
public class AnalyticLogActionTest extends WebTestBase {

	String code;
	List<ApiLog> rows = new ArrayList<ApiLog>();

	@Before
	public void makeRows() {
		String u = unique("");
		// The code is "t" followed by the last eight characters of unique(""), nine characters in
		// all.
		code = "t" + u.substring(u.length() - 8);
		// Two rows fall in March 2025 and one in March 2024, so month and year sums can be told
		// apart.
		row("2024-03-05", 4, 2);
		row("2025-03-05", 3, 2);
		row("2025-03-06", 5, 1);
	}

	private void row(String date, int pv, int uv) {
		ApiLog log = new ApiLog();
		log.setCode(code);
		log.setDate(FormatText.getDateString(date));
		log.setPv(pv);
		log.setUv(uv);
		superdao.insert(log);
		rows.add(log);
	}

	@After
	public void deleteRows() {
		for (ApiLog log : rows) {
			superdao.delete(log);
		}
	}

	/**
	 * Each row becomes "year dateStr: pv N uv N; ", and rows keep the order the screen returns.
	 */
	private String report(String circle) throws Exception {
		List<ApiLog> list = (List<ApiLog>) mockMvc.perform(get("/admin/analytic_log.action").param("circle", circle)
				.param("code", code)).andReturn().getModelAndView().getModel().get("listlog");
		String s = "";
		for (ApiLog log : list) {
			s += log.getYear() + " " + log.getDateStr() + ": pv " + log.getPv() + " uv " + log.getUv() + "; ";
		}
		return s;
	}

	@Test
	public void sumsTheDaysOfEachPeriodForTheCode() throws Exception {
		// The day report comes newest first. Month and year add both pv and uv over the days: pv 3
		// + 5 = 8 and uv 2 + 1 = 3.
		assertEquals("2025 2025-03-06: pv 5 uv 1; 2025 2025-03-05: pv 3 uv 2; 2024 2024-03-05: pv 4 uv 2; ", report("day"));
		// March of two years stays two rows
		assertEquals("2025 3month: pv 8 uv 3; 2024 3month: pv 4 uv 2; ", report("month"));
		assertEquals("2025 2025year: pv 8 uv 3; 2024 2024year: pv 4 uv 2; ", report("year"));
	}
}
