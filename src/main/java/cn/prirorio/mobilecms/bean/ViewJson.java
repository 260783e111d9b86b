package cn.prirorio.mobilecms.bean;

import java.util.List;

/**
 * The views of one detail as the admin view editor sends and reads them (JSON).
 */
public class ViewJson extends BaseBean{
	private Integer detailId;
	private List<View> listView;

	public Integer getDetailId() {
		return detailId;
	}
	public void setDetailId(Integer detailId) {
		this.detailId = detailId;
	}
	public List<View> getListView() {
		return listView;
	}
	public void setListView(List<View> listView) {
		this.listView = listView;
	}
}
