/*
 * Adapts a servlet request and response to the JSP PageContext contract, so code that expects a
 * page context can read attributes outside a compiled JSP page. initialize must run first: it
 * stores the request and response, looks up any existing session without creating one, and caches
 * that session's servlet context. Attribute lookups then walk request, session and application
 * scopes in that order, treating page scope as empty. release clears all four fields so the object
 * can be initialized again.
 */
package com.melrolix.bms.client.auth;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.el.ExpressionEvaluator;
import javax.servlet.jsp.el.VariableResolver;

public class PageContextImpl extends PageContext
{
    /**
     * 请求
     */
    private HttpServletRequest request = null;
    /**
     * 请求的响应
     */
    private HttpServletResponse response = null;
    /**
     * 当前请求的会话
     */
    private HttpSession session = null;
    /**
     * 请求内容上下文
     */
    private ServletContext context = null;

    public PageContextImpl()
    {
    }

    @Override
    public void forward(String relativeUrlPath) throws ServletException,
        IOException
    {
        //暂不实现
    }

    @Override
    public Exception getException()
    {
        //暂无实现
        return null;
    }

    @Override
    public Object getPage()
    {
        //暂无实现
        return null;
    }

    @Override
    public ServletRequest getRequest()
    {
        return request;
    }

    @Override
    public ServletResponse getResponse()
    {
        return response;
    }

    @Override
    public ServletConfig getServletConfig()
    {
        return null;
    }

    @Override
    public ServletContext getServletContext()
    {
        // Goes through the live request instead of the cached context field; getSession() with no
        // argument creates a session when the request has none, so this can return a context even
        // when the cached one is null.
        return request.getSession().getServletContext();
    }

    @Override
    public HttpSession getSession()
    {
        // Reads the live request rather than the session cached by initialize; a session created
        // here is not seen by the attribute lookups, which use the cached field.
        return request.getSession();
    }

    @Override
    public void handlePageException(Exception e) throws ServletException,
        IOException
    {
        // Wraps the exception so callers only see ServletException, with the original kept as its
        // cause.
        throw new ServletException(e);
    }

    @Override
    public void handlePageException(Throwable t) throws ServletException,
        IOException
    {
        throw new ServletException(t);
    }

    @Override
    public void include(String relativeUrlPath) throws ServletException,
        IOException
    {
    }

    @Override
    public void include(String relativeUrlPath, boolean flush) throws
        ServletException, IOException
    {
    }

    @Override
    public void initialize(Servlet servlet, ServletRequest request,
                           ServletResponse response, String errorPageURL,
                           boolean needsSession, int bufferSize,
                           boolean autoFlush) throws IOException,
        IllegalStateException, IllegalArgumentException
    {
        // Both casts throw ClassCastException for a non-HTTP request or response; the request has
        // to be stored before the session lookup below reads it.
        this.request = (HttpServletRequest) request;
        this.response = (HttpServletResponse) response;
        this.session = this.request.getSession(false);
        this.context = session != null ? session.getServletContext() : null;
    }

    @Override
    public void release()
    {
        // After clearing, any attribute method that dereferences request throws until initialize
        // is called again.
        request = null;
        response = null;
        session = null;
        context = null;
    }

    @Override
    public Object findAttribute(String attributeName)
    {
        // Searches request, then session, then application scope and returns the first non-null
        // value; page scope is never searched. For example, a name set to "a" in the request and
        // "b" in the session yields "a".
        Object found;
        found = request.getAttribute(attributeName);
        if ( found != null )
        {
            return found;
        }
        if ( session != null )
        {
            found = session.getAttribute(attributeName);
            if ( found != null )
            {
                return found;
            }
        }
        return context != null ? context.getAttribute(attributeName) : null;
    }

    @Override
    public Object getAttribute(String name)
    {
        return null;
    }

    @Override
    public Object getAttribute(String name, int scope)
    {
        return doGetAttribute(name, scope);
    }

    /**
     * page 范围暂时忽略
     * @param name String
     * @param scope int
     * @return Object
     */
    private Object doGetAttribute(String name, int scope)
    {
        // Any scope value other than the four PageContext constants throws
        // IllegalArgumentException; page scope always gives null here.
        switch ( scope )
        {
            case PageContext.PAGE_SCOPE:
                return null;
            case PageContext.REQUEST_SCOPE:
                return request.getAttribute(name);
            case PageContext.SESSION_SCOPE:
                return session == null ? null : session.getAttribute(name);
            case PageContext.APPLICATION_SCOPE:
                return context != null ? context.getAttribute(name) : null;
            default:
                throw new IllegalArgumentException("Invalid scope");
        }
    }

    @Override
    public Enumeration getAttributeNamesInScope(int scope)
    {
        return doGetAttributeNamesInScope(scope);
    }

    /**
     * page 范围暂时忽略
     * @param scope int
     * @return Enumeration
     */
    private Enumeration doGetAttributeNamesInScope(int scope)
    {
        // Returns null, not an empty enumeration, for page scope and for a session or application
        // scope that is absent, so callers must check for null.
        switch ( scope )
        {
            case PageContext.PAGE_SCOPE:
                return null;
            case PageContext.REQUEST_SCOPE:
                return request.getAttributeNames();
            case PageContext.SESSION_SCOPE:
                return session != null ? session.getAttributeNames() : null;
            case PageContext.APPLICATION_SCOPE:
                return context != null ? context.getAttributeNames() : null;
            default:
                throw new IllegalArgumentException("Invalid scope");
        }
    }

    @Override
    public int getAttributesScope(String name)
    {
        return doGetAttributeScope(name);
    }

    /**
     * page 范围暂时忽略，找不到时返回 0
     * @param name String
     * @return int
     */
    private int doGetAttributeScope(String name)
    {
        // Checks scopes in the same order as findAttribute. A name present only in the session
        // returns SESSION_SCOPE; a name found nowhere returns 0, which matches none of the
        // PageContext scope constants.
        if ( request.getAttribute(name) != null )
        {
            return PageContext.REQUEST_SCOPE;
        }
        if ( session != null && session.getAttribute(name) != null )
        {
            return PageContext.SESSION_SCOPE;
        }
        if ( context != null && context.getAttribute(name) != null )
        {
            return PageContext.APPLICATION_SCOPE;
        }
        return 0;
    }

    @Override
    public ExpressionEvaluator getExpressionEvaluator()
    {
        return null;
    }

    @Override
    public JspWriter getOut()
    {
        return null;
    }

    @Override
    public VariableResolver getVariableResolver()
    {
        return null;
    }

    @Override
    public void removeAttribute(String name)
    {
    }

    @Override
    public void removeAttribute(String name, int scope)
    {
    }

    private void doRemoveAttribute(String name, int scope)
    {
    }

    @Override
    public void setAttribute(String name, Object attribute)
    {
    }

    @Override
    public void setAttribute(String name, Object attribute, int scope)
    {
    }
}
