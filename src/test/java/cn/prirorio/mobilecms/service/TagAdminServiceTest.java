/*
 * Integration tests for TagAdminService. Tags are inserted directly through SuperDao, then saved,
 * flagged, re-indexed and deleted through the service. LinkTag rows made by link are the
 * dependents, and their count shows what a delete removed.
 */
package cn.prirorio.mobilecms.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.dao.SuperDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("file:src/main/webapp/WEB-INF/applicationContext.xml")
public class TagAdminServiceTest {

	@Autowired
	TagAdminService tagAdminService;

	@Autowired
	SuperDao superdao;

	private Tag tag(String name, int type) {
		Tag tag = new Tag();
		tag.setName(name);
		tag.setType(type);
		return tag;
	}

	/**
	 * Counts the LinkTag rows with this tag id, whatever their type.
	 */
	private long links(int tagId) {
		LinkTag link = new LinkTag();
		link.setTagId(tagId);
		return superdao.getCount(link);
	}

	/**
	 * Inserts one type 1 link to the tag and returns its id.
	 */
	private int link(int tagId) {
		LinkTag link = new LinkTag();
		link.setTagId(tagId);
		link.setType(1);
		return superdao.insert(link);
	}

	@Test
	public void saveRefusesSameNameAndType() {
		String name = "tag" + System.nanoTime();
		// Saving the same name and type again gives 3. The same name under type 3 counts as a new
		// tag and gives 1.
		assertEquals(1, tagAdminService.saveTag(tag(name, 1)));
		assertEquals(3, tagAdminService.saveTag(tag(name, 1)));
		assertEquals(1, tagAdminService.saveTag(tag(name, 3)));
	}

	@Test
	public void publishAndPublishAdminAreSeparateFlags() {
		int id = superdao.insert(tag("tag" + System.nanoTime(), 1));
		// This order of calls shows that unpublish leaves publishAdmin set and that unpublishAdmin
		// later leaves publish set.
		tagAdminService.publish(id);
		tagAdminService.publishAdmin(id);
		tagAdminService.unpublish(id);
		Tag stored = tagAdminService.getTag(id);
		assertFalse(stored.getPublish());
		assertTrue(stored.getPublishAdmin());
		tagAdminService.publish(id);
		tagAdminService.unpublishAdmin(id);
		stored = tagAdminService.getTag(id);
		assertTrue(stored.getPublish());
		assertFalse(stored.getPublishAdmin());
	}

	@Test
	public void indexEditStoresIndexAndRejectsNullId() {
		int id = superdao.insert(tag("tag" + System.nanoTime(), 1));
		assertEquals(1, tagAdminService.indexEdit(id, 7));
		assertEquals(Integer.valueOf(7), tagAdminService.getTag(id).getIndex());
		// A null id returns 2 instead of 1.
		assertEquals(2, tagAdminService.indexEdit(null, 7));
	}

	@Test
	public void deleteTagRemovesOnlyItsOwnLinks() {
		int id = superdao.insert(tag("tag" + System.nanoTime(), 1));
		int other = superdao.insert(tag("tag" + System.nanoTime(), 1));
		link(id);
		link(id);
		link(other);
		// id has two links and other has one, so 0 and 1 remain afterwards. A second delete of id
		// returns 3 because the tag is gone.
		assertEquals(1, tagAdminService.deleteTag(id));
		assertNull(superdao.get(Tag.class, id));
		assertEquals(0, links(id));
		assertEquals(1, links(other));
		assertEquals(3, tagAdminService.deleteTag(id));
	}

	@Test
	public void deleteTagsRemovesEachTagAndItsLinks() {
		int a = superdao.insert(tag("tag" + System.nanoTime(), 1));
		int b = superdao.insert(tag("tag" + System.nanoTime(), 1));
		link(a);
		link(b);
		// One call removes both tags and their links and returns a single 1.
		assertEquals(1, tagAdminService.deleteTags(new Integer[] { a, b }));
		assertNull(superdao.get(Tag.class, a));
		assertNull(superdao.get(Tag.class, b));
		assertEquals(0, links(a) + links(b));
	}
}
