/*
 * Checks one input and, on failure, throws a ValidateException whose text is the messages entry
 * module.key.
 */
package com.melrolix.common.util;

import com.melrolix.common.exception.ValidateException;

/**
 * Input checks; each refusal is a ValidateException with the text of (module, key).
 */
public class Validate {

	private Validate() {
	}

	public static void notBlank(String value, String module, String key) throws ValidateException {
		if (StringUtils.isBlank(value)) {
			// Whitespace-only text counts as blank.
			throw new ValidateException(module, key);
		}
	}

	public static void notNull(Object value, String module, String key) throws ValidateException {
		if (value == null) {
			throw new ValidateException(module, key);
		}
	}

	public static void isEquals(Object one, Object other, String module, String key) throws ValidateException {
		// Two nulls pass; isEquals(null, "x") and isEquals("x", "y") both throw.
		if (one == null ? other != null : !one.equals(other)) {
			throw new ValidateException(module, key);
		}
	}
}
