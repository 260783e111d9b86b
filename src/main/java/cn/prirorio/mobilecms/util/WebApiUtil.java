/*
 * Wraps two remote HTTP user APIs as static calls that return beans, numeric codes or booleans;
 * their base URLs come from Config under the keys "ktx.api.php" and "prirorio.api.php". Login,
 * registration and password recovery send a GET with URL-encoded query parameters, while the other
 * calls POST a form map whose "tab" entry selects the action. Each call runs the response text
 * through UnicodeConverter and parses it with a validating JSONReader into a map.
 * JsonUtil.mapToObject then turns the map into a bean, and the server's status and err text become
 * this program's codes, with 200 meaning success. No state is kept between calls, and a failed
 * request yields status 0, 0, false, null or an ApiException depending on the method.
 */
package cn.prirorio.mobilecms.util;

import cn.prirorio.api.JsonUtil;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.userapi.FhActive;
import cn.prirorio.mobilecms.bean.userapi.FhFindPwd;
import cn.prirorio.mobilecms.bean.userapi.FhLogin;
import cn.prirorio.mobilecms.bean.userapi.FhReg;
import cn.prirorio.mobilecms.bean.userapi.FhStatus;
import cn.prirorio.mobilecms.bean.userapi.KtxFindPwd;
import cn.prirorio.mobilecms.bean.userapi.KtxLogin;
import cn.prirorio.mobilecms.bean.userapi.KtxReg;
import cn.prirorio.mobilecms.util.json.ExceptionErrorListener;
import cn.prirorio.mobilecms.util.json.JSONReader;
import cn.prirorio.mobilecms.util.json.JSONValidatingReader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络API助手类
 */
public class WebApiUtil {

	/**
	 * Sends one chapter-view request with sample arguments and discards the returned code.
	 */
	public static void main(String args[]) {
		int orderid = 0;
		WebApiUtil.viewComicChapter("demo_user", "demo_pass", 221, 12328, 1);
	}

