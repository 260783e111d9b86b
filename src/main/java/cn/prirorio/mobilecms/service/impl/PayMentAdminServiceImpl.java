/*
 * Handles admin create, read, update and delete for payment records through the inherited
 * superdao, with int result codes: 1 success, 2 any exception, 3 a missing id on update or a
 * duplicate code on save. The list call sets optional paging and descending id order on the dao
 * before getList reads them.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.PayMent;
import cn.prirorio.mobilecms.service.PayMentAdminService;

import java.util.List;

public class PayMentAdminServiceImpl extends BaseServiceImpl implements PayMentAdminService{

    @Override
    public List<PayMent> getListPayMent(PayMent PayMent, Page page) {
        if(page!=null){
            super.superdao.setPage(page);
        }
        super.superdao.addOrderBy("id:desc");
        List<PayMent> listPayMent=super.superdao.getList(PayMent);
        return listPayMent;
    }

    @Override
    public PayMent getPayMent(Integer PayMentid) {
        // PayMentid is unboxed, so a null id throws before the dao is reached.
        PayMent PayMent = super.superdao.get(PayMent.class, PayMentid.intValue());
        return PayMent;
    }

    @Override
    public int updatePayMent(PayMent PayMent) {
        try{
            if(PayMent.getId()==null){
                return 3;//不存在记录
            }
            super.superdao.update(PayMent);
            return 1;

        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public int savePayMent(PayMent PayMent) {
        try{
            PayMent newPayMent=new PayMent();
            // Payments are unique by code: the probe carries only the code, and a match returns 3
            // without inserting.
            newPayMent.setCode(PayMent.getCode());
            long count=super.getSuperdao().getCount(newPayMent);
            if(count>0){
                return 3;//重复记录
            }
            // The creation time is stamped from now() only when the record is new.
            PayMent.setCreatetime(this.now());
            super.superdao.insert(PayMent);
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public int deletePayMent(Integer PayMentId) {
        try{
            // Deletes by class and id; any exception is printed and mapped to 2.
            super.superdao.delete(PayMent.class,PayMentId);
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }
}
