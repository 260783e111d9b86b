package cn.prirorio.mobilecms;

import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.dao.SuperDao;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The program's own Spring XML files over the test database; mockMvc runs requests through the
 * dispatcher as web.xml joins it (without the security filter, whose tests add it themselves).
 * Requests run as the signed-in manager "admin".
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextHierarchy({
		@ContextConfiguration("file:src/main/webapp/WEB-INF/applicationContext.xml"),
		@ContextConfiguration("file:src/main/webapp/WEB-INF/dispatcher-servlet.xml") })
public abstract class WebTestBase {

	@Autowired
	protected WebApplicationContext wac;

	@Autowired
	protected SuperDao superdao;

	@Autowired
	protected SuperDao superdaoFh;

	protected MockMvc mockMvc;

	@Before
	public void setUpMockMvc() {
		mockMvc = MockMvcBuilders.webAppContextSetup(wac).build();
		SecurityContextHolder.getContext().setAuthentication(
				new UsernamePasswordAuthenticationToken("admin", "", new ArrayList<GrantedAuthority>()));
	}

	/**
	 * Starts the stand-in stubs/name.java (with args, working in dir) unless something listens on
	 * the port already; returns the process started, or null.
	 */
	public static Process startStub(String name, int port, File dir, String... args) throws Exception {
		if (listening(port)) {
			return null;
		}
		List<String> command = new ArrayList<String>();
		command.add("java");
		// the MariaDB driver of the tests' classpath: the sign-in stand-in keeps its users in t_user
		command.add("-cp");
		command.add(new File(org.mariadb.jdbc.Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI())
				.getPath());
		command.add(new File("stubs/" + name + ".java").getAbsolutePath());
		command.addAll(Arrays.asList(args));
		Process stub = new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
				.redirectOutput(File.createTempFile(name, ".out")).start();
		for (int i = 0; i < 120 && !listening(port); i++) {
			Thread.sleep(250);
		}
		return stub;
	}

	private static boolean listening(int port) {
		try {
			new Socket("127.0.0.1", port).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Makes the published developer, app and version of a fixed client code (its first nine
	 * characters, three each), the version with the given status as the version screen sets it,
	 * after deleting the developers that earlier runs left under that company code and their apps
	 * and versions.
	 */
	protected void clientCode(String code, int status) {
		Developer developer = new Developer();
		developer.setCompanyCode(code.substring(0, 3));
		List<Integer> old = new ArrayList<Integer>();
		for (Developer left : superdao.getList(developer)) {
			old.add(left.getId());
		}
		if (!old.isEmpty()) {
			Integer[] ids = old.toArray(new Integer[old.size()]);
			superdao.deleteAll(Version.class, "developerId", ids);
			superdao.deleteAll(App.class, "developerId", ids);
			superdao.deleteAll(Developer.class, ids);
		}
		developer.setTitle("developer " + code);
		developer.setPublish(true);
		developer.setCreatetime(new Date());
		int developerId = superdao.insert(developer);
		App app = new App();
		app.setName("app " + code);
		app.setAppCode(code.substring(3, 6));
		app.setDeveloperId(developerId);
		app.setPublish(true);
		Version version = new Version();
		version.setName("version " + code);
		version.setVersionCode(code.substring(6, 9));
		version.setAppId(superdao.insert(app));
		version.setDeveloperId(developerId);
		version.setStatus(status);
		version.setPublish(true);
		superdao.insert(version);
	}

	/**
	 * A value no other run used, for names and codes that must be unique.
	 */
	protected static String unique(String prefix) {
		return prefix + Long.toString(System.nanoTime(), 36);
	}
}
