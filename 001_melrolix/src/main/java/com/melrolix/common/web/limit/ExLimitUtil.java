package com.melrolix.common.web.limit;

import javax.servlet.http.HttpServletRequest;

import org.extremecomponents.table.context.HttpServletRequestContext;
import org.extremecomponents.table.limit.Filter;
import org.extremecomponents.table.limit.LimitFactory;
import org.extremecomponents.table.limit.Sort;
import org.extremecomponents.table.limit.TableLimitFactory;

/**
 * For an eXtremeComponents table (ec:table with the limit callbacks): its page, rows, sort and
 * filters into a LimitInfo, and the total back as &lt;tableId&gt;_totalRows.
 */
public class ExLimitUtil implements ILimitUtil {

	private static final String PROPERTY = "[A-Za-z_][A-Za-z0-9_.]*";

	public LimitInfo getLimitInfo(HttpServletRequest request, String tableId, int rowDisplayed) {
		LimitFactory factory = new TableLimitFactory(new HttpServletRequestContext(request), tableId);
		LimitInfo limit = new LimitInfo();
		limit.setTableId(tableId);
		// an export asks for every row: the factory then answers the 0 given as total
		limit.setRowDisplayed(factory.getCurrentRowsDisplayed(0, rowDisplayed));
		limit.setCurrentPage(factory.getPage());
		Sort sort = factory.getSort();
		if (sort.isSorted() && sort.getProperty().matches(PROPERTY)) {
			limit.setSortProperty(sort.getProperty());
			limit.setSortType(sort.getSortOrder());
		}
		Filter[] filters = factory.getFilterSet().getFilters();
		for (int i = 0; filters != null && i < filters.length; i++) {
			if (filters[i].getProperty().matches(PROPERTY)) {
				limit.addFilterProperty(HqlProperty.getEq(filters[i].getProperty(), filters[i].getValue()));
			}
		}
		return limit;
	}

	public void setLimitInfo(HttpServletRequest request, LimitInfo limit) {
		request.setAttribute(limit.getTableId() + "_totalRows", new Integer(limit.getTotalNum()));
	}
}
