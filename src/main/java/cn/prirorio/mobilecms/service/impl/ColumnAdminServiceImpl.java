/*
 * Manages columns through the shared superdao, returning 1 on success, 2 after a caught exception,
 * and 3 for a missing id on update or a title already in use on save. Listing sorts by id from
 * highest to lowest, and counts use probe columns filtered by publish flag. Publish state is
 * changed by loading the stored row, setting its flag and updating it.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Column;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.service.ColumnAdminService;

import java.util.List;

public class ColumnAdminServiceImpl extends BaseServiceImpl implements
		ColumnAdminService {

	@Override
	public List<Column> getListColumn(Column column, Page page) {
		// Paging is set only when a page is given, and ids sort descending so the highest id comes
		// first.
		if (page != null) {
			superdao.setPage(page);
		}
		superdao.addOrderBy("id:desc");
		List<Column> listv = superdao.getList(column);
		return listv;
	}

	@Override
	public Column getColumn(Integer id) {
		return superdao.get(Column.class, id);
	}

	@Override
	public int updateColumn(Column column) {
		try {

			if (column.getId() == null) {
				return 3;
			}
			superdao.update(column);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int saveColumn(Column column) {
		try {
			// Only the title is set on the probe, so a title already used by any column, published
			// or not, rejects the save with 3.
			Column newcolumn = new Column();
			newcolumn.setTitle(column.getTitle());
			long count = super.getSuperdao().getCount(newcolumn);
			if (count > 0) {
				return 3;
			}
			superdao.insert(column);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int deleteColumn(Integer id) {
		try {
			// A single delete is wrapped and reports 2 on failure, while deleteColumns below lets
			// exceptions pass to the caller.
			superdao.delete(Column.class, id);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int getCountPublish() {
		Column column = new Column();
		column.setPublish(true);
		int result = getSuperdao().getCount(column).intValue();
		column = null;
		return result;
	}

	@Override
	public int getCountUnPublish() {
		Column column = new Column();
		column.setPublish(false);
		int result = getSuperdao().getCount(column).intValue();
		column = null;
		return result;
	}

	@Override
	public int getCount() {
		Column column = new Column();
		int result = getSuperdao().getCount(column).intValue();
		column = null;
		return result;
	}

	@Override
	public int publish(int id) {
		Column column = superdao.get(Column.class, id);
		column.setPublish(true);
		superdao.update(column);
		column = null;
		return 1;
	}

	@Override
	public int unpublish(int id) {
		Column column = superdao.get(Column.class, id);
		column.setPublish(false);
		superdao.update(column);
		column = null;
		return 1;
	}

	@Override
	public int deleteColumns(Integer[] columnIds) {
		super.getSuperdao().deleteAll(Column.class, columnIds);
		return 1;
	}

}
