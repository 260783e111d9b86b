/*
 * Wraps one Score object for a magazine under the score key; null until set.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Score;

/**
 * 杂志的评分 (mag.point.get).
 */
public class MagPointGetResponse extends ResponseBase {

	@ApiField(name = "score", intro = "评分")
	Score score;

	public Score getScore() {
		return score;
	}

	public void setScore(Score score) {
		this.score = score;
	}
}
