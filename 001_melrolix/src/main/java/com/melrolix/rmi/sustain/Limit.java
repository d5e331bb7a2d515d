/*
 * Serializable holder for paging state: two query strings, the current page and page size, and
 * totals that callers set, with no setter checking or deriving any value.
 */
package com.melrolix.rmi.sustain;

import java.io.Serializable;

public class Limit implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Totals start at zero and nothing here computes them, so they stay zero until set.
	 */
	private int totalPage;
	private int totalNumber;
	/**
	 * By default a new instance asks for page 1 with ten rows per page.
	 */
	private int currentPage = 1;
	private int rowsDisplayed = 10;
	private String queryHQL;
	private String countHQL;

	public String getCountHQL() {
		return this.countHQL;
	}

	public void setCountHQL(String countHQL) {
		this.countHQL = countHQL;
	}

	public int getCurrentPage() {
		return this.currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public String getQueryHQL() {
		return this.queryHQL;
	}

	public void setQueryHQL(String queryHQL) {
		this.queryHQL = queryHQL;
	}

	public int getRowsDisplayed() {
		return this.rowsDisplayed;
	}

	public void setRowsDisplayed(int rowsDisplayed) {
		this.rowsDisplayed = rowsDisplayed;
	}

	public int getTotalNumber() {
		return totalNumber;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	
	

}
