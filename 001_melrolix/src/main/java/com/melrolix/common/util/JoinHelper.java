/*
 * Builds one string from a list by appending each element, or a named bean property of it, with
 * the separator between them.
 */
package com.melrolix.common.util;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Joins a list's elements, or one property of each element, with a separator.
 */
public class JoinHelper {

	private JoinHelper() {
	}

	public static String join(List list, String separator) {
		return join(list, separator, null);
	}

	public static String join(List list, String separator, String property) {
		StringBuffer sb = new StringBuffer();
		// A null list gives an empty string.
		if (list == null) {
			return "";
		}
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object o = it.next();
			if (property != null) {
				try {
					// PropertyUtils also reads nested paths such as "a.b".
					o = PropertyUtils.getProperty(o, property);
				} catch (Exception e) {
					throw new IllegalArgumentException("No property " + property + " on " + o, e);
				}
			}
			// A null element or property value is appended as "null".
			sb.append(o);
			// The separator goes only between items: [a, b, c] with "," gives "a,b,c".
			if (it.hasNext()) {
				sb.append(separator);
			}
		}
		return sb.toString();
	}
}
