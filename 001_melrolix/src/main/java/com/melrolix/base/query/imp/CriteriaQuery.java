/*
 * Wraps one Hibernate DetachedCriteria built for a single entity class; setCondition adds each
 * condition to it, and getCriteria hands that same object to a DAO to run.
 */
package com.melrolix.base.query.imp;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;

/**
 * A criteria query on one entity class.
 */
public class CriteriaQuery {

	private final DetachedCriteria criteria;

	public CriteriaQuery(Class entityClass) {
		this.criteria = DetachedCriteria.forClass(entityClass);
	}

	public void setCondition(Criterion condition) {
		criteria.add(condition);
	}

	public DetachedCriteria getCriteria() {
		return criteria;
	}
}
