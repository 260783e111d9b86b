/*
 * STAND-IN, not the real server. Stands in for the two outside user sign-in servers that
 * cn.prirorio.mobilecms.util.WebApiUtil calls:
 *   http://127.0.0.1:8091/api.php      (setting prirorio.api.php, parameter tab=...)
 *   http://127.0.0.1:8091/ktx/api.php  (setting ktx.api.php, parameter action=...)
 * Parameters come from the GET query or a POST form (UTF-8). The api.php accounts are the
 * program's own t_user rows, stored as the back office's user screen stores them (password as MD5),
 * read and written over JDBC in the database that config.properties names (database.url,
 * database.user, database.pwd); the answers carry the row's id. Comments go where the program
 * reads them, t_vcomiccommentfh of the second database (database.url.fh), their authors into
 * t_vcomicuserfh. The ktx accounts, and the favorites, purchases, vip levels and orders, are kept
 * in memory only and are gone when this program stops.
 * Answers are JSON like PHP's json_encode writes it (non-ASCII as \\uXXXX): "status" 1 with
 * "err" "" and "success" 1 on success, "status" 0 with "err" holding the error text otherwise;
 * the error texts are the ones WebApiUtil compares against.
 * One api.php account is made in t_user at the first api.php call when missing: demo_user /
 * demo_pass, the account that WebApiUtil.main calls with.
 * Rules of this stand-in: api.php user names are 3 to 20 of A-Z a-z 0-9 _ . - ~ @, passwords 6 to
 * 20 characters; ktx user names are 6 to 16 of A-Z a-z 0-9 _, passwords 6 to 16 characters.
 * Prices are not known here, so tab=buy records what was bought and charges nothing; tab=coin
 * records the order without checking its key (the app key is not shared with this stand-in).
 *
 * Run, from the project root (or with the path of config.properties as argument), with the MariaDB
 * driver on the classpath:
 *   java -cp <mariadb-java-client jar> stubs/SignInApiStub.java [config.properties]
 * (listens on 127.0.0.1:8091)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class SignInApiStub {

	static final int PORT = 8091;

	static final String EMAIL = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$";

	static class FhAccount {
		int id;
		String username;
		String password;
		String email;
		String nickname;
		boolean active;
		int vipLevel;
		double coins;
		Set<String> favorites = new HashSet<String>();
		Set<String> recommends = new HashSet<String>();
		Set<String> bought = new HashSet<String>();
		Set<String> vipBought = new HashSet<String>();
	}

	static class KtxAccount {
		int id;
		String username;
		String password;
		String email;
	}

	static class VipOrder {
		int id;
		FhAccount account;
		int vipLevel;
		boolean paid;
	}

	// what this stand-in keeps of each t_user row, by id
	static final Map<Integer, FhAccount> fhAccounts = new HashMap<Integer, FhAccount>();
	static final Map<String, KtxAccount> ktxAccounts = new HashMap<String, KtxAccount>();
	static final Map<Integer, VipOrder> vipOrders = new HashMap<Integer, VipOrder>();
	static final Map<String, Integer> comicViews = new HashMap<String, Integer>();
	static final Map<String, Integer> chapterViews = new HashMap<String, Integer>();
	static final Set<String> coinOrders = new HashSet<String>();
	static final Properties config = new Properties();
	static boolean demoMade;
	static int nextKtxId = 1;
	static int nextOrderId = 1;

	public static void main(String[] args) throws IOException {
		FileInputStream in = new FileInputStream(args.length > 0 ? args[0] : "src/main/resources/config.properties");
		config.load(in);
		in.close();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		});
		server.start();
		System.out.println("SignInApiStub listening on http://127.0.0.1:" + PORT + "/api.php and /ktx/api.php");
	}

	static synchronized void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> p = new HashMap<String, String>();
		parse(ex.getRequestURI().getRawQuery(), p);
		if ("POST".equals(ex.getRequestMethod())) {
			parse(new String(ex.getRequestBody().readAllBytes(), "UTF-8"), p);
		}
		Map<String, Object> answer;
		if (path.equals("/api.php")) {
			try {
				answer = fh(p);
			} catch (SQLException e) {
				e.printStackTrace();
				throw new IOException(e);
			}
		} else if (path.equals("/ktx/api.php")) {
			answer = ktx(p);
		} else {
			System.out.println(ex.getRequestMethod() + " " + path + " -> 404");
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		String json = toJson(answer);
		System.out.println(ex.getRequestMethod() + " " + path + " tab=" + p.get("tab") + " action="
				+ p.get("action") + " username=" + p.get("username") + " -> " + json);
		byte[] body = json.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	// ---- api.php (tab=...) ----

	static Map<String, Object> fh(Map<String, String> p) throws SQLException {
		if (!demoMade) {
			demoMade = fhAccount("demo_user") != null
					|| insertUser("demo_user", "demo_pass", "demo_user@example.com", "demo") > 0;
		}
		String tab = p.get("tab");
		if ("login".equals(tab)) {
			FhAccount a = fhAuth(p);
			if (a == null) {
				return fail("用户名或密码错误!");
			}
			Map<String, Object> r = ok();
			r.put("user", fhUser(a));
			return r;
		}
		if ("register".equals(tab)) {
			return fhRegister(p);
		}
		if ("forgetPassword".equals(tab)) {
			FhAccount a = fhAccount(p.get("username"));
			if (a == null || p.get("email") == null || !a.email.equalsIgnoreCase(p.get("email"))) {
				return fail("您提供的信息不正确!");
			}
			System.out.println("password reset mail for " + a.username + " would go to " + a.email);
			return ok();
		}
		if ("vipRechargeBack".equals(tab)) {
			return fhVipRechargeBack(p);
		}
		if ("coin".equals(tab)) {
			return fhCoin(p);
		}
		if (tab == null || !(tab.equals("userActive") || tab.equals("addComment") || tab.equals("viewComic")
				|| tab.equals("viewChapter") || tab.equals("addRecommend") || tab.equals("addFavorite")
				|| tab.equals("delFavorite") || tab.equals("userRecharge") || tab.equals("buy")
				|| tab.equals("vipRechargeRecord") || tab.equals("vipPurchase"))) {
			return fail("未知的操作！");
		}

		// the calls below are made for a signed-in user
		FhAccount a = fhAuth(p);
		if (a == null) {
			return fail("用户名或密码错误！");
		}
		if (p.containsKey("userId") && toInt(p.get("userId")) == null) {
			return fail("没有提供用户ID！");
		}
		if (tab.equals("userActive")) {
			if (a.active) {
				return fail("该用户已激活！");
			}
			a.active = true;
			update("update t_user set activateStatus=1 where id=?", a.id);
			System.out.println("activation mail for " + a.username + " would go to " + a.email);
			return ok();
		}
		if (tab.equals("addComment")) {
			String content = p.get("content") == null ? "" : p.get("content").trim();
			if (content.length() == 0) {
				return fail("评论内容不能为空！");
			}
			if (toInt(p.get("comicId")) == null) {
				return fail("内容错误！");
			}
			// where the program reads comments: the second database, beside their authors
			Connection c = connect("database.url.fh");
			try {
				PreparedStatement s = c.prepareStatement("insert ignore into t_vcomicuserfh(id,username) values(?,?)");
				s.setInt(1, a.id);
				s.setString(2, a.username);
				s.executeUpdate();
				s = c.prepareStatement("insert into t_vcomiccommentfh(userId,comicId,type,content,status,createTime)"
						+ " values(?,?,?,?,1,unix_timestamp())");
				s.setInt(1, a.id);
				s.setInt(2, toInt(p.get("comicId")));
				s.setInt(3, toInt(p.get("commentType")) == null ? 0 : toInt(p.get("commentType")));
				s.setString(4, content);
				s.executeUpdate();
			} finally {
				c.close();
			}
			System.out.println("comment by " + a.username + " on " + p.get("comicId"));
			return ok();
		}
		if (tab.equals("viewComic")) {
			return count(comicViews, p.get("comicId"));
		}
		if (tab.equals("viewChapter")) {
			return count(chapterViews, p.get("chapterId"));
		}
		if (tab.equals("addRecommend")) {
			if (toInt(p.get("comicId")) == null) {
				return fail("内容错误！");
			}
			if (!a.recommends.add(p.get("comicId") + "/" + p.get("attrId"))) {
				return fail("您已推荐过！");
			}
			return ok();
		}
		if (tab.equals("addFavorite")) {
			if (toInt(p.get("comicId")) == null) {
				return fail("内容错误！");
			}
			if (!a.favorites.add(p.get("comicId") + "/" + p.get("attrId"))) {
				return fail("已经添加过收藏");
			}
			return ok();
		}
		if (tab.equals("delFavorite")) {
			a.favorites.remove(p.get("comicId") + "/" + p.get("attrId"));
			return ok();
		}
		if (tab.equals("userRecharge")) {
			Double money = toDouble(p.get("money"));
			if (money == null || money.doubleValue() <= 0) {
				return fail("充值金额不正确！");
			}
			a.coins += money.doubleValue();
			System.out.println("recharge " + money + " for " + a.username + " (phone " + p.get("phoneNumber")
					+ "), balance " + a.coins);
			Map<String, Object> r = ok();
			r.put("user", fhUser(a));
			return r;
		}
		if (tab.equals("buy")) {
			return fhBuy(a, p);
		}
		if (tab.equals("vipRechargeRecord")) {
			Integer level = toInt(p.get("vipLevel"));
			if (level == null || level.intValue() <= 0) {
				return fail("会员等级不正确！");
			}
			VipOrder o = new VipOrder();
			o.id = nextOrderId++;
			o.account = a;
			o.vipLevel = level.intValue();
			vipOrders.put(Integer.valueOf(o.id), o);
			Map<String, Object> r = ok();
			r.put("success", Integer.valueOf(o.id));
			return r;
		}
		// vipPurchase
		if (a.vipLevel <= 0) {
			return fail("您还不是会员！");
		}
		if (toInt(p.get("comicId")) == null) {
			return fail("内容错误！");
		}
		if (!a.vipBought.add(p.get("comicId") + "/" + p.get("chapterId"))) {
			return fail("已消费，无需重复购买！");
		}
		return ok();
	}

	static Map<String, Object> fhRegister(Map<String, String> p) throws SQLException {
		String username = p.get("username");
		String password = p.get("password");
		String email = p.get("email");
		if (username == null || !username.matches("[A-Za-z0-9_.\\-~@]{3,20}")) {
			return fail("usernameError");
		}
		if (password == null || password.length() < 6 || password.length() > 20) {
			return fail("passwordError");
		}
		if (email == null || !email.matches(EMAIL)) {
			return fail("emailError");
		}
		if (fhAccount(username) != null) {
			return fail("usernameExist");
		}
		String nickname = p.get("nickname");
		insertUser(username, password, email, nickname == null || nickname.length() == 0 ? username : nickname);
		Map<String, Object> r = ok();
		r.put("user", fhUser(fhAccount(username)));
		return r;
	}

	/** Adds the t_user row as the back office's user screen does; returns its id. */
	static int insertUser(String username, String password, String email, String nick) throws SQLException {
		Connection c = connect();
		try {
			PreparedStatement s = c.prepareStatement("insert into t_user(username,password,email,nick,activateStatus,"
					+ "publish,createtime) values(?,?,?,?,0,1,now())", Statement.RETURN_GENERATED_KEYS);
			s.setString(1, username);
			s.setString(2, md5(password));
			s.setString(3, email);
			s.setString(4, nick);
			s.executeUpdate();
			ResultSet key = s.getGeneratedKeys();
			key.next();
			return key.getInt(1);
		} finally {
			c.close();
		}
	}

	/** The t_user row of username, with what this stand-in keeps for it, or null. */
	static FhAccount fhAccount(String username) throws SQLException {
		Connection c = connect();
		try {
			PreparedStatement s = c.prepareStatement("select id,username,password,email,nick,activateStatus from t_user"
					+ " where username=?");
			s.setString(1, username);
			ResultSet row = s.executeQuery();
			if (!row.next()) {
				return null;
			}
			FhAccount a = fhAccounts.get(Integer.valueOf(row.getInt(1)));
			if (a == null) {
				a = new FhAccount();
				a.id = row.getInt(1);
				fhAccounts.put(Integer.valueOf(a.id), a);
			}
			a.username = row.getString(2);
			a.password = row.getString(3);
			a.email = row.getString(4);
			a.nickname = row.getString(5);
			a.active = row.getInt(6) == 1;
			return a;
		} finally {
			c.close();
		}
	}

	static void update(String sql, int id) throws SQLException {
		Connection c = connect();
		try {
			PreparedStatement s = c.prepareStatement(sql);
			s.setInt(1, id);
			s.executeUpdate();
		} finally {
			c.close();
		}
	}

	static Connection connect() throws SQLException {
		return connect("database.url");
	}

	static Connection connect(String url) throws SQLException {
		return DriverManager.getConnection(config.getProperty(url), config.getProperty("database.user"),
				config.getProperty("database.pwd"));
	}

	static Map<String, Object> fhBuy(FhAccount a, Map<String, String> p) {
		// items: "attr,id;attr,id..."
		String items = p.get("items");
		if (items == null || toInt(p.get("contentType")) == null) {
			return fail("购买失败！");
		}
		List<String> keys = new ArrayList<String>();
		for (String item : items.split(";")) {
			String[] pair = item.split(",");
			if (pair.length != 2 || toInt(pair[0]) == null || toInt(pair[1]) == null) {
				return fail("购买失败！");
			}
			String key = p.get("contentType") + "/" + pair[1].trim();
			if (a.bought.contains(key) || keys.contains(key)) {
				return fail("购买失败！");
			}
			keys.add(key);
		}
		a.bought.addAll(keys);
		System.out.println(a.username + " bought " + keys);
		return ok();
	}

	static Map<String, Object> fhVipRechargeBack(Map<String, String> p) {
		Integer orderId = toInt(p.get("orderId"));
		VipOrder o = orderId == null ? null : vipOrders.get(orderId);
		Double fee = toDouble(p.get("total_fee"));
		if (o == null || o.paid || !"1".equals(p.get("status")) || fee == null || fee.doubleValue() <= 0) {
			return fail("请确定订单ID、是否成功支付的状态、支付金额是否正确！");
		}
		o.paid = true;
		o.account.vipLevel = o.vipLevel;
		System.out.println("vip order " + o.id + " paid " + fee + ": " + o.account.username + " is now vip level "
				+ o.vipLevel);
		return ok();
	}

	static Map<String, Object> fhCoin(Map<String, String> p) {
		String id = p.get("id");
		String key = p.get("key");
		if (toInt(id) == null || toDouble(p.get("coin")) == null || key == null || !key.matches("[0-9a-fA-F]{32}")) {
			return fail("参数错误！");
		}
		if (!coinOrders.add(id)) {
			return fail("订单已处理！");
		}
		System.out.println("coin order " + id + ": " + p.get("coin"));
		return ok();
	}

	static Map<String, Object> count(Map<String, Integer> counts, String id) {
		if (toInt(id) == null) {
			return fail("内容错误！");
		}
		Integer n = counts.get(id);
		counts.put(id, Integer.valueOf(n == null ? 1 : n.intValue() + 1));
		return ok();
	}

	static FhAccount fhAuth(Map<String, String> p) throws SQLException {
		FhAccount a = fhAccount(p.get("username"));
		if (a == null || p.get("password") == null || !md5(p.get("password")).equals(a.password)) {
			return null;
		}
		return a;
	}

	static Map<String, Object> fhUser(FhAccount a) {
		Map<String, Object> u = new LinkedHashMap<String, Object>();
		u.put("id", String.valueOf(a.id));
		u.put("username", a.username);
		u.put("email", a.email);
		u.put("nickname", a.nickname);
		return u;
	}

	// ---- ktx/api.php (action=...) ----

	static Map<String, Object> ktx(Map<String, String> p) {
		String action = p.get("action");
		String username = p.get("username");
		String password = p.get("password");
		String email = p.get("email");
		boolean nameOk = username != null && username.matches("[A-Za-z0-9_]{6,16}");
		if ("login".equals(action)) {
			if (!nameOk || password == null || password.length() < 6 || password.length() > 16) {
				return fail("用户名或密码格式不合法！");
			}
			KtxAccount a = ktxAccounts.get(username);
			if (a == null || !a.password.equals(password)) {
				return fail("用户名或密码错误！");
			}
			Map<String, Object> u = new LinkedHashMap<String, Object>();
			u.put("user_id", String.valueOf(a.id));
			u.put("user_name", a.username);
			u.put("user_email", a.email);
			u.put("group_id", "1");
			u.put("user_re_name", "");
			Map<String, Object> r = ok();
			r.put("user", u);
			return r;
		}
		if ("register".equals(action)) {
			if (!nameOk || password == null || password.length() < 6 || password.length() > 16
					|| !password.equals(p.get("password2"))) {
				return fail("用户名或密码格式不合法！");
			}
			if (email == null || !email.matches(EMAIL)) {
				return fail("电子邮箱地址不合法！");
			}
			if (ktxAccounts.containsKey(username)) {
				return fail("用户名已被使用！");
			}
			for (KtxAccount other : ktxAccounts.values()) {
				if (other.email.equalsIgnoreCase(email)) {
					return fail("邮箱地址已被使用！");
				}
			}
			KtxAccount a = new KtxAccount();
			a.id = nextKtxId++;
			a.username = username;
			a.password = password;
			a.email = email;
			ktxAccounts.put(username, a);
			return ok();
		}
		if ("forgetPwd".equals(action)) {
			if (!nameOk) {
				return fail("用户名格式不合法！");
			}
			if (email == null || !email.matches(EMAIL)) {
				return fail("电子邮箱地址不合法！");
			}
			KtxAccount a = ktxAccounts.get(username);
			if (a == null || !a.email.equalsIgnoreCase(email)) {
				return fail("您提供的邮箱地址与指定的用户账号不匹配！");
			}
			System.out.println("password reset mail for " + a.username + " would go to " + a.email);
			return ok();
		}
		return fail("未知的操作！");
	}

	// ---- helpers ----

	static Map<String, Object> ok() {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("status", Integer.valueOf(1));
		r.put("err", "");
		r.put("success", Integer.valueOf(1));
		return r;
	}

	static Map<String, Object> fail(String err) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("status", Integer.valueOf(0));
		r.put("err", err);
		return r;
	}

	/** MD5 of the UTF-8 bytes, 32 lower-case hex digits, as the program stores passwords. */
	static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", Integer.valueOf(b & 0xff)));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static Integer toInt(String s) {
		try {
			return s == null ? null : Integer.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static Double toDouble(String s) {
		try {
			return s == null ? null : Double.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static void parse(String query, Map<String, String> into) throws IOException {
		if (query == null || query.length() == 0) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	/** JSON as PHP's json_encode writes it: characters outside ASCII as \\uXXXX. */
	@SuppressWarnings("unchecked")
	static String toJson(Object v) {
		if (v == null) {
			return "null";
		}
		if (v instanceof Number) {
			return v.toString();
		}
		if (v instanceof Map) {
			StringBuilder sb = new StringBuilder("{");
			for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
				if (sb.length() > 1) {
					sb.append(',');
				}
				sb.append(toJson(e.getKey())).append(':').append(toJson(e.getValue()));
			}
			return sb.append('}').toString();
		}
		String s = v.toString();
		StringBuilder sb = new StringBuilder("\"");
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Unlike PHP's json_encode with default flags, which writes a slash as \/, a slash is
			// left unescaped here.
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c == '\n') {
				sb.append("\\n");
			} else if (c == '\r') {
				sb.append("\\r");
			} else if (c == '\t') {
				sb.append("\\t");
			} else if (c < 0x20 || c > 0x7e) {
				sb.append(String.format("\\u%04x", Integer.valueOf(c)));
			} else {
				sb.append(c);
			}
		}
		return sb.append('"').toString();
	}
}
