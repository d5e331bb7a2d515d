package com.melrolix.bms.client.utils;

import javax.servlet.http.HttpServletRequest;

public class RequestUtils {

	private RequestUtils() {
	}

	/**
	 * The client's IP address: the first address of the X-Forwarded-For header when a proxy set
	 * one (and it is not "unknown"), otherwise the remote address of the connection.
	 */
	public static String getIpAddr(HttpServletRequest request) {
		String forwarded = request.getHeader("X-Forwarded-For");
		if (forwarded != null) {
			String first = forwarded.split(",")[0].trim();
			if (first.length() > 0 && !"unknown".equalsIgnoreCase(first)) {
				return first;
			}
		}
		return request.getRemoteAddr();
	}
}
