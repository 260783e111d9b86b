/*
 * Turns a request for one magazine, a set of comic chapters or one visual item into an order and
 * its product rows. The first of mag_id, comic_chapter_ids and visual_id that is set picks the
 * menu. The matching entity is loaded and checked, and each item becomes an OrderProduct. The
 * loaded content, and for chapters the total price, is added to the shared response resp. The
 * order is inserted first and its generated id is then set on every product row, but only when
 * superdao.initIsBuy reports the content as not yet bought.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Order;
import cn.prirorio.mobilecms.bean.OrderProduct;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.enu.PayType;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.method.PayOrderAdd;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.obj.Product;
import cn.prirorio.mobilecms.bean.pub.response.PayOrderAddResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.bean.pub.util.PriceBuyUtil;
import cn.prirorio.mobilecms.util.FormatText;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 添加订单
 */
@ApiProcess( method=PayOrderAdd.class,response=PayOrderAddResponse.class)
public class PayOrderAddProcess extends  ProcessBase implements Process {
  
	@Override
	public PayOrderAdd getMethod() {
		return (PayOrderAdd) method;
	}
	
	public ApiType getApiType() {
		return ApiType.getTypePay();
	}
	
	/**
	 * Builds the three optional parameter descriptors once and keeps them in apiFields, so process
	 * and dupField read the same Field objects and the same parsed values on every call.
	 */
	@Override
	public Map<String, Field> getMethodFields() {
		if(apiFields==null){
			apiFields=new HashMap<String, Field>();
			apiFields.put("mag_id", Field.initObject("mag_id", "", "杂志编号ID", Integer.class, "",false));
			apiFields.put("comic_chapter_ids", Field.initObject("comic_chapter_ids", "", "漫画章节ID", String.class, "1,2,3",false));
			apiFields.put("visual_id", Field.initObject("visual_id", "", "视觉编号ID", Integer.class, "",false));
		}
		return apiFields;
	}

