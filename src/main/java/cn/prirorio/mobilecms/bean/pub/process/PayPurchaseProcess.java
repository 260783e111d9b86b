/*
 * Carries out purchases in two versions. process pays an existing order through superdao.buy and
 * returns the reloaded order. processV2 reads chapter ids or comic ids from the PayPurchase
 * request and first checks through superdaoFh that chargeable content is included. It then calls
 * WebApiUtil.fhBuy with the session user's credentials and the items encoded by getItems. Any
 * status other than 200 is thrown as the ApiException code.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Order;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.PayPurchase;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.PayPurchaseResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 购买项目
 */
@ApiProcess( method=PayPurchase.class,response=PayPurchaseResponse.class)
public class PayPurchaseProcess extends  ProcessBase implements Process {
  
	@Override
	public PayPurchase getMethod() {
		return (PayPurchase) method;
	}
	
	public ApiType getApiType() {
		return ApiType.getTypePay();
	}
	
	@Override
	public Response process(HttpServletRequest request) throws ApiException {

		super.initprocess(request, superdao);
		super.initprocess(request, superdao);
		try {
			super.initResponse();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		
		//得到订单编号
		int order_id=(Integer) getMethodFields().get("order_id").getValue();
		// A result of 200 means the order was paid; any other code is thrown unchanged before the
		// order is reloaded.
		int status=superdao.buy(order_id, request);
		if(status!=200){
			throw new ApiException(status);
		}
		Order order=superdao.get(Order.class, order_id);
		
		resp.addObjectData(order);
		return resp;
	}
	
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		
		
		//type 1杂志,0漫画章节
		int type=0;
		if(getMethod().getChapters_ids()!=null){
			type=0;
		}else{
			type=1;
		}
		
		
		User user=MobileSessionUtil.getUser(request);
		
		//校验所购内容为收费内容
		if(type==1 && getMethod().getComic_ids()!=null){
			// Magazine ids pass only if at least one matches a chargeable comic row of type 1; the
			// chapter query also requires deleteStatus=0.
			String hql="select count(*) from VComicComicsFh comic where comic.chargeable=1 and comic.type=1 and comic.id in(:comicids)";
			Map map=new HashMap<>();
			map.put("comicids", FormatText.getIntArr(getMethod().getComic_ids()));
			int result=superdaoFh.getByHqlCount(hql, map);
			if(result==0){
				throw new ApiException(807);
			}
		}else if(type==0 && getMethod().getChapters_ids()!=null){
			String hql="select count(*) from VComicCreationChapterFh creation  where creation.chargeable=1 and deleteStatus=0 and chapterId in(:chapterids)";
			Map map=new HashMap<>();
			map.put("chapterids", FormatText.getIntArr(getMethod().getChapters_ids()));
			int result=superdaoFh.getByHqlCount(hql, map);
			if(result==0){
				throw new ApiException(807);
			}
		}
		
		String items=null;
		int status=0;
		if(type==1){
			items=getItems(getMethod().getComic_ids());
			status=WebApiUtil.fhBuy(user.getUsername(), user.getPassword(), user.getId(),items,VComicPages.TYPE_MAG);
		}else if(type==0){
			items=getItems(getMethod().getChapters_ids());
			status=WebApiUtil.fhBuy(user.getUsername(), user.getPassword(), user.getId(),items,VComicPages.TYPE_COMIC);
		}
		// A status other than 200 from the purchase call becomes the error code returned to the
		// client.
		if(status!=200){
			throw new ApiException(status);
		}
		
		resp.addObjectData(true);
		return resp;
	}


	/**
	 * Builds the item string sent to fhBuy: each id becomes "0,<id>" and the pairs are joined by
	 * ";", so [7, 9] gives "0,7;0,9" and an empty array gives null.
	 */
	private String getItems(String ids) {
		Integer[] arr=FormatText.getIntArr(ids);
		String result=null;
		for(int i=0;i<arr.length;i++){
			if(result==null){
				result="0,"+arr[i];
			}else{
				result+=";"+"0,"+arr[i];
			}
			
		}
		return result;
	}
	
}
