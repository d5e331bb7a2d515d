/*
 * Parses text into a Date with a pattern and reports a mismatch as a ValidateException.
 */
package com.melrolix.common.util;

import com.melrolix.common.exception.ValidateException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	private DateUtil() {
	}

	public static Date parse(String text, String pattern) throws ValidateException {
		try {
			// A new SimpleDateFormat is made on each call, since instances are not thread-safe; it
			// is lenient, so "2001-13-01" with yyyy-MM-dd rolls into the next year.
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			throw new ValidateException(text + " is not a date of the form " + pattern);
		}
	}
}
