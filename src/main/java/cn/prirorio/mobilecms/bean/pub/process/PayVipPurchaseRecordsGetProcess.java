package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VipPurchaseRecord;
import cn.prirorio.mobilecms.bean.VipRechargeRecord;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.PayVipPurchaseRecordsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.PayVipPurchaseRecordsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * vip消费记录: the logged-in user's active VIP recharge with the pages bought under it. Only 2.0
 * serves it; OrdersGetProcess also runs it on its own request when fields holds "records".
 */
@ApiProcess(method = PayVipPurchaseRecordsGet.class, response = PayVipPurchaseRecordsGetResponse.class)
public class PayVipPurchaseRecordsGetProcess extends ProcessBase implements Process {

	@Override
	public PayVipPurchaseRecordsGet getMethod() {
		return (PayVipPurchaseRecordsGet) method;
	}

	public ApiType getApiType() {
		return ApiType.getTypePay();
	}

	/**
	 * A recharge is active as in AccountGetProcess: status 1 and now (in seconds) strictly between
	 * startTime and endTime. Without one the response carries no data.
	 */
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		User user = MobileSessionUtil.getUser(request);
		String hql = "select recharge from VipRechargeRecord recharge where recharge.userId=:userId  and recharge.status=:status  and recharge.startTime<:now  and recharge.endTime>:now ";
		Map map = new HashMap();
		map.put("userId", user.getId());
		map.put("status", 1);
		map.put("now", ((Long) (new Date().getTime() / 1000L)).intValue());
		List<VipRechargeRecord> listrecharge = superdaoFh.getByHql(hql, map);
		if (listrecharge.size() == 0) {
			return resp;
		}
		VipRechargeRecord recharge = listrecharge.get(0);
		// Newest purchase first.
		hql = "select record from VipPurchaseRecord record where record.vipId=:vipid order by record.purchaseTime desc";
		map = new HashMap();
		map.put("vipid", recharge.getId());
		List<VipPurchaseRecord> listrecord = superdaoFh.getByHql(hql, map);
		recharge.setListPurchaseRecord(listrecord);
		resp.addObjectData(recharge);
		return resp;
	}
}
