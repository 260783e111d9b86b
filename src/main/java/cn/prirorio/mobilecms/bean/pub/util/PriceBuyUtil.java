/*
 * Marks each chapter of an article as free or paid, based on the article's free-chapter count and
 * per-chapter price.
 */
package cn.prirorio.mobilecms.bean.pub.util;

import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;

import java.util.List;

/**
 * 支付计算方式
 */
public class PriceBuyUtil {
	/**
	 * 计算计费
	 * 
	 * @param listchapter
	 * @param article
	 */
	public static void setPriceToListChapter(List<Chapter> listchapter,Article article) {
		if (listchapter == null)
			return;
		for (int i = 0; i < listchapter.size(); i++) {
			// 收费
			if (article.getIsfree() == false) {
				// 超出免费章节数，开始计费
				if (i >= article.getFreeChapter()) {
					listchapter.get(i).setIsfree(false);
					listchapter.get(i).setPrice(article.getPriceChapter());
				} else {
					listchapter.get(i).setIsfree(true);
				}
			} else {
				// 免费
				listchapter.get(i).setIsfree(true);
			}
		}
	}

}
