/*
 * Singleton that gives each thread its own attribute map. The filter fills it with the current
 * request and response at the start of a request and clears it at the end.
 */
package com.melrolix.bms.client.filter;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebAppContext
{
    private static final ThreadLocal threadLocal = new ThreadLocal();
    private static final WebAppContext context = new WebAppContext();

    public static WebAppContext getInstance()
    {
        return context;
    }

    private WebAppContext()
    {
    }

    public HttpServletRequest getHttpServletRequest()
    {
        return (HttpServletRequest) this.get("request");
    }

    public HttpServletResponse getHttpServletResponse()
    {
        return (HttpServletResponse) this.get("response");
    }

    public void init(HttpServletRequest request, HttpServletResponse response)
    {
        // A fresh map per request, so attributes from an earlier request on the same thread do not
        // carry over.
        threadLocal.set(new HashMap());
        this.put("request", request);
        this.put("response", response);
    }

    void put(String key, Object value)
    {
        Map map = null;
        // Creates the map lazily when put is called before init or after destroy.
        if ((map = (Map) threadLocal.get()) == null)
        {
            map = new HashMap();
            threadLocal.set(map);
        }
        map.put(key, value);
    }

    public Object get(String key)
    {
        Map map = (Map) threadLocal.get();
        return map != null ? map.get(key) : null;
    }

    public Map getAttributes()
    {
        // Returns the thread's map itself, which is null after destroy.
        return (Map) threadLocal.get();
    }

    public void setAttributes(Map attributes)
    {
        threadLocal.set(attributes);
    }

    public void destroy()
    {
        threadLocal.set(null);
    }
}
