/*
 * Keeps login state for a mobile web interface in the servlet session: a user, a developer, a
 * version object and a nine-character code are stored under fixed attribute keys and read back
 * with casts. A timestamp held in the servlet context acts as a release stamp.
 * checkReleaseSystemTime compares it with the copy saved in each session and clears every login
 * attribute when they don't match, so calling setReleaseSystemTime logs out all sessions on their
 * next check.
 */
package cn.prirorio.mobilecms.util;

import cn.prirorio.mobilecms.bean.Developer;
import cn.prirorio.mobilecms.bean.User;
import cn.prirorio.mobilecms.bean.Version;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class MobileSessionUtil {
	private static String SESSION_USER = "session_user_interface";
	private static String SESSION_CODE = "session_code_interface";
	private static String SESSION_VERSION = "session_version_interface";
	private static String SESSION_DEVELOPER = "session_developer_interface";
	private static String APPLICATION_SYSTEM_TIME = "application_system_time";
	private static String SESSION_SYSTEM_TIME = "session_system_time";

	/**
	 * Reports a developer as logged in only by whether the attribute is present; its value is not
	 * checked.
	 */
	public static boolean isloginDeveloper(HttpServletRequest request) {
		Object obj = request.getSession().getAttribute(SESSION_DEVELOPER);
		if (obj == null){
			return false;
		}else{
			return true;
		}
	}
	public static String getSessionCode(HttpServletRequest request) {
		Object obj = request.getSession().getAttribute(SESSION_CODE);
		if (obj != null) {
			return (String) obj;
		} 
		else
			return null;
	}
	public static boolean setSessionCode(HttpServletRequest request,String code) {
		request.getSession().setAttribute(SESSION_CODE, code);
		return true;
	}
	public static boolean setSessionVersion(HttpServletRequest request,Version v) {
		request.getSession().setAttribute(SESSION_VERSION, v);
		return true;
	}
	public static Version getSessionVersion(HttpServletRequest request) {
		Object obj = request.getSession().getAttribute(SESSION_VERSION);
		if (obj != null) {
			return (Version) obj;
		} else
			return null;
	}
	/**
	 * The session code is read as three three-character fields: for "ABCDEFGHI" this returns
	 * "ABC", getAppCode returns "DEF" and getVersionCode returns "GHI". A code shorter than the
	 * field's end index makes substring throw StringIndexOutOfBoundsException.
	 */
	public static String getDeveloperCode(HttpServletRequest request)
	{
		Object obj = request.getSession().getAttribute(SESSION_CODE);
		if (obj != null) {
			return ((String) obj).substring(0,3);
		} else
			return null;
	}
	public static String getAppCode(HttpServletRequest request)
	{
		Object obj = request.getSession().getAttribute(SESSION_CODE);
		if (obj != null) {
			return ((String) obj).substring(3,6);
		} else
			return null;
	}
	public static String getVersionCode(HttpServletRequest request)
	{
		Object obj = request.getSession().getAttribute(SESSION_CODE);
		if (obj != null) {
			return ((String) obj).substring(6,9);
		} else
			return null;
	}

	public static boolean isloginUser(HttpServletRequest request) {
		Object obj = request.getSession().getAttribute(SESSION_USER);
		if (obj == null){
			return false;
		}else{
			return true;
		}
	}

	public static User getUser(HttpServletRequest request) {
		Object obj = request.getSession().getAttribute(SESSION_USER);
		if (obj == null)
			return null;
		else
			return (User) obj;
	}

	public static boolean loginUser(User user,HttpServletRequest request) {
		request.getSession().setAttribute(SESSION_USER, user);
		return true;
	}

	/**
	 * Removes only the user attribute; developer, code and version stay in the session.
	 */
	public static boolean logoutUser(HttpServletRequest request) {
		request.getSession().removeAttribute(SESSION_USER);
		return true;
	}
	

	public static boolean loginDeveloper(Developer user,HttpServletRequest request) {
		request.getSession().setAttribute(SESSION_DEVELOPER, user);
		return true;
	}

	public static boolean logoutDeveloper(HttpServletRequest request) {
		request.getSession().removeAttribute(SESSION_DEVELOPER);
		return true;
	}

	public static Developer getDeveloper(HttpServletRequest request) {
		Object obj = request.getSession().getAttribute(SESSION_DEVELOPER);
		if (obj == null)
			return null;
		else
			return (Developer) obj;
	}

	/**
	 * Leaves the session alone when both stamps exist and match. Otherwise it creates the
	 * application stamp from the current time if none exists yet, removes the user, code, version
	 * and developer attributes, and copies the application stamp into the session. Later requests
	 * then pass the check until the stamp changes again.
	 */
	public static void checkReleaseSystemTime(HttpServletRequest request) {
		Object serversystemTime = request.getServletContext().getAttribute(APPLICATION_SYSTEM_TIME);
		Object sessionSystemTime = request.getSession().getAttribute(SESSION_SYSTEM_TIME);
		
		boolean isReleaseTime = false;
		if(serversystemTime == null || sessionSystemTime == null){
			isReleaseTime = false;
		}else if((Long)serversystemTime != (Long)sessionSystemTime){
			isReleaseTime = false;
		}else{
			isReleaseTime = true;
		}
		
		if(!isReleaseTime){
			if(serversystemTime == null){
				serversystemTime = new Date().getTime();
				request.getServletContext().setAttribute(APPLICATION_SYSTEM_TIME, serversystemTime);
			}
			
			request.getSession().removeAttribute(SESSION_USER);
			request.getSession().removeAttribute(SESSION_CODE);
			request.getSession().removeAttribute(SESSION_VERSION);
			request.getSession().removeAttribute(SESSION_DEVELOPER);
			request.getSession().setAttribute(SESSION_SYSTEM_TIME, serversystemTime);
		}
	}
	/**
	 * Overwrites the application-wide stamp with the current time in milliseconds, so each session
	 * fails its next checkReleaseSystemTime and loses its logins.
	 */
	public static void setReleaseSystemTime(HttpServletRequest request) {
		request.getServletContext().setAttribute(APPLICATION_SYSTEM_TIME, new Date().getTime());
	}
}
