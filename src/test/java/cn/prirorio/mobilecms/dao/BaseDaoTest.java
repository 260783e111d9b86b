/*
 * Checks the generic queries of SuperDao against the database set up by the application context.
 * Before each test five Tag rows are inserted with a fresh mark in titleLatest and a fresh
 * negative parentId, and after each they are deleted by id; querying through an example holding
 * only the mark keeps other rows out of the results. The page, order, in and like settings are set
 * on the dao itself and shape the next getList call.
 */
package cn.prirorio.mobilecms.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("file:src/main/webapp/WEB-INF/applicationContext.xml")
public class BaseDaoTest {

	@Autowired
	SuperDao superdao;

	/** five tags n1_mark .. n5_mark: index i, type i%2, all with titleLatest mark and parentId group */
	String mark;
	int group;
	Integer[] ids = new Integer[5];

	@Before
	public void insertTags() {
		long nano = System.nanoTime();
		mark = "m" + nano;
		// nano % 1000000000 lies in 0..999999999, so the group lies in -1..-1000000000 and is
		// never 0.
		group = -(int) (nano % 1000000000) - 1;
		for (int i = 1; i <= 5; i++) {
			Tag tag = new Tag();
			tag.setName("n" + i + "_" + mark);
			tag.setIndex(i);
			tag.setType(i % 2);
			tag.setParentId(group);
			tag.setTitleLatest(mark);
			// insert returns the generated id, so ids[i - 1] is the row with index i.
			ids[i - 1] = superdao.insert(tag);
		}
	}

	@After
	public void deleteTags() {
		superdao.deleteAll(Tag.class, ids);
	}

	/**
	 * Fields left null do not filter, which is why this example matches all five rows.
	 */
	private Tag example() {
		Tag example = new Tag();
		example.setTitleLatest(mark);
		return example;
	}

	private List<Integer> indexes(List<Tag> list) {
		List<Integer> result = new ArrayList<Integer>();
		for (Tag tag : list) {
			result.add(tag.getIndex());
		}
		return result;
	}

	@Test
	public void insertAndGet() {
		assertEquals("n1_" + mark, superdao.get(Tag.class, ids[0]).getName());
		Tag example = new Tag();
		example.setName("n1_" + mark);
		List<Tag> list = superdao.getList(example);
		assertEquals(1, list.size());
		assertEquals(ids[0], list.get(0).getId());
	}

	@Test
	public void exampleWithPageAndOrder() {
		Page page = new Page();
		page.setPagelength(2);
		page.setPagenow(2);
		superdao.setPage(page);
		superdao.addOrderBy("type:asc");
		superdao.addOrderBy("index:desc");
		// type 0: 4, 2; type 1: 5, 3, 1; page 2 holds the 3rd and 4th
		assertEquals(Arrays.asList(5, 3), indexes(superdao.getList(example())));
		// getList also fills the page: rsall 5 and pageall 5 / 2 rounded up = 3.
		assertEquals(5, page.getRsall());
		assertEquals(3, page.getPageall());
		// the settings were used up by that call
		assertEquals(5, superdao.getList(example()).size());
		assertEquals(Long.valueOf(5), superdao.getCount(example()));
	}

	@Test
	public void exampleWithInAndLike() {
		superdao.addIn("index", new Object[] { 1, 3, 99 });
		superdao.addOrderBy("index:asc");
		assertEquals(Arrays.asList(1, 3), indexes(superdao.getList(example())));
		// An empty in list matches nothing rather than dropping the condition.
		superdao.addIn("index", new Object[0]);
		assertEquals(0, superdao.getList(example()).size());

		Tag byName = new Tag();
		byName.setName(mark);
		assertEquals(0, superdao.getList(byName).size());
		// Names are "n1_" and so on plus the mark, so only a like match on the mark finds them.
		superdao.setLike(true);
		assertEquals(5, superdao.getList(byName).size());
	}

	@Test
	public void hqlWithPositionalAndNamedValues() {
		Map positional = new HashMap();
		positional.put(0, mark);
		positional.put(1, ids[1]);
		// Positional keys start at 0; the rows with an id above ids[1] are the three inserted
		// after it.
		assertEquals(3, superdao.getByHql("from Tag where titleLatest=? and id>?", positional).size());

		String hql = "from Tag where titleLatest=:mark and id in (:ids) order by id";
		Map named = new HashMap();
		named.put("mark", mark);
		named.put("ids", Arrays.asList(ids[0], ids[3], ids[4]));
		List<Tag> list = superdao.getByHql(hql, named);
		assertEquals(Arrays.asList(1, 4, 5), indexes(list));
		Page page = new Page();
		page.setPagelength(2);
		page.setPagenow(2);
		// Page 2 of length 2 over indexes 1, 4, 5 holds only 5.
		assertEquals(Arrays.asList(5), indexes(superdao.getByHql(hql, named, page)));
		// The count query drops the order by clause and counts the three matching rows.
		assertEquals(3, superdao.getByHqlCount("select count(*) " + hql.replace(" order by id", ""), named));

		named.put("ids", new ArrayList<Integer>());
		// An empty collection bound to "in (:ids)" yields no rows and a count of 0.
		assertEquals(0, superdao.getByHql(hql, named).size());
		assertEquals(0, superdao.getByHqlCount("select count(*) " + hql.replace(" order by id", ""), named));
	}

	@Test
	public void deleteAllByField() {
		assertEquals(0, superdao.deleteAll(Tag.class, "parentId", new Integer[0]));
		assertEquals(5, superdao.deleteAll(Tag.class, "parentId", new Integer[] { group }));
		assertEquals(Long.valueOf(0), superdao.getCount(example()));
	}

	@Test
	public void updateWritesTheRowWithThatId() {
		Tag tag = new Tag();
		tag.setName("renamed_" + mark);
		tag.setTitleLatest(mark);
		superdao.update(tag, ids[2]);
		Tag row = superdao.get(Tag.class, ids[2]);
		assertEquals("renamed_" + mark, row.getName());
		// update writes every field of the given object to that id, so the index left unset
		// becomes null.
		assertNull(row.getIndex());
		assertEquals(Long.valueOf(5), superdao.getCount(example()));
	}
}
