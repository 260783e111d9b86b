/*
 * Declares admin CRUD for Order records. The list is paged and filtered by an Order bean, and
 * update, save and delete return an int.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Order;
import cn.prirorio.mobilecms.bean.Page;

import java.util.List;

public interface OrderAdminService  extends BaseService
{

	public List<Order> getListOrder(Order order, Page page);

	public Order getOrder(Integer id);

	public int updateOrder(Order order);

	public int saveOrder(Order order);

	public int deleteOrder(Integer id);
}
