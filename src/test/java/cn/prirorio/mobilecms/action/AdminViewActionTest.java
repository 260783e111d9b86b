/*
 * Exercises the admin view screen, which stores a detail's rectangular views from posted JSON and
 * serves them back. The test makes an Article and a Detail with superdao and posts two views. It
 * then reads them through the list model and the JSON endpoint, and posts a second time to see
 * what is kept and what is dropped. The views helper runs the list screen for one detail id.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.View;

import java.util.List;

import org.junit.Test;

public class AdminViewActionTest extends WebTestBase {

	/**
	 * Reads the list the view screen places in its model under "listview". The cast is unchecked,
	 * so a wrong element type fails only where an element is used.
	 */
	private List<View> views(int detailId) throws Exception {
		return (List<View>) mockMvc.perform(get("/admin/view.action").param("detailId", Integer.toString(detailId)))
				.andReturn().getModelAndView().getModel().get("listview");
	}

	/**
	 * The JSON the screen posts is stored (new views take the detail's chapter and article, corners
	 * past the image are cut to it) and read back in order; a second post updates the views it
	 * names and removes the others.
	 */
	@Test
	public void jsonSavedAndReadBack() throws Exception {
		Detail detail = new Detail();
		detail.setTitle(unique("t9page"));
		detail.setArticleId(superdao.insert(new Article()));
		detail.setChapterId(7002);
		// The image is 200 wide and 300 high. The first posted view reaches x2 900, past the right
		// edge, so that is the view that should be cut.
		detail.setImgWidth(200);
		detail.setImgHeight(300);
		int detailId = superdao.insert(detail);
		mockMvc.perform(post("/admin/view_add.action").param("json_view", "{\"detailId\":" + detailId
				+ ",\"listView\":[{\"id\":null,\"x\":50,\"y\":100,\"x2\":900,\"y2\":250,\"w\":850,\"h\":150,\"orderBy\":2},"
				+ "{\"x\":0,\"y\":0,\"x2\":100,\"y2\":120,\"w\":100,\"h\":120,\"orderBy\":1}]}"));
		List<View> list = views(detailId);
		assertEquals(2, list.size());
		// Element 0 has orderBy 1, and that was the second view posted, so the list follows
		// orderBy and not posting order.
		assertEquals(Integer.valueOf(1), list.get(0).getOrderBy());
		View cut = list.get(1);
		// Traced cut: x2 900 is clipped to the image width 200, and w becomes 200 - 50 = 150
		// because the view starts at x 50.
		assertEquals(Integer.valueOf(200), cut.getX2());
		assertEquals(Integer.valueOf(150), cut.getW());
		assertEquals(Integer.valueOf(7002), cut.getChapterId());

		String json = mockMvc.perform(get("/admin/view_jsonget.action").param("detailId", Integer.toString(detailId)))
				.andReturn().getResponse().getContentAsString();
		assertTrue(json, json.contains("\"detailId\":" + detailId + ",\"filepath\":null,\"listView\":[{"));
		// The cut view's id is followed directly by its orderBy 2 in the JSON output.
		assertTrue(json, json.contains("\"id\":" + cut.getId() + ",\"orderBy\":2"));

		mockMvc.perform(post("/admin/view_add.action").param("json_view", "{\"detailId\":" + detailId
				+ ",\"listView\":[{\"id\":" + cut.getId() + ",\"x\":\"5\",\"y\":5,\"x2\":60,\"y2\":70,\"w\":55,\"h\":65,\"orderBy\":1}]}"));
		list = views(detailId);
		// The view from the first post that this JSON leaves out is gone.
		assertEquals(1, list.size());
		assertEquals(cut.getId(), list.get(0).getId());
		assertEquals(Integer.valueOf(5), list.get(0).getX());
	}
}
