/*
 * Records one audited operation: the user, the client and server addresses, the URL, entity and
 * operation, the time, a description and a success value. Only getters and setters are defined;
 * callers fill in every value.
 */
package com.melrolix.bms.client.bean;

import java.util.Date;

@SuppressWarnings("serial")
public class AuditLog extends DynaBean
{
    private String operateDesc;
    private String url;
    private String operateEntry;
    private String userName;
    private String serviceIp;
    private String operateName;
    /**
     * Kept as java.util.Date with no formatting here; conversion is left to whatever reads or
     * stores the log.
     */
    private Date operateDate;
    /**
     * Starts at 1 for every new instance, so a log that never has setSucessful called reports 1;
     * being a nullable Long, it can also be set to null.
     */
    private Long sucessful = new Long(1);
    private String clientIp;
	private static final long serialVersionUID = 4944908089715508454L;

	public String getClientIp()
    {
        return clientIp;
    }

    public void setClientIp(String clientIp)
    {
        this.clientIp = clientIp;
    }


    public Date getOperateDate()
    {
        return operateDate;
    }

    public void setOperateDate(Date operateDate)
    {
        this.operateDate = operateDate;
    }

    public String getOperateDesc()
    {
        return operateDesc;
    }

    public void setOperateDesc(String operateDesc)
    {
        this.operateDesc = operateDesc;
    }

    public String getOperateEntry()
    {
        return operateEntry;
    }

    public void setOperateEntry(String operateEntry)
    {
        this.operateEntry = operateEntry;
    }

    public String getOperateName()
    {
        return operateName;
    }

    public void setOperateName(String operateName)
    {
        this.operateName = operateName;
    }

    public String getServiceIp()
    {
        return serviceIp;
    }

    public void setServiceIp(String serviceIp)
    {
        this.serviceIp = serviceIp;
    }

    public Long getSucessful()
    {
        return sucessful;
    }

    public void setSucessful(Long sucessful)
    {
        this.sucessful = sucessful;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }
}
