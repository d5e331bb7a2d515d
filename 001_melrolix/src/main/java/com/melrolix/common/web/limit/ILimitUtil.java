package com.melrolix.common.web.limit;

import javax.servlet.http.HttpServletRequest;

/**
 * Between a paged table of a page and a LimitInfo.
 */
public interface ILimitUtil {
	public LimitInfo getLimitInfo(HttpServletRequest request, String tableId, int rowDisplayed);

	public void setLimitInfo(HttpServletRequest request, LimitInfo limit);
}
