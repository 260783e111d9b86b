package cn.prirorio.mobilecms.bean;

/**
 * The menus (content kinds) of the back office. Articles, chapters, details, favorites and orders
 * carry one of these as menuId.
 */
public class Menu {
	public static final int MENU_ARTICLE=1;	//杂志
	public static final int MENU_COMIC=2;	//漫画
	public static final int MENU_COOIMAGE=3;	//酷图/视觉,没有文章的内容
	public static final int MENU_INDEXDETAIL=4;	//首页热门内容
}
