/*
 * Tests admin app management: add, edit and delete through app_do.action, the list filtered by
 * developer, and the ajax publish and delete. Each test inserts its own developer, because the
 * list is read per developer and carries that developer's title, and deletes it at the end. Apps
 * are found by name. The rules for names and codes show up as rows that are absent or unchanged
 * after a post.
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.VComicPlus;

import java.util.List;

import org.hibernate.Session;
import org.junit.Test;
import org.springframework.web.util.NestedServletException;

public class AdminAppActionTest extends WebTestBase {

	private App find(String name) {
		App example = new App();
		example.setName(name);
		List<App> list = superdao.getList(example);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Inserts a published developer with a title and company code from unique, and returns its id.
	 */
	private int developer() {
		Developer developer = new Developer();
		developer.setTitle(unique("t8 开发者"));
		developer.setCompanyCode(unique("c"));
		developer.setPublish(true);
		return superdao.insert(developer);
	}

	/**
	 * Posts the form with publish true and expects the redirect to app.action for every action.
	 */
	private void save(String action, String id, String name, String appCode, int developerId) throws Exception {
		mockMvc.perform(post("/admin/app_do.action").param("action", action).param("id", id).param("name", name)
				.param("appCode", appCode).param("developerId", String.valueOf(developerId))
				.param("publish", "true")).andExpect(redirectedUrl("app.action"));
	}

	/**
	 * An app added for a developer is listed under that developer with the developer's title,
	 * edited, and deleted together with its links.
	 */
	@Test
	public void addListEditDelete() throws Exception {
		int developerId = developer();
		// app ids past 63 have no bit in a comic's app value, which then stays as it is
		int comicId = (int) (System.currentTimeMillis() % 1000000000);
		Session s = superdao.getSession();
		try {
			s.beginTransaction();
			// Raw SQL raises t_app's auto_increment to 100 so the next app id is at least 100. It
			// is committed before the request so the action sees it.
			s.createSQLQuery("alter table t_app auto_increment=100").executeUpdate();
			s.createSQLQuery("insert into t_vcomicplus(comicId,app) values(?,0)").setParameter(0, comicId).executeUpdate();
			s.getTransaction().commit();
		} finally {
			// The session is closed even when the SQL fails.
			s.close();
		}
		String name = unique("t8app");
		save("add", "", name, "a01", developerId);
		App app = find(name);
		// The comic's app value was inserted as 0 and must still be 0 after the add.
		assertEquals(Long.valueOf(0), superdao.get(VComicPlus.class, comicId).getApp());
		superdao.delete(VComicPlus.class, comicId);
		List<App> list = (List<App>) mockMvc.perform(get("/admin/app.action")
				.param("developerId", String.valueOf(developerId))).andReturn().getModelAndView().getModel()
				.get("listapp");
		assertEquals(1, list.size());
		assertEquals(app.getId(), list.get(0).getId());
		assertEquals(superdao.get(Developer.class, developerId).getTitle(), list.get(0).getDeveloperTitle());

		save("edit", app.getId().toString(), name, "a02", developerId);
		assertEquals("a02", find(name).getAppCode());

		// Delete must also remove the app's LinkTag rows, which the empty list by appId checks.
		save("delete", app.getId().toString(), name, "a02", developerId);
		assertNull(find(name));
		LinkTag link = new LinkTag();
		link.setAppId(app.getId());
		assertEquals(0, superdao.getList(link).size());
		superdao.delete(Developer.class, developerId);
	}

	/**
	 * A missing name is refused; a second app with a used name is not saved.
	 */
	@Test
	public void refusesMissingNameAndUsedName() throws Exception {
		int developerId = developer();
		try {
			// The empty name throws inside the action, and the cause carries the message.
			save("add", "", "", "a01", developerId);
			fail("no name accepted");
		} catch (NestedServletException e) {
			assertEquals("not find name", e.getCause().getMessage());
		}
		String name = unique("t8app");
		save("add", "", name, "a01", developerId);
		// Same name with a different code: only one row may exist afterwards.
		save("add", "", name, "a03", developerId);
		App example = new App();
		example.setName(name);
		assertEquals(1, superdao.getList(example).size());
		// nor is a new name with the code of another app
		String code = unique("c");
		// Gives the first app a fresh code, so the next add collides only on code and not on name.
		save("edit", find(name).getId().toString(), name, code, developerId);
		String other = unique("t8app");
		save("add", "", other, code, developerId);
		assertNull(find(other));
		save("delete", find(name).getId().toString(), name, code, developerId);
		superdao.delete(Developer.class, developerId);
	}

	/**
	 * The ajax action flips the publish flag and deletes apps by id.
	 */
	@Test
	public void ajaxPublishAndBulkDelete() throws Exception {
		int developerId = developer();
		String name = unique("t8app");
		save("add", "", name, "a01", developerId);
		String id = find(name).getId().toString();
		mockMvc.perform(post("/admin/app_do_ajax.action").param("action", "unpublish").param("id", id));
		assertFalse(find(name).getPublish());
		mockMvc.perform(post("/admin/app_do_ajax.action").param("action", "publish").param("id", id));
		assertTrue(find(name).getPublish());
		mockMvc.perform(post("/admin/app_do_ajax.action").param("action", "delete").param("ids", id));
		assertNull(find(name));
		// The LinkTag rows of the deleted app are removed directly through superdao.
		superdao.deleteAll(LinkTag.class, "appId", new Integer[] { Integer.valueOf(id) });
		superdao.delete(Developer.class, developerId);
	}
}
