package cn.prirorio.mobilecms.util;

import cn.prirorio.mobilecms.bean.VComicView;
import cn.prirorio.mobilecms.bean.VComicViewJson;
import cn.prirorio.mobilecms.bean.View;
import cn.prirorio.mobilecms.bean.ViewJson;
import cn.prirorio.mobilecms.util.json.JSONReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns the JSON that the shot editors post back into objects. The JSON has the shape that the
 * matching *_jsonget action writes, e.g. {"detailId":3,"listView":[{"id":1,"x":0,"y":0,...}]}.
 * Numbers may also come as text ("12"); members that are missing stay null, but a view without
 * its detailId (pageId) gets the one of the whole list, since the services insert new views as
 * they come.
 */
public class JSON2Object {

	public static ViewJson json2ViewList(String json) {
		Map obj = (Map) new JSONReader().read(json);
		ViewJson result = new ViewJson();
		result.setDetailId(toInteger(obj.get("detailId")));
		List<View> listView = new ArrayList<View>();
		List list = (List) obj.get("listView");
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				Map m = (Map) list.get(i);
				View view = new View();
				view.setId(toInteger(m.get("id")));
				view.setArticleId(toInteger(m.get("articleId")));
				view.setChapterId(toInteger(m.get("chapterId")));
				view.setDetailId(toInteger(m.get("detailId")));
				if (view.getDetailId() == null) {
					view.setDetailId(result.getDetailId());
				}
				view.setX(toInteger(m.get("x")));
				view.setY(toInteger(m.get("y")));
				view.setX2(toInteger(m.get("x2")));
				view.setY2(toInteger(m.get("y2")));
				view.setW(toInteger(m.get("w")));
				view.setH(toInteger(m.get("h")));
				view.setOrderBy(toInteger(m.get("orderBy")));
				listView.add(view);
			}
		}
		result.setListView(listView);
		return result;
	}

	public static VComicViewJson json2VComicViewList(String json) {
		Map obj = (Map) new JSONReader().read(json);
		VComicViewJson result = new VComicViewJson();
		result.setPageId(toInteger(obj.get("pageId")));
		List<VComicView> listView = new ArrayList<VComicView>();
		List list = (List) obj.get("listView");
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				Map m = (Map) list.get(i);
				VComicView view = new VComicView();
				view.setId(toInteger(m.get("id")));
				view.setComicId(toInteger(m.get("comicId")));
				view.setChapterId(toInteger(m.get("chapterId")));
				view.setPageId(toInteger(m.get("pageId")));
				if (view.getPageId() == null) {
					view.setPageId(result.getPageId());
				}
				view.setX(toInteger(m.get("x")));
				view.setY(toInteger(m.get("y")));
				view.setX2(toInteger(m.get("x2")));
				view.setY2(toInteger(m.get("y2")));
				view.setW(toInteger(m.get("w")));
				view.setH(toInteger(m.get("h")));
				view.setOrderBy(toInteger(m.get("orderBy")));
				Object isGif = m.get("isGif");
				if (isGif != null) {
					view.setIsGif(Boolean.valueOf(isGif.toString()));
				}
				Object imgGif = m.get("imgGif");
				if (imgGif != null) {
					view.setImgGif(imgGif.toString());
				}
				listView.add(view);
			}
		}
		result.setListView(listView);
		return result;
	}

	/**
	 * A number with a fraction loses it (shot corners dragged on screen may come as 12.5).
	 */
	private static Integer toInteger(Object value) {
		if (value == null || value.toString().length() == 0) {
			return null;
		}
		if (value instanceof Number) {
			return Integer.valueOf(((Number) value).intValue());
		}
		return Integer.valueOf((int) Double.parseDouble(value.toString()));
	}
}
