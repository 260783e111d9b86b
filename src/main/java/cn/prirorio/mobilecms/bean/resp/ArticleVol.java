package cn.prirorio.mobilecms.bean.resp;

import cn.prirorio.mobilecms.bean.Article;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One year of magazine issues: the year of their publish time and the issues of that year.
 */
public class ArticleVol {

	Integer year;
	List<Article> listarticle;

	public Integer getYear() {
		return year;
	}

	public List<Article> getListarticle() {
		return listarticle;
	}

	/**
	 * Groups the issues by the year of their publish time. Years come in the order their first
	 * issue appears in the list, and each year keeps the list's order. Issues without a publish
	 * time go into one group whose year is null.
	 */
	public static List<ArticleVol> getList(List<Article> listarticle) {
		List<ArticleVol> listvol = new ArrayList<ArticleVol>();
		if (listarticle == null) {
			return listvol;
		}
		Calendar cal = Calendar.getInstance();
		for (int i = 0; i < listarticle.size(); i++) {
			Article article = listarticle.get(i);
			Integer year = null;
			if (article.getPubTime() != null) {
				cal.setTime(article.getPubTime());
				year = cal.get(Calendar.YEAR);
			}
			ArticleVol vol = null;
			for (int j = 0; j < listvol.size(); j++) {
				Integer y = listvol.get(j).getYear();
				if (y == null ? year == null : y.equals(year)) {
					vol = listvol.get(j);
					break;
				}
			}
			if (vol == null) {
				vol = new ArticleVol();
				vol.year = year;
				vol.listarticle = new ArrayList<Article>();
				listvol.add(vol);
			}
			vol.listarticle.add(article);
		}
		return listvol;
	}
}
