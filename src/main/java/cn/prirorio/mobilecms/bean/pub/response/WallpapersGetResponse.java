/*
 * Reply of wallpapers.get; addObjectData puts a count into resultTotal and a list into wallpapers.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Wallpaper;

import java.util.List;

/**
 * 壁纸列表 (wallpapers.get).
 */
public class WallpapersGetResponse extends ResponseBase {

	@ApiField(name = "result_total", intro = "总条数")
	Integer resultTotal;

	/**
	 * Each entry is kept when it is already a Wallpaper; otherwise, with Wallpaper a Bean, a new
	 * one is made and filled from it using the requested fields.
	 */
	@ApiField(name = "wallpapers", intro = "壁纸列表", type = Wallpaper[].class)
	List<Wallpaper> wallpapers;

	public Integer getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(Integer resultTotal) {
		this.resultTotal = resultTotal;
	}

	public List<Wallpaper> getWallpapers() {
		return wallpapers;
	}

	public void setWallpapers(List<Wallpaper> wallpapers) {
		this.wallpapers = wallpapers;
	}
}
