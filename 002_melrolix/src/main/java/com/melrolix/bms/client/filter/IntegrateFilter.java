/*
 * Servlet filter that logs users in from an SSO token, checks their access to the requested path,
 * and records an audit entry after the request is served. init must run first: it builds the
 * component loader and takes from it the config, path exemptions, BMS service, login action and
 * audit generator that doFilter relies on. Each request's request and response are placed in
 * WebAppContext for the handling thread and cleared again on pass-through, redirect or after
 * auditing.
 */
package com.melrolix.bms.client.filter;

import com.melrolix.bms.client.ClientConfig;
import com.melrolix.bms.client.audit.AuditLogGenerator;
import com.melrolix.bms.client.auth.IBmsService;
import com.melrolix.bms.client.bean.AuditDefine;
import com.melrolix.bms.client.bean.AuditLog;
import com.melrolix.bms.client.bean.User;
import com.melrolix.bms.client.loader.AbstractComponentLoader;
import com.melrolix.bms.client.loader.ComponentLoaderFactory;
import com.melrolix.bms.client.sso.SSOLoginAction;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 集成版本的Filter，所有资源向此Filter注册接受认证
 */
public class IntegrateFilter implements Filter
{
    private static final Logger logger = Logger.getLogger(IntegrateFilter.class);
    private ClientConfig config;
    private PathPasses passes = null;
    private IBmsService bmsService;
    private SSOLoginAction loginAction;
    private AuditLogGenerator generator = null;
    AbstractComponentLoader loader = null;
    private ServletContext servletContext;

    public IntegrateFilter()
    {
    }

    public void destroy()
    {
        if (loader != null)
            loader.destroy();
    }

    public void doFilter(final ServletRequest servletRequest, final ServletResponse servletResponse,
            final FilterChain chain) throws IOException, ServletException
    {
        HttpServletResponse response = (HttpServletResponse) servletResponse;
        response.addHeader("P3P", "CP=CAO PSA OUR");
        HttpServletRequest request = (HttpServletRequest) servletRequest;

        // Done before anything else so that code further down the chain can reach the request and
        // response through WebAppContext.
        WebAppContext.getInstance().init(request, response);

        // The path checked against exemptions and permissions is the servlet path plus any path
        // info. For example, servlet path /admin with path info /list gives /admin/list.
        String uri = request.getServletPath();
        String pathInfo = request.getPathInfo();
        if (pathInfo != null)
            uri = uri + pathInfo;

        // Exempt paths skip login, permission checks and auditing entirely.
        if (passes.isExceptUri(uri))
        {
            chain.doFilter(request, response);
            WebAppContext.getInstance().destroy();
            return;
        }
        String token = request.getParameter("c_");// 用户凭证
        String cluster = request.getParameter("cluster");// 应用集群
        // A non-blank token that differs from the one stored at the last login in this session
        // forces a fresh login. This lets a new token switch the user even when the session is
        // already logged in.
        boolean isSwitchUser = StringUtils.isNotBlank(token)
                && (!token.equals(request.getSession().getAttribute("_CURRENT_SESSION_TOKEN")));// 是否通过token切换用户
        User user = null;
        if (isSwitchUser || !loginAction.islogin(request, response))
        {
            bmsService.setCluster(cluster);// 设置应用集群
            // When verifySSO returns no user, the client is redirected to the configured auth
            // error page.
            user = bmsService.verifySSO(token);
            if (user == null)
            {
                sendRedirect(response);
                WebAppContext.getInstance().destroy();
                return;
            }
            // Storing the token lets later requests that carry the same token skip verification.
            request.getSession().setAttribute("_CURRENT_SESSION_TOKEN", token);
            loginAction.login(request, response, user);
        }

        user = loginAction.getCurrentUser(request);
        // Admins bypass the per-path check; every other user needs checkUriAuth to allow the path.
        if (!user.isAdmin() && (!bmsService.checkUriAuth(user, uri)))
        {
            sendRedirect(response);
            WebAppContext.getInstance().destroy();
            return;
        }

        // 权限通过用户继续
        chain.doFilter(request, response);
        // Auditing happens only after the request has been served, and only for paths that have an
        // audit definition.
        AuditDefine ad = bmsService.getAuditUri(uri);
        AuditLog log = null;
        if (ad != null)
            log = generator.getLog(request, response, user, ad, uri);

        boolean r;
        try
        {
            if (log != null)
            {
                r = generator.isSucessful(request, response, user, ad, uri);
                // Success is stored as 1 or 0.
                log.setSucessful(new Long(r ? 1 : 0));
            }
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
            logger.error(ex.getMessage());
            if (log != null)
                log.setSucessful(new Long(0));
            if (ex instanceof IOException)
                throw (IOException) ex;
            if (ex instanceof ServletException)
                throw (ServletException) ex;
            throw new ServletException(ex);
        }
        finally
        {
            // The log is sent and the thread's context cleared whether or not the success check
            // threw.
            if (log != null)
                bmsService.sendAuditLog(log);
            WebAppContext.getInstance().destroy();
        }
    }

    public void sendRedirect(HttpServletResponse response) throws IOException
    {
        String errorPage = config.getAuthErrorPage();
        response.sendRedirect(errorPage);
    }

    public void init(FilterConfig cf) throws ServletException
    {
        servletContext = cf.getServletContext();
        String loaderName = cf.getInitParameter("componentLoader");
        String configName = cf.getInitParameter("configName");
        // The init parameters componentLoader and configName choose the loader. It must be
        // initialised with the servlet context before the getters below are used.
        loader = ComponentLoaderFactory.createComponentLoader(loaderName, configName);
        loader.init(servletContext);
        config = loader.getClientConfig();
        passes = new PathPasses(config.getExceptUri());
        bmsService = loader.getBmsService();
        loginAction = loader.getSSOLoginAction();
        // The login action receives the configured session attribute name and the loader's login
        // and logout listeners.
        loginAction.setSessionName(config.getSessionUserName());
        loginAction.setListeners(loader.listLoginOrOutListener());
        generator = loader.getAuditLogGenerator();
    }
}
