/*
 * Groups the frames, media groups, effects and switchers that one response carries, each list
 * under its own ApiField key; the class only stores the four lists, and its getters return the
 * stored lists themselves.
 */
package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;
import java.util.List;

/**
 * 前台一次加载所需的数据集合。
 */
public class FrameJson implements Serializable{
	/**
	 * Despite the key name, this list holds Frame objects, not FrameView.
	 */
	@ApiField("listFrameView")
	List<Frame> listFrameView;

	@ApiField("listMediaGroup")
	List<MediaGroup> listMediaGroup;

	@ApiField("listEffect")
	List<Effect> listEffect;

	@ApiField("listSwitcher")
	List<Switcher> listSwitcher;
	public List<Frame> getListFrameView() {
		return listFrameView;
	}
	public void setListFrameView(List<Frame> listFrameView) {
		this.listFrameView = listFrameView;
	}
	public List<MediaGroup> getListMediaGroup() {
		return listMediaGroup;
	}
	public void setListMediaGroup(List<MediaGroup> listMediaGroup) {
		this.listMediaGroup = listMediaGroup;
	}
	public List<Effect> getListEffect() {
		return listEffect;
	}
	public void setListEffect(List<Effect> listEffect) {
		this.listEffect = listEffect;
	}
	public List<Switcher> getListSwitcher() {
		return listSwitcher;
	}
	public void setListSwitcher(List<Switcher> listSwitcher) {
		this.listSwitcher = listSwitcher;
	}
	
}
