/*
 * Plain holder for one code-table value: an id, a label, a value, a sort index, a level and a
 * parent id, each read and written through its accessor pair and exposed through IDomainValue. Any
 * further named values go into the inherited DynaBean map.
 */
package com.melrolix.bms.client.bean;

/**
 * One value of a code table (domain) as the BMS service returns it.
 */
@SuppressWarnings("serial")
public class DomainValueBean extends DynaBean implements IDomainValue
{
    private String id;
    private String label;
    private String value;
    /**
     * A primitive int, so a value whose index was never set reads as 0, not null.
     */
    private int index;
    private String level;
    /**
     * Holds the id of another value of the same table as text; null until set.
     */
    private String parentId;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public String getLevel()
    {
        return level;
    }

    public void setLevel(String level)
    {
        this.level = level;
    }

    public String getParentId()
    {
        return parentId;
    }

    public void setParentId(String parentId)
    {
        this.parentId = parentId;
    }
}
