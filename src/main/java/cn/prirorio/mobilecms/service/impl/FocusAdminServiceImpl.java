/*
 * Admin operations on Focus records through superdao: newest-first paged listing, loading by id,
 * update and delete with status codes, and insertion only when x, y and desc are all present.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Focus;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.service.FocusAdminService;

import java.util.List;

public class FocusAdminServiceImpl extends BaseServiceImpl implements FocusAdminService {

  @Override
  public List<Focus> getListFocus(Focus focus, Page page) {
    if (page != null) {
      superdao.setPage(page);
    }
    // Sorting by descending id puts the newest entries first on every page.
    superdao.addOrderBy("id:desc");
    return superdao.getList(focus);
  }

  @Override
  public Focus getFocus(Integer id) {
    Focus focus = superdao.get(Focus.class, id);
    return focus;
  }

  @Override
  public int updateFocus(Focus focus) {
    try {
      // Status codes: 3 means no id, 1 means updated, 2 means the update threw.
      if (focus.getId() == null) {
        return 3;
      } else {
        superdao.update(focus);
        return 1;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return 2;
    }
  }

  @Override
  public int saveFocus(Focus focus) {
    try {
      // A missing x, y or desc rejects the save with -4 before anything is written.
      if (focus.getX() == null || focus.getY() == null || focus.getDesc()==null) {
        return -4;
      }
      int index = (int) superdao.insert(focus);
      return index;
    } catch (Exception e) {
      e.printStackTrace();
      return -2;
    }
  }

  @Override
  public int deleteFocus(Integer id) {
    try {
      // The delete uses a probe holding only the id. It returns 1 unless the dao throws, which
      // gives 2.
      Focus focus = new Focus();
      focus.setId(id);
      super.getSuperdao().delete(focus);
      focus = null;
      return 1;
    } catch (Exception e) {
      e.printStackTrace();
      return 2;
    }
  }
}
