/*
 * Declares admin operations for columns: paged filtered listing, lookup by id, update, save,
 * single and bulk delete, publish and unpublish, and counts by publish state.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Column;
import cn.prirorio.mobilecms.bean.Page;

import java.util.List;

public interface ColumnAdminService extends BaseService {

	List<Column> getListColumn(Column column, Page page);

	Column getColumn(Integer id);

	int updateColumn(Column column);

	int saveColumn(Column column);

	int deleteColumn(Integer id);

	int getCountPublish();

	int getCountUnPublish();

	int getCount();

	int publish(int id);

	int unpublish(int id);

	int deleteColumns(Integer[] ids);

}
