/*
 * Admin operations on Fee records through the inherited superdao: paged listing, loading one fee
 * with its linked article, chapter and detail, updating, saving and deleting with integer status
 * codes, counting by type, and switching the publish flag. Paging reaches the list query through
 * superdao state rather than as an argument, so setPage must run before getList.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Fee;
import cn.prirorio.mobilecms.bean.Order;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.service.FeeAdminService;

import java.util.List;

public class FeeAdminServiceImpl extends BaseServiceImpl implements FeeAdminService {

	@Override
	public List<Fee> getListFee(Fee fee, Page page) {
		if (page != null) {
			superdao.setPage(page);
		}
		return superdao.getList(fee);
	}

	@Override
	public Fee getFee(Integer id) {
		Fee fee=superdao.get(Fee.class, id);
		if(fee==null){
			return null;
		}
		// Each linked bean is fetched only when its id is set, so a fee tied to a chapter alone
		// gets only its chapter.
		if(fee.getArticleId()!=null){
			fee.setArticle(superdao.get(Article.class, fee.getArticleId()));
		}
		if(fee.getChapterId()!=null){
			fee.setChapter(superdao.get(Chapter.class, fee.getChapterId()));
		}
		if(fee.getDetailId()!=null){
			fee.setDetail(superdao.get(Detail.class, fee.getDetailId()));
		}
		return fee;
	}

	/**
	 * 更新fee
	 * 1 请求成功
	 * 2 更新异常
	 * 3 id 为空，无法请求
	 */
	@Override
	public int updateFee(Fee fee) {
		try {
			if (fee.getId() == null) {
				return 3;
			} else {
				superdao.update(fee);
				return 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	/**
	 * 保存Fee
	 * 成功时返回插入结果
	 * -2 服务器异常
	 * -3 保存重复的数据
	 */
	@Override
	public int saveFee(Fee fee) {
		try {
			Fee newfee=new Fee();
			newfee.setArticleId(fee.getArticleId());
			newfee.setChapterId(fee.getChapterId());
			newfee.setDetailId(fee.getDetailId());
			// The probe carries only the three link ids, so any existing fee with the same
			// article, chapter and detail combination counts as a duplicate and gives -3 without
			// inserting.
			long count=super.getSuperdao().getCount(newfee);
			if(count>0){
				return -3;
			}
			// A fee saved without a publish value is published by default.
			if(fee.getPublish()==null){
				fee.setPublish(true);
			}
			return (int) superdao.insert(fee);
		} catch (Exception e) {
			e.printStackTrace();
			return -2;
		}
	}

	/**
	 * 从数据库物理删除，存在关联订单时返回 3
	 */
	@Override
	public int deleteFee(Integer id) {
		try {
			Order order = new Order();
			order.setFeeId(id);
			// Any order that refers to this fee blocks the delete and returns 3. Otherwise the row
			// is removed and 1 is returned.
			long  count =super.getSuperdao().getCount(order);
			if(count>0){
				return 3;
			}
			superdao.delete(Fee.class, id);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}
	@Override
	public int getCountArticle() {
		Fee fee = new Fee();
		// The probe filters on type 1. The chapter and detail counts below use 2 and 3.
		fee.setType(1);
		int result = super.getSuperdao().getCount(fee).intValue();
		fee = null;
		return result;
	}
	@Override
	public int getCountChapter() {
		Fee fee = new Fee();
		fee.setType(2);
		int result = super.getSuperdao().getCount(fee).intValue();
		fee = null;
		return result;
	}
	@Override
	public int getCountDetail() {
		Fee fee = new Fee();
		fee.setType(3);
		int result = super.getSuperdao().getCount(fee).intValue();
		fee = null;
		return result;
	}
	@Override
	public int getCount() {
		Fee fee = new Fee();
		int	result = super.getSuperdao().getCount(fee).intValue();
		fee = null;
		return result;
	}
	@Override
	public int publish(int id) {
		Fee fee = superdao.get(Fee.class,id);
		// 0 means no fee with this id exists. 1 means the flag was set and saved. Exceptions from
		// update are not caught here.
		if (fee == null) {
			return 0;
		}
		fee.setPublish(true);
		superdao.update(fee);
		return 1;
	}
	@Override
	public int unpublish(int id) {
		Fee fee = superdao.get(Fee.class, id);
		if (fee == null) {
			return 0;
		}
		fee.setPublish(false);
		superdao.update(fee);
		return 1;
	}

	@Override
	public int deleteFee(Integer[] ids) {
		return 0;
	}

}
