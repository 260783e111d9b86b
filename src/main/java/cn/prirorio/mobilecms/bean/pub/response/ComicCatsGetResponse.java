/*
 * Holds the four possible parts of the category reply, each under its own wire name. The list
 * fields declare array element types because their generic types are erased at runtime.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Cat;
import cn.prirorio.mobilecms.bean.pub.obj.ComicCat;

import java.util.List;

/**
 * 漫画分类 (comic.cats.get): the comic categories for 1.x; for 2.x what fields asks: the magazine
 * years (cat_mag_year) and the wallpaper categories with their counts (cat_wallpaper).
 */
public class ComicCatsGetResponse extends ResponseBase {

	@ApiField(name = "comic_cats", intro = "漫画分类", type = ComicCat[].class)
	List<ComicCat> comicCats;

	/**
	 * The years travel as plain integers, hence Integer[] as the declared element type.
	 */
	@ApiField(name = "list_year", intro = "杂志年份", type = Integer[].class)
	List<Integer> listYear;

	/**
	 * Each Cat carries its own wallpaper count, while countwallpaper holds the total across all
	 * wallpapers.
	 */
	@ApiField(name = "cat_wallpaper", intro = "壁纸分类,含各分类壁纸数", type = Cat[].class)
	List<Cat> catWallpaper;

	/**
	 * Its wire name, countwallpaper, has no underscore, unlike cat_wallpaper and list_year, so
	 * clients must use it as written.
	 */
	@ApiField(name = "countwallpaper", intro = "壁纸总数")
	Integer countwallpaper;

	public List<ComicCat> getComicCats() {
		return comicCats;
	}

	public void setComicCats(List<ComicCat> comicCats) {
		this.comicCats = comicCats;
	}

	public List<Integer> getListYear() {
		return listYear;
	}

	public void setListYear(List<Integer> listYear) {
		this.listYear = listYear;
	}

	public List<Cat> getCatWallpaper() {
		return catWallpaper;
	}

	public void setCatWallpaper(List<Cat> catWallpaper) {
		this.catWallpaper = catWallpaper;
	}

	public Integer getCountwallpaper() {
		return countwallpaper;
	}

	public void setCountwallpaper(Integer countwallpaper) {
		this.countwallpaper = countwallpaper;
	}
}
