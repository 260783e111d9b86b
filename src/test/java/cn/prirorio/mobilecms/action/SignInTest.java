/*
 * Loads the root and security contexts with the dispatcher context as their child, then builds
 * MockMvc with the springSecurityFilterChain bean as a filter, so every request meets the same
 * sign-in, role and logout rules as in the deployed program. Sign-in goes through the form login
 * URL, and the signed-in state is read back from the security context stored in the returned
 * session. Each test signs in the admin account first and creates what else it needs, with names
 * made unique by System.nanoTime().
 */
package cn.prirorio.mobilecms.action;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.prirorio.mobilecms.bean.ManagerRole;
import cn.prirorio.mobilecms.dao.SuperDao;

import javax.servlet.Filter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The back office behind the security filter chain of security.xml, loaded with the root context
 * as web.xml does.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextHierarchy({
		@ContextConfiguration({ "file:src/main/webapp/WEB-INF/applicationContext.xml",
				"file:src/main/webapp/WEB-INF/security.xml" }),
		@ContextConfiguration("file:src/main/webapp/WEB-INF/dispatcher-servlet.xml") })
public class SignInTest {

	// Session attribute that holds the security context after a successful sign-in; a null value
	// means no one is signed in on that session.
	private static final String CONTEXT = "SPRING_SECURITY_CONTEXT";

	@Autowired
	WebApplicationContext wac;

	@Autowired
	SuperDao superdao;

	MockMvc mockMvc;

	@Before
	public void setUp() throws Exception {
		// Without the filter chain, protected URLs would reach their controllers directly instead
		// of redirecting to the login page or answering 403.
		mockMvc = MockMvcBuilders.webAppContextSetup(wac)
				.addFilters(wac.getBean("springSecurityFilterChain", Filter.class)).build();
		// Sent before each test; its response is not checked.
		mockMvc.perform(get("/install/index.action"));
	}

	// Posts the login form and requires the given redirect: the admin index on success,
	// "/login.jsp?error=1" on a wrong password. It returns the session that request used, so later
	// requests sent with it carry the sign-in.
	private MockHttpSession signIn(String username, String password, String redirect) throws Exception {
		return (MockHttpSession) mockMvc
				.perform(post("/j_spring_security_check").param("j_username", username).param("j_password", password))
				.andExpect(redirectedUrl(redirect)).andReturn().getRequest().getSession();
	}

	@Test
	public void wrongPasswordIsRefusedRightOneSignsInAndLogoutSignsOut() throws Exception {
		// Anonymous requests to both the admin and the inter areas are redirected to the login
		// page.
		mockMvc.perform(get("/admin/index.action")).andExpect(redirectedUrl("http://localhost/login.jsp"));
		mockMvc.perform(get("/inter/table_list.action")).andExpect(redirectedUrl("http://localhost/login.jsp"));
		assertNull(signIn("admin", "wrong", "/login.jsp?error=1").getAttribute(CONTEXT));

		MockHttpSession session = signIn("admin", "CHANGE_ME", "/admin/index.action");
		// A forward to the JSP shows the request got past security and the controller rendered its
		// view.
		mockMvc.perform(get("/admin/index.action").session(session)).andExpect(forwardedUrl("/WEB-INF/jsp/admin/index.jsp"));
		mockMvc.perform(get("/logout").session(session)).andExpect(redirectedUrl("/login.jsp"));
		// Logout must both redirect and invalidate the session, so the old session can no longer
		// be used.
		assertTrue(session.isInvalid());
	}

	@Test
	public void roleKeyOfANewManagerBecomesItsAuthority() throws Exception {
		MockHttpSession admin = signIn("admin", "CHANGE_ME", "/admin/index.action");
		// A fresh key for each run, so the query by key below finds the role made here and no
		// earlier one.
		String key = "ROLE_T" + System.nanoTime();
		mockMvc.perform(post("/admin/manager_role_do.action").session(admin).param("action", "add").param("key", key)
				.param("title", key));
		// Query by example with only the key set; its first row gives the id passed as the new
		// manager's "roles" parameter.
		ManagerRole role = new ManagerRole();
		role.setKey(key);
		String roleId = superdao.getList(role).get(0).getId().toString();
		String username = "mgr" + System.nanoTime();
		mockMvc.perform(post("/admin/manager_do.action").session(admin).param("action", "add")
				.param("username", username).param("password", "pw").param("publish", "true").param("roles", roleId));

		MockHttpSession session = signIn(username, "pw", "/admin/index.action");
		SecurityContext context = (SecurityContext) session.getAttribute(CONTEXT);
		assertNotNull(context);
		// The role's key string itself, unchanged, must appear among the manager's granted
		// authorities.
		assertTrue(AuthorityUtils.authorityListToSet(context.getAuthentication().getAuthorities()).contains(key));
	}

	@Test
	public void managerAndRoleScreensNeedRoleAdmin() throws Exception {
		// The admin reaches the role screen; the manager created next is given no role.
		MockHttpSession admin = signIn("admin", "CHANGE_ME", "/admin/index.action");
		mockMvc.perform(get("/admin/manager_role.action").session(admin)).andExpect(forwardedUrl("/WEB-INF/jsp/admin/manager_role.jsp"));
		String username = "mgr" + System.nanoTime();
		mockMvc.perform(post("/admin/manager_do.action").session(admin).param("action", "add")
				.param("username", username).param("password", "pw").param("publish", "true"));

		MockHttpSession session = signIn(username, "pw", "/admin/index.action");
		// A manager without the admin role gets 403 and the sorry page for the manager screen.
		mockMvc.perform(get("/admin/manager.action").session(session)).andExpect(status().isForbidden())
				.andExpect(forwardedUrl("/admin/sorry.action"));
		// Adding a role as that manager is also sent to the sorry page, so a manager cannot give
		// itself ROLE_ADMIN.
		mockMvc.perform(post("/admin/manager_role_do.action").session(session).param("action", "add")
				.param("key", "ROLE_ADMIN").param("title", username)).andExpect(forwardedUrl("/admin/sorry.action"));
	}
}
