/*
 * Account admin contract covering a filtered, paged listing, lookup by id, update and save; it
 * declares no delete.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Account;
import cn.prirorio.mobilecms.bean.Page;

import java.util.List;

public interface AccountAdminService extends BaseService{

	List<Account> getListAccount(Account account, Page page);

	Account getAccount(Integer id);

	int updateAccount(Account account);

	int saveAccount(Account account);

}
