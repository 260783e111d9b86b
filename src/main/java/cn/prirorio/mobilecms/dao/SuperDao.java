package cn.prirorio.mobilecms.dao;

import cn.prirorio.mobilecms.bean.Account;
import cn.prirorio.mobilecms.bean.Comment;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;

import javax.servlet.http.HttpServletRequest;

public interface SuperDao extends BaseDao{
	/**
	 * 使用Order 购买(后台)
	 * @param order_id
	 * @return
	 */
	int buy(int order_id,HttpServletRequest request);
	/**
	 * 充值
	 * @param code
	 * @return
	 */
	int reChagnge(String code,int user_id,boolean isadmin,HttpServletRequest request);
	/**
	 * 交易
	 * @param payment_id
	 */
	int trade(int payment_id);
	/**
	 * 初始化金额
	 * @param userid
	 * @param username
	 * @return
	 */
	Account initAccount(int userid, String username);
	
	<T> boolean initIsBuy(T obj,int menuId, int userId);
	
	
	/**
	 * 发表评论
	 * @param comment
	 * @return
	 * @throws ApiException
	 */
	int comment(Comment comment) throws ApiException;
}
