/*
 * Handles admin create, read, update and delete for orders through the inherited superdao,
 * reporting outcomes as int codes: 1 success, 2 any exception, 3 a missing id on update or a
 * duplicate code on save. Listing applies optional paging and newest-first ordering to the dao
 * before getList.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Order;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.service.OrderAdminService;

import java.util.List;

public class OrderAdminServiceImpl extends BaseServiceImpl implements OrderAdminService{

    @Override
    public List<Order> getListOrder(Order Order, Page page) {
        if(page!=null){
            super.superdao.setPage(page);
        }
        super.superdao.addOrderBy("id:desc");
        List<Order> listOrder=super.superdao.getList(Order);
        return listOrder;
    }

    @Override
    public Order getOrder(Integer Orderid) {
        // Orderid is unboxed, so a null id throws a NullPointerException before the dao is called.
        Order Order = super.superdao.get(Order.class, Orderid.intValue());
        return Order;
    }

    @Override
    public int updateOrder(Order Order) {
        try{
            if(Order.getId()==null){
                return 3;//不存在记录
            }
            super.superdao.update(Order);
            return 1;

        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public int saveOrder(Order Order) {
        try{
            Order newOrder=new Order();
            // Only the code is copied into the probe, so orders are unique by code; a match
            // returns 3 without inserting.
            newOrder.setCode(Order.getCode());
            long count=super.getSuperdao().getCount(newOrder);
            if(count>0){
                return 3;//重复记录
            }
            // The creation time comes from now() in BaseServiceImpl and is set only on insert.
            Order.setCreatetime(this.now());
            super.superdao.insert(Order);
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public int deleteOrder(Integer OrderId) {
        try{
            super.superdao.delete(Order.class,OrderId);
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }
}
