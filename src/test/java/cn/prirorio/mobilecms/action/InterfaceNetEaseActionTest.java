/*
 * Checks the RSS feed of hot details and the detail page it links to, on fresh LegacyApiData rows.
 * The feed must list the detail's title and a link to the detail action with its id, and an
 * unknown app code must get the XML error 213. The detail action is checked by its view name and
 * by the Detail it puts in the model.
 */
package cn.prirorio.mobilecms.action;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Detail;

import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

/**
 * /interface/netease.action (RSS) and /interface/netease_detail.action on data the test makes.
 */
public class InterfaceNetEaseActionTest extends WebTestBase {

	@Test
	public void feedAndDetailPage() throws Exception {
		LegacyApiData data = new LegacyApiData(superdao);
		String rss = mockMvc.perform(get("/interface/netease.action").param("code", data.code)).andReturn()
				.getResponse().getContentAsString();
		assertThat(rss, containsString("<title>hot detail " + data.suffix + "</title>"));
		assertThat(rss, containsString("/interface/netease_detail.action?id=" + data.hotId + "</link>"));
		assertThat(mockMvc.perform(get("/interface/netease.action").param("code", "zzzzzzzzzzzz")).andReturn()
				.getResponse().getContentAsString(), containsString("<error>213</error>"));

		MvcResult page = mockMvc.perform(get("/interface/netease_detail.action").param("id", "" + data.hotId))
				.andReturn();
		assertEquals("interface/netease_detail", page.getModelAndView().getViewName());
		Detail detail = (Detail) page.getModelAndView().getModel().get("detail");
		// The description in the model must carry a <br/> before its second line.
		assertThat(detail.getDesc(), containsString("hot detail " + data.suffix + "<br/>second line"));
	}
}
