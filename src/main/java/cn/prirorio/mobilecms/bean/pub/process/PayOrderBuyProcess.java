/*
 * Handles paying for content. process pays an existing order by id through superdao.buy and
 * returns the reloaded order. processV2 takes comma-separated magazine or chapter ids and uses
 * superdaoFh counts to confirm that chargeable content is among them. It then sends the items,
 * encoded by getItems, to WebApiUtil.fhBuy with the session user's credentials. In both paths a
 * status of 200 means success, and any other status is thrown as the ApiException code.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Order;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.VComicPages;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.PayOrderBuy;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Product;
import cn.prirorio.mobilecms.bean.pub.response.PayOrderBuyResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;
import cn.prirorio.mobilecms.util.WebApiUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 购买项目
 */
@ApiProcess( method=PayOrderBuy.class,response=PayOrderBuyResponse.class)
public class PayOrderBuyProcess extends  ProcessBase implements Process {
  
	@Override
	public PayOrderBuy getMethod() {
		return (PayOrderBuy) method;
	}
	
	public ApiType getApiType() {
		return ApiType.getTypePay();
	}
	
	/**
	 * Declared as an API parameter but not read directly here: process takes the order id from
	 * getMethodFields.
	 */
	@ApiField(name = "order_id",intro="订单编号,2.0取消",isMust=false,type=Integer.class,defaultVal="",demo="2")
	Integer order_id;
	
	/**
	 * processV2 reads this field and comic_chapters_ids directly; when both are set, mag_ids is
	 * used for both the check and the purchase.
	 */
	@ApiField(name = "mag_ids",intro="购买杂志列表.用逗号,分割",isMust=false,type=String.class,defaultVal="",demo="2")
	String mag_ids;

	@ApiField(name = "comic_chapters_ids",intro="购买漫画章节列表.用逗号,分割",isMust=false,type=String.class,defaultVal="",demo="2")
	String comic_chapters_ids;
	
	
	@Override
	public Response process(HttpServletRequest request) throws ApiException {

		super.initprocess(request, superdao);
		super.initprocess(request, superdao);
		try {
			super.initResponse();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		
		User user=MobileSessionUtil.getUser(request);
		
		//得到订单编号
		int order_id=(Integer) getMethodFields().get("order_id").getValue();
		// buy returns an HTTP-style status code; the order is reloaded only after success, so the
		// response shows its state after payment.
		int status=superdao.buy(order_id, request);
		if(status!=200){
			throw new ApiException(status);
		}
		Order order=superdao.get(Order.class, order_id);
		
		Date date=new Date();

		
		resp.addObjectData(order);
		return resp;
	}
	
	@Override
	public Response processV2(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		
		
		User user=MobileSessionUtil.getUser(request);
		
		//校验所购内容为收费内容
		if(mag_ids!=null){
			String hql="select count(*) from VComicComicsFh comic,VComicCreationFh creation "
					+ "where comic.id=creation.comicId and priceMode=2 and comic.chargeable=1 and comic.id in(:comicids)";
			Map map=new HashMap<>();
			map.put("comicids", FormatText.getIntArr(mag_ids));
			int result=superdaoFh.getByHqlCount(hql, map);
			if(result==0){
				throw new ApiException(807);
			}
		}else if(comic_chapters_ids!=null){
			String hql="select count(*) from VComicCreationChapterFh creation where creation.chargeable=1 and chapterId in(:chapterids)";
			Map map=new HashMap<>();
			map.put("chapterids", FormatText.getIntArr(comic_chapters_ids));
			int result=superdaoFh.getByHqlCount(hql, map);
			if(result==0){
				throw new ApiException(807);
			}
		}
		
		String items=null;
		int status=0;
		// With neither list set, status stays 0, which is not 200, so the request ends with
		// ApiException(0).
		if(mag_ids!=null){
			items=getItems(mag_ids);
			// The purchase is placed under the session user's own username, password and id, with
			// the type constant telling magazines from comic chapters.
			status=WebApiUtil.fhBuy(user.getUsername(), user.getPassword(), user.getId(),items,VComicPages.TYPE_MAG);
		}else if(comic_chapters_ids!=null){
			items=getItems(comic_chapters_ids);
			status=WebApiUtil.fhBuy(user.getUsername(), user.getPassword(), user.getId(),items,VComicPages.TYPE_COMIC);
		}
		if(status!=200){
			throw new ApiException(status);
		}
		
		resp.addObjectData(true);
		return resp;
	}

	
	/**
	 * Encodes each id as "0,<id>" and joins the pairs with semicolons, so ids parsed to [3, 5]
	 * give "0,3;0,5". An empty array returns null.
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

	/**
	 * 判断三个字段是否同时存在
	 */
	private boolean dupField(Map<String, Field> map) {
		if(getMethodFields().get("mag_id").getValue()!=null
				&&getMethodFields().get("comic_chapter_ids").getValue()!=null
				&&getMethodFields().get("visual_id").getValue()!=null){
			return true;
		}
		return false;
	}

	/**
	 * 获取产品列表
	 */
	private List<Product> getProducts(Map<String, Field> methodFields) throws ApiException {
		List<Product> products=new ArrayList<Product>();
		
		if(getMethodFields().get("mag_id").getValue()!=null){
			String hql="SELECT article from Article article WHERE article.id=? and article.publish=? and article.menuId=?";
			Map sqlMap=new HashMap<>();
			sqlMap.put(sqlMap.size(), getMethodFields().get("mag_id").getValue());
			sqlMap.put(sqlMap.size(), true);
			sqlMap.put(sqlMap.size(), Menu.MENU_ARTICLE);
			
			List<Article> listarticle=superdao.getByHql(hql, sqlMap);
			if(listarticle==null||listarticle.size()==0){
				throw new ApiException(807);
			}
			Article article=listarticle.get(0);
			
			resp.addObjectData(article);
		}
		if(getMethodFields().get("comic_chapter_ids").getValue()!=null){
			String hql="SELECT Chapter from Chapter WHERE publish=? and menuId=? and id in(ids:)";
			Map sqlMap=new HashMap<>();
			sqlMap.put(sqlMap.size(), true);
			sqlMap.put(sqlMap.size(), Menu.MENU_COMIC);
			sqlMap.put("ids", FormatText.getIntArr((String) getMethodFields().get("comic_chapter_ids").getValue()));
			
			List<Chapter> listchapter=superdao.getByHql(hql, sqlMap);
			resp.addObjectData(listchapter);
		}
		if(getMethodFields().get("comic_chapter_ids").getValue()!=null){
			String hql="SELECT Chapter from Chapter WHERE publish=? and menuId=? and id in(ids:)";
			Map sqlMap=new HashMap<>();
			sqlMap.put(sqlMap.size(), true);
			sqlMap.put(sqlMap.size(), Menu.MENU_COMIC);
			sqlMap.put("ids", FormatText.getIntArr((String) getMethodFields().get("comic_chapter_ids").getValue()));
			
			List<Chapter> listchapter=superdao.getByHql(hql, sqlMap);
			resp.addObjectData(listchapter);
		}
		
		if(getMethodFields().get("visual_id").getValue()!=null){
			String hql="SELECT Detail from Detail WHERE publish=? and menuId=? and id =?";
			Map sqlMap=new HashMap<>();
			sqlMap.put(sqlMap.size(), true);
			sqlMap.put(sqlMap.size(), Menu.MENU_COMIC);
			sqlMap.put("id", getMethodFields().get("visual_id").getValue());
		
			List<Detail> listDetail=superdao.getByHql(hql, sqlMap);
			resp.addObjectData(listDetail);
		}
		
		return null;
	}
	
}
