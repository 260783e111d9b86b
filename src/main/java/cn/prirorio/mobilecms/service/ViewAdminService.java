/*
 * Declares the admin operations for views: listing with an example and a Page, and saving a whole
 * list at once under an Integer type. It also covers the media group, effect and switcher lookup
 * lists, and reading and updating a single Frame by id.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Effect;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.MediaGroup;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Switcher;
import cn.prirorio.mobilecms.bean.View;

import java.util.List;

public interface ViewAdminService extends BaseService {

	public List<View> getListView(View view,Page page);
	
	/**
	 * Takes a list and returns a list, so the caller gets a list back after the save.
	 */
	public List<View> saveListView(List<View> listView,Integer type);
	
	/**
	 * 获取多媒体
	 */
	public List<MediaGroup> getListMediaGroup();
	
	/**
	 * 获取Effect
	 */
	public List<Effect> getListEffect();
	
	/**
	 * 获取switcher
	 */
	public List<Switcher> getListSwitcher();
	
	/**
	 * 获取Frame
	 * @param id
	 * @return
	 */
	public Frame getFrame(Integer id);
	
	/**
	 * 更新Frame
	 * @param frame
	 * @return
	 */
	public int updateFrame(Frame frame);
	
	
}
