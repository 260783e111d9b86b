/*
 * Reply of news.get; addObjectData puts a count into resultTotal and a list into news.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.News;

import java.util.List;

/**
 * 图片新闻 (news.get).
 */
public class NewsGetResponse extends ResponseBase {

	@ApiField(name = "result_total", intro = "总条数")
	Integer resultTotal;

	/**
	 * A list starting with a News is copied entry by entry; a list of entities is accepted only
	 * when News is a Bean, each entry becoming a new News.
	 */
	@ApiField(name = "news", intro = "新闻列表", type = News[].class)
	List<News> news;

	public Integer getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(Integer resultTotal) {
		this.resultTotal = resultTotal;
	}

	public List<News> getNews() {
		return news;
	}

	public void setNews(List<News> news) {
		this.news = news;
	}
}
