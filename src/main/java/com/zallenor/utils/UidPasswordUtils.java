/*
 * Validates user ids, passwords and emails, either as boolean checks or as check methods that
 * throw APIException with a numeric code. The check methods build on the boolean helpers:
 * checkUserId uses the uid length and pattern rules, and checkHashPwd uses the deprecated password
 * rules, not the 8 to 25 character ones. Each check stops at its first failing rule.
 */
package com.zallenor.utils;

import com.zallenor.http.api.APIException;

public class UidPasswordUtils {

	public static final int MAIL_MAX_LENGTH = 50;
	/**
	 * Codes run 21x for user id, 22x for password and 23x for email. The last digit is 1 for
	 * blank, 2 for length and 3 for format.
	 */
	public final static int EUSER_ID_NULL = 211;
	public final static int EUSER_ID_LENGTH = 212;
	public final static int EUSER_ID_FORMAT = 213;

	public final static int EHASHPWD_NULL = 221;
	public final static int EHASHPWD_LENGTH = 222;
	public final static int EHASHPWD_FORMAT = 223;

	public final static int EEMAIL_NULL = 231;
	public final static int EEMAIL_LENGTH = 232;
	public final static int EEMAIL_FORMAT = 233;

	/**
	 * valide user id length
	 * 
	 */
	public static boolean isAllowedUidLength(String userId) {
		if (null == userId) {
			return false;
		}
		// Bounds are inclusive, so 3 and 250 characters both pass.
		return userId.length() >= 3 && userId.length() <= 250;
	}

	/**
	 * valide user id pattern
	 */
	public static boolean isAllowedUseridPattern(String userId) {
		if (null == userId) {
			return false;
		}
		// matches must cover the whole string. Allowed are space, dot, @, hyphen, underscore,
		// ASCII letters and digits, and the trim comparison rejects leading or trailing spaces.
		if (userId.matches("[ .@\\-_a-zA-Z0-9]+")
				&& (userId.trim().length() == userId.length())) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * valide user id pattern 不支援中文字
	 */
	public static boolean isAllowedUidPattern(String userId) {
		if (null == userId) {
			return false;
		}
		if (userId.matches("[ .@\\-_a-zA-Z0-9]+")
				&& (userId.trim().length() == userId.length())) {
			// The only difference from isAllowedUseridPattern is that an id beginning with @ is
			// rejected.
			if(userId.startsWith("@")){
				return false;
			}else{
				return true;
			}
		} else {
			return false;
		}
	}
	/**
	 * valide password length
	 * 
	 */
	public static boolean isAllowedPasswordLength(String hashPwd) {
		if (null == hashPwd) {
			return false;
		}
		return hashPwd.length() >= 8 && hashPwd.length() <= 25;
	}
	
	/**
	 * valid password pattern
	 * 
	 */
	public static boolean isAllowedPasswordPattern(String hashPwd) {
		if (null == hashPwd) {
			return false;
		}
		// The character class intersects letters, digits and ASCII punctuation with "not space",
		// so any space is refused.
		return hashPwd.matches("[0-9a-zA-Z\\p{Punct}&&[^ ]]+")
				&& (hashPwd.trim().length() == hashPwd.length());
	}
	/**
	 * valide password length
	 * 
	 */
	public static boolean isAllowedDeprecatedPasswordLength(String hashPwd) {
		if (null == hashPwd) {
			return false;
		}
		// Inclusive bounds: 6 to 12 characters.
		return hashPwd.length() >= 6 && hashPwd.length() <= 12;
	}

	/**
	 * valid password pattern
	 * 
	 */
	public static boolean isAllowedDeprecatedPasswordPattern(String hashPwd) {
		if (null == hashPwd) {
			return false;
		}
		return hashPwd.matches("[ .\\-_a-zA-Z0-9]+")
				&& (hashPwd.trim().length() == hashPwd.length());
	}

	/**
	 * Checks run in the order id, password, email, and the first failure throws.
	 */
	public static void checkUserIdAndHashPwdAndEmail(String userId, String hashPwd, String email)
			throws APIException {
		checkUserId(userId);
		checkHashPwd(hashPwd);
		checkMail(email);
	}
	
	public static void checkMail(String email)throws APIException {
		// email is null
		if (org.apache.commons.lang.StringUtils.isBlank(email)) {
			throw new APIException(EEMAIL_NULL, "Email is null!");
		}

		// email length wrong
		email = email.trim();
		if (email.length() > MAIL_MAX_LENGTH) {
			throw new APIException(EEMAIL_LENGTH, 
					StringUtils.objcat("Email's length over ", String.valueOf(MAIL_MAX_LENGTH),
					" characters!"));
		}

		// email format wrong
		if (!email.matches("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,4}\\b")) {
			throw new APIException(EEMAIL_FORMAT, "email: illegal format!");
		}
	}

	public static void checkUserId(String userId) throws APIException {
		// user id is null
		if (org.apache.commons.lang.StringUtils.isBlank(userId)) {
			throw new APIException(EUSER_ID_NULL, "UserId is null!");
		}
		// user id length wrong
		if (!isAllowedUidLength(userId)) {
			throw new APIException(EUSER_ID_LENGTH, StringUtils.objcat(
					"UserId's length cann't fulfill " +
					"system's constraints! -> ", userId));
		}
		// user id format wrong
		if (!isAllowedUidPattern(userId)) {
			throw new APIException(EUSER_ID_FORMAT, StringUtils.objcat(
					"UserId: illegal format! -> ",userId));
		}
	}

	public static void checkHashPwd(String hashPwd) throws APIException {
		// hashPwd is null
		if (org.apache.commons.lang.StringUtils.isBlank(hashPwd)) {
			throw new APIException(EHASHPWD_NULL, "HashPwd = null!");
		}
		// hashPwd length wrong
		if (!isAllowedDeprecatedPasswordLength(hashPwd)) {
			throw new APIException(EHASHPWD_LENGTH, 
				"HashPwd's length is illegal!");
		}
		// hashPwd format wrong
		if (!isAllowedDeprecatedPasswordPattern(hashPwd)) {
			throw new APIException(EHASHPWD_FORMAT,
					"HashPwd's format is wrong!");
		}
	}
}
