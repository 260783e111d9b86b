/*
 * Exercises the column admin screens through MockMvc and checks the rows through superdao. find()
 * looks a column up by exact title, save() posts the column form and expects a redirect to
 * column.action, and listed() reports whether an id appears in the list filtered by publish. The
 * second test inserts an app directly and checks the JSON returned by the app list endpoint,
 * deleting the app in a finally block.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Column;

import java.util.List;

import org.junit.Test;

public class AdminColumnActionTest extends WebTestBase {

	/**
	 * Query by example on title; returns the first match, or null when there is none, which the
	 * delete checks rely on.
	 */
	private Column find(String title) {
		Column example = new Column();
		example.setTitle(title);
		List<Column> list = superdao.getList(example);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Every save, delete through action=delete included, is expected to redirect to column.action;
	 * publish is always posted as true.
	 */
	private void save(String action, String id, String title) throws Exception {
		mockMvc.perform(post("/admin/column_do.action").param("action", action).param("id", id)
				.param("title", title).param("publish", "true")).andExpect(redirectedUrl("column.action"));
	}

	/**
	 * Scans the list filtered by the given publish value for the id. It uses equals because ids
	 * are Integer objects, and == would compare references outside the small cached range.
	 */
	private boolean listed(String publish, Integer id) throws Exception {
		List<Column> list = (List<Column>) mockMvc.perform(get("/admin/column.action").param("publish", publish))
				.andReturn().getModelAndView().getModel().get("listcolumn");
		for (Column column : list) {
			if (column.getId().equals(id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Add, edit, the list filtered by publish as the ajax actions change it, delete one and in bulk.
	 */
	@Test
	public void addEditPublishDelete() throws Exception {
		String title = unique("t9栏目");
		save("add", "", title);
		Column column = find(title);
		save("edit", column.getId().toString(), title + "改");
		assertEquals(title + "改", superdao.get(Column.class, column.getId()).getTitle());

		// A freshly saved column is listed as published because save posts publish=true.
		assertTrue(listed("true", column.getId()));
		mockMvc.perform(post("/admin/column_do_ajax.action").param("action", "unpublish")
				.param("id", column.getId().toString()));
		assertFalse(listed("true", column.getId()));
		assertTrue(listed("false", column.getId()));
		mockMvc.perform(post("/admin/column_do_ajax.action").param("action", "publish")
				.param("id", column.getId().toString()));
		assertTrue(superdao.get(Column.class, column.getId()).getPublish());

		save("add", "", title + "2");
		// The ajax delete takes an ids parameter, here a single id; find then returns null.
		mockMvc.perform(post("/admin/column_do_ajax.action").param("action", "delete")
				.param("ids", find(title + "2").getId().toString()));
		assertNull(find(title + "2"));
		// Deleting through the form action takes the id plus an empty title.
		save("delete", column.getId().toString(), "");
		assertNull(superdao.get(Column.class, column.getId()));
	}

	/**
	 * The per-app list answers the apps matching the posted fields as JSON.
	 */
	@Test
	public void appList() throws Exception {
		App app = new App();
		app.setName(unique("t9app"));
		app.setAppCode("t9c");
		int id = superdao.insert(app);
		// The finally block removes the inserted app even when an assertion fails.
		try {
			String body = mockMvc.perform(get("/admin/column_applist.action").param("name", app.getName()))
					.andReturn().getResponse().getContentAsString();
			// The body must be a JSON array of objects holding this app's id; the trailing comma
			// keeps id 12 from matching 123.
			assertTrue(body, body.startsWith("[{") && body.contains("\"id\":" + id + ","));
			assertTrue(body, body.contains("\"appCode\":\"t9c\""));
		} finally {
			superdao.delete(App.class, id);
		}
	}
}
