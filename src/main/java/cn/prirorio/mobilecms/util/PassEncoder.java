/*
 * Adapts Spring Security's password encoder contract to an unsalted MD5 digest from FormatText:
 * the salt argument is ignored in both methods, and validation hashes the raw password and
 * compares it with the stored string by exact equality.
 */
package cn.prirorio.mobilecms.util;

import org.springframework.dao.DataAccessException;
import org.springframework.security.authentication.encoding.PasswordEncoder;

public class PassEncoder implements PasswordEncoder{
	public String encodePassword(String rawPass, Object salt)
			throws DataAccessException {
		return FormatText.Md5(rawPass);
	}

	public boolean isPasswordValid(String encPass, String rawPass,
			Object salt) throws DataAccessException {
		if(FormatText.Md5(rawPass).equals(encPass))
			return true;
		else
			return false;
	}
}
