/*
 * Integration tests for WeiboAdminService. Weibo users carry an id supplied by the caller, while
 * trends are inserted through SuperDao and get their id from the insert. The tests cover duplicate
 * ids on save, deleting present and missing users, list order by index and then id, publish flags
 * and index edits, and updates without an id. Across these calls 1 means success and 3 means a
 * refused or missing target.
 */
package cn.prirorio.mobilecms.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.prirorio.mobilecms.bean.WeiboTrend;
import cn.prirorio.mobilecms.bean.WeiboUser;
import cn.prirorio.mobilecms.dao.SuperDao;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("file:src/main/webapp/WEB-INF/applicationContext.xml")
public class WeiboAdminServiceTest {

	@Autowired
	WeiboAdminService weiboAdminService;

	@Autowired
	SuperDao superdao;

	/**
	 * Builds an unsaved, published user whose id is the caller's value. Callers pass nanoTime so
	 * runs do not collide.
	 */
	private WeiboUser user(long id, int index) {
		WeiboUser user = new WeiboUser();
		user.setId(id);
		user.setIndex(index);
		user.setPublish(true);
		return user;
	}

	/**
	 * Inserts a trend directly, bypassing the service, and returns the bean with the id from the
	 * insert.
	 */
	private WeiboTrend trend(String hotword, int index) {
		WeiboTrend trend = new WeiboTrend();
		trend.setHotword(hotword);
		trend.setIndex(index);
		superdao.insert(trend);
		return trend;
	}

	@Test
	public void saveRefusesAStoredWeiboId() {
		long id = System.nanoTime();
		assertEquals(1, weiboAdminService.saveWeiboUser(user(id, 1)));
		// The second save with the same id returns 3 and leaves the first row, so the index stays
		// 1 and does not become 2.
		assertEquals(3, weiboAdminService.saveWeiboUser(user(id, 2)));
		assertEquals(Integer.valueOf(1), weiboAdminService.getWeiboUser(id).getIndex());
	}

	@Test
	public void deleteRemovesTheUserAndReportsAMissingOne() {
		long id = System.nanoTime();
		weiboAdminService.saveWeiboUser(user(id, 1));
		assertEquals(1, weiboAdminService.deleteWeiboUser(id));
		assertNull(weiboAdminService.getWeiboUser(id));
		assertEquals(3, weiboAdminService.deleteWeiboUser(id));
	}

	@Test
	public void usersListHighestIndexFirstThenNewestId() {
		// b and c share index 1000, above a's 1, and c has the larger id, so the expected order is
		// c, then b, then a.
		long a = System.nanoTime(), b = a + 1, c = a + 2;
		weiboAdminService.saveWeiboUser(user(a, 1));
		weiboAdminService.saveWeiboUser(user(b, 1000));
		weiboAdminService.saveWeiboUser(user(c, 1000));
		List<Long> ids = new ArrayList<Long>();
		// The list also holds users from other tests, so only relative positions are compared.
		for (WeiboUser user : weiboAdminService.getListWeiboUser(new WeiboUser(), null)) {
			ids.add(user.getId());
		}
		assertTrue(ids.indexOf(c) < ids.indexOf(b));
		assertTrue(ids.indexOf(b) < ids.indexOf(a));
	}

	@Test
	public void trendsListHighestIndexFirstThenNewestId() {
		String hotword = "hot" + System.nanoTime();
		// high and newest share index 5, and newest was inserted last. The expected order newest,
		// high, low shows the tie is broken by id.
		WeiboTrend low = trend(hotword, 1), high = trend(hotword, 5), newest = trend(hotword, 5);
		WeiboTrend example = new WeiboTrend();
		example.setHotword(hotword);
		List<WeiboTrend> list = weiboAdminService.getListWeiboTrend(example, null);
		assertEquals(3, list.size());
		assertEquals(newest.getId(), list.get(0).getId());
		assertEquals(high.getId(), list.get(1).getId());
		assertEquals(low.getId(), list.get(2).getId());
	}

	@Test
	public void publishAndIndexEditUsersAndTrends() {
		long id = System.nanoTime();
		weiboAdminService.saveWeiboUser(user(id, 1));
		// The publish calls return nothing that is checked here, so the state is read back through
		// getWeiboUser.
		weiboAdminService.unpublishWeiboUser(id);
		assertFalse(weiboAdminService.getWeiboUser(id).getPublish());
		weiboAdminService.publishWeiboUser(id);
		assertEquals(1, weiboAdminService.indexEditWeiboUser(id, 9));
		WeiboUser user = weiboAdminService.getWeiboUser(id);
		assertTrue(user.getPublish());
		assertEquals(Integer.valueOf(9), user.getIndex());

		WeiboTrend trend = trend("hot" + System.nanoTime(), 1);
		weiboAdminService.publishWeiboTrend(trend.getId());
		assertTrue(superdao.get(WeiboTrend.class, trend.getId()).getPublish());
		weiboAdminService.unpublishWeiboTrend(trend.getId());
		// The index edit after unpublish must not reset publish, which is read back below as
		// false.
		assertEquals(1, weiboAdminService.indexEditWeiboTrend(trend.getId(), 4));
		trend = superdao.get(WeiboTrend.class, trend.getId());
		assertFalse(trend.getPublish());
		assertEquals(Integer.valueOf(4), trend.getIndex());
	}

	@Test
	public void updateNeedsAnId() {
		// Beans without an id get 3 from both update methods.
		assertEquals(3, weiboAdminService.updateWeiboUser(new WeiboUser()));
		assertEquals(3, weiboAdminService.updateWeiboTrend(new WeiboTrend()));
		WeiboTrend trend = trend("hot" + System.nanoTime(), 1);
		// Updating a stored trend with a changed hotword returns 1, and the new text is read back.
		trend.setHotword(trend.getHotword() + "x");
		assertEquals(1, weiboAdminService.updateWeiboTrend(trend));
		assertEquals(trend.getHotword(), superdao.get(WeiboTrend.class, trend.getId()).getHotword());
	}
}
