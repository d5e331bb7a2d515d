package com.melrolix.bms.client.bean;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Callers asking this wrapper for a dispatcher always get null, so code running under it cannot
 * forward or include through it.
 */
public class TemplateRequest extends HttpServletRequestWrapper {
    public TemplateRequest(HttpServletRequest request) {
        super(request);
    }
    /**
     * Return a RequestDispatcher that wraps the resource
     * at the specified path, which may be interpreted as relative to the current
     * request path, and may include query string parameters.
     *
     * In this implementation the path is ignored.  <code>null</code> will always be
     * returned.
     *
     * @param path
     */

    @Override
    public RequestDispatcher getRequestDispatcher(String path) {
        return null;
    }
}
