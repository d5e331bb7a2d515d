package com.melrolix.rmi;

import com.melrolix.bms.adm.model.dto.TBmsLocationDTO;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

public interface ILocation
{
    /**
     * 获取单个地点对象
     * @param id String 地点ID
     * @return TBmsLocationDTO地点
     * @throws Exception 数据库访问异常
     */
    public TBmsLocationDTO get(String id) throws Exception;

    /**
     * 获取多个地点对象
     * @param ids String
     * @return List 地点对象列表| 空
     * @throws Exception 数据库访问异常
     */
    public List listByIds(String ids) throws Exception;

    /**
     * 列出 locationID 中匹配的用户
     * @param locationsID String
     * @return List | Empty
     * @throws Exception 数据库访问异常
     */
    public List listUserByLocationID(String locationsID) throws Exception;

    /**
     * 列出 locationID 中匹配的角色
     * @return List | Empty
     * @param locationsID String
     * @throws Exception 数据库访问异常
     */

    public List listRoleByLocationID(String locationsID) throws Exception;

    /**
     * 列出 userID 对应的关联地点列表
     * @param userID String
     * @return List | Empty
     * @throws Exception 数据库访问异常
     */

    public List listLocationsAssoByUserID(String userID) throws Exception;

    public List list(LimitInfo limitInfo) throws Exception;

    public List listUserLocationID(String locationID) throws Exception;

    public List listUserLocationbyLocationID(String locationID) throws Exception;
}
