package cn.prirorio.mobilecms.bean;

import java.util.List;

/**
 * The shots of one page, as the shot editor reads and sends them in JSON.
 */
public class VComicViewJson {

	private Integer pageId;
	private List<VComicView> listView;

	public Integer getPageId() {
		return pageId;
	}

	public void setPageId(Integer pageId) {
		this.pageId = pageId;
	}

	public List<VComicView> getListView() {
		return listView;
	}

	public void setListView(List<VComicView> listView) {
		this.listView = listView;
	}
}
