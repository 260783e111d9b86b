/*
 * Checks the Spring Security UserDetailsService bean against managers saved through
 * ManagerAdminService. Unknown and unpublished usernames raise UsernameNotFoundException. A
 * published manager's role keys become its authorities, and the manager named admin must hold
 * ROLE_ADMIN.
 */
package cn.prirorio.mobilecms.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.prirorio.mobilecms.bean.Manager;
import cn.prirorio.mobilecms.bean.ManagerRole;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("file:src/main/webapp/WEB-INF/applicationContext.xml")
public class UserServiceSecurityTest {

	@Autowired
	UserDetailsService userServiceSecurity;

	@Autowired
	ManagerAdminService managerAdminService;

	/**
	 * Saves a manager with password "secret", the given publish flag and the given role ids, and
	 * returns the bean so callers can use its username.
	 */
	private Manager saveManager(String username, boolean publish, Integer... roles) {
		Manager manager = new Manager();
		manager.setUsername(username);
		manager.setPassword("secret");
		manager.setPublish(publish);
		manager.setRoles(roles);
		managerAdminService.saveManager(manager);
		return manager;
	}

	@Test(expected = UsernameNotFoundException.class)
	public void unknownUsernameIsRefused() {
		userServiceSecurity.loadUserByUsername("nobody" + System.nanoTime());
	}

	@Test(expected = UsernameNotFoundException.class)
	public void unpublishedManagerIsRefused() {
		// The manager exists, but publish is false, and that alone must raise the exception.
		userServiceSecurity.loadUserByUsername(saveManager("mgr" + System.nanoTime(), false).getUsername());
	}

	@Test
	public void roleKeyBecomesAuthority() {
		ManagerRole role = new ManagerRole();
		role.setKey("ROLE_T" + System.nanoTime());
		managerAdminService.saveManagerRole(role);
		Manager manager = saveManager("mgr" + System.nanoTime(), true, role.getId());
		UserDetails user = userServiceSecurity.loadUserByUsername(manager.getUsername());
		// The password comes back exactly as it was stored.
		assertEquals("secret", user.getPassword());
		Set<String> auths = AuthorityUtils.authorityListToSet(user.getAuthorities());
		assertTrue(auths.contains(role.getKey()));
		// roleAdmin was never set on this manager, so ROLE_ADMIN must be absent.
		assertFalse(auths.contains("ROLE_ADMIN"));
	}

	@Test
	public void adminAlwaysGetsRoleAdmin() {
		Manager admin = new Manager();
		admin.setUsername("admin");
		// Creates the admin row only if none exists, storing an MD5 hash as the password and
		// setting roleAdmin and publish.
		if (managerAdminService.getListManager(admin, null).isEmpty()) {
			// as /install/index.action creates it
			admin.setPassword(FormatText.Md5("CHANGE_ME"));
			admin.setRoleAdmin(true);
			admin.setPublish(true);
			managerAdminService.saveManager(admin);
		}
		// The check holds whether admin was created just now or already existed.
		UserDetails user = userServiceSecurity.loadUserByUsername("admin");
		assertTrue(AuthorityUtils.authorityListToSet(user.getAuthorities()).contains("ROLE_ADMIN"));
	}
}
