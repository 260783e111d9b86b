/*
 * Declares admin CRUD for PayMent records. The list is paged and filtered by a PayMent bean, and
 * update, save and delete return an int.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.PayMent;

import java.util.List;

public interface PayMentAdminService extends BaseService
{

	public List<PayMent> getListPayMent(PayMent payMent, Page page);

	public PayMent getPayMent(Integer id);

	public int updatePayMent(PayMent payMent);

	public int savePayMent(PayMent payMent);

	public int deletePayMent(Integer id);
}