	/**
	 * Steps run in a fixed order: set up the base and response, validate the parameters, pick the
	 * menu, build the products and total, then insert only if the content is unbought. The
	 * response always carries the loaded content, and carries the new order id only when an insert
	 * happened.
	 */
	@Override
	public Response process(HttpServletRequest request) throws ApiException {
		super.initprocess(request, superdao);
		super.initprocess(request, superdao);
		try {
			super.initResponse();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		
		int paytype=0;
		float price=0;//价格
		float priceall=0;//总价
		
		Article article=null;
		
		List<Chapter> listchapter=null;
		
		// The session user supplies the owner id for the purchase check, the order and every
		// product row, so the request must come from a logged-in session.
		User user=MobileSessionUtil.getUser(request);
		Order order=new Order();
		//判断参数,
		if(dupField(getMethodFields())){
			//返回异常
			throw new ApiException(811);
		}
		
		// Stays false unless a branch sets it; while it is false the order and products are
		// written, and when it is true nothing is inserted.
		boolean isbuy=false;
		
		user=MobileSessionUtil.getUser(request);
		Date date=new Date();
		
		//获取菜单类型
		int menuId=0;
		
		// Priority is mag_id, then comic_chapter_ids, then visual_id, so with two parameters set
		// only the first one counts. With none set, menuId stays 0, no branch runs and the product
		// list stays empty.
		if(getMethodFields().get("mag_id").getValue()!=null){
			menuId=Menu.MENU_ARTICLE;
		}else if(getMethodFields().get("comic_chapter_ids").getValue()!=null){
			menuId=Menu.MENU_COMIC;
		}else if(getMethodFields().get("visual_id").getValue()!=null){
			menuId=Menu.MENU_COOIMAGE;
		}
		
		List<OrderProduct> listproduce=new ArrayList<OrderProduct>();
		OrderProduct orderp=new OrderProduct();
		
		if(menuId==Menu.MENU_ARTICLE){
			//查询杂志
			article=superdao.get(Article.class, (Integer)getMethodFields().get("mag_id").getValue());
			// An id that resolves to an article from another menu, for example a comic, is
			// rejected with code 807.
			if(article.getMenuId().intValue()!=menuId){
				throw new ApiException(807);
			}
			//是否已购买
			isbuy=superdao.initIsBuy(article, menuId, user.getId());
			
			resp.addObjectData(article);
			
			orderp=new OrderProduct();
			orderp.setArticleId(article.getId());
			orderp.setCreatetime(date);
			orderp.setStatus(Order.STATUS_DEFAULT_NOT_CHECK);
			orderp.setType(PayType.PAYTYPE_FH_MAG);
			orderp.setUserId(user.getId());
			orderp.setTitle(article.getTitle());
			listproduce.add(orderp);
			
			order.setMenuId(Menu.MENU_ARTICLE);
			order.setType(PayType.PAYTYPE_FH_MAG);
			
			// The magazine total is the article price as stored, whether or not it was already
			// bought; when it was bought, no order is written anyway.
			priceall=article.getPrice();
			
		}else if(menuId==Menu.MENU_COMIC){
			// The chapter ids come as one comma-separated string, for example "1,2,3", and become
			// an Integer array.
			Integer[] chapterids = FormatText.getIntArr((String) getMethodFields().get("comic_chapter_ids").getValue());
			//查询漫画章节
			Chapter chapter=new Chapter();
			chapter.setPublish(true);
			// The id restriction is registered on superdao before getList, so the query combines
			// it with the published-only example chapter.
			superdao.addIn("id", chapterids);
			//获得漫画章节列表
			listchapter=superdao.getList(chapter);
			
			//判断所有章节的articleId是否是一个
			//取第一个articleid
			Integer articleId=null;
			// The first chapter fixes articleId, and any later chapter from another article raises
			// 807. All chapters in one order must therefore come from a single comic.
			for(Chapter cha:listchapter){
				if(articleId==null){
					articleId=cha.getArticleId();
				}
				if(articleId.intValue()!=cha.getArticleId()){
					throw new ApiException(807);
				}
			}
			//查询漫画
			article=superdao.get(Article.class, articleId);
			
			PriceBuyUtil.setPriceToListChapter(listchapter, article);
			
			
			// The parent article must be in the comic menu; otherwise the request fails with 807
			// before anything is written.
			if(article.getMenuId().intValue()!=menuId){
				throw new ApiException(807);
			}
			//是否已购买
			isbuy=superdao.initIsBuy(listchapter, menuId, user.getId());
			
			resp.addObjectData(listchapter);
			
			//为每个章节添加订单详情,并算出总价
			for(Chapter cha:listchapter){
				orderp=new OrderProduct();
				orderp.setChapterId(cha.getId());
				orderp.setCreatetime(date);
				orderp.setStatus(Order.STATUS_DEFAULT_NOT_CHECK);
				orderp.setType(PayType.PAYTYPE_FH_COMIC_CHAPTER);
				orderp.setUserId(user.getId());
				// Each chapter's price is reset to the article's chapter price before it is
				// summed, so the total uses that value whatever setPriceToListChapter assigned.
				cha.setPrice(article.getPriceChapter());
				cha.setIsfree(article.getIsfree());
				
				orderp.setArticleId(article.getId());
				orderp.setTitle(article.getTitle()+" "+cha.getTitle());
				listproduce.add(orderp);
				// Chapters flagged as bought are left out of the total. For example, three
				// chapters at 2.0 with one already bought give priceall 4.0.
				if(!cha.getIsBuy()){
					priceall+=cha.getPrice();
				}
				
			}
			// The total is added after the chapter list, so the response holds the list first and
			// then the price.
			resp.addObjectData(priceall);
			
			order.setMenuId(Menu.MENU_COMIC);
			order.setType(PayType.PAYTYPE_FH_COMIC_CHAPTER);
			
			
		}else if(menuId==Menu.MENU_COOIMAGE){
			//查询视觉
			Detail detail=superdao.get(Detail.class, (Integer)getMethodFields().get("visual_id").getValue());
			isbuy=superdao.initIsBuy(detail, menuId, user.getId());
			resp.addObjectData(detail);
			orderp=new OrderProduct();
			orderp.setDetailId(detail.getId());
			orderp.setCreatetime(date);
			orderp.setStatus(Order.STATUS_DEFAULT_NOT_CHECK);
			orderp.setType(PayType.PAYTYPE_FH_VISUAL);
			orderp.setUserId(user.getId());
			orderp.setTitle(detail.getTitle());
			listproduce.add(orderp);
			
			
			order.setMenuId(Menu.MENU_COOIMAGE);
			order.setType(PayType.PAYTYPE_FH_VISUAL);
			
		}
		//产生订单
		order.setMenuId(menuId);
		order.setPrice(priceall);
		order.setCreatetime(date);
		order.setUserId(user.getId());
		order.setStatus(Order.STATUS_DEFAULT_NOT_CHECK);
		
		// The order must be inserted before its products: insert returns the generated id, which
		// each product row stores as its orderId. That id is also what the client receives.
		if(!isbuy){
			int id=superdao.insert(order);
			for(OrderProduct orderp_for:listproduce){
				orderp_for.setOrderId(id);
				superdao.insert(orderp_for);
			}
			resp.addObjectData(id);
		}
		
		return resp;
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
