package com.melrolix.bms.client.bean;

import java.io.Serializable;

/**
 * A location (区域) as the BMS service lists it: id, name and the id of its parent.
 */
@SuppressWarnings("serial")
public class Location implements Serializable
{
    private String id;
    private String name;
    private String parentid;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getParentid()
    {
        return parentid;
    }

    public void setParentid(String parentid)
    {
        this.parentid = parentid;
    }
}
