/*
 * Servlet filter that checks the session user against the requested path. init must run before
 * doFilter, which dereferences the administrator name that init loads. A logged-in user passes as
 * administrator, through the per-user uri map, or when the path is not in the application-wide
 * controlled-uri list. Otherwise, and for anonymous requests outside the exempt list, the request
 * is redirected to the failure page.
 */
package com.melrolix.rmi.client;

import com.melrolix.bms.BmsConsts;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.common.config.GlobalConfig;

import java.io.IOException;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CheckAuthFilter implements Filter
{

    /**
     * Administrator login name; a user with this login skips every other check.
     */
    private String superman;
    /**
     * Raw exempt-uri text, matched by whole token in containsUri.
     */
    private String exceptUri;
    private static final Log log = LogFactory.getLog(CheckAuthFilter.class);

    public void destroy()
    {
        exceptUri = null;
    }

    public void doFilter(ServletRequest servletRequest,
                         ServletResponse servletResponse, FilterChain filterchain) throws
            IOException, ServletException
    {

        HttpServletRequest request = (HttpServletRequest)servletRequest;
        HttpServletResponse response = (HttpServletResponse)servletResponse;

        TBmsUserDTO user = (TBmsUserDTO)request.getSession().getAttribute(
                BmsConsts.SESSION_USER);

        // below the context path, decoded and without path parameters
        String uri = request.getServletPath()
                + (request.getPathInfo() == null ? "" : request.getPathInfo());
        //对Session中的 User判断是否有以下所有方法的权限。
        
        if (log.isInfoEnabled())
        {
            log.info(new StringBuffer("User ").append(request.getRemoteAddr()).
                     append(" visit uri:").append(uri).toString());
        }
        if (user != null)
        {
            if (superman.equals(user.getUserLoginName()))
            {
                filterchain.doFilter(request, response);
                return;
            }

            if (user.getUserCanVisitUriMap() != null)
            {
                // Exact key lookup, so only an identical path passes.
                if (user.getUserCanVisitUriMap().get(uri) != null)
                {
                    filterchain.doFilter(request, response);
                    return;
                }
            }

            List regUrl = (List)request.getSession().getServletContext().
                          getAttribute(
                            BmsConsts.APPLICATION_REG_URI_CACHE);
            // Without the cached list, no path gets this pass and the user is redirected.
            if (regUrl != null)
            {
                if (!regUrl.contains(uri))
                {
                    //如果在需要控制的连接列表中去除这个连接
                    filterchain.doFilter(request, response);
                    return;
                }
            }

            //没有权限的提示
            if (log.isInfoEnabled())
            {
                log.info("Can't service this uri for user " +
                         "bs user has't the auth.");
            }
            // noauth=1 marks a logged-in user who lacks rights, unlike the plain redirect used for
            // anonymous requests.
            response.sendRedirect(new StringBuffer(request.getContextPath()).
                                  append("/authCheckFailed.jsp").
                                  append("?noauth=1").toString());
            return;

        }
        else
        {
            // Anonymous requests pass only when the path appears as a whole entry of the exempt
            // list.
            if ( (exceptUri != null) && containsUri(exceptUri, uri))
            {
                filterchain.doFilter(request, response);
                return;
            }
            response.sendRedirect(new StringBuffer(request.getContextPath()).
                                  append("/authCheckFailed.jsp").toString());
        }
    }

    /**
     * Whole-token search: a hit counts only when the characters on both sides are not uri
     * characters. For example, in "/login.do,/logout.do" the uri "/login.do" matches at 0 with ','
     * after it, while "/login" is rejected because '.' follows it.
     */
    private static boolean containsUri(String uriList, String uri)
    {
        int from = 0;
        int pos;
        while ( (pos = uriList.indexOf(uri, from)) != -1)
        {
            int end = pos + uri.length();
            if ( (pos == 0 || !isUriChar(uriList.charAt(pos - 1)))
                && (end == uriList.length() || !isUriChar(uriList.charAt(end))))
            {
                return true;
            }
            from = pos + 1;
        }
        return false;
    }

    private static boolean isUriChar(char c)
    {
        // Letters, digits and / . _ - ~ % extend a uri; commas, spaces and other marks end an
        // entry.
        return Character.isLetterOrDigit(c) || "/._-~%".indexOf(c) != -1;
    }

    public void init(FilterConfig filterconfig) throws ServletException
    {
        // May be null, in which case anonymous requests are always redirected.
        exceptUri = filterconfig.getInitParameter("exceptUri");
        superman = GlobalConfig.getProperty("bms", "admin");

    }

}
