/*
 * Returns account data for the logged-in session user. process loads the Account row keyed by the
 * user id from superdao. processV2 loads the user's view record from superdaoFh, then looks for a
 * VIP recharge record that has status 1 and whose time window contains the current moment. When
 * one is found, it works out the remaining comic count and the level-specific discount factors
 * before appending the record. Each handler calls initprocess first and then fills the inherited
 * resp.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Account;
import cn.prirorio.mobilecms.bean.SysConfig;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicUserFh;
import cn.prirorio.mobilecms.bean.VipRechargeRecord;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.AccountGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.AccountGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 账户信息
 */
@ApiProcess(method = AccountGet.class, response = AccountGetResponse.class)
public class AccountGetProcess extends ProcessBase implements Process {

	@Override
	public AccountGet getMethod() {
		return (AccountGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypePay();
	}

	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request,superdao);
		User user = MobileSessionUtil.getUser(request);
		// The Account table is keyed by the user's own id, so no separate lookup of an account id
		// is needed.
		Account account = this.superdao.get(Account.class, user.getId());

		resp.addObjectData(account);
		return resp;
	}

	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request);
		User user = MobileSessionUtil.getUser(request);
		VComicUserFh vComicUser = this.superdaoFh.get(VComicUserFh.class,user.getId());
		resp.addObjectData(vComicUser);
		// Times are compared as whole seconds since the epoch, so both start and end bounds are
		// exclusive.
		String hql = "select recharge from VipRechargeRecord recharge where recharge.userId=:userId  and recharge.status=:status  and recharge.startTime<:now  and recharge.endTime>:now ";
		Map map = new HashMap();
		map.put("userId",user.getId());
		map.put("status",1);
		// Converts the current time from milliseconds to seconds, e.g. 1700000000500 ms becomes
		// 1700000000, to match the integer columns.
		map.put("now",((Long) (new Date().getTime() / 1000L)).intValue());
		List<VipRechargeRecord> listrecharge = superdaoFh.getByHql(hql, map);
		boolean success = false;
		// If several recharge records match, only the first one returned is used everywhere below.
		if(listrecharge.size()>0){
			hql = "select sum(record.pageCount) as count from VipPurchaseRecord record where  record.vipId=:vipid ";
			map = new HashMap();
			map.put("vipid",listrecharge.get(0).getId());
			// Adds up the pages already bought against this VIP record.
			int sum = superdaoFh.getByHqlCount(hql, map);
			// availableCount is set only when purchases are below the allowance, e.g. comicsCount
			// 20 and sum 5 gives 15; a sum of 20 or more leaves the field as loaded.
			if(sum<listrecharge.get(0).getComicsCount()){
				listrecharge.get(0).setAvailableCount(listrecharge.get(0).getComicsCount()-sum);
			}
			// Level 1 reads the vip keys and level 2 reads the superVip keys; any other level gets
			// no factors.
			if(listrecharge.get(0).getLevel()==1){
				SysConfig sysconfig = new SysConfig();
				sysconfig.setKey("vipMagazineDiscountFactor");
				List l = superdaoFh.getList(sysconfig);
				// A factor is copied only when exactly one config row has the key; zero or
				// duplicate rows leave it unset.
				if(l.size()==1){
					listrecharge.get(0).setMagFactor(((SysConfig)l.get(0)).getValue());
				}
				sysconfig = new SysConfig();
				sysconfig.setKey("vipComicDiscountFactor");
				l = superdaoFh.getList(sysconfig);
				if(l.size()==1){
					listrecharge.get(0).setComicFactory(((SysConfig)l.get(0)).getValue());
				}
			}else if(listrecharge.get(0).getLevel()==2){
				SysConfig sysconfig = new SysConfig();
				sysconfig.setKey("superVipMagazineDiscountFactor");
				List l = superdaoFh.getList(sysconfig);
				if(l.size()==1){
					listrecharge.get(0).setMagFactor(((SysConfig)l.get(0)).getValue());
				}
				sysconfig = new SysConfig();
				sysconfig.setKey("superVipComicDiscountFactor");
				l = superdaoFh.getList(sysconfig);
				if(l.size()==1){
					listrecharge.get(0).setComicFactory(((SysConfig)l.get(0)).getValue());

				}
			}
			// The response then holds the user record first and the recharge record second.
			resp.addObjectData(listrecharge.get(0));
		}

		return resp;
	}
}
