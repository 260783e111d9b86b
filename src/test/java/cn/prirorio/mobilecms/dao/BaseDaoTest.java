package cn.prirorio.mobilecms.dao;

import static org.junit.Assert.assertEquals;

import cn.prirorio.mobilecms.bean.Tag;

import java.util.List;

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

	@Test
	public void insertAndGet() {
		Tag tag = new Tag();
		tag.setName("t" + System.nanoTime());
		int id = superdao.insert(tag);
		assertEquals(tag.getName(), superdao.get(Tag.class, id).getName());
		Tag example = new Tag();
		example.setName(tag.getName());
		List<Tag> list = superdao.getList(example);
		assertEquals(1, list.size());
	}
}
