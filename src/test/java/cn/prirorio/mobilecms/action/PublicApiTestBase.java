package cn.prirorio.mobilecms.action;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import cn.prirorio.mobilecms.WebTestBase;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.dao.SuperDao;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.junit.Before;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * A client of the public API (/interface.action): a published developer, app and version made for
 * the test give the client code {@link #code}; the app also has a newer published version that is
 * pushed. Calls share one session, as a client's do.
 */
public abstract class PublicApiTestBase extends WebTestBase {

	protected String suffix = Long.toString(System.nanoTime(), 36);
	protected String code;
	protected int appId, versionId, newVersionId;
	protected MockHttpSession session = new MockHttpSession();

	@Before
	public void makeClientCode() {
		String dev;
		do {
			dev = Long.toString(System.nanoTime(), 36);
			dev = dev.substring(dev.length() - 3);
		} while (count(superdao, "select count(*) from t_developer where companyCode=?", dev) > 0);
		int developerId = sql(superdao, "insert into t_developer(title,companyCode,publish,createtime) values(?,?,1,now())",
				"dev " + suffix, dev);
		appId = sql(superdao, "insert into t_app(name,appCode,developerId,publish,createtime) values(?,'app',?,1,now())",
				"app " + suffix, developerId);
		String version = "insert into t_version(name,description,versionCode,appId,developerId,status,publish,isPush,fileName,fileSize,createtime)"
				+ " values(?,?,?,?,?,1,1,?,?,?,now())";
		versionId = sql(superdao, version, "1.0 " + suffix, "first", "v01", appId, developerId, false, "app_" + suffix + "_1.apk", 100);
		newVersionId = sql(superdao, version, "2.0 " + suffix, "new things", "v02", appId, developerId, true,
				"app_" + suffix + "_2.apk", 200);
		code = dev + "appv011.0";
	}

	/**
	 * Calls method with the client code and the name/value pairs given, in the test's session.
	 */
	protected String call(String method, String... params) throws Exception {
		MockHttpServletRequestBuilder request = get("/interface.action").session(session).param("method", method);
		if (code != null) {
			request.param("code", code);
		}
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return mockMvc.perform(request).andReturn().getResponse().getContentAsString();
	}

	/**
	 * Signs the app user into the session as the older APIs' logins do (MobileSessionUtil), after a
	 * first call has given the session its release time.
	 */
	protected void signIn(int userId, String username, String password) throws Exception {
		call("comic.cats.get");
		User user = new User();
		user.setId(userId);
		user.setUsername(username);
		user.setPassword(password);
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setSession(session);
		MobileSessionUtil.loginUser(user, request);
	}

	/**
	 * The id of a new user of the program (a t_user row, as the sign-in server's users are), who
	 * has no account yet.
	 */
	protected int newUserId() {
		return sql(superdao, "insert into t_user(username,publish,createtime) values(?,1,now())", "u" + suffix);
	}

	/**
	 * Runs an insert (or update) and returns the id it generated.
	 */
	protected int sql(SuperDao dao, String sql, Object... values) {
		Session s = dao.getSession();
		try {
			Transaction t = s.beginTransaction();
			SQLQuery q = s.createSQLQuery(sql);
			for (int i = 0; i < values.length; i++) {
				q.setParameter(i, values[i]);
			}
			q.executeUpdate();
			Number id = (Number) s.createSQLQuery("select last_insert_id()").uniqueResult();
			t.commit();
			return id.intValue();
		} finally {
			s.close();
		}
	}

	protected int count(SuperDao dao, String sql, Object... values) {
		Session s = dao.getSession();
		try {
			SQLQuery q = s.createSQLQuery(sql);
			for (int i = 0; i < values.length; i++) {
				q.setParameter(i, values[i]);
			}
			return ((Number) q.uniqueResult()).intValue();
		} finally {
			s.close();
		}
	}
}
