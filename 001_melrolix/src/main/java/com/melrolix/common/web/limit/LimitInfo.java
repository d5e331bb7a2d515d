/*
 * Carries a list query's filter conditions, sort and page. getWhereHQL and getOrder turn them into
 * HQL text for an alias, and getStartLineNum with getRowDisplayed gives the offset and limit.
 * totalNum is filled in afterwards.
 */
package com.melrolix.common.web.limit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a list query asks for: filter conditions, sort, and the page (rowDisplayed below 1 means
 * no paging); the DAO hands the total row count back in it.
 */
public class LimitInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tableId;
	/**
	 * HqlProperty conditions, joined with and in the order added.
	 */
	private List filterProperties = new ArrayList();
	private String sortProperty;
	private String sortType;
	private int rowDisplayed;
	/**
	 * Pages count from 1; the setter clamps lower values to 1.
	 */
	private int currentPage = 1;
	/**
	 * Total row count of the unpaged query, set by whoever ran it.
	 */
	private int totalNum;

	public void addFilterProperty(HqlProperty property) {
		filterProperties.add(property);
	}

	/**
	 * { " and ..." fragment on alias, Map of its named parameters }
	 */
	public Object[] getWhereHQL(String alias) {
		StringBuffer hql = new StringBuffer();
		Map params = new HashMap();
		// Prefix p<i> keeps names apart: two equality conditions bind p0_0 and p1_0.
		for (int i = 0; i < filterProperties.size(); i++) {
			((HqlProperty) filterProperties.get(i)).appendTo(hql, alias, params, "p" + i);
		}
		// Element 0 is empty when there are no conditions, so callers can append it after a where
		// clause of their own.
		return new Object[] { hql.toString(), params };
	}

	public String getOrder(String alias) {
		// No sort property gives no order clause.
		if (sortProperty == null || sortProperty.length() == 0) {
			return "";
		}
		// Only DESC, in any case, sorts descending; any other or null type sorts ascending.
		return " order by " + alias + "." + sortProperty + ("DESC".equalsIgnoreCase(sortType) ? " desc" : " asc");
	}

	public int getStartLineNum() {
		// Page 3 with 20 rows gives offset 40; with rowDisplayed 0 the offset is 0.
		return (currentPage - 1) * rowDisplayed;
	}

	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public String getSortProperty() {
		return sortProperty;
	}

	public void setSortProperty(String sortProperty) {
		this.sortProperty = sortProperty;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public int getRowDisplayed() {
		return rowDisplayed;
	}

	public void setRowDisplayed(int rowDisplayed) {
		this.rowDisplayed = rowDisplayed;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage < 1 ? 1 : currentPage;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
}
