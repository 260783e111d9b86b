/*
 * Lists, reads, updates and creates accounts through the DAO inherited from BaseServiceImpl.
 * Creating an account ties it to an existing User and allows one account per user id. Write
 * methods return 1 on success and 2 on a caught exception, with 3 and 4 for rejected input.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Account;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.service.AccountAdminService;

import java.util.List;

public class AccountAdminServiceImpl extends BaseServiceImpl implements
		AccountAdminService {

	@Override
	public List<Account> getListAccount(Account account, Page page) {
		// The page is handed to the DAO before getList runs; a null page sets no paging here.
		if (page != null) {
			superdao.setPage(page);
		}
		return superdao.getList(account);
	}

	@Override
	public Account getAccount(Integer id) {
		return superdao.get(Account.class, id);
	}

	/**
	 * Returns 3 when the account has no userId, 1 after the update and 2 when the update throws.
	 */
	@Override
	public int updateAccount(Account account) {
		try {
			if (account.getUserId() == null) {
				return 3;
			}
			superdao.update(account);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	/**
	 * Returns 3 when an account already exists for this userId and 4 when no User has that id.
	 * Otherwise it copies the user's username onto the account, turns a null amount into 0 and
	 * inserts, returning 1, or 2 on any exception.
	 */
	@Override
	public int saveAccount(Account account) {
		try {
			// A fresh Account with only userId set serves as the count example, so no other field
			// of the input narrows the duplicate check.
			Account newaccount = new Account();
			newaccount.setUserId(account.getUserId());
			long count = super.getSuperdao().getCount(newaccount);
			if (count > 0) {
				return 3;
			}
			User user = super.getSuperdao().get(User.class,account.getUserId());
			if(user==null){
				return 4;
			}
			account.setUserId(user.getId());
			account.setUsername(user.getUsername());
			if(account.getAmount()==null){
				account.setAmount(0F);
			}
			superdao.insert(account);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

}
