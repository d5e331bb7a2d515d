/*
 * Runs HQL through Spring's HibernateTemplate, with each entry of a parameter map bound by name.
 * The three public methods share one binding step. They return the whole result list, one page of
 * it, or the row count of the same query.
 */
package com.melrolix.common.model.dao;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * HQL with named parameters: a whole list, one page of it, or its row count.
 */
public abstract class DaoSupport extends HibernateDaoSupport {

	public List listWithNamedParams(final String hql, final Map params) {
		// Rows of 0 turns paging off, so start is ignored and every row is returned.
		return listWithLimit(hql, params, 0, 0);
	}

	/**
	 * Rows from start (0-based), at most rows of them; rows below 1 means all.
	 */
	public List listWithLimit(final String hql, final Map params, final int start, final int rows) {
		return (List) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = bind(session.createQuery(hql), params);
				// Without this test, setMaxResults(0) would ask for no rows.
				if (rows > 0) {
					query.setFirstResult(start);
					query.setMaxResults(rows);
				}
				return query.list();
			}
		});
	}

	public int countHql(final String hql, final Map params) {
		Number count = (Number) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				// The count is made by prefixing the given HQL, so it must begin with its from
				// clause; "from X x where x.a = :a" becomes "select count(*) from X x where x.a =
				// :a".
				return bind(session.createQuery("select count(*) " + hql), params).uniqueResult();
			}
		});
		// Read through Number, because the count arrives as a numeric object such as a Long.
		return count.intValue();
	}

	/**
	 * A Collection or array value is bound as a list, as for "in (:ids)". Any other value is bound
	 * as a single parameter. A null map binds nothing.
	 */
	private static Query bind(Query query, Map params) {
		if (params != null) {
			for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				String name = (String) e.getKey();
				if (e.getValue() instanceof Collection) {
					query.setParameterList(name, (Collection) e.getValue());
				} else if (e.getValue() instanceof Object[]) {
					query.setParameterList(name, (Object[]) e.getValue());
				} else {
					query.setParameter(name, e.getValue());
				}
			}
		}
		return query;
	}
}
