/*
 * Builds tree script from a flat list by reading each element's id and parent properties through
 * PropertyUtils. The append method walks the list depth-first, starting from rootParent. For each
 * match it asks the ITreeNodeMake for a node and tells it whether any element names this one as
 * its parent.
 */
package com.melrolix.common.util;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Turns a flat list into tree script: each parent's node comes before its children's, siblings in
 * list order. Elements whose parent is not reached from rootParent are left out.
 */
public class ListTreeUtils {

	private ListTreeUtils() {
	}

	public static String make(List list, String idProperty, String parentProperty, Object rootParent, ITreeNodeMake maker) {
		StringBuffer sb = new StringBuffer();
		append(sb, list, idProperty, parentProperty, rootParent, maker);
		return sb.toString();
	}

	private static void append(StringBuffer sb, List list, String idProperty, String parentProperty, Object parent, ITreeNodeMake maker) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object o = it.next();
			Object p = property(o, parentProperty);
			// A null parent matches only null parent values. For [A(parent null), B(parent A),
			// C(parent null)] with rootParent null, the output is A, B, C.
			if (parent == null ? p == null : parent.equals(p)) {
				Object id = property(o, idProperty);
				// hasChilds scans the whole list again, so each node costs one full pass for this
				// test and another for its children.
				sb.append(maker.makeNode(o, hasChilds(list, parentProperty, id)));
				// The recursion goes straight into this node's children, so they follow it before
				// its next sibling.
				append(sb, list, idProperty, parentProperty, id, maker);
			}
		}
	}

	private static boolean hasChilds(List list, String parentProperty, Object id) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			// A null id never has children.
			if (id != null && id.equals(property(it.next(), parentProperty))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reflection failures are rethrown unchecked, with the property name and element in the
	 * message.
	 */
	private static Object property(Object o, String name) {
		try {
			return PropertyUtils.getProperty(o, name);
		} catch (Exception e) {
			throw new IllegalArgumentException("No property " + name + " on " + o, e);
		}
	}
}
