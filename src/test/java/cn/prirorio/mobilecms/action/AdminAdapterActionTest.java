/*
 * Checks the admin adapter pages through MockMvc: add, edit and delete on adapter_do.action, the
 * unfiltered list page, and the ajax publish and delete. Adapters are looked up by adapter code. A
 * refused duplicate or taken code shows up only as a row count or a name that did not change,
 * because those posts still redirect normally.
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
import cn.prirorio.mobilecms.bean.Adapter;

import java.util.List;

import org.junit.Test;

public class AdminAdapterActionTest extends WebTestBase {

	/**
	 * Returns the first adapter with this code, or null once it is deleted.
	 */
	private Adapter find(String adapterCode) {
		Adapter example = new Adapter();
		example.setAdapterCode(adapterCode);
		List<Adapter> list = superdao.getList(example);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Every form action, delete included, must redirect to adapter.action, and publish is always
	 * sent as true.
	 */
	private void save(String action, String id, String name, String adapterCode) throws Exception {
		mockMvc.perform(post("/admin/adapter_do.action").param("action", action).param("id", id)
				.param("name", name).param("adapterCode", adapterCode).param("publish", "true"))
				.andExpect(redirectedUrl("adapter.action"));
	}

	/**
	 * Add, list, edit (keeping its own code, or refused when the code is another adapter's), and
	 * delete from the form, which removes the adapter.
	 */
	@Test
	public void addListEditDelete() throws Exception {
		String code = unique("t8a"), other = unique("t8a");
		save("add", "", "t8 适配", code);
		save("add", "", "t8 other", other);
		// A second add with the same code must not create a row, and the count of 1 below proves
		// it.
		save("add", "", "t8 dup", code);
		Adapter example = new Adapter();
		example.setAdapterCode(code);
		assertEquals(1, superdao.getList(example).size());
		String id = find(code).getId().toString();
		List<Adapter> list = (List<Adapter>) mockMvc.perform(get("/admin/adapter.action")).andReturn()
				.getModelAndView().getModel().get("listadapter");
		boolean listed = false;
		// The list has no filter, so the new code is searched for among all adapters.
		for (Adapter a : list) {
			listed = listed || a.getAdapterCode().equals(code);
		}
		assertTrue(listed);

		save("edit", id, "t8 适配改", code);
		assertEquals("t8 适配改", find(code).getName());
		// An edit to the code of the other adapter is refused without an error, so the name stays
		// at the last accepted value.
		save("edit", id, "t8 taken", other);
		assertEquals("t8 适配改", find(code).getName());

		save("delete", id, "", "");
		assertNull(find(code));
		// Removes the second adapter through the same form delete.
		save("delete", find(other).getId().toString(), "", "");
	}

	/**
	 * The ajax action flips the publish flag and deletes several adapters at once.
	 */
	@Test
	public void ajaxPublishAndBulkDelete() throws Exception {
		String a = unique("t8a"), b = unique("t8a");
		save("add", "", "t8 a", a);
		save("add", "", "t8 b", b);
		String id = find(a).getId().toString();
		mockMvc.perform(post("/admin/adapter_do_ajax.action").param("action", "unpublish").param("id", id));
		assertFalse(find(a).getPublish());
		mockMvc.perform(post("/admin/adapter_do_ajax.action").param("action", "publish").param("id", id));
		assertTrue(find(a).getPublish());
		mockMvc.perform(post("/admin/adapter_do_ajax.action").param("action", "delete").param("ids", id)
				.param("ids", find(b).getId().toString()));
		assertNull(find(a));
		assertNull(find(b));
	}
}