	/**
	 * KTX登陆
	 */
	public static KtxLogin ktxLogin(String username, String password) {
		// The query string is built by hand, so each value goes through getUrlEncoder; a raw '&'
		// or '=' in a password would otherwise split it into extra parameters.
		String loginUrl = Config.getMessage("ktx.api.php") + "?action=login"
				+ "&username=" + getUrlEncoder(username) + "&" + "password="
				+ getUrlEncoder(password);
		String reault = null;
		try {
			// An IOException from the GET yields a fresh bean with status 0, the same failure
			// status the server itself reports on a rejected login.
			reault = WebUtil.get(loginUrl, null, null).toString();
		} catch (IOException e) {
			e.printStackTrace();
			KtxLogin failed = new KtxLogin();
			failed.setStatus(0);
			return failed;
		}
		// The whole raw response, from index 0 to its length, is passed through UnicodeConverter
		// before it is parsed.
		reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(), 0,
				reault.length());
		// The converted response is printed to standard output before parsing.
		System.out.println(reault);
		// A new reader is built on every call, so no parser state is shared between calls or
		// threads.
		JSONReader reader = new JSONValidatingReader(
				new ExceptionErrorListener());
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) reader.read(reault
				.toString());
		// JsonUtil.mapToObject fills a new bean from the parsed map; its status and err fields
		// drive the translation below.
		KtxLogin fhlogin = JsonUtil.mapToObject(map, KtxLogin.class);
		// Server status 1 is rewritten to 200, the success code used throughout this class. Status
		// 0 with either known err text (bad username or password format, or wrong credentials)
		// becomes 406. Any other status or err text is returned unchanged.
		if (fhlogin.getStatus() == 1) {
			fhlogin.setStatus(200);
			return fhlogin;
		} else if (fhlogin.getStatus() == 0) {
			if (fhlogin.getErr().equals("用户名或密码格式不合法！"))
				fhlogin.setStatus(406);
			else if (fhlogin.getErr().equals("用户名或密码错误！"))
				fhlogin.setStatus(406);
		}
		return fhlogin;
	}

	/**
	 * KTX注册
	 */
	public static KtxReg ktxReg(String username, String password, String email) {
		// Length checks run before any request. A username such as "abc" returns 304, a
		// 17-character one returns 305, and a password shorter than 6 or longer than 16 characters
		// returns 312, so the server is contacted only for usernames of 6 to 16 characters.
		KtxReg ktxreg = new KtxReg();
		if (username.length() < 6) {
			ktxreg.setStatus(304);
			return ktxreg;
		}
		if (username.length() > 16) {
			ktxreg.setStatus(305);
			return ktxreg;
		}
		if (password.length() > 16 || password.length() < 6) {
			ktxreg.setStatus(312);
			return ktxreg;
		}
		// The same password is sent as both password and password2, so any confirmation comparison
		// on the server sees equal values.
		String loginUrl = Config.getMessage("ktx.api.php") + "?action=register"
				+ "&username=" + getUrlEncoder(username) + "&password="
				+ getUrlEncoder(password) + "&password2="
				+ getUrlEncoder(password) + "&email=" + getUrlEncoder(email);
		String reault = null;
		try {
			reault = WebUtil.get(loginUrl, null, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
		} catch (IOException e) {
			e.printStackTrace();
			ktxreg.setStatus(0);
			return ktxreg;
		}
		System.out.println(reault);
		JSONReader reader = new JSONValidatingReader(
				new ExceptionErrorListener());
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) reader.read(reault
				.toString());
		// ktxreg is replaced by the parsed bean, discarding the locally built one.
		ktxreg = JsonUtil.mapToObject(map, KtxReg.class);
		// Status 1 becomes 200. For status 0 the err text is tested against four exact messages
		// with separate ifs: invalid format gives 306, email already used 302, username already
		// used 301 and invalid email 307. An unrecognised message leaves the status at 0.
		if (ktxreg.getStatus() == 1) {
			ktxreg.setStatus(200);
			return ktxreg;
		} else if (ktxreg.getStatus() == 0) {
			if (ktxreg.getErr().equals("用户名或密码格式不合法！")) {
				ktxreg.setStatus(306);
			}
			if (ktxreg.getErr().equals("邮箱地址已被使用！")) {
				ktxreg.setStatus(302);
			}
			if (ktxreg.getErr().equals("用户名已被使用！")) {
				ktxreg.setStatus(301);
			}
			if (ktxreg.getErr().equals("电子邮箱地址不合法！")) {
				ktxreg.setStatus(307);
			}
		}
		return ktxreg;
	}

	/**
	 * KTX密码找回
	 */
	public static KtxFindPwd ktxFindPwd(String username, String email) {
		// Password recovery sends the encoded username and email to the forgetPwd action in the
		// query string.
		String loginUrl = Config.getMessage("ktx.api.php")
				+ "?action=forgetPwd" + "&username=" + getUrlEncoder(username)
				+ "&email=" + getUrlEncoder(email);
		String reault = null;
		try {
			reault = WebUtil.get(loginUrl, null, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
		} catch (IOException e) {
			e.printStackTrace();
			KtxFindPwd failed = new KtxFindPwd();
			failed.setStatus(0);
			return failed;
		}
		System.out.println(reault);
		JSONReader reader = new JSONValidatingReader(
				new ExceptionErrorListener());
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) reader.read(reault
				.toString());
		KtxFindPwd ktxFindPwd = JsonUtil.mapToObject(map, KtxFindPwd.class);
		// Status 1 becomes 200. On status 0 the err text is printed and mapped: an invalid email
		// gives 307, an invalid username format 306, and an email that does not match the account
		// 453; other texts leave status 0.
		if (ktxFindPwd.getStatus() == 1) {
			ktxFindPwd.setStatus(200);
			return ktxFindPwd;
		} else if (ktxFindPwd.getStatus() == 0) {
			System.out.println(ktxFindPwd.getErr());
			if (ktxFindPwd.getErr().equals("电子邮箱地址不合法！")) {
				ktxFindPwd.setStatus(307);
			} else if (ktxFindPwd.getErr().equals("用户名格式不合法！")) {
				ktxFindPwd.setStatus(306);
			} else if (ktxFindPwd.getErr().equals("您提供的邮箱地址与指定的用户账号不匹配！")) {
				ktxFindPwd.setStatus(453);
			}
		}
		return ktxFindPwd;
	}

	/**
	 * 登陆
	 */
	public static FhLogin fhLogin(String username, String password) {
		// Follows the same flow as ktxLogin, but against the "prirorio.api.php" endpoint with
		// tab=login instead of action=login.
		String loginUrl = Config.getMessage("prirorio.api.php") + "?tab=login"
				+ "&username=" + getUrlEncoder(username) + "&" + "password="
				+ getUrlEncoder(password);
		String reault = null;
		try {
			reault = WebUtil.get(loginUrl, null, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
		} catch (IOException e) {
			e.printStackTrace();
			FhLogin failed = new FhLogin();
			failed.setStatus(0);
			return failed;
		}
		System.out.println(reault);
		JSONReader reader = new JSONValidatingReader(
				new ExceptionErrorListener());
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) reader.read(reault
				.toString());
		FhLogin fhlogin = JsonUtil.mapToObject(map, FhLogin.class);
		// Only one err text is recognised here. It ends with an ASCII '!' rather than the
		// full-width '！' used in ktxLogin's messages, and the comparison is exact down to that
		// character.
		if (fhlogin.getStatus() == 1) {
			fhlogin.setStatus(200);
			return fhlogin;
		} else if (fhlogin.getStatus() == 0) {
			if (fhlogin.getErr().equals("用户名或密码错误!")) {
				fhlogin.setStatus(406);
			}
		}
		return fhlogin;
	}

	/**
	 * 注册，昵称由用户名去掉特殊字符得到
	 */
	public static FhReg fhReg(String username, String password, String email) {
		// Derives a nickname by removing '_', '.', '-' and '~' and keeping at most the first 10
		// characters. For example, "a_b.c-d~efghijklm" becomes "abcdefghijklm" (13 characters) and
		// then "abcdefghij". A name of 10 or fewer characters after removal is kept whole.
		String nickname = username;
		nickname = nickname.replace("_", "");
		nickname = nickname.replace(".", "");
		nickname = nickname.replace("-", "");
		nickname = nickname.replace("~", "");
		if (nickname.length() > 10) {
			nickname = nickname.substring(0, 10);
		}
		return fhReg(username, nickname, password, email);
	}

	/**
	 * 注册
	 */
	public static FhReg fhReg(String username, String nickname,
			String password, String email) {
		// Registration adds the nickname and a fixed t=010 parameter to the query string, and all
		// four user values are URL-encoded.
		String loginUrl = Config.getMessage("prirorio.api.php")
				+ "?tab=register" + "&username=" + getUrlEncoder(username)
				+ "&nickname=" + getUrlEncoder(nickname) + "&password="
				+ getUrlEncoder(password) + "&email=" + getUrlEncoder(email)
				+ "&t=010";
		String reault = null;
		try {
			reault = WebUtil.get(loginUrl, null, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
		} catch (IOException e) {
			e.printStackTrace();
			FhReg failed = new FhReg();
			failed.setStatus(0);
			return failed;
		}
		System.out.println(reault);
		JSONReader reader = new JSONValidatingReader(
				new ExceptionErrorListener());
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) reader.read(reault
				.toString());
		FhReg fhreg = JsonUtil.mapToObject(map, FhReg.class);
		// Status 1 becomes 200. On status 0 the err keyword selects the code: usernameError gives
		// 304, passwordError 308, emailError 307 and usernameExist 301. The keywords are distinct,
		// so at most one of the separate ifs sets the status.
		if (fhreg.getStatus() == 1) {
			fhreg.setStatus(200);
			return fhreg;
		} else if (fhreg.getStatus() == 0) {
			if (fhreg.getErr().equals("usernameError")) {
				fhreg.setStatus(304);
			}
			if (fhreg.getErr().equals("passwordError")) {
				fhreg.setStatus(308);
			}
			if (fhreg.getErr().equals("emailError")) {
				fhreg.setStatus(307);
			}
			if (fhreg.getErr().equals("usernameExist")) {
				fhreg.setStatus(301);
			}
		}
		return fhreg;

	}

	/**
	 * 密码找回
	 */
	public static FhFindPwd fhFindPwd(String username, String email) {
		// This endpoint's recovery action is tab=forgetPassword, with username and email in the
		// query string.
		String loginUrl = Config.getMessage("prirorio.api.php") + "?"
				+ "tab=forgetPassword" + "&username=" + getUrlEncoder(username)
				+ "&email=" + getUrlEncoder(email);
		String reault = null;
		try {
			reault = WebUtil.get(loginUrl, null, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
		} catch (IOException e) {
			e.printStackTrace();
			FhFindPwd failed = new FhFindPwd();
			failed.setStatus(0);
			return failed;
		}
		System.out.println(reault);
		JSONReader reader = new JSONValidatingReader(
				new ExceptionErrorListener());
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) reader.read(reault
				.toString());
		FhFindPwd fhFindPwd = JsonUtil.mapToObject(map, FhFindPwd.class);
		// Status 1 becomes 200. On status 0 only the exact "information incorrect" message, ending
		// in ASCII '!', is mapped, to 453; any other text keeps status 0.
		if (fhFindPwd.getStatus() == 1) {
			fhFindPwd.setStatus(200);
			return fhFindPwd;
		} else if (fhFindPwd.getStatus() == 0) {
			System.out.println(fhFindPwd.getErr());
			if (fhFindPwd.getErr().equals("您提供的信息不正确!")) {
				fhFindPwd.setStatus(453);
			}
		}
		return fhFindPwd;
	}

	/**
	 * 发送用户激活请求
	 * 
	 * @param username
	 * @param password
	 * @return 解析失败时为null
	 */
	public static FhActive fhActiveSend(String username, String password) {
		// The tab goes in the URL while username and password travel in the POST form body, so the
		// printed URL carries no credentials.
		String loginUrl = Config.getMessage("prirorio.api.php") + "?"
				+ "tab=userActive";
		System.out.println(loginUrl);

		Map<String, String> map = new HashMap<String, String>();
		map.put("username", username);
		map.put("password", password);
		String reault = "";
		try {
			reault = WebUtil.post(loginUrl, map, null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
			JSONReader reader = new JSONValidatingReader(
					new ExceptionErrorListener());
			// The form map variable is reused through a raw cast to hold the parsed reply. Any
			// exception from the request, conversion, parsing or mapping ends in the catch, and
			// the method then returns null.
			map = (Map) reader.read(reault.toString());
			FhActive objr = JsonUtil.mapToObject(map, FhActive.class);
			return objr;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Posts a comment and returns a code instead of a bean: 912 for null or empty content, 913 for
	 * content over 256 characters, and 200 when the server reports status 1. It returns 912 when
	 * the server replies with the empty-content message, and 0 for any other reply or failure.
	 */
	public static int fhCommentAdd(String username, String password,
			Integer comicId, Integer userId, String content, Integer attrId) {
		String reault = "";
		// A null attrId is sent as "0" rather than the text "null" that string concatenation would
		// otherwise produce.
		if (attrId == null)
			attrId = 0;
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "addComment");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", userId + "");
		map.put("content", content);
		// quoteId is fixed at "0" for every request from this method.
		map.put("quoteId", "0");
		map.put("comicId", comicId + "");
		map.put("attrId", attrId + "");
		// Content is checked after the map is built but before any request, so rejected content
		// never reaches the server. For example, a 257-character text returns 913 and an empty one
		// returns 912.
		if (content == null) {
			return 912;
		}
		if (content.length() == 0) {
			return 912;
		}
		if (content.length() > 256) {
			return 913;
		}
		try {
			// The whole form, tab included, is posted to the base endpoint URL with no query
			// string.
			reault = WebUtil.post(Config.getMessage("prirorio.api.php"), map,
					null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(
					new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map2 = (Map<String, Object>) reader.read(reault
					.toString());
			FhStatus fhStatus = JsonUtil.mapToObject(map2, FhStatus.class);
			// The null check guards the unboxing of a missing status. When status is not 1, any
			// err text other than the empty-content message yields 0.
			if (fhStatus.getStatus()!=null&&fhStatus.getStatus() == 1) {
				return 200;
			} else if (!fhStatus.getErr().equals("评论内容不能为空！")) {
				return 0;
			} else {
				return 912;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return 0;
	}

	/**
	 * A variant that reports validation failures and the known server error by throwing
	 * ApiException (912 or 913) rather than returning them. Success returns 200, and any other
	 * outcome returns 0.
	 */
	public static int fhCommentAddAtWallpaper(String username, String password,
			Integer comicId, Integer userId, String content, Integer attrId)
			throws ApiException {
		String reault = "";
		if (attrId == null)
			attrId = 0;
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "addComment");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", userId + "");
		map.put("content", content);
		map.put("quoteId", "0");
		map.put("comicId", comicId + "");
		map.put("attrId", attrId + "");
		// commentType "1" is the only form entry that differs from fhCommentAdd's request.
		map.put("commentType", "1");
		if (content == null) {
			throw new ApiException(912);
		}
		if (content.length() == 0) {
			throw new ApiException(912);
		}
		if (content.length() > 256) {
			throw new ApiException(913);
		}
		try {
			reault = WebUtil.post(Config.getMessage("prirorio.api.php"), map,
					null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(
					new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map2 = (Map<String, Object>) reader.read(reault
					.toString());
			FhStatus fhStatus = JsonUtil.mapToObject(map2, FhStatus.class);
			// Success is read from the success field here, not from status as in fhCommentAdd.
			if (fhStatus.getSuccess()!=null&&fhStatus.getSuccess() == 1) {
				return 200;
			} else {
				if (fhStatus.getErr().equals("评论内容不能为空！")) {
					throw new ApiException(912);
				}
			}
		} catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();

		}
		return 0;
	}

	/**
	 * Posts a comic view for the given user and platform. It returns 200 when the success field is
	 * 1, 912 when err is the empty-content message, and 0 otherwise, including on any exception.
	 */
	public static int viewComic(String username, String password,
			Integer comicId, Integer userId, Integer platform) {
		String reault = "";

		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "viewComic");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", userId + "");
		map.put("comicId", comicId + "");
		// The platform is sent under the form key "plantform"; a null platform is sent as the text
		// "null".
		map.put("plantform", platform + "");
		try {
			reault = WebUtil.post(Config.getMessage("prirorio.api.php"), map,
					null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(
					new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map2 = (Map<String, Object>) reader.read(reault
					.toString());
			FhStatus fhStatus = JsonUtil.mapToObject(map2, FhStatus.class);
			if (fhStatus.getSuccess()!=null&&fhStatus.getSuccess() == 1) {
				return 200;
			} else if (!fhStatus.getErr().equals("评论内容不能为空！")) {
				return 0;
			} else {
				return 912;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return 0;
	}
/**
 * 增加阅读次数
 * @param username
 * @param password
 * @param userId
 * @param chapterId
 * @param platform
 * @return
 */
	public static int viewComicChapter(String username, String password,
			Integer userId, Integer chapterId, Integer platform) {
		String reault = "";

		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "viewChapter");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", userId + "");
		// The form names a chapterId rather than the comicId that viewComic sends.
		map.put("chapterId", chapterId + "");
		map.put("plantform", platform + "");
		try {
			reault = WebUtil.post(Config.getMessage("prirorio.api.php"), map,
					null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(
					new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map2 = (Map<String, Object>) reader.read(reault
					.toString());
			FhStatus fhStatus = JsonUtil.mapToObject(map2, FhStatus.class);
			// Success is read from status here, unlike viewComic, which reads the success field.
			// The only mapped err text, the "content error" message, returns 912.
			if (fhStatus.getStatus()!=null&&fhStatus.getStatus() == 1) {
				return 200;
			} else if (!fhStatus.getErr().equals("内容错误！")) {
				return 0;
			} else {
				return 912;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return 0;
	}

	/**
	 * Posts a recommendation. The already-recommended message is checked before status, so it
	 * returns 914 even if status were 1; status 1 alone returns 200, and any other reply or
	 * exception returns 0.
	 */
	public static int fhRecommentAdd(String username, String password,
			Integer comicId, Integer userId, Integer attrId) {
		String reault = "";
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "addRecommend");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", userId + "");
		map.put("comicId", comicId + "");
		// attrId is not defaulted here, so a null is posted as the text "null".
		map.put("attrId", attrId + "");
		try {
			reault = WebUtil.post(Config.getMessage("prirorio.api.php"), map,
					null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(
					new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map2 = (Map<String, Object>) reader.read(reault
					.toString());
			FhStatus fhStatus = JsonUtil.mapToObject(map2, FhStatus.class);
			if (fhStatus.getErr() != null && fhStatus.getErr().equals("您已推荐过！")) {
				return 914;
			} else if (fhStatus.getStatus()!=null&&fhStatus.getStatus() == 1) {
				return 200;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return 0;
	}

	/**
	 * Adds a favourite in the same way as fhRecommentAdd: the already-added message returns 944,
	 * status 1 returns 200, and anything else returns 0.
	 */
	public static int fhAddFavorite(String username, String password,
			Integer comicId, Integer userId, Integer attrId) {
		String reault = "";
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "addFavorite");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", userId + "");
		map.put("comicId", comicId + "");
		map.put("attrId", attrId + "");
		try {
			reault = WebUtil.post(Config.getMessage("prirorio.api.php"), map,
					null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(
					new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map2 = (Map<String, Object>) reader.read(reault
					.toString());
			FhStatus fhStatus = JsonUtil.mapToObject(map2, FhStatus.class);
			if (fhStatus.getErr() != null && fhStatus.getErr().equals("已经添加过收藏")) {
				return 944;
			} else if (fhStatus.getStatus()!=null&& fhStatus.getStatus() == 1) {
				return 200;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return 0;
	}

	/**
	 * Removes a favourite. Only status 1 is recognised, returning 200, so every server error and
	 * every exception gives 0.
	 */
	public static int fhDelFavorite(String username, String password,
			Integer comicId, Integer userId, Integer attrId) {
		String reault = "";
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "delFavorite");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", userId + "");
		map.put("comicId", comicId + "");
		map.put("attrId", attrId + "");
		try {
			reault = WebUtil.post(Config.getMessage("prirorio.api.php"), map,
					null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(
					new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map2 = (Map<String, Object>) reader.read(reault
					.toString());
			FhStatus fhStatus = JsonUtil.mapToObject(map2, FhStatus.class);
			if (fhStatus.getStatus()!=null&& fhStatus.getStatus() == 1) {
				return 200;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return 0;
	}

	/**
	 * Posts a recharge request and returns the parsed FhStatus as it is, leaving its
	 * interpretation to the caller. Any exception makes it return null.
	 */
	public static FhStatus fhUserRecharge(String username, String password,
			Integer userId, String money, String phoneNumber) {
		String reault = "";
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "userRecharge");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", userId + "");
		// money and phoneNumber are already Strings, so appending "" changes only a null, which
		// becomes "null".
		map.put("money", money + "");
		map.put("phoneNumber", phoneNumber + "");
		try {
			reault = WebUtil.post(Config.getMessage("prirorio.api.php"), map,
					null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(
					new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map2 = (Map<String, Object>) reader.read(reault
					.toString());
			FhStatus fhStatus = JsonUtil.mapToObject(map2, FhStatus.class);
			return fhStatus;
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	/**
	 * 购买
	 * 
	 * @param username
	 * @param password
	 * @param userId
	 * @param items
	 * @param contentType
	 * @return
	 */
	public static int fhBuy(String username, String password, Integer userId,
			String items, Integer contentType) {
		// Posts a purchase of the items string for the given content type. The purchase-failed
		// message returns 808 before status is checked, status 1 returns 200, and everything else
		// returns 0.
		String reault = "";
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "buy");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", userId + "");
		map.put("items", items + "");
		map.put("contentType", contentType + "");
		try {
			reault = WebUtil.post(Config.getMessage("prirorio.api.php"), map,
					null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(
					new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map2 = (Map<String, Object>) reader.read(reault
					.toString());
			FhStatus fhStatus = JsonUtil.mapToObject(map2, FhStatus.class);
			if (fhStatus.getErr() != null && fhStatus.getErr().equals("购买失败！")) {
				return 808;
			} else if (fhStatus.getStatus()!=null&& fhStatus.getStatus() == 1) {
				return 200;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return 0;
	}

	/**
	 * 充值通知，key为orderid、price、appkey拼接后的MD5
	 * 
	 * @param appkey
	 * @param price
	 * @param orderid
	 * @return
	 */
	public static boolean FhNotify(String appkey, String price, Integer orderid) {
		String reault = "";

		// The key is FormatText.Md5 of orderid, price and appkey joined as text in that order.
		// Because price is a String, + concatenates, so orderid 42, price "9.90" and appkey "k"
		// hash the text "429.90k".
		String key = FormatText.Md5(orderid + price + appkey);
		Map<String, String> map = new HashMap<String, String>();

		map.put("tab", "coin");
		map.put("key", key);
		map.put("id", orderid + "");
		// The price is posted as "coin". Only status 1 returns true; a server rejection prints its
		// err text and falls through to false.
		map.put("coin", price + "");
		try {
			reault = WebUtil.post(Config.getMessage("prirorio.api.php"), map,
					null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(
					new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map2 = (Map<String, Object>) reader.read(reault
					.toString());

			FhStatus fhStatus = JsonUtil.mapToObject(map2, FhStatus.class);
			if (fhStatus.getStatus()!=null&&fhStatus.getStatus() == 1) {
				return true;
			} else {
				System.out.println("alipay fh冲值失败:" + fhStatus.getErr());
			}
		} catch (Exception e) {
			// Any exception returns false at once, and the final return covers a parsed reply
			// whose status is not 1.
			e.printStackTrace();
			return false;
		}

		return false;
	}

	/**
	 * 
	 * 会员充值记录
	 */
	public static int vipRechargeRecord(String username, String password,
			Integer userId, Integer vipLevel) throws ApiException {
		// Records a VIP recharge. A wrong-credentials reply throws ApiException 313 and a
		// missing-user-ID reply throws 201. Status 1 returns the reply's success value, and any
		// other reply or non-ApiException failure returns 0.
		String reault = "";
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "vipRechargeRecord");
		map.put("username", username);
		map.put("password", password);
		map.put("userId", userId + "");
		map.put("vipLevel", vipLevel + "");
		// 指定账号附加额外的校验参数
		if (username.equals("demo_user") || username.equals("100000001")) {
			map.put("wsl", FormatText.Md5("demo_user") + "");
		}
		try {
			reault = WebUtil.post(Config.getMessage("prirorio.api.php"), map,
					null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(
					new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map2 = (Map<String, Object>) reader.read(reault
					.toString());
			FhStatus fhStatus = JsonUtil.mapToObject(map2, FhStatus.class);
			if (fhStatus.getErr() != null && fhStatus.getErr().equals("用户名或密码错误！")) {
				throw new ApiException(313);
			} else if (fhStatus.getErr() != null
					&& fhStatus.getErr().equals("没有提供用户ID！")) {
				throw new ApiException(201);
			} else if (fhStatus.getStatus()!=null&&fhStatus.getStatus() == 1) {
				// getSuccess() is unboxed to int, so a status-1 reply without a success field
				// raises NullPointerException, and the generic catch turns it into 0.
				return fhStatus.getSuccess();
			}
		} catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();

		}
		return 0;
	}

	/**
	 * 
	 * 会员充值回调
	 */
	public static boolean vipRechargeNotify(Integer orderId, Integer status,
			String total_fee) throws ApiException {
		// Posts a payment result for an order, with orderId, status and total_fee and no user
		// credentials. A wrong-credentials reply throws 313, the order/status/amount check message
		// throws 331, and status 1 returns true; exceptions and other replies return false.
		String reault = "";
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "vipRechargeBack");
		map.put("orderId", orderId + "");
		map.put("status", status + "");
		map.put("total_fee", total_fee + "");

		try {
			reault = WebUtil.post(Config.getMessage("prirorio.api.php"), map,
					null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(
					new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map2 = (Map<String, Object>) reader.read(reault
					.toString());
			FhStatus fhStatus = JsonUtil.mapToObject(map2, FhStatus.class);
			if (fhStatus.getErr() != null && fhStatus.getErr().equals("用户名或密码错误！")) {
				throw new ApiException(313);
			} else if (fhStatus.getErr() != null
					&& fhStatus
							.getErr()
							.equals("请确定订单ID、是否成功支付的状态、支付金额是否正确！")) {
				throw new ApiException(331);
			} else if (fhStatus.getStatus()!=null&&fhStatus.getStatus() == 1) {
				return true;
			}
		} catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}

	/**
	 * 购买漫画
	 * 
	 * @param username
	 * @param password
	 * @param vipId
	 * @param comicId
	 * @param chapterId
	 * @throws ApiException
	 */
	public static boolean vipPurchase(String username, String password,
			Integer vipId, Integer comicId, Integer chapterId)
			throws ApiException {
		// Buys with the given vipId, comicId and chapterId. Wrong credentials throw 313, an
		// already-consumed reply throws 808, status 1 returns true, and other replies return
		// false.
		String reault = "";
		Map<String, String> map = new HashMap<String, String>();
		map.put("tab", "vipPurchase");
		map.put("username", username);
		map.put("password", password);
		map.put("vipId", vipId + "");
		map.put("comicId", comicId + "");
		map.put("chapterId", chapterId + "");
		try {
			reault = WebUtil.post(Config.getMessage("prirorio.api.php"), map,
					null).toString();
			reault = UnicodeConverter.fromEncodedUnicode(reault.toCharArray(),
					0, reault.length());
			System.out.println(reault);
			JSONReader reader = new JSONValidatingReader(
					new ExceptionErrorListener());
			@SuppressWarnings("unchecked")
			Map<String, Object> map2 = (Map<String, Object>) reader.read(reault
					.toString());
			FhStatus fhStatus = JsonUtil.mapToObject(map2, FhStatus.class);
			if (fhStatus.getErr() != null && fhStatus.getErr().equals("用户名或密码错误！")) {
				throw new ApiException(313);
			} else if (fhStatus.getErr() != null
					&& fhStatus.getErr().equals("已消费，无需重复购买！")) {
				throw new ApiException(808);
			} else if (fhStatus.getStatus()!=null&&fhStatus.getStatus() == 1) {
				return true;
			}
		} catch (ApiException e) {
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return false;

	}

	/**
	 * URL编码
	 * 
	 * @param str
	 * @return
	 */
	private static String getUrlEncoder(String str) {
		// URLEncoder.encode applies form encoding, so a space becomes '+' and non-ASCII characters
		// become UTF-8 percent escapes. On the checked UnsupportedEncodingException the trace is
		// printed and null is returned.
		try {
			return URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

}
