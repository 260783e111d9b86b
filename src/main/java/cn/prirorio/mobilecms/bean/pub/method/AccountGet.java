package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.AccountGetResponse;

/**
 * Account of the logged-in user; the parameters are only the system ones.
 */
@ApiMethodField(response = AccountGetResponse.class, method = "account.get", name = "获得账户信息", intro = "获得当前登录用户的账户信息,需要用户已经登录", host = "fh", mustlogin = true)
public class AccountGet extends MethodBase implements Method {

	@Override
	public ApiType getApiType() {
		return ApiType.getTypePay();
	}
}
