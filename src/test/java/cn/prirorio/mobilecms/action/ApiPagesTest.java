package cn.prirorio.mobilecms.action;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import cn.prirorio.mobilecms.WebTestBase;

import org.junit.Test;

/**
 * The API pages of InterfacePublicAction and the interface table page of AdminInterfaceAction.
 */
public class ApiPagesTest extends WebTestBase {

	/**
	 * The login form, and its post going on to the API index inside the application.
	 */
	@Test
	public void loginGoesToIndexInsideTheApplication() throws Exception {
		mockMvc.perform(get("/api/login.action")).andExpect(view().name("api/login"));
		mockMvc.perform(post("/mobilecms/api/logindo.action").contextPath("/mobilecms").param("username", "u")
				.param("password", "p")).andExpect(redirectedUrl("/mobilecms/api/index.action"));
	}

	@Test
	public void interfaceTables() throws Exception {
		mockMvc.perform(get("/inter/table_list.action").param("className", "InterItem"))
				.andExpect(view().name("admin/table_list"));
	}
}
