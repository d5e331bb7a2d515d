package com.melrolix.bms.client.bean;

import com.melrolix.bms.client.ClientConfig;
import com.melrolix.bms.client.loader.AbstractComponentLoader;
import com.melrolix.bms.client.loader.ComponentLoaderFactory;

/**
 * The signed-in user as the BMS service reports it; anything beyond the four fields travels in
 * the DynaBean values.
 */
public class User extends DynaBean
{
    /**
     * Kept fixed so serialized instances stay readable across compatible changes to the class.
     */
    private static final long serialVersionUID = -4723499292519594950L;

    private String userId;
    private String userLoginName;
    private String userRealName;
    private String userDept;

    /**
     * True when the login name equals the admin name of the current loader's client configuration.
     * False while no loader has been created yet.
     */
    public boolean isAdmin()
    {
        AbstractComponentLoader loader = ComponentLoaderFactory.getCurrentComponentLoader();
        if (loader == null || userLoginName == null)
        {
            return false;
        }
        ClientConfig config = loader.getClientConfig();
        return config != null && userLoginName.equals(config.getAdminName());
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getUserLoginName()
    {
        return userLoginName;
    }

    public void setUserLoginName(String userLoginName)
    {
        this.userLoginName = userLoginName;
    }

    public String getUserRealName()
    {
        return userRealName;
    }

    public void setUserRealName(String userRealName)
    {
        this.userRealName = userRealName;
    }

    public String getUserDept()
    {
        return userDept;
    }

    public void setUserDept(String userDept)
    {
        this.userDept = userDept;
    }

    @Override
    public String toString()
    {
        return new StringBuilder("userId:").append(userId).append(" userLoginName:").append(userLoginName)
            .append(" userRealName:").append(userRealName).append(" userDept:").append(userDept)
            .toString();
    }
}
