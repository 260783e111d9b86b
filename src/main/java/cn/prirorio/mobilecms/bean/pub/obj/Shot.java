/*
 * Copies a shot's id, page id and rectangle from a View or a VComicView in addObjectData, then
 * passes the shot to FieldFilterUtil with the requested field list. Only the exact classes View
 * and VComicView are copied; any other object is logged at info level and leaves the shot
 * unchanged. x,y and w,h describe a rectangle: the demo values 10,10,200,150 cover x from 10 to
 * 210 and y from 10 to 160.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicView;
import cn.prirorio.mobilecms.bean.View;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * A shot (分镜头): a rectangle of a page that the reader shows on its own, filled from a View (its
 * page is a Detail) or a VComicView (its page is a VComicPages). frame is only set through its
 * setter.
 */
@ApiClassField(name = "分镜头", intro = "单页中的一个分镜头,x,y为左上角坐标,w,h为宽高", host = "all")
public class Shot implements Bean, Serializable {

	@ApiField(name = "id", demo = "12", intro = "分镜头ID")
	private Integer id;

	@ApiField(name = "detail_id", demo = "123", intro = "所在单页的ID")
	private Integer detailId;

	@ApiField(name = "x", demo = "10", intro = "左上角横坐标")
	private Integer x;

	@ApiField(name = "y", demo = "10", intro = "左上角纵坐标")
	private Integer y;

	@ApiField(name = "w", demo = "200", intro = "宽")
	private Integer w;

	@ApiField(name = "h", demo = "150", intro = "高")
	private Integer h;

	@ApiField(name = "frame", demo = "", intro = "分镜头的特效容器")
	private Frame frame;

	@Override
	public <T> void addObjectData(T obj, String fields) {
		// The test compares exact classes, so a subclass of View falls through to the log branch.
		// A null obj throws NullPointerException at getClass.
		if (obj.getClass() == View.class) {
			View view = (View) obj;
			this.id = view.getId();
			this.detailId = view.getDetailId();
			this.x = view.getX();
			this.y = view.getY();
			this.w = view.getW();
			this.h = view.getH();
			// FieldFilterUtil.filter runs only after all six values are set, so it sees the
			// complete shot.
			FieldFilterUtil.filter(this, fields);
		} else if (obj.getClass() == VComicView.class) {
			VComicView view = (VComicView) obj;
			this.id = view.getId();
			// A VComicView names its page with pageId, which fills the same detailId that View
			// fills from getDetailId.
			this.detailId = view.getPageId();
			this.x = view.getX();
			this.y = view.getY();
			this.w = view.getW();
			this.h = view.getH();
			FieldFilterUtil.filter(this, fields);
		} else {
			// Nothing is thrown here; the caller keeps the shot with whatever values it held
			// before.
			Logger.getLogger(getClass().getName()).info("只支持View对象");
		}
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getDetailId() {
		return detailId;
	}

	public void setDetailId(Integer detailId) {
		this.detailId = detailId;
	}

	public Integer getX() {
		return x;
	}

	public void setX(Integer x) {
		this.x = x;
	}

	public Integer getY() {
		return y;
	}

	public void setY(Integer y) {
		this.y = y;
	}

	public Integer getW() {
		return w;
	}

	public void setW(Integer w) {
		this.w = w;
	}

	public Integer getH() {
		return h;
	}

	public void setH(Integer h) {
		this.h = h;
	}

	public Frame getFrame() {
		return frame;
	}

	public void setFrame(Frame frame) {
		this.frame = frame;
	}
}
