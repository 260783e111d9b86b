/*
 * The weibo_trends list for weibo.trends.get, filled through addObjectData.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.WeiboTrend;

import java.util.List;

/**
 * 微博话题 (weibo.trends.get).
 */
public class WeiboTrendsGetResponse extends ResponseBase {

	/**
	 * An empty list still sets this field to an empty list, as it is the only list field.
	 */
	@ApiField(name = "weibo_trends", intro = "微博话题列表", type = WeiboTrend[].class)
	List<WeiboTrend> weiboTrends;

	public List<WeiboTrend> getWeiboTrends() {
		return weiboTrends;
	}

	public void setWeiboTrends(List<WeiboTrend> weiboTrends) {
		this.weiboTrends = weiboTrends;
	}
}
