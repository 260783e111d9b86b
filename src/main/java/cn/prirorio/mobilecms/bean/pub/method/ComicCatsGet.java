/*
 * Declares comic.cats.get on the fh host, in the content group. It answers with category lists,
 * and the fields parameter chooses which sections are output.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicCatsGetResponse;

/**
 * In 2.0, fields chooses the sections: cat_mag_year (magazine years) and cat_wallpaper
 * (wallpaper categories with their counts).
 */
@ApiMethodField(response = ComicCatsGetResponse.class, method = "comic.cats.get", name = "获得漫画分类列表", intro = "获得分类标签,2.0版本通过fields选择输出的分类", host = "fh")
public class ComicCatsGet extends MethodBase implements Method {
	/**
	 * Here the names in fields pick whole category sections rather than single reply attributes.
	 * The default asks for both sections.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "cat_mag_year,cat_wallpaper", demo = "cat_mag_year,cat_wallpaper")
	String fields;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}
}
