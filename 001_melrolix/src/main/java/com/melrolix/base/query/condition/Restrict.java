/*
 * Static factory for Hibernate conditions: eq hands the property name and value straight to
 * Restrictions.eq, and the private constructor keeps the class from being instantiated.
 */
package com.melrolix.base.query.condition;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * Conditions of a CriteriaQuery.
 */
public class Restrict {

	private Restrict() {
	}

	public static Criterion eq(String property, Object value) {
		return Restrictions.eq(property, value);
	}
}
