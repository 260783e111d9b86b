/*
 * Carries a rating count and an average point, filled through the two-argument constructor or the
 * setters rather than copied from a source object.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(host = "all", intro = "评分", name = "评分")
public class Score implements Bean, Serializable {
	@ApiField(demo = "12", intro = "评分人数", name = "total")
	Integer count;// 总人数
	@ApiField(demo = "5", intro = "平均分", name = "point")
	private Integer point;// 所有评分人数的平均分

	public Score() {

	}

	/**
	 * Either argument may be null; both are stored as given.
	 */
	public Score(Integer count, Integer point) {
		this.count = count;
		this.point = point;
	}

	/**
	 * An Integer argument is not copied anywhere; it only triggers FieldFilterUtil on the values
	 * already set. Any other type is logged at info level and changes nothing, and a null obj
	 * throws NullPointerException.
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {
		if (obj.getClass() == Integer.class) {
			FieldFilterUtil.filter(this, fields);
		} else {
			Logger.getLogger(this.getClass().getName()).info("不只支持");
		}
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
