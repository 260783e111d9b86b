/*
 * Declares admin operations for Manager and ManagerRole records. For each there is a paged list
 * filtered by a bean and a lookup by id. Update and save return an int.
 */
package cn.prirorio.mobilecms.service;

import cn.prirorio.mobilecms.bean.Manager;
import cn.prirorio.mobilecms.bean.ManagerRole;
import cn.prirorio.mobilecms.bean.Page;

import java.util.List;

public interface ManagerAdminService  extends BaseService
{

	public List<Manager> getListManager(Manager manager, Page page);

	public Manager getManager(Integer manager_id);

	public int updateManager(Manager manager);

	public int saveManager(Manager manager);

	public List<ManagerRole> getListManagerRole(ManagerRole manager_role,
			Page page);

	public ManagerRole getManagerRole(Integer manager_id);

	public int updateManagerRole(ManagerRole manager_role);

	public int saveManagerRole(ManagerRole manager_role);

	/**
	 * Takes a manager id with a Page rather than a filter bean and returns the matching list of
	 * ManagerRole entries.
	 */
	public List<ManagerRole> getListManagerRoleAndSetSelect(
			Integer manger_Id, Page page);
}
