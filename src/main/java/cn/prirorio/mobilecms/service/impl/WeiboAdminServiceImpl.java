/*
 * Admin operations on Weibo trends and users, built on the shared BaseDao from BaseServiceImpl.
 * Listing methods set the page and order on the DAO and then call getList, which uses those
 * settings once. Write methods mostly return 1 on success, 2 when an exception was caught and 3
 * for a missing or duplicate record.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.WeiboTrend;
import cn.prirorio.mobilecms.bean.WeiboUser;
import cn.prirorio.mobilecms.service.WeiboAdminService;

import java.util.List;

/**
 * Weibo trend and user admin service. Lists come highest index first, then newest id.
 */
public class WeiboAdminServiceImpl extends BaseServiceImpl implements WeiboAdminService{

    @Override
    public List<WeiboTrend> getListWeiboTrend(WeiboTrend trend, Page page) {
        // The page is only set when given; getList then also stores the total row count into it.
        if(page!=null){
            super.superdao.setPage(page);
        }
        // These two orders must be added before getList, which consumes them: highest index first,
        // ties broken by newest id.
        super.superdao.addOrderBy("index:desc");
        super.superdao.addOrderBy("id:desc");
        List<WeiboTrend> listTrend=super.superdao.getList(trend);
        return listTrend;
    }

    @Override
    public List<WeiboUser> getListWeiboUser(WeiboUser weiboUser, Page page) {
        if(page!=null){
            super.superdao.setPage(page);
        }
        super.superdao.addOrderBy("index:desc");
        super.superdao.addOrderBy("id:desc");
        List<WeiboUser> listUser=super.superdao.getList(weiboUser);
        return listUser;
    }

    @Override
    public WeiboUser getWeiboUser(Long id) {
        return super.superdao.get(WeiboUser.class, id);
    }

    /**
     * Returns 3 when the id is missing, 2 on exception.
     */
    @Override
    public int updateWeiboUser(WeiboUser weiboUser) {
        try{
            // A user without an id is rejected with 3 before the DAO is called.
            if(weiboUser.getId()==null){
                return 3;//不存在记录
            }
            super.superdao.update(weiboUser);
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * The id is the Weibo user id, so a user already stored under it is a duplicate (3).
     */
    @Override
    public int saveWeiboUser(WeiboUser weiboUser) {
        try{
            // A null id skips the duplicate check and goes straight to insert.
            if(weiboUser.getId()!=null&&super.superdao.get(WeiboUser.class, weiboUser.getId())!=null){
                return 3;//重复记录
            }
            super.superdao.insert(weiboUser);
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * Returns 3 when no user has the id.
     */
    @Override
    public int deleteWeiboUser(Long id) {
        try{
            // The entity is loaded first so a missing id gives 3 instead of a delete of nothing.
            WeiboUser user=super.superdao.get(WeiboUser.class, id);
            if(user==null){
                //记录未存在
                return 3;
            }
            super.superdao.delete(user);
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public int indexEditWeiboUser(Long id, Integer index) {
        try{
            // When no user has the id, get returns null and the exception from setIndex is caught,
            // giving 2.
            WeiboUser user=superdao.get(WeiboUser.class, id);
            user.setIndex(index);
            superdao.update(user);
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public int publishWeiboUser(long id) {
        // Unlike the methods above, there is no try here, so any exception from the DAO or a
        // missing user reaches the caller.
        WeiboUser user=superdao.get(WeiboUser.class, id);
        user.setPublish(true);
        superdao.update(user);
        return 1;
    }

    @Override
    public int unpublishWeiboUser(long id) {
        WeiboUser user=superdao.get(WeiboUser.class, id);
        user.setPublish(false);
        superdao.update(user);
        return 1;
    }

    @Override
    public int indexEditWeiboTrend(Integer id, Integer index) {
        try{
            // The id is passed to get as an Integer, while WeiboUser ids are passed as Long; a
            // null id throws inside the try and gives 2.
            WeiboTrend trend=superdao.get(WeiboTrend.class, id.intValue());
            trend.setIndex(index);
            superdao.update(trend);
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public int publishWeiboTrend(int id) {
        // Same flow as publishWeiboUser: load, set the flag, update, with exceptions passing to
        // the caller.
        WeiboTrend trend=superdao.get(WeiboTrend.class, id);
        trend.setPublish(true);
        superdao.update(trend);
        return 1;
    }

    @Override
    public int unpublishWeiboTrend(int id) {
        WeiboTrend trend=superdao.get(WeiboTrend.class, id);
        trend.setPublish(false);
        superdao.update(trend);
        return 1;
    }

    /**
     * Returns 3 when the id is missing, 2 on exception.
     */
    @Override
    public int updateWeiboTrend(WeiboTrend trend) {
        try{
            // A trend without an id is rejected with 3; update failures are caught and give 2.
            if(trend.getId()==null){
                return 3;//不存在记录
            }
            super.superdao.update(trend);
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

}
