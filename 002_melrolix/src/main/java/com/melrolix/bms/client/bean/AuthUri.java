package com.melrolix.bms.client.bean;

/**
 * A URI registered with the BMS service for rights checking, with the function it belongs to.
 */
@SuppressWarnings("serial")
public class AuthUri extends DynaBean
{
    private String id;
    private String refFunc;
    private String uriName;
    private String uri;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getRefFunc()
    {
        return refFunc;
    }

    public void setRefFunc(String refFunc)
    {
        this.refFunc = refFunc;
    }

    public String getUriName()
    {
        return uriName;
    }

    public void setUriName(String uriName)
    {
        this.uriName = uriName;
    }

    public String getUri()
    {
        return uri;
    }

    public void setUri(String uri)
    {
        this.uri = uri;
    }
}
