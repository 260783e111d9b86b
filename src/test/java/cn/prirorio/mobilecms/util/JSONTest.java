/*
 * Tests the JSON code: JSONWriter on maps and beans, with and without an annotation filter,
 * JSONWriterV2 with ApiField names, JSONReader parsing, a write-then-read round trip, and how
 * JSONValidatingReader reports malformed text to its error listener or through exceptions.
 */
package cn.prirorio.mobilecms.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiFieldAdmin;
import cn.prirorio.mobilecms.util.json.BufferErrorListener;
import cn.prirorio.mobilecms.util.json.ExceptionErrorListener;
import cn.prirorio.mobilecms.util.json.JSONReader;
import cn.prirorio.mobilecms.util.json.JSONValidatingReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JSONTest {

	/**
	 * The fields carry different annotation sets so each writer test can show which fields it
	 * picks and under which keys. id and tags have both annotations, title has only ApiField, and
	 * note has none.
	 */
	public static class Item {
		@ApiFieldAdmin("item_id")
		@ApiField(name = "item_id")
		private Integer id;
		@ApiField("label")
		private String title;
		private String note;
		@ApiFieldAdmin("tags")
		@ApiField(name = "tags")
		private List<String> tags;

		public Item(Integer id, String title, String note, List<String> tags) {
			this.id = id;
			this.title = title;
			this.note = note;
			this.tags = tags;
		}

		public Integer getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getNote() {
			return note;
		}

		public List<String> getTags() {
			return tags;
		}
	}

	@Test
	public void writerWritesBeanPropertiesAndValues() {
		Calendar ca = Calendar.getInstance();
		ca.clear();
		ca.set(2012, Calendar.DECEMBER, 20, 8, 5, 9);
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("item", new Item(7, "a \"b\"\n", null, Arrays.asList("x", "y")));
		map.put("when", ca.getTime());
		map.put("nums", new int[] { 1, 2 });
		map.put("price", 2.5f);
		map.put("ok", true);
		// Bean properties are expected in alphabetical order (id, note, tags, title), with the
		// null kept as null, the quote and newline escaped, and the Date as yyyy-MM-dd HH:mm:ss.
		// Map entries keep LinkedHashMap insertion order.
		assertEquals("{\"item\":{\"id\":7,\"note\":null,\"tags\":[\"x\",\"y\"],\"title\":\"a \\\"b\\\"\\n\"},"
				+ "\"when\":\"2012-12-20 08:05:09\",\"nums\":[1,2],\"price\":2.5,\"ok\":true}",
				new JSONWriter<Object>().write(map));
	}

	@Test
	public void writerWithAnnotationWritesOnlyAnnotatedFieldsUnderTheirKeys() {
		Item item = new Item(7, "t", "n", Arrays.asList("x"));
		// With ApiFieldAdmin as the filter, only id (renamed item_id) and tags appear; title and
		// note drop out.
		assertEquals("[{\"item_id\":7,\"tags\":[\"x\"]}]",
				new JSONWriter<List<Item>>(ApiFieldAdmin.class).write(Arrays.asList(item)));
	}

	@Test
	public void writerV2UsesApiFieldNamesAndLeavesOutNulls() {
		Item item = new Item(7, "t", "n", null);
		// note has no annotation and tags is null, so only item_id and label are expected.
		assertEquals("{\"item_id\":7,\"label\":\"t\"}", new JSONWriterV2<Item>().write(item));
	}

	@Test
	public void readerParsesObjectsArraysAndScalars() {
		Map<?, ?> map = (Map<?, ?>) new JSONReader()
				.read(" {\"a\": [1, -2.5e1, true, false, null], \"s\": \"x\\u4e2d\\\"\\n\", \"o\": {}} ");
		// Whole numbers are expected as Long and numbers with an exponent as Double: -2.5e1 gives
		// -25.0.
		assertEquals(Arrays.asList(1L, -25.0, true, false, null), map.get("a"));
		assertEquals("x\u4e2d\"\n", map.get("s"));
		assertEquals(new LinkedHashMap<String, Object>(), map.get("o"));
	}

	@Test
	public void writtenJsonReadsBackToTheSameValues() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		List<Object> list = new ArrayList<Object>();
		list.add("中文 \\ \t");
		list.add(12L);
		list.add(null);
		map.put("list", list);
		map.put("nested", new LinkedHashMap<String, Object>());
		String json = new JSONWriter<Object>().write(map);
		// The round trip covers non-ASCII text, a backslash, a tab, a Long and a null list
		// element, all read back equal to the original map.
		assertEquals(map, new JSONValidatingReader(new ExceptionErrorListener()).read(json));
	}

	@Test
	public void malformedJsonReachesTheErrorListener() {
		final StringBuilder got = new StringBuilder();
		BufferErrorListener listener = new BufferErrorListener() {
			@Override
			public void end() {
				got.append(buffer);
			}
		};
		// The anonymous listener copies its buffer when end() is called. read itself is expected
		// to return null instead of throwing.
		assertNull(new JSONValidatingReader(listener).read("{\"a\" 1}"));
		// Character positions count from 0: in {"a" 1} the 1 sits at index 5. Likewise ']' in
		// "[1,]" is at index 3, and x in "{} x" is at index 3.
		assertTrue(got.toString(), got.toString().startsWith("expected ':' at character 5"));

		try {
			new JSONValidatingReader(new ExceptionErrorListener()).read("[1,]");
			fail("no exception");
		} catch (IllegalArgumentException e) {
			assertEquals("unexpected character ']' at character 3", e.getMessage());
		}
		try {
			new JSONReader().read("{} x");
			fail("no exception");
		} catch (IllegalArgumentException e) {
			assertEquals("unexpected text after the value at character 3", e.getMessage());
		}
	}
}
