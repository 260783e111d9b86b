/*
 * Implements the paid-content DAO on Hibernate sessions: spending a balance on an order, redeeming
 * voucher codes into that balance, settling a payment, creating empty accounts, flagging content
 * as bought for a user, and posting comments that bump a counter. Balance methods report integer
 * codes, 200 for success, rather than throwing. They open their own session and a transaction held
 * in the tx field, and close the session in finally.
 */
package cn.prirorio.mobilecms.dao.impl;

import cn.prirorio.mobilecms.bean.Account;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Menu;
import cn.prirorio.mobilecms.bean.Order;
import cn.prirorio.mobilecms.bean.OrderProduct;
import cn.prirorio.mobilecms.bean.PayMent;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.Vouchers;
import cn.prirorio.mobilecms.bean.VouchersCode;
import cn.prirorio.mobilecms.bean.VouchersLog;
import cn.prirorio.mobilecms.bean.enu.PayType;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.util.PriceBuyUtil;
import cn.prirorio.mobilecms.dao.SuperDao;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class SuperDaoImpl extends BaseDaoImpl implements SuperDao {

	/**
	 * 使用Order 购买(后台)
	 * 
	 * @param order_id
	 * @return
	 */
	@Override
	public int buy(int order_id, HttpServletRequest request) {
		// Returns 804 without a session user, 805 without an account or with too little balance,
		// 810 for an unknown order, 808 when its products are already paid, -1 on any exception
		// and 200 after commit.
		Session session = null;
		User user = MobileSessionUtil.getUser(request);
		if (user == null) {
			return 804;
		}
		Account account = this.get(Account.class, user.getId());
		// 检测是否绑定了账户
		if (account == null)
			return 805;
		try {
			session = this.getSession();
			tx = session.beginTransaction();
			tx.begin();
			// 0，检测此order是否已经交易
			Order order = (Order) session.get(Order.class, order_id);
			if (order == null)
				return 810;
			// The order is marked paid before the checks below; every early return inside the try
			// skips commit, and the finally block rolls back the still-active transaction, undoing
			// this and the product update.
			order.setStatus(Order.STATUS_HAS_PAY);
			session.save(order);
			// 0.1 设置 OrderProduct 状态
			OrderProduct op = new OrderProduct();
			op.setOrderId(order_id);
			String hql = "select product from OrderProduct product where product.status=? and product.orderId=?";
			Query query = session.createQuery(hql);
			query.setInteger(0, Order.STATUS_HAS_PAY);
			query.setInteger(1, order_id);
			List list = query.list();
			// Any product of this order already at the paid status means it was bought before, so
			// the purchase stops with 808.
			if (list.size() > 0) {
				return 808;
			}
			hql = "update OrderProduct set status=? where orderId=?";
			query = session.createQuery(hql);
			query.setInteger(0, Order.STATUS_HAS_PAY);
			query.setInteger(1, order_id);
			query.executeUpdate();
			// 1检测是否有足够的金钱
			if (account.getAmount() - order.getPrice() < 0) {
				// 账号余额不足
				return 805;
			}
			// 2 扣除金钱
			hql = "update Account set amount=? where userId=?";
			Query accountQuery = session.createQuery(hql);
			// Writes an absolute amount, computed from the account read before the transaction,
			// not a decrement: a balance of 50 and a price of 30 give 20, while a price of 60
			// would already have returned 805.
			accountQuery.setFloat(0, account.getAmount() - order.getPrice());
			accountQuery.setInteger(1, user.getId());
			accountQuery.executeUpdate();
			tx.commit();

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			
			if (tx.isActive()) tx.rollback();
			if (session != null && session.isOpen())
				session.close();
			session = null;
		}
		return 200;
	}

	/**
	 * Codes: 821 for a null, unknown or unusable code or voucher, 822 for a code already used, 823
	 * for an unpublished code, 825 and 826 outside the validity window, 201 without a session
	 * user, 301 on exception.
	 */
	@Override
	public int reChagnge(String code, int user_id, boolean isadmin, HttpServletRequest request) {
		if (code == null)
			return 821;
		// vouchersCode
		VouchersCode vcode = new VouchersCode();
		vcode.setCode(code);
		List<VouchersCode> listvcode = super.getList(vcode);
		if (listvcode.size() == 0)
			return 821;
		if (listvcode.size() > 1)
			System.out.println("异常,存在多个兑换码" + vcode);// 异常情况,应该有一个vcode

		vcode = listvcode.get(0);

		if (vcode.getUsedTime() != null)
			return 822;
		if (!vcode.getPublish())
			return 823;

		// 1, 获取并检测此 Vouchers
		Vouchers vouchers = super.get(Vouchers.class, vcode.getVouchersId());
		if (vouchers == null)
			return 821;
		if (!vouchers.getPublish())
			return 821;
		// 2, 检测是否过了有效期
		Date now = new Date();
		if (vouchers.getBeginTime().after(now))
			return 825;
		// 过有效期
		if (vouchers.getEndTime().before(now))
			return 826;
		// TYPE_DUO_CODE_DUO_REN codes need no per-user check because redeeming marks them used,
		// which the usedTime test rejects; TYPE_DAN_CODE_DUO_REN codes stay open, so a VouchersLog
		// row for this user blocks reuse.
		if (vouchers.getType() == Vouchers.TYPE_DUO_CODE_DUO_REN) {
			// 多码多用,无需检测
		} else if (vouchers.getType() == Vouchers.TYPE_DAN_CODE_DUO_REN) {
			VouchersLog vlog = new VouchersLog();
			vlog.setUserId(user_id);
			vlog.setVouchersCodeId(vcode.getId());
			vlog.setVouchersId(vcode.getVouchersId());
			long count = super.getCount(vlog);
			if (count > 0)
				return 822;
		}

		// 2, 增加余额
		Session session = null;
		// The balance goes to user_id, while the payment, code and log records below take the
		// session user's id.
		Account account = this.get(Account.class, user_id);
		User user = MobileSessionUtil.getUser(request);
		if (user == null)
			return 201;
		if (account == null) {
			account = new Account();
			account.setAmount(0f);
			account.setPublish(true);
			account.setUserId(user_id);
			account.setUsername(user.getUsername());
			super.insert(account);
		}
		try {
			session = this.getSession();
			tx = session.beginTransaction();
			tx.begin();
			// 2 增加金额
			account = this.get(Account.class, user_id);
			account.setAmount(account.getAmount() + vouchers.getPrice());
			session.update(account);
			// 3，建立支付记录
			PayMent payment = new PayMent();
			payment.setUserId(user.getId());
			payment.setUsername(user.getUsername());
			payment.setType(PayMent.PAYMENT_VOUCHERS);
			payment.setVoucherId(vcode.getId());
			payment.setPrice(vouchers.getPrice());
			payment.setCreatetime(now);
			payment.setSuccess(true);
			payment.setCode(code);
			//如果是后台,operator_id为空
			if( isadmin ){
				payment.setOperatorName("$ADMIN$");
			}else{//如果是现场,则operator_id为当前操作人员的ID
				User cuser=MobileSessionUtil.getUser(request);
				if(cuser!=null){
					payment.setOperatorId(cuser.getId());
					payment.setOperatorName(cuser.getUsername());
				}
			}
			
			session.save(payment);

			// Only these two types change code state; any other type just credits the balance and
			// logs the payment, so the checks above still accept the same code again.
			if (vouchers.getType() == Vouchers.TYPE_DUO_CODE_DUO_REN) {
				// 多码多用
				vcode = this.get(VouchersCode.class, vcode.getId());
				vcode.setPublish(false);
				vcode.setUserId(user.getId());
				vcode.setUsedTime(now);
				session.update(vcode);
			} else if (vouchers.getType() == Vouchers.TYPE_DAN_CODE_DUO_REN) {
				// 单码多用,记录
				VouchersLog vlog = new VouchersLog();
				vlog.setCreatetime(now);
				vlog.setUserId(user.getId());
				vlog.setVouchersCodeId(vcode.getId());
				vlog.setVouchersId(vcode.getVouchersId());
				session.save(vlog);
			}
			tx.commit();
		} catch (Exception e) {
			e.printStackTrace();
			tx.rollback();
			return 301;
		} finally {
			if (session != null)
				session.close();
		}
		return 200;
	}

	/**
	 * Settles a payment once: 872 if it was already successful, 301 on any exception (including an
	 * unknown id, where session.get gives null), and 200 after the price is credited.
	 */
	@Override
	public int trade(int payment_id) {
		Session session = null;
		try {
			session = this.getSession();
			tx = session.beginTransaction();
			tx.begin();
			// 0，检测此payment是否已经交易
			PayMent payment = (PayMent) session.get(PayMent.class, payment_id);
			if (payment.getSuccess()) {
				tx.rollback();
				return 872;
			}
			// 1,标记为OK
			payment.setSuccess(true);
			payment.setStatus(PayMent.STATUS_PAYED);
			session.update(payment);
			// 2,增加余额
			Account account = (Account) session.get(Account.class,
					payment.getUserId());
			// A missing account is created inside this same session with no username, so it
			// commits or rolls back together with the payment update.
			if (account == null) {
				account = this.initAccount(payment.getUserId(), null, session);
			}
			account.setAmount(account.getAmount() + payment.getPrice());
			session.update(account);
			tx.commit();
		} catch (Exception e) {
			e.printStackTrace();
			tx.rollback();
			return 301;
		} finally {
			if (session != null)
				session.close();
		}
		return 200;
	}

	/**
	 * Get-or-create within the caller's session and transaction: an existing account is returned
	 * unchanged, and a new one starts at amount 0 and published.
	 */
	private Account initAccount(int userid, String username, Session session) {
		Account account = (Account) session.get(Account.class, userid);
		if (account == null) {
			account = new Account();
			account.setAmount(0f);
			account.setUserId(userid);
			account.setUsername(username);
			account.setPublish(true);
			session.save(account);
		}
		return account;
	}

	/**
	 * 初始化金额
	 * 
	 * @param userid
	 * @param username
	 * @return
	 */
	@Override
	public Account initAccount(int userId, String username) {
		// Wraps the private version in its own session and transaction, committing before closing;
		// the username only matters when the account is new.
		Session session = this.getSession();
		Transaction tx = session.beginTransaction();
		tx.begin();
		Account account = this.initAccount(userId, username, session);
		tx.commit();
		session.close();
		return account;
	}

	/**
	 * Marks obj as bought from paid OrderProduct rows, by menuId and, for comics, by obj's runtime
	 * class; an unmatched menuId returns false. Only rows matched directly here make the result
	 * true.
	 */
	@Override
	public <T> boolean initIsBuy(T obj, int menuId, int userId) {
		boolean flag = false;
		
		/*检查漫画是否一体化*/
		boolean flag_allbuy = false;
		// 如果是文章
		if (menuId == Menu.MENU_ARTICLE) {
			Article article = (Article) obj;
			
			OrderProduct orderp = new OrderProduct();
			orderp.setUserId(userId);
			orderp.setType(PayType.PAYTYPE_FH_MAG);// 类型
			orderp.setStatus(Order.STATUS_HAS_PAY);
			orderp.setArticleId(article.getId());
			List<OrderProduct> listorder = this.getList(orderp);
			// A matching row only ever sets isBuy to true; with no row, the article keeps whatever
			// isBuy it already had.
			for (OrderProduct orders : listorder) {
				if (orders.getStatus() == Order.STATUS_HAS_PAY) {
					((Article) obj).setIsBuy(true);
					flag=true;
				}
			}
			//内容也有是否购买
			if(article.getListChapter()!=null){
				for(Chapter chapt:((Article) obj).getListChapter()){
					chapt.setIsBuy(((Article) obj).getIsBuy());
				}
			}
		}
		// 如果是漫画
		if (menuId == Menu.MENU_COMIC) {
			// The test is an exact class match, so only an ArrayList takes this path; any other
			// List implementation falls through both branches.
			if (obj.getClass() == ArrayList.class) {
				/*list*/
				List<Chapter> listchapter = (List<Chapter>) obj;
				Integer[] ids = new Integer[listchapter.size()];
				for (int i = 0; i < listchapter.size(); i++)
					ids[i] = listchapter.get(i).getId();
				// 检测是否存在于OrderProduct
				OrderProduct orderp = new OrderProduct();
				orderp.setUserId(userId);
				orderp.setType(PayType.PAYTYPE_FH_COMIC_CHAPTER);// 类型
				orderp.setStatus(Order.STATUS_HAS_PAY);
				// The ids go to addIn before getList, and the nested loop still matches rows to
				// chapters by id: chapters 3, 4 and 5 with a paid row for chapter 4 mark only
				// chapter 4.
				this.addIn("chapterId", ids);

				List<OrderProduct> listorder = this.getList(orderp);
				//循环判断
				for (OrderProduct orders : listorder) {
					for (Chapter chapters : listchapter) {
						if (chapters.getId().intValue() == orders.getChapterId().intValue()) {
							chapters.setIsBuy(true);
							flag=true;
						}
					}
				}
			}else if(obj.getClass() == Article.class){
				Article article=(Article)obj;
			
				List<Chapter> listchapter;
				if(article.getListChapter()==null){
					// 获取所有chapter
					Chapter chapter = new Chapter();
					chapter.setPublish(true);
					chapter.setArticleId(article.getId());
					listchapter = this.getList(chapter);
				}else{
					listchapter=article.getListChapter();
				}
				// 检测是否购买
				initIsBuy(listchapter, menuId, userId);
				//设置各个chapter对应的价格
				PriceBuyUtil.setPriceToListChapter(listchapter,article);
				// The nested call's return is unused, so a comic Article returns false; the answer
				// is the isBuy set below, true when free, chapterless or fully bought.
				boolean flag_isbuy_all=true;
				//设置article.isbuy
				for(int i=0;i<listchapter.size();i++){
					//如果存在一个未购买,则都置为false
					if(!listchapter.get(i).getIsBuy()&&!article.getIsfree()){
						flag_isbuy_all=false;
					}
				}
				((Article) obj).setIsBuy(flag_isbuy_all);
			}
		}
		/*如果是VISUAL*/
		if (menuId == Menu.MENU_COOIMAGE) {
			// 检测是否存在于OrderProduct
			
			Detail detail=(Detail)obj;
			
			OrderProduct orderp = new OrderProduct();
			orderp.setUserId(userId);
			orderp.setType(PayType.PAYTYPE_FH_VISUAL);// 类型
			orderp.setStatus(Order.STATUS_HAS_PAY);
			orderp.setDetailId(detail.getId());
			List<OrderProduct> listorder = this.getList(orderp);
			for (OrderProduct orders : listorder) {
				if (orders.getStatus() == Order.STATUS_HAS_PAY) {
					((Detail) obj).setIsbuy(true);
					flag=true;
				}
			}
		}
		return flag;
	}

	/**
	 * An article or detail must exist or ApiException 905 is thrown; the comment is inserted, then
	 * commentCount rises by one, null counting as 0, so 7 becomes 8. Other types return 0.
	 */
	@Override
	public int comment(Comment comment) throws ApiException {

		if(comment.getType().intValue()==Comment.TYPE_ARTICLE.intValue()){
			Article article=this.get(Article.class,comment.getArticleId());
			if(article==null) throw new ApiException(905);
			int index=this.insert(comment);
				Integer commentcount=article.getCommentCount();
				if(commentcount==null) commentcount=1;
				else commentcount=commentcount+1;
				
				article.setCommentCount(commentcount);
				this.update(article);
			return index;
		}else if(comment.getType().intValue()==Comment.TYPE_DETAIL.intValue()){
			Detail article=this.get(Detail.class,comment.getDetailId());
			if(article==null) throw new ApiException(905);
			int index=this.insert(comment);
				Integer commentcount=article.getCommentCount();
				if(commentcount==null) commentcount=1;
				else commentcount=commentcount+1;
				article.setCommentCount(commentcount);
				this.update(article);
			return index;
		}
		return 0;
	}

}
