/*
 * Handles admin create, read, update and delete for payment log entries through the inherited
 * superdao, returning 1 on success, 2 on any exception, and 3 for a missing id on update or a
 * duplicate payment code on save. Unlike the neighbouring admin services, the list call adds no
 * ordering and only applies optional paging.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.PayMentLog;
import cn.prirorio.mobilecms.service.PayMentLogAdminService;

import java.util.List;

public class PayMentLogAdminServiceImpl extends BaseServiceImpl implements PayMentLogAdminService{

    @Override
    public List<PayMentLog> getListPayMentLog(PayMentLog PayMentLog, Page page) {
        if(page!=null){
            super.superdao.setPage(page);
        }
        // No order is added here, so rows come back in whatever order the dao applies by default.
        List<PayMentLog> listPayMentLog=super.superdao.getList(PayMentLog);
        return listPayMentLog;
    }

    @Override
    public PayMentLog getPayMentLog(Integer PayMentLogid) {
        PayMentLog PayMentLog = super.superdao.get(PayMentLog.class, PayMentLogid.intValue());
        return PayMentLog;
    }

    @Override
    public int updatePayMentLog(PayMentLog PayMentLog) {
        try{
            if(PayMentLog.getId()==null){
                return 3;//不存在记录
            }
            super.superdao.update(PayMentLog);
            return 1;

        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public int savePayMentLog(PayMentLog PayMentLog) {
        try{
            PayMentLog newPayMentLog=new PayMentLog();
            // Entries are unique by paymentCode: the probe holds only that field, and any existing
            // match returns 3.
            newPayMentLog.setPaymentCode(PayMentLog.getPaymentCode());
            long count=super.getSuperdao().getCount(newPayMentLog);
            if(count>0){
                return 3;//重复记录
            }
            // Creation time is set from now() just before the insert.
            PayMentLog.setCreatetime(this.now());
            super.superdao.insert(PayMentLog);
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public int deletePayMentLog(Integer PayMentLogId) {
        try{
            // Any failure in delete is printed and reported as 2 rather than thrown.
            super.superdao.delete(PayMentLog.class,PayMentLogId);
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }
}
