/*
 * Declares admin operations for frames, including paged listing, views by id, single and batch
 * saves, and deletes. initFrame takes a Detail rather than a Frame.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.View;

import java.util.List;

public interface FrameAdminService extends BaseService {

	List<Frame> getListFrame(Frame frame, Page page);

	void initFrame(Detail detail);

	List<View> getListView(View view, Integer id);

	Frame getFrame(Integer id);

	void updateFrame(Frame frame);

	int saveFrame(Frame frame);

	/**
	 * Takes a whole List of frames in one call and returns an int.
	 */
	int saveAndUpdateFrame(List<Frame> items);

	void deleteFrame(Integer id);

	void deleteFrame(Integer[] ids);

}
