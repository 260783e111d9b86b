/*
 * Integration tests for ManagerAdminService. A manager carries an array of role ids, and the
 * service keeps ManagerRoleLink rows in step with that array on save and update. The role helper
 * saves roles through the service, and manager builds an unsaved bean. linkedRoles reads back the
 * link rows as a set, so tests compare role sets and ignore row order.
 */
package cn.prirorio.mobilecms.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.prirorio.mobilecms.bean.Manager;
import cn.prirorio.mobilecms.bean.ManagerRole;
import cn.prirorio.mobilecms.bean.ManagerRoleLink;
import cn.prirorio.mobilecms.dao.SuperDao;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("file:src/main/webapp/WEB-INF/applicationContext.xml")
public class ManagerAdminServiceTest {

	@Autowired
	ManagerAdminService managerAdminService;

	@Autowired
	SuperDao superdao;

	/**
	 * Saves a role with a unique title and key, then returns the id the save left on the bean.
	 */
	private Integer role() {
		ManagerRole role = new ManagerRole();
		role.setTitle("role" + System.nanoTime());
		role.setKey("ROLE_T" + System.nanoTime());
		managerAdminService.saveManagerRole(role);
		return role.getId();
	}

	private Manager manager(Integer... roles) {
		Manager manager = new Manager();
		manager.setUsername("mgr" + System.nanoTime());
		manager.setPassword("secret");
		manager.setPublish(true);
		manager.setRoles(roles);
		return manager;
	}

	/**
	 * Collects the role id of each link row for the manager into a set, so a duplicate link would
	 * not show here.
	 */
	private Set<Integer> linkedRoles(Integer managerId) {
		ManagerRoleLink link = new ManagerRoleLink();
		link.setManagerId(managerId);
		Set<Integer> roles = new HashSet<Integer>();
		for (ManagerRoleLink l : superdao.getList(link)) {
			roles.add(l.getRoleId());
		}
		return roles;
	}

	@Test
	public void saveLinksRolesToNewManagerAndRefusesSameUsername() {
		Integer r1 = role(), r2 = role();
		Manager manager = manager(r1, r2);
		// A return of 1 means success. The new manager's id is read back from the bean after the
		// save.
		assertEquals(1, managerAdminService.saveManager(manager));
		assertEquals(new HashSet<Integer>(java.util.Arrays.asList(r1, r2)), linkedRoles(manager.getId()));
		Manager same = new Manager();
		same.setUsername(manager.getUsername());
		// same has only the username set. The return 3 is the code for a username that is already
		// taken.
		assertEquals(3, managerAdminService.saveManager(same));
	}

	@Test
	public void updateSyncsRoleLinksKeepsBlankPasswordAndClearsNullFlags() {
		Integer r1 = role(), r2 = role(), r3 = role();
		Manager manager = manager(r1, r2);
		managerAdminService.saveManager(manager);
		Manager edit = new Manager();
		edit.setId(manager.getId());
		edit.setUsername(manager.getUsername());
		// An empty password on update must keep the stored one, so "secret" is read back below.
		edit.setPassword("");
		edit.setRoles(new Integer[] { r2, r3 });
		assertEquals(1, managerAdminService.updateManager(edit));
		Manager stored = managerAdminService.getManager(manager.getId());
		assertEquals("secret", stored.getPassword());
		// roleAdmin was left null on edit and is stored as false.
		assertFalse(stored.getRoleAdmin());
		// The roles change from r1, r2 to r2, r3: r1's link is removed, r3's is added and r2's
		// stays.
		assertEquals(new HashSet<Integer>(java.util.Arrays.asList(r2, r3)), linkedRoles(manager.getId()));
		// A manager without an id is refused with 3.
		assertEquals(3, managerAdminService.updateManager(new Manager()));
	}

	@Test
	public void listsCarryTheManagersRoles() {
		Integer r1 = role(), r2 = role();
		Manager manager = manager(r1);
		managerAdminService.saveManager(manager);
		Manager example = new Manager();
		example.setUsername(manager.getUsername());
		List<Manager> list = managerAdminService.getListManager(example, null);
		assertEquals(1, list.size());
		assertEquals(1, list.get(0).getListRole().size());
		assertEquals(r1, list.get(0).getListRole().get(0).getId());
		// The listing marks r1 as selected because it is linked to this manager. r2 is not linked,
		// so its flag may be false or null.
		for (ManagerRole role : managerAdminService.getListManagerRoleAndSetSelect(manager.getId(), null)) {
			if (role.getId().equals(r1)) {
				assertTrue(role.getSelected());
			} else if (role.getId().equals(r2)) {
				assertFalse(Boolean.TRUE.equals(role.getSelected()));
			}
		}
	}
}
