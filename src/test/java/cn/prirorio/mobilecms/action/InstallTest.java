/*
 * Runs the install page twice and checks that both runs answer OK and that only one manager named
 * admin exists afterwards.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Manager;

import org.junit.Test;

public class InstallTest extends WebTestBase {

	@Test
	public void installCreatesAdminOnce() throws Exception {
		mockMvc.perform(get("/install/index.action")).andExpect(status().isOk());
		mockMvc.perform(get("/install/index.action")).andExpect(status().isOk());
		Manager example = new Manager();
		example.setUsername("admin");
		// Exactly one row, so the second run did not add another admin.
		assertEquals(1, superdao.getList(example).size());
	}
}
