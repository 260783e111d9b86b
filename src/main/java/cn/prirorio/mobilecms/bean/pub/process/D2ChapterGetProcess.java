/*
 * Returns one chapter's details and counts the view. When chapter_id is present, the D2Chapter is
 * loaded, put into a map under "chapter", has its view count incremented and is written back
 * through superdao. The map is then added to the response; without an id it stays empty.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.D2Chapter;
import cn.prirorio.mobilecms.bean.pub.method.D2ChapterGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.D2ChapterGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 章节的详细信息，并累加浏览次数
 */
@ApiProcess(method = D2ChapterGet.class, response = D2ChapterGetResponse.class)
public class D2ChapterGetProcess extends ProcessBase implements Process {
	public D2ChapterGet getMethod() {
		return (D2ChapterGet) method;
	}

	public Response process(HttpServletRequest request) throws ApiException {
		this.initprocess(request);

		Map map = new HashMap();
		if (getMethod().getChapter_id() != null) {
			D2Chapter chapter = superdao.get(D2Chapter.class, getMethod()
					.getChapter_id());
			map.put("chapter", chapter);
			// The map holds this same object, so the response carries the incremented count.
			chapter.setViewCount(chapter.getViewCount() + 1);
			superdao.update(chapter);
		}
		resp.addObjectData(map);
		return resp;

	}
}
