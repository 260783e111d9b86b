/*
 * Request bean for wallpaper.comment.add, which posts a comment on a wallpaper; login is required,
 * and host is fh rather than all. Both wallpaper_id and the desc text are mandatory and are held
 * in plain fields with getters and setters.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.WallpaperCommentAddResponse;

@ApiMethodField(response = WallpaperCommentAddResponse.class, method = "wallpaper.comment.add", name = "给壁纸增加评论", intro = "给壁纸增加评论", host = "fh",mustlogin=true)
public class WallpaperCommentAdd extends MethodBase implements Method{

	@Override
	public ApiType getApiType() {
		// Returns the same ApiType as the visual comment methods.
		return ApiType.getTypeTrans();
	}

	@ApiField(name = "wallpaper_id", intro = "壁纸ID", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer wallpaper_id;
	
	/**
	 * Holds the comment text; no default or demo value is given.
	 */
	@ApiField(name = "desc", intro = "评论内容", isMust = true, type = String.class, defaultVal = "", demo = "")
	String desc;

	public String getDesc() {
		return desc;
	}

	public Integer getWallpaper_id() {
		return wallpaper_id;
	}

	public void setWallpaper_id(Integer wallpaper_id) {
		this.wallpaper_id = wallpaper_id;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	
	
}
