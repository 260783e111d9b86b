/*
 * Handles admin work on user suggestions through the inherited superdao: a paged newest-first
 * list, lookup, save, update, single and bulk delete, and the allow and unallow actions. Each
 * action returns an int code where 1 means done, 2 means an exception was caught and printed, and
 * 3 means the record was missing, had no id, or, on save, was a duplicate. The single delete and
 * the allow and unallow actions load the record first, so a missing id gives 3 instead of an error
 * from the dao.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Suggest;
import cn.prirorio.mobilecms.service.SuggestAdminService;

import java.util.List;

public class SuggestAdminServiceImpl extends BaseServiceImpl implements SuggestAdminService{

    @Override
    public List<Suggest> getListSuggest(Suggest Suggest, Page page) {
        if(page!=null){
            super.superdao.setPage(page);
        }
        super.superdao.addOrderBy("id:desc");
        List<Suggest> listSuggest=super.superdao.getList(Suggest);
        return listSuggest;
    }

    @Override
    public Suggest getSuggest(Integer Suggestid) {
        Suggest Suggest = super.superdao.get(Suggest.class, Suggestid.intValue());
        return Suggest;
    }

    @Override
    public int updateSuggest(Suggest Suggest) {
        try{
            if(Suggest.getId()==null){
                return 3;//不存在记录
            }
            super.superdao.update(Suggest);
            return 1;

        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public int saveSuggest(Suggest Suggest) {
        try{
            Suggest newSuggest=new Suggest();
            // Only the username goes into the probe, so each username can save one suggestion; a
            // second save returns 3.
            newSuggest.setUsername(Suggest.getUsername());
            long count=super.getSuperdao().getCount(newSuggest);
            if(count>0){
                return 3;//重复记录
            }
            Suggest.setCreatetime(this.now());
            super.superdao.insert(Suggest);
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public int deleteSuggest(Integer SuggestId) {
        try{
            Suggest newSuggest=new Suggest();
            // The record is loaded first so a missing id returns 3 instead of reaching delete.
            newSuggest=super.getSuperdao().get(Suggest.class, SuggestId.intValue());
            if(newSuggest==null){
                //记录未存在
                return 3;
            }
            super.superdao.delete(newSuggest);
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }
    @Override
    public int deleteSuggests(Integer[] SuggestId) {
        try{
            // The bulk delete passes the whole id array to deleteAll in one call; any exception
            // gives 2.
            super.superdao.deleteAll(Suggest.class,SuggestId);
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }
    }
    @Override
    public int allowSuggest(Integer id) {
        // Codes: 1 after the record is written back, 2 on an exception, 3 when no record exists
        // for the id.
        int result=3;
        try{
            Suggest newSuggest=super.getSuperdao().get(Suggest.class, id.intValue());
            if(newSuggest==null){
        //记录未存在
                return 3;
            }else{
                super.superdao.update(newSuggest);
                result=1;
            }
        }catch(Exception e){
            e.printStackTrace();
            result=2;
        }
        return result;
    }
    @Override
    public int unallowSuggest(Integer id) {
        int result=3;
        try{
            // Same flow as allowSuggest: look the record up, return 3 if it is absent, otherwise
            // pass it to update and return 1.
            Suggest newSuggest=super.getSuperdao().get(Suggest.class, id.intValue());
            if(newSuggest==null){
                //记录未存在
                return 3;
            }else{
                super.superdao.update(newSuggest);
                result=1;
            }
        }catch(Exception e){
            e.printStackTrace();
            result=2;
        }
        return result;
    }
}
