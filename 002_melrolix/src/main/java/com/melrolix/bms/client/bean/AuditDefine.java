/*
 * Holds one audit definition: a URL with the entity and operation it covers, two text templates
 * and a modification date, carried as a DynaBean subclass with plain getters and setters.
 */
package com.melrolix.bms.client.bean;

import java.util.Date;

@SuppressWarnings("serial")
public class AuditDefine
    extends DynaBean
{
    private String id;
    private String auditUrl;
    private String auditEntry;
    private String auditOperate;
    private String descTemplate;
    private String sucessfulTemplate;
    private Date modifyDate;
    private static final long serialVersionUID = 3551219397258536230L;

    public String getAuditEntry()
    {
        return auditEntry;
    }

    public void setAuditEntry(String auditEntry)
    {
        this.auditEntry = auditEntry;
    }

    public String getAuditOperate()
    {
        return auditOperate;
    }

    public void setAuditOperate(String auditOperate)
    {
        this.auditOperate = auditOperate;
    }

    public String getAuditUrl()
    {
        return auditUrl;
    }

    public void setAuditUrl(String auditUrl)
    {
        this.auditUrl = auditUrl;
    }

    public String getDescTemplate()
    {
        return descTemplate;
    }

    public void setDescTemplate(String descTemplate)
    {
        this.descTemplate = descTemplate;
    }

    public String getSucessfulTemplate()
    {
        return sucessfulTemplate;
    }

    public void setSucessfulTemplate(String sucessfulTemplate)
    {
        this.sucessfulTemplate = sucessfulTemplate;
    }

    public Date getModifyDate()
    {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate)
    {
        this.modifyDate = modifyDate;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    @Override
    public String toString()
    {
        // Builds a one-line summary of id, URL, entity and operation only; the templates and date
        // are left out. With id "7", URL "/u", entity "User" and operation "add" it gives "id:7
        // URL:/u 操作实体User 操作名称:add", since the entity label has no colon; a null field prints as
        // "null".
        return new StringBuilder("id:").append(id).append(" URL:").append(auditUrl)
            .append(" 操作实体").append(auditEntry).append(" 操作名称:").append(auditOperate).
            toString();
    }
}
