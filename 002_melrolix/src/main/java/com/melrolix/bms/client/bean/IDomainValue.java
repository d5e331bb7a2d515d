/*
 * Read-only access to a domain entry's id, label, value, integer index, level and parent id.
 */
package com.melrolix.bms.client.bean;

public interface IDomainValue
{
    public String getId();
    public String getLabel();
    public String getValue();
    public int getIndex();
    public String getLevel();
    public String getParentId();
}
