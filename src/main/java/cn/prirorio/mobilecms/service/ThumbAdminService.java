/*
 * Declares admin operations on Thumb records: a list by news_id, an unpaged getAllThumb, lookup by
 * id, and update, save and delete that return an int.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Thumb;

import java.util.List;

public interface ThumbAdminService extends BaseService
{

	public List<Thumb> getListThumb(Integer news_id);

	public List<Thumb> getAllThumb();

	public Thumb getThumb(Integer thumb_id);

	public int updateThumb(Thumb thumb);

	public int saveThumb(Thumb thumb);

	public int deleteThumb(Integer thumb_id);

}
