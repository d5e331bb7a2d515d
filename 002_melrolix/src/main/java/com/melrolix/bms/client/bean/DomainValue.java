/*
 * Serializable bean for one entry of a value domain: the domain id it belongs to, a label and a
 * value, an ordering number, a level and a parent id. It only carries data, with no validation or
 * behaviour.
 */
package com.melrolix.bms.client.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class DomainValue implements Serializable
{
    private String id;
    private String domainlabel;
    private String domainId;
    private String domainvalue;
    /**
     * A Long rather than a primitive, so it is null until set, and any sorting by it must handle
     * null.
     */
    private Long indexsequnce;
    private String domainLevel;
    private String parentId;
    private static final long serialVersionUID = -5765210953021678193L;
    
    public String getParentId()
    {
        return parentId;
    }
    public void setParentId(String parentId)
    {
        this.parentId = parentId;
    }
    public String getDomainLevel()
    {
        return domainLevel;
    }
    public void setDomainLevel(String domainLevel)
    {
        this.domainLevel = domainLevel;
    }


    public Long getIndexsequnce()
    {
        return indexsequnce;
    }
    public void setIndexsequnce(Long indexsequnce)
    {
        this.indexsequnce = indexsequnce;
    }
    public DomainValue()
    {
    }

    /**
     * Sets only the id through setId; every other field stays null.
     */
    public DomainValue(String id)
    {
        setId(id);
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getDomainId()
    {
        return domainId;
    }

    public void setDomainId(String domainId)
    {
        this.domainId = domainId;
    }

    public String getDomainlabel()
    {
        return domainlabel;
    }

    public void setDomainlabel(String domainlabel)
    {
        this.domainlabel = domainlabel;
    }

    public String getDomainvalue()
    {
        return domainvalue;
    }

    public void setDomainvalue(String domainvalue)
    {
        this.domainvalue = domainvalue;
    }

}
