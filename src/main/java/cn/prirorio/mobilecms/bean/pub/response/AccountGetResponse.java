package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VipRechargeRecord;
import cn.prirorio.mobilecms.bean.pub.obj.Account;
import cn.prirorio.mobilecms.bean.pub.obj.Vip;

/**
 * 账户信息 (account.get). The user's active vip recharge, added after the account, goes into the
 * account's vip when fields asks for vip.
 */
public class AccountGetResponse extends ResponseBase {

	@ApiField(name = "account", intro = "帐户")
	Account account;

	@Override
	public <T> void addObjectData(T obj) {
		if (obj instanceof VipRechargeRecord) {
			if (account != null && hasField("vip")) {
				Vip vip = new Vip();
				vip.addObjectData(obj, getFields());
				account.setVip(vip);
			}
			return;
		}
		super.addObjectData(obj);
	}

	public Account getAccount() {
		return account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}
}
