/*
 * Declares admin CRUD for PayMentLog records. The list is paged and filtered by a PayMentLog bean,
 * records are looked up by id, and update, save and delete return an int.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.PayMentLog;

import java.util.List;

public interface PayMentLogAdminService extends BaseService
{

	public List<PayMentLog> getListPayMentLog(PayMentLog payMentLog, Page page);

	public PayMentLog getPayMentLog(Integer id);

	public int updatePayMentLog(PayMentLog payMentLog);

	public int savePayMentLog(PayMentLog payMentLog);

	public int deletePayMentLog(Integer id);
}
