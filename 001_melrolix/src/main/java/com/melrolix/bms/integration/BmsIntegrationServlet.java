/*
 * Answers HTTP GET and POST with XML produced by an IIntegrationAdapter bean of the Spring web
 * context. The last segment of the request URI names the bean. The request's parameter map goes to
 * that bean, and its text is written back as the body. A missing bean or a failing adapter yields
 * an error element instead.
 */
package com.melrolix.bms.integration;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class BmsIntegrationServlet extends HttpServlet {

    private Object getBean(String beanName) {
        WebApplicationContext wac = WebApplicationContextUtils
                .getRequiredWebApplicationContext(getServletContext());
        // containsBean is checked first so that an unknown name gives null, which doGet turns into
        // an error element, rather than an exception.
        return wac.containsBean(beanName) ? wac.getBean(beanName) : null;
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        response.setContentType("application/xml; charset=UTF-8");
        PrintWriter out = response.getWriter();
        String uri = request.getRequestURI();
        // Everything after the last slash is taken as the bean name; a URI ending in /abc looks up
        // bean abc.
        String adapterName = uri.substring(uri.lastIndexOf("/") + 1);
        IIntegrationAdapter adapter = (IIntegrationAdapter) this
                .getBean(adapterName);

        if (adapter == null) {
            out.print(new StringBuffer(
                    "<error>Can't find the adapater for:\t ").append(
                    adapterName).append("!. </error>").toString());
        } else {
            try {
                // The servlet's parameter map, name to String[], is handed over unchanged.
                out.print(adapter.generateInformation(request.getParameterMap()));
            } catch (Exception e) {
                // Any adapter exception is written as an error element; no error status is set on
                // the response.
                out
                        .print(new StringBuffer(
                                "<error>System error when execute the adapter:\t ")
                                .append(adapterName).append("!. </error>")
                                .toString());
                e.printStackTrace();
            }

        }
        out.flush();
        out.close();
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // POST is served exactly like GET.
        doGet(request, response);
    }

}
