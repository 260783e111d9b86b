/*
 * Holds a point summary of detail_id, rater count and average point, set through the
 * three-argument constructor or the setters rather than copied from a source object. addObjectData
 * accepts only an Integer, whose value it does not read, and then runs FieldFilterUtil.filter on
 * the values already held.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(name = "文章评分", host = "ktx", intro = "文章评分")
public class DetailPoint implements Bean, Serializable {

	@ApiField(name = "detail_id", demo = "123", intro = "分类ID")
	private Integer detailId;

	@ApiField(name = "total", demo = "12", intro = "评分人数")
	Integer count;

	@ApiField(name = "point", demo = "5", intro = "平均分")
	private Integer point;

	public DetailPoint() {

	}

	public DetailPoint(Integer detailId, Integer count, Integer point) {
		super();
		this.detailId = detailId;
		this.count = count;
		this.point = point;
	}

	@Override
	public <T> void addObjectData(T obj, String fields) {
		// Any non-Integer input is logged and the filter is skipped; a null obj throws
		// NullPointerException at this class check.
		if (obj.getClass() == Integer.class) {
			FieldFilterUtil.filter(this, fields);
		} else {
			Logger.getLogger(getClass().getName()).info("不只支持");
		}
	}

	public Integer getDetailId() {
		return detailId;
	}

	public void setDetailId(Integer detailId) {
		this.detailId = detailId;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getPoint() {
		return point;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}

}
