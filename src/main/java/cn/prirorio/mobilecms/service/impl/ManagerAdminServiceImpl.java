/*
 * Manages administrator accounts and their roles through the inherited superdao. Reads attach role
 * objects to managers by matching ManagerRoleLink rows in memory, and writes keep those link rows
 * in step with the role id array carried on the manager. Write methods report status as an int: 1
 * for success, 2 when an exception was caught and printed, and 3 for rejected input. A Page, when
 * given, is set on superdao before the query it should limit.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.bean.Manager;
import cn.prirorio.mobilecms.bean.ManagerRole;
import cn.prirorio.mobilecms.bean.ManagerRoleLink;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.service.ManagerAdminService;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerAdminServiceImpl extends BaseServiceImpl implements
		ManagerAdminService {

	@Override
	public List<Manager> getListManager(Manager manager, Page page) {

		if (page != null) {
			superdao.setPage(page);
		}
		List<Manager> listmanager = superdao.getList(manager);
		List<ManagerRole> listRole = superdao.getList(new ManagerRole());

		String hql = "select link from ManagerRoleLink link where link.managerId in (:ids)";
		Map map = new HashMap();
		map.put("ids", FormatText.getIntArrFromList(listmanager));

		List<ManagerRoleLink> listLink = superdao.getByHql(hql, map);

		for (Manager manage : listmanager) {
			for (ManagerRoleLink link : listLink) {
				if (manage.getId().intValue() == link.getManagerId().intValue()) {
					for (ManagerRole role : listRole) {
						if (link.getRoleId().intValue() == role.getId().intValue()) {
							manage.getListRole().add(role);
							// Role ids are matched once per link, so the search stops at the first
							// role with that id.
							break;
						}
					}
				}

			}

		}

		return listmanager;
	}

	@Override
	public Manager getManager(Integer id) {
		return superdao.get(Manager.class, id.intValue());
	}

	@Override
	public int updateManager(Manager manager) {
		try {
			if (manager.getId()==null) {
				return 3;
			}
			// A null or empty password means "unchanged": the stored password is read back so the
			// update does not blank it.
			if (manager.getPassword()==null||manager.getPassword().equals("")) {
				Manager src= superdao.get(Manager.class, manager.getId().intValue());
				manager.setPassword(src.getPassword());
			}
			// Unset role flags become false so that the update stores explicit false rather than
			// null.
			if (manager.getRoleAdmin()==null) {
				manager.setRoleAdmin(false);
			}
			if (manager.getRoleApi()==null) {
				manager.setRoleApi(false);
			}
			if (manager.getRoleEditer()==null) {
				manager.setRoleEditer(false);
			}
			if (manager.getRoleOrder()==null) {
				manager.setRoleOrder(false);
			}
			if (manager.getRoleReporter()==null) {
				manager.setRoleReporter(false);
			}
			if (manager.getRoleOrder()==null) {
				manager.setRoleOrder(false);
			}
			if (manager.getRoleApi()==null) {
				manager.setRoleApi(false);
			}
			if (manager.getRoleChecker()==null) {
				manager.setRoleChecker(false);
			}
			if (manager.getRoleEditerImg()==null) {
				manager.setRoleEditerImg(false);
			}
			if (manager.getRoleCopyright()==null) {
				manager.setRoleCopyright(false);
			}
			
			
			superdao.update(manager);
			// Existing links are read before any inserts, so links added below are not candidates
			// for the removal loop.
			ManagerRoleLink link = new ManagerRoleLink();
			link.setManagerId(manager.getId());
			List<ManagerRoleLink> listLink =superdao.getList(link);
			
			// Adds a link for each posted role id not yet linked; e.g. existing {1,2} and posted
			// {2,3} insert role 3.
			if (manager.getRoles()!=null) {
				for (Integer roleid : manager.getRoles()) {
					if (!isHas(listLink,roleid)) {
						ManagerRoleLink linkRole=new ManagerRoleLink();
						linkRole.setManagerId(manager.getId());
						linkRole.setRoleId(roleid);
						superdao.insert(linkRole);
					}
				}
			}

			// Removes links whose role is no longer posted; in the example above role 1 goes. With
			// no roles posted, isHas returns false for each link and every link is deleted.
			if (listLink!=null) {
				for (ManagerRoleLink linkrole : listLink) {
					if (!isHas(manager.getRoles(),linkrole.getRoleId())) {
						superdao.delete(ManagerRoleLink.class, linkrole.getId());
					}					
				}
				return 1;
			}
			return 1;

		} catch (Exception e) {			
			e.printStackTrace();
			return 2;
		}

	}

	/**
	 * Null array counts as not found; ids[i] is unboxed for the comparison.
	 */
	private boolean isHas(Integer[] ids, int id) {
		if (ids==null) {
			return false;
		}
		for (int i = 0; i < ids.length; i++) {
			if (ids[i]==id) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Null list counts as not found; matches on the link's role id.
	 */
	private boolean isHas(List<ManagerRoleLink> links, int roleId) {
		if (links==null) {
			return false;
		}
		for (ManagerRoleLink link : links) {
			if (link.getRoleId()==roleId) {
				return true;
			}
		}
		return false;


	}

	@Override
	public int saveManager(Manager manager) {
		try {
			Manager newmanager = new Manager();
			newmanager.setUsername(manager.getUsername());
			long count = super.getSuperdao().getCount(newmanager).longValue();
			if (count > 0) {
				return 3;
			} else {
				// The int from insert is used as the new manager's id for each role link.
				int index = superdao.insert(manager);
				if (manager.getRoles() != null) {
					for (int i = 0; i < manager.getRoles().length; i++) {
						ManagerRoleLink link = new ManagerRoleLink();
						link.setManagerId(index);
						link.setRoleId(manager.getRoles()[i]);
						superdao.insert(link);
					}
					return 1;
				} else {
					return 1;
				}

			}

		} catch (Exception e) {			
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public List<ManagerRole> getListManagerRole(ManagerRole managerRole,
			Page page) {
		if (page != null) {
			superdao.setPage(page);
		}
		return superdao.getList(managerRole);
	}

	@Override
	public ManagerRole getManagerRole(Integer id) {
		return superdao.get(ManagerRole.class, id.intValue());
	}

	@Override
	public int updateManagerRole(ManagerRole managerRole) {
		try {
			superdao.update(managerRole);
			return 1;
		} catch (Exception e) {			
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public int saveManagerRole(ManagerRole managerRole) {
		try {
			superdao.insert(managerRole);
			return 1;
		} catch (Exception e) {			
			e.printStackTrace();
			return 2;
		}
	}

	@Override
	public List<ManagerRole> getListManagerRoleAndSetSelect(Integer managerId,
			Page page) {
		ManagerRoleLink link = new ManagerRoleLink();
		link.setManagerId(managerId);
		List<ManagerRoleLink> links = superdao.getList(link);
		List<ManagerRole> listrole = superdao.getList(new ManagerRole());
		for (ManagerRole role : listrole) {
			for (ManagerRoleLink linko : links) {
				if (role.getId().intValue() == linko.getRoleId().intValue()) {
					role.setSelected(true);
					break;
				}
			}
		}

		return listrole;
	}

}
