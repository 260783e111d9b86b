package cn.prirorio.api;

import cn.prirorio.mobilecms.bean.userapi.FhStatus;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * An answer of the user servers becomes its bean whole or not at all.
 */
public class JsonUtilTest {

	@Test(expected = IllegalArgumentException.class)
	public void refusesAValueThatDoesNotConvert() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("status", "ok");
		map.put("err", "none");
		JsonUtil.mapToObject(map, FhStatus.class);
	}
}
