/*
 * Checks account and contact strings against fixed regular expressions. Every check matches the
 * whole string and throws on null input.
 */
package com.elnevio.mobile.hubin2.upload;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {
	
	/**
	 * Accepts six or more letters or digits, or any string that passes isMobile or isEmail.
	 */
	public static Boolean isValidPassword(String password) {
		Pattern pattern = Pattern.compile("^[A-Za-z0-9]{6,}$");
		Matcher rgx = pattern.matcher(password);
		if (rgx.matches() || isMobile(password) || isEmail(password)) {
			return true;
		}
		return false;
	}
	
	private static boolean matchesRegex(String regex, String input) {
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(input);
		return matcher.matches();
	}
	
	public static boolean isValidUserName(String str) {
		Pattern p = Pattern.compile("^[A-Za-z0-9]{6,16}");
		Matcher m = p.matcher(str);
		return m.matches();
	}
	
	public static Boolean isPhone(String phoneNumber) {
		// Accepts an optional 3 or 4 digit prefix with a hyphen, then 6 to 8 digits, such as
		// 0123-4567890.
		Pattern pattern = Pattern.compile("^(\\d{3,4}-)?\\d{6,8}$");
		Matcher rgx = pattern.matcher(phoneNumber);
		return rgx.matches();
	}
	
	public static Boolean isMobile(String mobileNumber) {
		// Requires exactly 11 digits, with 0 or 1 first and 3, 5 or 8 second.
		Pattern pattern = Pattern.compile("^[01][358]\\d{9}$");
		Matcher rgx = pattern.matcher(mobileNumber);
		return rgx.matches();
	}
	
	public static boolean isEmail(String email) {
		return matchesRegex("^([\\w-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([\\w-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$", email);
	}
	
	public static Boolean isPostcode(String postalCode) {
		Pattern pattern = Pattern.compile("^\\d{6}$");
		Matcher rgx = pattern.matcher(postalCode);
		return rgx.matches();
	}
}
