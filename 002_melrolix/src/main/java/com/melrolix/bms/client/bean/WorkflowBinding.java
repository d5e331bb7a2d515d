/*
 * Mutable, serializable holder of nine String properties, each null until its setter runs. No
 * setter checks or derives anything, so the caller decides which properties must be filled before
 * the binding is used. It does not extend DynaBean, so unlike the other client beans it carries no
 * extra named values. Because no serialVersionUID is declared, Java computes one from the class
 * shape, and adding or removing a field changes it.
 */
package com.melrolix.bms.client.bean;

import java.io.Serializable;

/**
 * What starting a workflow on a business bean needs: who starts it, the workflow name, the bean
 * and the URLs the workflow uses to view, edit and notify it.
 */
@SuppressWarnings("serial")
public class WorkflowBinding implements Serializable
{
    /**
     * Kept apart from userName: setting one never fills the other.
     */
    private String userId;
    private String userName;
    /**
     * The workflow is named by this text alone; no lookup happens here.
     */
    private String wfName;
    private String beanId;
    private String beanName;
    /**
     * The three URLs are stored as given, with no check that they are absolute or well formed.
     */
    private String viewUrl;
    private String editUrl;
    private String noticeUrl;
    private String title;

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getWfName()
    {
        return wfName;
    }

    public void setWfName(String wfName)
    {
        this.wfName = wfName;
    }

    public String getBeanId()
    {
        return beanId;
    }

    public void setBeanId(String beanId)
    {
        this.beanId = beanId;
    }

    public String getBeanName()
    {
        return beanName;
    }

    public void setBeanName(String beanName)
    {
        this.beanName = beanName;
    }

    public String getViewUrl()
    {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl)
    {
        this.viewUrl = viewUrl;
    }

    public String getEditUrl()
    {
        return editUrl;
    }

    public void setEditUrl(String editUrl)
    {
        this.editUrl = editUrl;
    }

    public String getNoticeUrl()
    {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl)
    {
        this.noticeUrl = noticeUrl;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
