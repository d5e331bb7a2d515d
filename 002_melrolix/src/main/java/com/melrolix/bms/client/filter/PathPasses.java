/*
 * Decides whether a path is exempt from authentication, using a comma-separated list of entries.
 */
package com.melrolix.bms.client.filter;

/**
 * 判断地址是否属于免认证地址
 */
public class PathPasses
{
    private String[] paths;

    public PathPasses(String path)
    {
        if (path != null)
        {
            paths = path.split(",");
        }
    }

    public PathPasses(String[] paths)
    {
        this.paths = paths;
    }

    public boolean isExceptUri(String uri)
    {
        if (paths == null)
            return false;
        for (int i = 0; i < paths.length; i++)
        {
            // Entries longer than one character match as prefixes; one-character entries match
            // only exactly. With /static,/ the path /static/a.css matches but /index does not.
            if (paths[i].length() > 1 && uri.indexOf(paths[i]) == 0)
            {
                return true;
            }
            else if (paths[i].length() == 1 && uri.equals(paths[i]))
                return true;
        }
        return false;
    }
}
