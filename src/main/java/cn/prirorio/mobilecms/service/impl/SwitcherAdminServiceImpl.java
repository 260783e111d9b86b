/*
 * Provides thin create, read, update and delete for switcher records, plus a newest-first list
 * with optional paging. There is no try/catch, so dao exceptions reach the caller instead of being
 * turned into result codes.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.Switcher;
import cn.prirorio.mobilecms.service.SwitcherAdminService;

import java.util.List;

public class SwitcherAdminServiceImpl extends BaseServiceImpl implements SwitcherAdminService{

    @Override
    public List<Switcher> getListSwitcher(Switcher Switcher, Page page) {
        if(page!=null){
            super.superdao.setPage(page);
        }
        super.superdao.addOrderBy("id:desc");
        List<Switcher> listSwitcher=super.superdao.getList(Switcher);
        return listSwitcher;
    }

    @Override
    public Switcher getSwitcher(Integer Switcherid) {
        // Switcherid is unboxed, so a null id throws before the lookup.
        Switcher Switcher = this.getSuperdao().get(Switcher.class, Switcherid.intValue());
        return Switcher;
    }

    @Override
    public void updateSwitcher(Switcher Switcher) {
         this.getSuperdao().update(Switcher);
    }

    @Override
    public int saveSwitcher(Switcher Switcher) {
        // Returns the int from insert exactly as the dao gives it.
        int id= this.getSuperdao().insert(Switcher);
        return id;
    }

    @Override
    public void deleteSwitcher(Integer SwitcherId) {
        super.getSuperdao().delete(Switcher.class,SwitcherId);
    }
    @Override
    public void deleteSwitcher(Integer[] SwitcherIds) {
        // The array overload deletes all the given ids in a single deleteAll call.
        super.getSuperdao().deleteAll(Switcher.class,SwitcherIds);
    }

}
