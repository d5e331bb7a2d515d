package com.melrolix.common.web.limit;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * One filter condition of a LimitInfo on a property of the queried entity. Its values are bound as
 * named parameters, never spliced into the HQL.
 */
public class HqlProperty implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String property;
	private final String[] operators;
	private final Object[] values;

	private HqlProperty(String property, String[] operators, Object[] values) {
		this.property = property;
		this.operators = operators;
		this.values = values;
	}

	/** property = value, or property is null for a null value */
	public static HqlProperty getEq(String property, Object value) {
		return new HqlProperty(property, new String[] { "=" }, new Object[] { value });
	}

	/** property in (values); an empty collection matches nothing */
	public static HqlProperty getIn(String property, Collection values) {
		return new HqlProperty(property, new String[] { "in" }, new Object[] { values });
	}

	/** min &lt; property &lt; max, each bound left out when null */
	public static HqlProperty getCompare(String property, Object max, Object min) {
		return new HqlProperty(property, new String[] { "<", ">" }, new Object[] { max, min });
	}

	public static HqlProperty getCompareGT(String property, Object value) {
		return new HqlProperty(property, new String[] { ">" }, new Object[] { value });
	}

	public static HqlProperty getCompareLT(String property, Object value) {
		return new HqlProperty(property, new String[] { "<" }, new Object[] { value });
	}

	/** min &lt;= property &lt;= max, each bound left out when null */
	public static HqlProperty getEqMaxCompare(String property, Object max, Object min) {
		return new HqlProperty(property, new String[] { "<=", ">=" }, new Object[] { max, min });
	}

	/**
	 * Appends " and ..." for this condition on alias.property to hql, its values to params under
	 * names that start with prefix.
	 */
	void appendTo(StringBuffer hql, String alias, Map params, String prefix) {
		String name = alias + "." + property;
		for (int i = 0; i < operators.length; i++) {
			String param = prefix + "_" + i;
			if ("in".equals(operators[i])) {
				Collection c = (Collection) values[i];
				if (c == null || c.isEmpty()) {
					hql.append(" and 1=0");
				} else {
					hql.append(" and ").append(name).append(" in (:").append(param).append(")");
					params.put(param, c);
				}
			} else if (values[i] == null) {
				if ("=".equals(operators[i])) {
					hql.append(" and ").append(name).append(" is null");
				}
			} else {
				hql.append(" and ").append(name).append(" ").append(operators[i]).append(" :").append(param);
				params.put(param, values[i]);
			}
		}
	}
}
