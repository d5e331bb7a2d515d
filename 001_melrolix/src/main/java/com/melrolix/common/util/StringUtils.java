package com.melrolix.common.util;

/**
 * String tests of the application: blank text and the "1"/"0" flags.
 */
public class StringUtils {

	private StringUtils() {
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isEqualsOne(String s) {
		return s != null && "1".equals(s.trim());
	}

	public static boolean isEqualsZero(String s) {
		return s != null && "0".equals(s.trim());
	}
}
