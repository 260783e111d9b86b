/*
 * Declares admin operations for fees, with each Fee parameter named category. Counts are split
 * into article, chapter and detail, alongside publish and unpublish and single or bulk delete.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Fee;
import cn.prirorio.mobilecms.bean.Page;

import java.util.List;

public interface FeeAdminService extends BaseService {

	List<Fee> getListFee(Fee category, Page page);

	Fee getFee(Integer id);

	int updateFee(Fee category);

	int saveFee(Fee category);

	int deleteFee(Integer id);

	int getCountArticle();

	int getCountChapter();

	int getCountDetail();

	int getCount();

	int publish(int id);

	int unpublish(int id);

	int deleteFee(Integer[] ids);

}
