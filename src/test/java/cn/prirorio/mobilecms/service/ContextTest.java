/*
 * Loads the application context and checks that each of the two SuperDao beans reaches its own
 * database and is the same instance that TagAdminService holds.
 */
package cn.prirorio.mobilecms.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import cn.prirorio.mobilecms.bean.SysConfig;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.dao.SuperDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("file:src/main/webapp/WEB-INF/applicationContext.xml")
public class ContextTest {

	@Autowired
	SuperDao superdao;

	@Autowired
	SuperDao superdaoFh;

	@Autowired
	TagAdminService tagAdminService;

	/**
	 * Each SessionFactory answers a get on a table it created, and services get both DAOs by field name.
	 */
	@Test
	public void bothDatabasesAnswer() {
		// No row has id -1, so a null result shows the query ran without error against a table
		// that exists.
		assertNull(superdao.get(Tag.class, -1));
		assertNull(superdaoFh.get(SysConfig.class, -1));
		assertSame(superdao, tagAdminService.getSuperdao());
		assertSame(superdaoFh, tagAdminService.getSuperdaoFh());
	}
}
